package com.talvalia.engine.scores;

/**
 * Score.java
 * A single score value, as kept by the HUD text entities and score sets.
 */
public class Score {

	private int score = 0;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * Adds the given amount (negative to take away) to the score
	 * @param amount
	 */
	public void addToScore(int amount) {
		this.score += amount;
	}

	/**
	 * @return the score as the HUD shows it
	 */
	public String getScoreAsString() {
		return String.valueOf(score);
	}
}
