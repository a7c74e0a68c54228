/*
 * A menu entry whose action calls getScene(6) on the scene manager from the GamePanel singleton,
 * printing any exception instead of rethrowing it. The no-argument constructor uses fixed credits
 * images and starts hidden and unselected.
 */
package com.valritix.entities;

import com.talvalia.client.entities.SelectableEntity;
import com.talvalia.engine.gui.GamePanel;

public class CreditsMenuEntity extends SelectableEntity {
    public CreditsMenuEntity(String selectedImagePath, String unselectedImagePath, boolean selected) {
        super(selectedImagePath, unselectedImagePath,selected);
    }

    public CreditsMenuEntity() {
        super("assets/common/images/creditsSelected.png", "assets/common/images/creditsUnSelected.png",false);
        this.setVisible(false);
    }

    public void doAction() {
        try {
            GamePanel.getInstance().getGameConfig().getSceneManager().getScene(6);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
