/*
 * A menu entry whose action calls prepareForClosing on the JackEngineFrame singleton, then ends
 * the JVM with status 0. If prepareForClosing throws, the trace is printed and the process keeps
 * running. The no-argument form starts hidden.
 */
package com.valritix.entities;

import com.talvalia.client.entities.SelectableEntity;
import com.talvalia.engine.gui.JackEngineFrame;

public class ExitMenuEntity  extends SelectableEntity {
    public ExitMenuEntity(String selectedImagePath, String unselectedImagePath, boolean selected) {
        super(selectedImagePath, unselectedImagePath, selected);
    }

    public ExitMenuEntity() {
        super("assets/common/images/exitSelected.png", "assets/common/images/exitUnSelected.png",false);
        this.setVisible(false);
    }

    public void doAction() {
        try {
            JackEngineFrame.getInstance().prepareForClosing();
	        System.exit(0);
        } catch(Exception e) {
              e.printStackTrace();
       }
      }
}
