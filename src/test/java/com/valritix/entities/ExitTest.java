/*
 * Checks that prepareForClosing writes the window's size and place to frameConstants.ser in the
 * working directory and shuts OpenAL down. It also checks that prepareForOpening loads the saved
 * values rather than the window's current ones.
 */
package com.valritix.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.engine.gui.JackEngineFrame;
import com.talvalia.engine.gui.JackFrameConstants;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.lwjgl.openal.AL;

class ExitTest {

	@Test
	void closingSavesTheWindowAndFreesTheSoundAndOpeningReadsItBack() throws Exception {
		File saved = new File("frameConstants.ser");
		// Deleting first means the isFile check can only pass if this run wrote the file.
		saved.delete();
		Game.start();
		JackEngineFrame frame = JackEngineFrame.getInstance();
		frame.setSize(900, 600);
		frame.setLocation(33, 44);

		frame.prepareForClosing();
		assertTrue(saved.isFile());
		assertFalse(AL.isCreated());

		// The window is resized before reopening, so the asserts below show the values come from
		// the file and not from the live window.
		frame.setSize(500, 400);
		frame.prepareForOpening();
		JackFrameConstants constants = frame.getFrameConstants();
		assertEquals(900, constants.getFrameWidth());
		assertEquals(600, constants.getFrameHeight());
		assertEquals(33, constants.getFrameX());
		assertEquals(44, constants.getFrameY());
		// Removing the file keeps these settings from being read by other tests.
		saved.delete();
	}
}
