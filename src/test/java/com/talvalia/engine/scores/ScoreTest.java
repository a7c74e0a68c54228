/*
 * Adding 10 and then -15 gives -5, and the string keeps the minus sign.
 */
package com.talvalia.engine.scores;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScoreTest {

	@Test
	void pointsAddUpAndShowAsTheNumber() {
		Score score = new Score();
		score.addToScore(10);
		score.addToScore(-15);
		assertEquals(-5, score.getScore());
		assertEquals("-5", score.getScoreAsString());
	}
}
