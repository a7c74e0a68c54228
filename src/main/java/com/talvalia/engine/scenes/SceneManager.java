/*
 * Loads scenes by class name and switches between them in a configured order. addScene maps a key
 * to a class name and inserts the key into the order list. getScene looks up the key at an index,
 * builds the scene by reflection on first use or resets the cached instance, and makes it current.
 * Each switch detaches the old scene's handlers from GamePanel, clears every global key assignment
 * so the new scene can register its own, and discards the old scene if it is volatile.
 */
package com.talvalia.engine.scenes;

import com.talvalia.engine.config.GameConfig;
import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.keyAssignments.KeyAssignments;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/**
 * Holds all JackScenes
 */

public class SceneManager {
	
	private GameConfig gameConfig = null;
	
	public SceneManager(GameConfig config){
		gameConfig = config;
	}
	
	private Stack<JackScene>	sceneStack = new Stack<JackScene>();
	
	private HashMap<String,String> sceneClassStringHash = new HashMap<String,String>();
	
	private HashMap<String,JackScene> sceneClassHash = new HashMap<String,JackScene>();
	
	private ArrayList<String> sceneOrder = new ArrayList<String>();
	
	/**
	 * -1 means no scene is loaded yet, so the first getNextScene call loads index 0.
	 */
	private int currentSceneIndex = -1;
	
	private JackScene currentScene = null;
	
	private int currentLevel = 0;
	
	/**
	 * Switches to the scene that follows the current one in the scene order
	 * @return the new current scene
	 * @throws Exception 
	 */
	public JackScene getNextScene() throws Exception{
		return getScene(currentSceneIndex + 1);
	}
	
	public JackScene getScene(int index) throws Exception{
		
		GamePanel.getInstance().removeTimerEvents();
		
		// A final scene is never left, and the index is not changed; timer events have already
		// been removed by this point.
		if (currentScene != null && currentScene.isFinalScene()) {
			return currentScene;
		}
		
		GamePanel.getInstance().setChangingScenes(true);
		
		JackScene formerScene = currentScene;
		
		if (formerScene != null) {
			if (formerScene.getTimedEventHandler() != null) {
				GamePanel.getInstance().unRegisterPropertyChangeListener(formerScene.getTimedEventHandler());
			}

			if (formerScene.getCollisionHandler() != null) {
				GamePanel.getInstance().unRegisterPropertyChangeListener(formerScene.getCollisionHandler());
			}
		}
		
		
		// This must come before the new scene's buildKeyAssignments, otherwise the former scene's
		// handlers would keep receiving keys.
		KeyAssignments.getInstance().clearKeyAssignments();
		
		currentSceneIndex = index;
		
		String sceneHashName = sceneOrder.get(currentSceneIndex);
		
		if (sceneHashName == null){throw new Exception("No scene was defined for index " + currentSceneIndex);}
		
		if (sceneClassHash.get(sceneHashName) == null) {
			buildScene(sceneHashName);
		} else {
			sceneClassHash.get(sceneHashName).resetScene();
		}

		// buildScene prints and swallows its exceptions, so if building failed no entry exists and
		// this lookup returns null.
		currentScene = sceneClassHash.get(sceneHashName);
		currentScene.buildKeyAssignments();
		
		//Check to see if we need to destroy the previous scene
		if(formerScene != null && formerScene.isVolatile()){
			formerScene.cleanup();
			sceneClassHash.remove(formerScene.getSceneHashName());
			formerScene = null;
			System.gc();
			Thread.sleep(100);
		}

		GamePanel.getInstance().resetTimers();
		GamePanel.getInstance().setChangingScenes(false);
		return currentScene;
	}
	
	private void buildScene(String sceneHashName){
		String className = sceneClassStringHash.get(sceneHashName);
		try {
			Class<?> sceneClass = Class.forName(className);
			// The scene class needs a public no-argument constructor.
			Constructor<?> con = sceneClass.getConstructor();
			JackScene jackScene = (JackScene)con.newInstance();
			if(jackScene == null){throw new Exception("Could not create the scene for class " + className);}
			jackScene.setSceneHashName(sceneHashName);
			sceneClassHash.put(sceneHashName, jackScene);
			// getScene sets the current scene again right after this returns, to the same cached
			// object.
			setCurrentScene(jackScene);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Registers a scene class name under a hash key at the given position in the scene order
	 * @param index
	 * @param sceneNameHashKey
	 * @param sceneClassName
	 */
	public void addScene(int index, String sceneNameHashKey, String sceneClassName){
		sceneClassStringHash.put(sceneNameHashKey, sceneClassName);
		// ArrayList.add shifts later entries up and needs an index from 0 to the current size, so
		// scenes must be added in ascending index order.
		sceneOrder.add(index, sceneNameHashKey);
	}

	public int getCurrentSceneIndex() {
		return currentSceneIndex;
	}

	public void setCurrentSceneIndex(int currentSceneIndex) {
		// Only the index changes; the next getNextScene call loads the entry after it.
		this.currentSceneIndex = currentSceneIndex;
	}

	/**
	 * Performs the method to get the current scene
	 * @return
	 */
	public JackScene getCurrentScene() {
		return currentScene;
	}
	
	/**
	 * Sets the current scene
	 * @param jackScene
	 */
	public void setCurrentScene(JackScene jackScene) {
		this.currentScene = jackScene;
	}
}
