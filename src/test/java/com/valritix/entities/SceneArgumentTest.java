/*
 * Checks that a scene argument that does not parse as a number leaves the game on scene 0, the
 * title scene.
 */
package com.valritix.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SceneArgumentTest {

	@Test
	void anArgumentThatIsNotANumberOpensTheFirstScene() throws Exception {
		Game.start("two");
		assertEquals(0, Game.scenes().getCurrentSceneIndex());
		assertTrue(Game.scene() instanceof PBallTitleScene);
	}
}
