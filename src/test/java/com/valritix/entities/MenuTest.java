/*
 * Walks the title menu with the arrow keys and Enter. With menu mode off, keys change neither the
 * selection nor the scene. With it on, up and down wrap around the four items, and Enter opens the
 * rules scene (5), the credits or level 1. Enter on the rules and credits scenes returns to the
 * title.
 */
package com.valritix.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.SelectableEntity;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class MenuTest {

	/**
	 * Returns the class of the first selected message entity, or null if none is selected; the
	 * cast requires every message entity to be a SelectableEntity.
	 */
	private static Class<?> selected() {
		for (Entity e : Game.scene().getMessageEntityList()) {
			if (((SelectableEntity) e).isSelected()) {
				return e.getClass();
			}
		}
		return null;
	}

	@Test
	void upAndDownWrapAndEnterRunsEachItem() throws Exception {
		Game.start();
		assertEquals(StartGameMenuEntity.class, selected());

		// keys leave the menu alone while the scene is not in menu mode
		Game.scene().setMenuMode(false);
		Game.type(KeyEvent.VK_DOWN);
		Game.type(KeyEvent.VK_ENTER);
		assertEquals(StartGameMenuEntity.class, selected());
		assertEquals(0, Game.scenes().getCurrentSceneIndex());
		Game.scene().setMenuMode(true);

		// Up from the first item wraps to the last one, Exit.
		Game.type(KeyEvent.VK_UP);
		assertEquals(ExitMenuEntity.class, selected());
		Game.type(KeyEvent.VK_DOWN);
		assertEquals(StartGameMenuEntity.class, selected());

		// Down from the first item selects controls and rules; the test never presses Enter on
		// Exit.
		Game.type(KeyEvent.VK_DOWN);
		Game.type(KeyEvent.VK_ENTER);
		assertEquals(5, Game.scenes().getCurrentSceneIndex());
		assertTrue(Game.scene() instanceof PBallRulesScene);
		Game.type(KeyEvent.VK_ENTER);
		assertEquals(0, Game.scenes().getCurrentSceneIndex());

		// Returning to the title keeps the item that was chosen selected.
		assertEquals(ControlsRulesMenuEntity.class, selected());
		Game.type(KeyEvent.VK_DOWN);
		Game.type(KeyEvent.VK_ENTER);
		assertTrue(Game.scene() instanceof PBallCreditsScene);
		Game.type(KeyEvent.VK_ENTER);
		assertEquals(0, Game.scenes().getCurrentSceneIndex());

		// Two presses of up from the third item, credits, reach start game, which opens level 1 as
		// scene 1.
		Game.type(KeyEvent.VK_UP);
		Game.type(KeyEvent.VK_UP);
		Game.type(KeyEvent.VK_ENTER);
		assertEquals(1, Game.scenes().getCurrentSceneIndex());
		assertTrue(Game.scene() instanceof PBallLevel01Scene);
	}
}
