/*
 * Checks level 3's asteroids: green hitting its own asteroid scores 25, hitting red's costs 15,
 * and each asteroid that is hit is moved outside the game borders.
 */
package com.valritix.entities;

import static com.valritix.entities.PlanetBallConstants.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.talvalia.client.entities.StartableEntity;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class Level3AsteroidTest {

	@Test
	void ownAsteroidScoresAndTheOtherCostsAndBothAreSentOffScreen() throws Exception {
		Game.start("3");
		Game.fire(HUD_GO_EVENT);
		PlayerEntity green = Game.entity(PLAYER_ENTITY_HASH_KEY);
		StartableEntity greenAsteroid = Game.entity(PLAYER_ASTEROID_HASH_KEY);
		StartableEntity redAsteroid = Game.entity(OPPONENT_ASTEROID_HASH_KEY);
		Rectangle borders = Game.scene().getGameBorders();

		green.setXY(500, 300);
		// A 10 px offset puts the asteroid over green, so they collide in one frame.
		greenAsteroid.setXY(510, 310);
		Game.frames(1);
		assertEquals(25, Game.score(PLAYER_SCORE_ENTITY_HASH_KEY));
		assertFalse(borders.intersects(greenAsteroid.getX(), greenAsteroid.getY(), greenAsteroid.getWidth(), greenAsteroid.getHeight()));

		// Green is stopped and put back so the second hit starts from the same spot. The 25 from
		// the first hit carries over, and 25 minus 15 gives 10.
		green.stopNow();
		green.setXY(500, 300);
		redAsteroid.setXY(510, 310);
		Game.frames(1);
		assertEquals(10, Game.score(PLAYER_SCORE_ENTITY_HASH_KEY));
		assertFalse(borders.intersects(redAsteroid.getX(), redAsteroid.getY(), redAsteroid.getWidth(), redAsteroid.getHeight()));
	}
}
