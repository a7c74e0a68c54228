/*
 * Checks that startGame returns while the loop runs on its own thread, and that a frame running
 * late by less than one period renders on without skipping any update.
 */
package com.talvalia.engine.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.client.entities.Entity;
import com.valritix.entities.Game;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class GameLoopTest {

	/**
	 * The frame counters are private fields of the panel, so they are read by reflection.
	 */
	private static long counter(String name) throws Exception {
		Field field = GamePanel.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.getLong(GamePanel.getInstance());
	}

	@Test
	void aStoppedLoopStartsAgainOnItsOwnThreadAndSkipsNoUpdateForAFrameLessThanAPeriodLate() throws Exception {
		Game.start();
		GamePanel panel = GamePanel.getInstance();
		// At 10 frames a second the period is 100 ms.
		panel.getGameConfig().setMaxFPS(10);
		// one frame late by less than the 100 ms period
		Game.scene().getBackgroundEntityList().add(new Entity() {
			private boolean late = true;

			@Override
			public void doUpdate(float slicePercent) {
				if (late) {
					late = false;
					try {
						// 130 ms is one 100 ms period plus 30 ms, late by less than another
						// period.
						Thread.sleep(130);
					} catch (InterruptedException e) {
					}
				}
			}
		});
		long frames = counter("totalFramesRendered");
		long skips = counter("totalFrameSkips");

		// Returning within two seconds shows the loop is not run on the calling thread.
		assertTimeoutPreemptively(Duration.ofSeconds(2), panel::startGame);
		Thread.sleep(1500);
		panel.stopGame();
		// About 15 frames fit in 1.5 seconds at 10 a second; more than 5 is asked for to leave
		// room.
		assertTrue(counter("totalFramesRendered") > frames + 5);
		assertEquals(skips, counter("totalFrameSkips"));
	}
}
