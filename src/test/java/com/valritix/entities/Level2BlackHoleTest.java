/*
 * Checks level 2's black hole. It pulls the green planet closer, and touching it costs 20 points
 * and starts a shrink. The planet then reappears at least 300 away from both the hole and the
 * opponent, and grows back to its original image.
 */
package com.valritix.entities;

import static com.valritix.entities.PlanetBallConstants.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.client.entities.StartableEntity;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class Level2BlackHoleTest {

	/**
	 * Runs frames while the planet is in the shrink or grow phase. A 5 second wall-clock cap ends
	 * the loop if the phase never finishes, so the asserts after it fail instead of hanging.
	 */
	private static void framesWhile(PlayerEntity planet, boolean shrinking) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while ((shrinking ? planet.isShrinkMode() : planet.isGrowMode()) && System.currentTimeMillis() < end) {
			Game.frames(1);
			Thread.sleep(5);
		}
	}

	@Test
	void theBlackHolePullsAndSwallowsAPlanetThatRegrowsAwayFromIt() throws Exception {
		Game.start("2");
		PlayerEntity green = Game.entity(PLAYER_ENTITY_HASH_KEY);
		BufferedImage fullSize = green.getImage();
		Game.fire(HUD_GO_EVENT);
		Game.fire(BLACK_HOLE_START_EVENT);
		StartableEntity hole = Game.entity(BLACK_HOLE_ENTITY_HASH_KEY);
		// Stopping the hole and fixing it at 520,400 keeps its place known for the pull and hit
		// checks.
		hole.stop();
		hole.setXY(520, 400);

		float before = green.distanceTo(hole);
		Game.frames(60);
		assertTrue(green.distanceTo(hole) < before);

		// 20 px right of and below the hole's position, green overlaps it on the next frame, and
		// its score goes from 0 to -20.
		green.setXY(540, 420);
		Game.frames(1);
		assertEquals(-20, Game.score(PLAYER_SCORE_ENTITY_HASH_KEY));
		assertTrue(green.isShrinkMode());
		framesWhile(green, true);
		assertTrue(green.distanceTo(hole) >= 300);
		assertTrue(green.distanceTo(Game.entity(OPPONENT_ENTITY_HASH_KEY)) >= 300);
		framesWhile(green, false);
		assertFalse(green.isGrowMode());
		assertTrue(green.isVisible() && green.isHandleCollision());
		// assertSame shows the planet ends with the very image object it had at the start.
		assertSame(fullSize, green.getImage());
	}
}
