/*
 * Starts the game: it shows the singleton frame, places the singleton game panel in it with
 * two-buffer drawing, and links the panel to a new config whose scenes are then built. It then
 * picks the first scene, maps the debug key to the panel and starts the game loop. The panel and
 * config are reached through singletons, so later code finds them via GamePanel.getInstance().
 */
package com.valritix.entities;

import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.gui.JackEngineFrame;
import com.talvalia.engine.keyAssignments.KeyAssignments;

import java.awt.Dimension;

public class PlanetBall{   
  
  public static void main(String[] args){    
    
    JackEngineFrame f = JackEngineFrame.getInstance();
    f.setVisible(true);
    
  	PBallGameConfig gameConfig = new PBallGameConfig();
  
    GamePanel gamePanel = GamePanel.getInstance();
    gamePanel.setIgnoreRepaint(true);
    
    f.getContentPane().add(gamePanel);
    gamePanel.createBufferStrategy(2);
    
  	// The panel is sized to the content pane as read after the frame has been shown.
  	Dimension dim = f.getContentPane().getSize();
  	gamePanel.setSize(dim);
    gamePanel.setGameConfig(gameConfig);
   
    gameConfig.buildScenes();
    try{
      // With no argument the scene manager moves to its next scene; otherwise the first argument
      // is parsed as a scene number, such as "2" giving getScene(2), and a non-numeric argument or
      // failed lookup falls back to the next scene.
      if(args ==null || args.length ==0){
        gameConfig.getSceneManager().getNextScene(); 
      }else {
        try{
          gameConfig.getSceneManager().getScene(Integer.parseInt(args[0])); 
        }catch(Exception e){
          e.printStackTrace();
          gameConfig.getSceneManager().getNextScene(); 
        } 
      }
    }catch(Exception e){
      e.printStackTrace();
    }
   
    f.getContentPane().add(gamePanel);   
    KeyAssignments.getInstance().addKeyAssignment(gameConfig.getDebugKeyCode(),gamePanel);
    f.setResizable(true);    
    f.setVisible(true);
    
    // Runs last, once a scene is chosen and keys are mapped.
    gamePanel.startGame();
  }
}
