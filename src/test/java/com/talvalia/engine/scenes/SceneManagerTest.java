/*
 * Checks how SceneManager reuses scenes: a built scene comes back reset, a volatile one is emptied
 * and rebuilt, and a final one keeps the manager on it.
 */
package com.talvalia.engine.scenes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.client.entities.TextEntity;
import com.valritix.entities.Game;
import com.valritix.entities.PlanetBallConstants;

import org.junit.jupiter.api.Test;

class SceneManagerTest {

	@Test
	void aBuiltSceneIsResetWhenReusedAVolatileOneIsCleanedUpAndAFinalOneIsKept() throws Exception {
		Game.start();
		SceneManager scenes = Game.scenes();
		JackScene level = scenes.getScene(1);
		TextEntity score = (TextEntity) level.getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY);
		score.setScore(7);
		// Switching to scene 0 and back returns the same scene object, but with the score set to 0
		// again.
		scenes.getScene(0);
		assertSame(level, scenes.getScene(1));
		assertEquals(0, score.getScore().getScore());

		level.setVolatile(true);
		scenes.getScene(0);
		// Leaving a volatile scene empties its player list, and asking for it again builds a new
		// object.
		assertTrue(level.getPlayerEntityList().isEmpty());
		JackScene rebuilt = scenes.getScene(1);
		assertNotSame(level, rebuilt);

		rebuilt.setFinalScene(true);
		// Asking for scene 0 from a final scene returns the final scene and leaves the index at 1.
		assertSame(rebuilt, scenes.getScene(0));
		assertEquals(1, scenes.getCurrentSceneIndex());
	}
}
