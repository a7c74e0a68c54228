/*
 * Checks level 4's two hovering background layers. After Go they drift, and over time the
 * background drifts both left and right while both layers keep the whole panel covered. The done
 * event stops the background, and the play-again menu then shows two visible items.
 */
package com.valritix.entities;

import static com.valritix.entities.PlanetBallConstants.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.HoveringBackgroundEntity;
import com.talvalia.engine.gui.GamePanel;

import org.junit.jupiter.api.Test;

class Level4HoveringTest {

	@Test
	void theStartedBackgroundDriftsBothWaysAndKeepsTheWindowCovered() throws Exception {
		Game.start("4");
		HoveringBackgroundEntity background = Game.entity(BACKGROUND_1_HASH_KEY);
		HoveringBackgroundEntity overlay = Game.entity(BACKGROUND_2_HASH_KEY);
		Game.fire(HUD_GO_EVENT);

		int width = GamePanel.getInstance().getWidth();
		int height = GamePanel.getInstance().getHeight();
		boolean left = false;
		boolean right = false;
		// 6000 frames at a slice of 0.05 each give the drift room to change direction at least
		// once.
		for (int i = 0; i < 6000; i++) {
			Game.frames(1, 0.05f);
			for (HoveringBackgroundEntity layer : new HoveringBackgroundEntity[] { background, overlay }) {
				// Each layer's top-left corner stays at or beyond the origin and its far edges
				// reach the panel's width and height, so no strip of the panel is left uncovered.
				assertTrue(layer.getX() <= 0 && layer.getY() <= 0);
				assertTrue(layer.getX() + layer.getWidth() >= width && layer.getY() + layer.getHeight() >= height);
			}
			// Direction is recorded only for the background layer; the overlay is checked for
			// cover alone.
			left |= background.getDx() < 0;
			right |= background.getDx() > 0;
		}
		assertTrue(left && right);

		Game.fire(HUD_DONE_EVENT);
		assertEquals(0f, background.getDx());
		Game.fire(HUD_PLAY_AGAIN_EVENT);
		int visibleItems = 0;
		for (Entity item : Game.scene().getMessageEntityList()) {
			visibleItems += item.isVisible() ? 1 : 0;
		}
		// Only two of the message entities are visible after the play-again event.
		assertEquals(2, visibleItems);
	}
}
