/*
 * Defines a selectable menu entry, hidden when built, that moves the scene manager to its next
 * scene when activated.
 */
package com.valritix.entities;

import com.talvalia.client.entities.SelectableEntity;
import com.talvalia.engine.gui.GamePanel;

public class StartGameMenuEntity extends SelectableEntity{

  public StartGameMenuEntity(String selectedImagePath, String unselectedImagePath, boolean selected) {
    super(selectedImagePath, unselectedImagePath, selected);
   
  }

  /**
   * Starts selected but hidden.
   */
  public StartGameMenuEntity() {
    super("assets/common/images/StartGameSelected.png", 
        "assets/common/images/StartGameUnSelected.png",
        true);
    setVisible(false);
   	} 
 
	  @Override
	  public void doAction(){
	  	
	  	// Any failure to move to the next scene is printed and then dropped, so the current scene
	  	// stays.
	  	try{
	  		GamePanel.getInstance().getGameConfig().getSceneManager().getNextScene();
	  	}catch(Exception e){
	 		e.printStackTrace();
	  	}
	  } 
}
