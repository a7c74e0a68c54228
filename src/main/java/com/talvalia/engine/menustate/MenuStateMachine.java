/*
 * Tracks which entity in a menu list is highlighted, moves the highlight with the up and down
 * arrows, and runs the highlighted entity's action on Enter. buildKeyAssignments registers this
 * object in the shared KeyAssignments registry, which then calls doKeyAction for those three keys.
 * Keys are acted on only while the scene reports menu mode and only on the key-down event. The
 * selection wraps at both ends using the entity count.
 */
package com.talvalia.engine.menustate;

import com.talvalia.client.entities.SelectableEntity;
import com.talvalia.engine.keyAssignments.KeyAssignable;
import com.talvalia.engine.keyAssignments.KeyAssignments;
import com.talvalia.engine.scenes.JackScene;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class MenuStateMachine implements KeyAssignable{
	private int entityTotal = 0;
	private int selectionIndex = 0;
	private ArrayList<SelectableEntity> list = new ArrayList<SelectableEntity>();
	private JackScene scene = null;
	
	public MenuStateMachine(JackScene scene){
		this.scene = scene;
	}

	public void buildKeyAssignments() {
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_UP, this);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_DOWN, this);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_ENTER, this);
	}
	

	public void addEntity(SelectableEntity ent) {
		list.add(ent);
		if (ent.isSelected()) {
			// An entity that arrives already selected becomes the current selection; if several
			// do, the last one added wins.
			selectionIndex = list.size() - 1;
		}
		entityTotal++;
	}

	public void next() {
		for (SelectableEntity ent : list) {
			ent.setSelected(false);
		}
		selectionIndex++;
		// With 3 entities and index 2, the increment gives 3 and 3 % 3 wraps it to 0, the first
		// entry.
		selectionIndex = selectionIndex % entityTotal;
		list.get(selectionIndex).setSelected(true);
	}

	public void previous() {
		for (SelectableEntity ent : list) {
			ent.setSelected(false);
		}
		// wrap around to the last entry
		if (selectionIndex == 0) {
			// With 3 entities at index 0, the index becomes 3 here and 2 after the decrement, the
			// last entry; list.size() and entityTotal stay equal because addEntity grows both
			// together.
			selectionIndex = list.size();
		}
		selectionIndex--;
		selectionIndex = selectionIndex % entityTotal;
		list.get(selectionIndex).setSelected(true);
	}
	
	public void doAction(){
		list.get(selectionIndex).doAction();
	}
	
	public void setVisible(boolean visible){
		for (SelectableEntity ent : list) {
			ent.setVisible(visible);
		}
	}
	
	@Override
	public void doKeyAction(int vk_key, boolean ifFalseThenKeyIsUP) {
		if (scene.isMenuMode()) {
			// KeyAssignments passes true for key-down events, so each action fires on press, not
			// release.
			if(ifFalseThenKeyIsUP){
				if(vk_key == KeyEvent.VK_ENTER){
					// A failing entity action is printed instead of thrown, so the registry's loop
					// still reaches the other handlers for this key.
					try {
						list.get(selectionIndex).doAction();
					} catch (Exception  e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (scene.isMenuMode()) {
			if(ifFalseThenKeyIsUP){
				if(vk_key == KeyEvent.VK_DOWN){
					next();
				}
			}
		}

		if (scene.isMenuMode()) {
			if(ifFalseThenKeyIsUP){
				if(vk_key == KeyEvent.VK_UP){
					previous();
				}
			}
		}
	}
}
