/*
 * A menu entry whose action calls getNextScene on the scene manager from the GamePanel singleton,
 * printing any exception instead of rethrowing it. The no-argument constructor uses fixed
 * next-level images and starts hidden and unselected.
 */
package com.valritix.entities;

import com.talvalia.client.entities.SelectableEntity;
import com.talvalia.engine.gui.GamePanel;

public class NextLevelEntity  extends SelectableEntity {
   public NextLevelEntity(String selectedImagePath, String unselectedImagePath, boolean selected) {
        super(selectedImagePath, unselectedImagePath, selected);
    }

    public NextLevelEntity() {
        super("assets/common/images/NextLevelSelected.png", "assets/common/images/NextLevelUnSelected.png",false);
        this.setVisible(false);
    }

    public void doAction() {
        try {
            GamePanel.getInstance().getGameConfig().getSceneManager().getNextScene();
        } catch(Exception e) {
              e.printStackTrace();
       }
    }
}
