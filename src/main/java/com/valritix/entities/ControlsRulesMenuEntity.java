/*
 * A menu entry whose action calls getScene(5) on the scene manager reached through the GamePanel
 * singleton, printing any exception instead of rethrowing it. The no-argument constructor uses
 * fixed selected and unselected images and starts hidden and unselected.
 */
package com.valritix.entities;

import com.talvalia.client.entities.SelectableEntity;
import com.talvalia.engine.gui.GamePanel;

public class ControlsRulesMenuEntity extends SelectableEntity {

    public ControlsRulesMenuEntity(String selectedImagePath, String unselectedImagePath, boolean selected) {
        super(selectedImagePath, unselectedImagePath, selected);
    }

    public ControlsRulesMenuEntity() {
        super("assets/common/images/ControlsSelected.png", "assets/common/images/ControlsUnSelected.png", false);
        this.setVisible(false);
    }

    public void doAction() {
        try {
            GamePanel.getInstance().getGameConfig().getSceneManager().getScene(5);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
