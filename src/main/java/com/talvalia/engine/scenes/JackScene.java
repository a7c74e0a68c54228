/*
 * Abstract base for a game scene. It keeps entities in layered lists and walks those layers in a
 * fixed order on each update and render tick. It also holds scene flags, game-border geometry, a
 * string-keyed entity lookup, and references to collision, timed-event, sequential-event and
 * menu-state objects. Subclasses supply cleanup, key-assignment building and reset behaviour. The
 * border rectangle is worked out from the GamePanel singleton on first request and then cached.
 */
package com.talvalia.engine.scenes;

import com.talvalia.client.entities.Entity;
import com.talvalia.engine.collision.CollisionHandler;
import com.talvalia.engine.collision.CollisionMap;
import com.talvalia.engine.events.SequentialEventList;
import com.talvalia.engine.events.TimedEventHandler;
import com.talvalia.engine.events.TimerEvent;
import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.keyAssignments.KeyAssignable;
import com.talvalia.engine.menustate.MenuStateMachine;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles the entities associated with the Scene, and general management of those entities. This
 * Object also holds the collision map of the scene
 *
 */

public abstract class JackScene implements KeyAssignable {
	
	/**
	 * Each layer list is walked by doUpdate and doRender in the order background, midlevel,
	 * player, opponent, HUD, message.
	 */
	private ArrayList<Entity> backgroundEntityList = new ArrayList<Entity>(); // Backgrounds

	private ArrayList<Entity> midLevelEntityList = new ArrayList<Entity>(); // Midlevel

	private ArrayList<Entity> playerEntityList = new ArrayList<Entity>(); // Players

	private ArrayList<Entity> opponentEntityList = new ArrayList<Entity>(); // Opponents

	/**
	 * doUpdate and doRender do not walk the post-sprite list; it is only reachable through its
	 * getter and setter.
	 */
	private ArrayList<Entity> postSpriteEntityList = new ArrayList<Entity>(); // Post sprite

	private ArrayList<Entity> hudEntityList = new ArrayList<Entity>(); // HUD

	private ArrayList<Entity> messageEntityList = new ArrayList<Entity>(); // Messages
	
	/**
	 * Stays null until a caller sets it; nothing in this class gives it a value.
	 */
	private String sceneName = null;

	private String sceneHashName = null;
	
	/**
	 * Maps caller-chosen keys to entities independently of the layer lists, so an entity can be
	 * found by key without being in any layer, or be in a layer without a key.
	 */
	private HashMap<String,Entity> entityHash = new HashMap<String,Entity>();
	
	private boolean isFinalScene = false;

	// Padding around the game area, used by getGameBorders
	private int gameBorderLeft = 0;

	private int gameBorderRight = 0;

	private int gameBorderTop = 0;

	private int gameBorderBottom = 0;
	
	/**
	 * Cached result of getGameBorders; null means it has not been computed yet, or a caller
	 * cleared it with setGameBorders(null).
	 */
	private Rectangle gameBorders = null;
	
	private boolean	handleCollisions = false;

	// collision map
	protected CollisionMap collisionMap = new CollisionMap();
	
	private TimedEventHandler timedEventHandler = null;
	
	private CollisionHandler collisionHandler = null;
	
	private MenuStateMachine stateMachine = null;
	
	private boolean anyKeyMode = false;
	
	private boolean menuMode = false;
	
	/**
	 * Marks the scene as static
	 */
	private boolean isStatic = false;

	/**
	 * If true, then the whole scene gets destroyed when it changes to another scene
	 */
	private boolean isVolatile = false;

	private SequentialEventList sequentialEventList = new SequentialEventList();
	
	private ArrayList<TimerEvent> timerEvents = new ArrayList<TimerEvent>();
	
	private ArrayList<TimerEvent> eventList = new ArrayList<TimerEvent>();

	/**
	 * Destroy this scene... used for volatile scenes when leaving them
	 */
	protected abstract void cleanup();

	/**
	 * Define rules for this scene, allows the scene to contain all of its handling definitions
	 */
	protected abstract void buildKeyAssignments();
	
	/**
	 * Resets the parameters of the scene in the event the scene is reused
	 */
	public abstract void resetScene();

	/**
	 * Cycles through the lists of entities, causing all the entities to perform their internal updates
	 * 
	 * @param slicePercent
	 *            A micro time adjustment between timer ticks
	 */
	public void doUpdate(float slicePercent) {
		// Each layer is checked for null because the setters accept null, which makes the loop
		// skip that layer. Within a layer, each entity first updates its own state and then moves,
		// both with the same slice value.
		if (getBackgroundEntityList() != null) {
			for (Entity e : getBackgroundEntityList()) {
				e.doUpdate(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getMidLevelEntityList() != null) {
			for (Entity e : getMidLevelEntityList()) {
				e.doUpdate(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getPlayerEntityList() != null) {
			for (Entity e : getPlayerEntityList()) {
				e.doUpdate(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getOpponentEntityList() != null) {
			// Opponents are processed after players in the same pass, so an opponent's update sees
			// player positions already moved during this tick.
			for (Entity e : getOpponentEntityList()) {

				e.doUpdate(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getHudEntityList() != null) {
			for (Entity e : getHudEntityList()) {
				e.doUpdate(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getMessageEntityList() != null) {
			for (Entity e : getMessageEntityList()) {
				e.doUpdate(slicePercent);
				e.move(slicePercent);
			}
		}
	}

	/**
	 * Cycles through the lists of entities, causing each entities to define rendering
	 * 
	 * @param slicePercent
	 *            A micro time adjustment between timer ticks
	 */
	public void doRender(float slicePercent) {
		// Uses the same layer order and null checks as doUpdate, so background entities render
		// first and messages last. Each entity renders and then moves with the same slice value.
		if (getBackgroundEntityList() != null) {
			for (Entity e : getBackgroundEntityList()) {
				e.doRender(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getMidLevelEntityList() != null) {
			for (Entity e : getMidLevelEntityList()) {
				e.doRender(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getPlayerEntityList() != null) {
			for (Entity e : getPlayerEntityList()) {
				e.doRender(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getOpponentEntityList() != null) {
			for (Entity e : getOpponentEntityList()) {
				e.doRender(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getHudEntityList() != null) {
			for (Entity e : getHudEntityList()) {
				e.doRender(slicePercent);
				e.move(slicePercent);
			}
		}
		if (getMessageEntityList() != null) {
			for (Entity e : getMessageEntityList()) {
				e.doRender(slicePercent);
				e.move(slicePercent);
			}
		}
	}

	/**
	 * Returns the live list, not a copy, so entities a caller adds or removes take part in the
	 * next update and render.
	 */
	public ArrayList<Entity> getBackgroundEntityList() {
		return backgroundEntityList;
	}

	/**
	 * Setting null removes this layer from both update and render passes, because of the null
	 * checks there.
	 */
	public void setBackgroundEntityList(ArrayList<Entity> backgroundEntityList) {
		this.backgroundEntityList = backgroundEntityList;
	}

	public ArrayList<Entity> getMidLevelEntityList() {
		return midLevelEntityList;
	}

	public void setMidLevelEntityList(ArrayList<Entity> midLevelEntityList) {
		this.midLevelEntityList = midLevelEntityList;
	}

	public ArrayList<Entity> getPlayerEntityList() {
		return playerEntityList;
	}

	public void setPlayerEntityList(ArrayList<Entity> playerEntityList) {
		this.playerEntityList = playerEntityList;
	}

	public ArrayList<Entity> getOpponentEntityList() {
		return opponentEntityList;
	}

	public void setOpponentEntityList(ArrayList<Entity> opponentEntityList) {
		this.opponentEntityList = opponentEntityList;
	}

	public ArrayList<Entity> getPostSpriteEntityList() {
		return postSpriteEntityList;
	}

	public void setPostSpriteEntityList(ArrayList<Entity> postSpriteEntityList) {
		this.postSpriteEntityList = postSpriteEntityList;
	}

	public ArrayList<Entity> getHudEntityList() {
		return hudEntityList;
	}

	public void setHudEntityList(ArrayList<Entity> hudEntityList) {
		this.hudEntityList = hudEntityList;
	}

	public ArrayList<Entity> getMessageEntityList() {
		return messageEntityList;
	}

	public void setMessageEntityList(ArrayList<Entity> messageEntityList) {
		this.messageEntityList = messageEntityList;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public boolean isStatic() {
		return isStatic;
	}

	public void setStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	public int getGameBorderLeft() {
		return gameBorderLeft;
	}

	public void setGameBorderLeft(int gameBorderLeft) {
		this.gameBorderLeft = gameBorderLeft;
	}

	public int getGameBorderRight() {
		return gameBorderRight;
	}

	public void setGameBorderRight(int gameBorderRight) {
		this.gameBorderRight = gameBorderRight;
	}

	public int getGameBorderTop() {
		return gameBorderTop;
	}

	public void setGameBorderTop(int gameBorderTop) {
		this.gameBorderTop = gameBorderTop;
	}

	public int getGameBorderBottom() {
		return gameBorderBottom;
	}

	public void setGameBorderBottom(int gameBorderBottom) {
		this.gameBorderBottom = gameBorderBottom;
	}
	
	/**
	 * Built once, on first call, from the panel's current size minus the four border values, and
	 * then reused. For example, an 800x600 panel with left 10, right 20, top 5 and bottom 15 gives
	 * Rectangle(10, 5, 770, 580).
	 */
	public Rectangle getGameBorders() {
		// Border setters called after the first computation do not change the cached rectangle
		// until it is cleared.
		if (gameBorders == null) {
			// Needs the GamePanel singleton to exist and have its size set; a size of zero at this
			// point would be cached as a zero or negative area.
			GamePanel gamePanel = GamePanel.getInstance();
			gameBorders = new Rectangle(getGameBorderLeft(), getGameBorderTop(),
					gamePanel.getWidth() - getGameBorderLeft() - getGameBorderRight(),
					gamePanel.getHeight() - getGameBorderTop() - getGameBorderBottom());
		}
		return gameBorders;
	}

	/**
	 * Passing null makes the next getGameBorders call rebuild the rectangle from the current
	 * borders and panel size. Passing a rectangle replaces the computed value outright.
	 */
	public void setGameBorders(Rectangle gameBorders) {
		this.gameBorders = gameBorders;
	}

	public boolean isFinalScene() {
		return isFinalScene;
	}

	public void setFinalScene(boolean isFinalScene) {
		this.isFinalScene = isFinalScene;
	}

	public boolean isVolatile() {
		return isVolatile;
	}

	public void setVolatile(boolean isVolatile) {
		this.isVolatile = isVolatile;
	}

	public String getSceneHashName() {
		return sceneHashName;
	}

	public void setSceneHashName(String sceneHashName) {
		this.sceneHashName = sceneHashName;
	}

	public boolean isHandleCollisions() {
		return handleCollisions;
	}

	public void setHandleCollisions(boolean handleCollisions) {
		this.handleCollisions = handleCollisions;
	}

	/**
	 * Returns the same map that subclasses can also reach directly through the protected field.
	 */
	public CollisionMap getCollisionMap() {
		return collisionMap;
	}

	/**
	 * Replaces the map wholesale; callers holding the old map keep a reference that the scene no
	 * longer uses.
	 */
	public void setCollisionMap(CollisionMap collisionMap) {
		this.collisionMap = collisionMap;
	}
	
	/**
	 * Returns null when no entity was stored under the key, as HashMap.get does.
	 */
	public Entity getEntityByHash(String hashKey){
		return entityHash.get(hashKey);
	}
	
	/**
	 * Returns the live map, so changes made through it affect getEntityByHash.
	 */
	public HashMap<String,Entity> getEntityHash(){
		return entityHash;
	}
	
	/**
	 * A key already in use is overwritten, and the earlier entity is dropped from the lookup but
	 * not from any layer list.
	 */
	public void addEntityToHash(String key, Entity entity){
		entityHash.put(key, entity);
	}

	public SequentialEventList getSequentialEventList() {
		return sequentialEventList;
	}

	/**
	 * @param sequentialEventList the sequentialEventList to set
	 */
	public void setSequentialEventList(SequentialEventList sequentialEventList) {
		this.sequentialEventList = sequentialEventList;
	}

	/**
	 * @return the anyKeyMode
	 */
	public boolean isAnyKeyMode() {
		return anyKeyMode;
	}

	/**
	 * @param anyKeyMode the anyKeyMode to set
	 */
	public void setAnyKeyMode(boolean anyKeyMode) {
		this.anyKeyMode = anyKeyMode;
	}

	/**
	 * @return the menuMode
	 */
	public boolean isMenuMode() {
		return menuMode;
	}

	/**
	 * @param menuMode the menuMode to set
	 */
	public void setMenuMode(boolean menuMode) {
		this.menuMode = menuMode;
	}

	/**
	 * Null until a caller sets one, so callers must check for null before use.
	 */
	public TimedEventHandler getTimedEventHandler() {
		return timedEventHandler;
	}

	public void setTimedEventHandler(TimedEventHandler timedEventHandler) {
		this.timedEventHandler = timedEventHandler;
	}

	/**
	 * Null until set. Whether collisions are processed is also governed separately by the
	 * handleCollisions flag.
	 */
	public CollisionHandler getCollisionHandler() {
		return collisionHandler;
	}

	public void setCollisionHandler(CollisionHandler collisionHandler) {
		this.collisionHandler = collisionHandler;
	}
	
	/**
	 * Null until set. It is read together with the menuMode flag by code outside this class.
	 */
	public MenuStateMachine getStateMachine() {
		return stateMachine;
	}

	public void setStateMachine(MenuStateMachine stateMachine) {
		this.stateMachine = stateMachine;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<TimerEvent> getEventList() {
		return eventList;
	}

	/**
	 * @param eventList the eventList to set
	 */
	public void setEventList(ArrayList<TimerEvent> eventList) {
		this.eventList = eventList;
	}

	public Object getTimerEvents() {
		return null;
	}

}
