/*
 * Defines a selectable menu entry that, when activated, resets whichever scene the scene manager
 * currently holds.
 */
package com.valritix.entities;

import com.talvalia.client.entities.SelectableEntity;
import com.talvalia.engine.gui.GamePanel;

public class PlayAgainEntity extends SelectableEntity{
  public PlayAgainEntity(String selectedImagePath, String unselectedImagePath, boolean selected) {
    super(selectedImagePath, unselectedImagePath, selected);
  }

	/**
	 * Starts selected but hidden.
	 */
	public PlayAgainEntity() {
    super("assets/common/images/PlayAgainSelected.png", 
          "assets/common/images/PlayAgainUnSelected.png",
          true);
    setVisible(false);
	}

  @Override
  public void doAction(){
    // Reached through the GamePanel singleton, so the panel must already have a game config with a
    // current scene.
    GamePanel.getInstance().getGameConfig().getSceneManager().getCurrentScene().resetScene();    
  	
  } 
}
