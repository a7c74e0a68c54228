/*
 * A menu entry whose action calls getScene(0) on the scene manager from the GamePanel singleton,
 * printing any exception instead of rethrowing it. The no-argument constructor uses fixed
 * main-menu images and starts hidden and unselected.
 */
package com.valritix.entities;

import com.talvalia.client.entities.SelectableEntity;
import com.talvalia.engine.gui.GamePanel;

public class MainMenuEntity extends SelectableEntity {
    public MainMenuEntity(String selectedImagePath, String unselectedImagePath, boolean selected) {
        super(selectedImagePath, unselectedImagePath, selected);
    }

    public MainMenuEntity() {
        super("assets/common/images/MainMenuSelected.png", "assets/common/images/MainMenuUnSelected.png",false);
        this.setVisible(false);
    }

    public void doAction() {
        try {
            GamePanel.getInstance().getGameConfig().getSceneManager().getScene(0);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
