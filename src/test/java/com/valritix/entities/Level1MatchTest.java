/*
 * Plays one level 1 match by driving frames, keys and timed HUD events by hand. The countdown
 * unlocks steering, target and planet hits change the scores, the done event names a winner and
 * freezes the planets, and the play-again menu either restarts the level or moves on to level 2.
 * The planets, targets and score entities stay the same objects throughout, so each section starts
 * from the positions and scores the one before left.
 */
package com.valritix.entities;

import static com.valritix.entities.PlanetBallConstants.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.TextEntity;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class Level1MatchTest {

	private static String hudText() {
		return Game.<TextEntity>entity(HUD_TEXT_ENTITY_HASH_KEY).getText();
	}

	/**
	 * Sets both scores directly, then fires the done event, so the HUD text shows the result for
	 * that pair of scores; green is the player and red the opponent.
	 */
	private static String endWith(int green, int red) {
		Game.<TextEntity>entity(PLAYER_SCORE_ENTITY_HASH_KEY).setScore(green);
		Game.<TextEntity>entity(OPPONENT_SCORE_ENTITY_HASH_KEY).setScore(red);
		Game.fire(HUD_DONE_EVENT);
		return hudText();
	}

	@Test
	void aMatchFromReadyToPlayAgainAndNextLevel() throws Exception {
		Game.start("1");
		assertEquals(1, Game.scenes().getCurrentSceneIndex());
		PlayerEntity green = Game.entity(PLAYER_ENTITY_HASH_KEY);
		OpponentEntity red = Game.entity(OPPONENT_ENTITY_HASH_KEY);
		// The test takes the first two mid-level entities as green's and red's targets, so it
		// depends on that list order.
		Entity greenTarget = Game.scene().getMidLevelEntityList().get(0);
		Entity redTarget = Game.scene().getMidLevelEntityList().get(1);

		// the keys steer nothing before Go
		Game.press(KeyEvent.VK_D);
		Game.press(KeyEvent.VK_LEFT);
		Game.frames(30);
		// 105 is green's start x; it stays there after 30 frames with D held, because steering is
		// off until Go.
		assertEquals(105f, green.getX());
		Game.fire(HUD_READY_EVENT);
		assertEquals("Ready!", hudText());
		Game.fire(HUD_SET_EVENT);
		Game.fire(HUD_GO_EVENT);
		assertEquals("Go!", hudText());
		Game.frames(30);
		assertTrue(green.getX() > 105f);
		// 930 is red's start x; holding LEFT moves red to a smaller x, so both planets are steered
		// from one keyboard.
		assertTrue(red.getX() < 930f);
		Game.release(KeyEvent.VK_D);
		Game.release(KeyEvent.VK_LEFT);

		// own target +10 and the target jumps, the other's target -5
		green.stopNow();
		// Green is placed on its target, and the single frame that follows scores the hit.
		green.setXY((int) greenTarget.getX(), (int) greenTarget.getY());
		Game.frames(1);
		assertEquals(10, Game.score(PLAYER_SCORE_ENTITY_HASH_KEY));
		assertNotEquals(100f, greenTarget.getX());
		// Both targets are parked away from the planets so they cannot score again during the
		// planet collision below.
		greenTarget.setXY(100, 600);
		green.setXY((int) redTarget.getX(), (int) redTarget.getY());
		Game.frames(1);
		// The 10 from the first hit minus 5 gives 5.
		assertEquals(5, Game.score(PLAYER_SCORE_ENTITY_HASH_KEY));
		redTarget.setXY(900, 600);

		// planets meeting: -2 each, and they bounce apart
		green.setXY(400, 300);
		// The planets are placed 50 apart and moving toward each other. In the next frame they
		// meet: green's 5 drops to 3, red's 0 drops to -2, and the signs of their dx values flip.
		red.setXY(450, 300);
		green.setDx(100);
		red.setDx(-100);
		Game.frames(1);
		assertEquals(3, Game.score(PLAYER_SCORE_ENTITY_HASH_KEY));
		assertEquals(-2, Game.score(OPPONENT_SCORE_ENTITY_HASH_KEY));
		assertTrue(green.getDx() < 0 && red.getDx() > 0);

		// the end names the winner and stops the planets
		assertEquals("Tie Game!", endWith(4, 4));
		// 4 to 4 is a tie, 0 to 5 goes to red and 3 to -2 goes to green; the match stays ended for
		// the checks below.
		assertEquals("Red Wins!", endWith(0, 5));
		assertEquals("Green Wins!", endWith(3, -2));
		float x = green.getX();
		Game.press(KeyEvent.VK_D);
		Game.frames(30);
		Game.release(KeyEvent.VK_D);
		// Green's x is unchanged after 30 frames with D held, so the end has stopped steering.
		assertEquals(x, green.getX());

		// Play Again: scores 0, places reset, countdown again, a target scores once
		Game.fire(HUD_PLAY_AGAIN_EVENT);
		// Play Again puts the scene in menu mode, and Enter on its first item restarts the level.
		assertTrue(Game.scene().isMenuMode());
		Game.type(KeyEvent.VK_ENTER);
		assertEquals(0, Game.score(PLAYER_SCORE_ENTITY_HASH_KEY));
		assertEquals(0, Game.score(OPPONENT_SCORE_ENTITY_HASH_KEY));
		assertEquals(105f, green.getX());
		assertEquals(100f, green.getY());
		assertEquals(930f, red.getX());
		// The HUD text is blank until the countdown. Firing Go alone re-enables scoring, and a
		// single hit gives exactly 10, so the reset score started at 0.
		assertEquals("", hudText());
		Game.fire(HUD_GO_EVENT);
		green.setXY((int) greenTarget.getX(), (int) greenTarget.getY());
		Game.frames(1);
		assertEquals(10, Game.score(PLAYER_SCORE_ENTITY_HASH_KEY));

		// Next Level
		Game.fire(HUD_PLAY_AGAIN_EVENT);
		// Down then Enter picks the second item of the play-again menu, which opens scene 2.
		Game.type(KeyEvent.VK_DOWN);
		Game.type(KeyEvent.VK_ENTER);
		assertEquals(2, Game.scenes().getCurrentSceneIndex());
		assertTrue(Game.scene() instanceof PBallLevel02Scene);
	}
}
