/*
 * Checks that the F4 key switches the panel's debug view on and off on the title scene, and that
 * it turns the view on again after Enter has left the title.
 */
package com.valritix.entities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.engine.gui.GamePanel;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class DebugTest {

	/**
	 * The debug flag is a private field of the singleton panel, so the test reads it through
	 * reflection.
	 */
	private static boolean inDebugMode() throws Exception {
		Field field = GamePanel.class.getDeclaredField("inDebugMode");
		field.setAccessible(true);
		return field.getBoolean(GamePanel.getInstance());
	}

	@Test
	void theDebugKeyTogglesTheDebugViewOnTheTitleAndInALevel() throws Exception {
		Game.start();
		Game.type(KeyEvent.VK_F4);
		assertTrue(inDebugMode());
		Game.type(KeyEvent.VK_F4);
		assertFalse(inDebugMode());

		// Enter on the title's default item opens a level, so the last F4 press checks the toggle
		// there.
		Game.type(KeyEvent.VK_ENTER);
		Game.type(KeyEvent.VK_F4);
		assertTrue(inDebugMode());
	}
}
