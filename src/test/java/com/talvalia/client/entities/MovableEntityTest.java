/*
 * Exercises MovableEntity.move on a 200 by 200 border: the bounce flags for each side, the speed
 * cap, and the pull of a gravity entity.
 */
package com.talvalia.client.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.client.entities.Entity.EntityType;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class MovableEntityTest {

	static final Rectangle BORDERS = new Rectangle(0, 0, 200, 200);

	static MovableEntity planet(int x, int y) {
		return new MovableEntity("assets/scene_00/images/PlayerPlanet.png", x, y, EntityType.PLAYER_SPRITE, BORDERS);
	}

	/**
	 * Each call puts the entity in place with its speeds and moves it half a slice, so each move
	 * covers half of dx and dy.
	 */
	static void moveFrom(MovableEntity e, int x, int y, float dx, float dy) {
		e.setXY(x, y);
		e.setDx(dx);
		e.setDy(dy);
		e.move(0.5f);
	}

	@Test
	void bouncesOffTheSidesOfItsPolicyAndFliesThroughTheOthers() {
		MovableEntity e = planet(0, 0);
		e.setBouncePolicy(true, false, true, false);
		// 10 + (-100 * 0.5) = -40 lies left of the border, so x is set back to 0 and dx turns
		// positive.
		moveFrom(e, 10, 70, -100, 0);
		assertEquals(0f, e.getX());
		assertEquals(100f, e.getDx());
		// The right side is not in this policy, so 130 + 50 = 180 stands even though the 60 pixel
		// image now reaches past 200.
		moveFrom(e, 130, 70, 100, 0);
		assertEquals(180f, e.getX());
		assertEquals(100f, e.getDx());
		moveFrom(e, 70, 10, 0, -100);
		assertEquals(0f, e.getY());
		assertEquals(100f, e.getDy());
		moveFrom(e, 70, 130, 0, 100);
		assertEquals(180f, e.getY());

		e.setBouncePolicy(false, true, false, true);
		// 130 + 50 = 180 and 180 + 60 > 200, so x and y are set to 200 - 60 = 140 and both speeds
		// turn negative.
		moveFrom(e, 130, 130, 100, 100);
		assertEquals(140f, e.getX());
		assertEquals(140f, e.getY());
		assertEquals(-100f, e.getDx());
		assertEquals(-100f, e.getDy());
	}

	@Test
	void theMaxSpeedLimitsTheSpeedInAnyDirection() {
		MovableEntity e = planet(0, 0);
		e.setMaxSpeed(50);
		// A speed of 500 is over the cap of 50, so both parts are scaled by 0.1 to 30 and 40, and
		// y moves 40 * 0.5 = 20.
		moveFrom(e, 0, 0, 300, 400);
		assertEquals(30f, e.getDx(), 1e-4);
		assertEquals(40f, e.getDy(), 1e-4);
		assertEquals(20f, e.getY(), 1e-4);
	}

	@Test
	void gravityPullsTowardTheGravityEntityHarderWhenNearerOrHeavier() {
		MovableEntity hole = new MovableEntity("assets/common/images/BlackHole2.png", 0, 0, EntityType.SPECIAL_1, BORDERS);
		MovableEntity near = planet(0, 0);
		MovableEntity far = planet(0, 0);
		near.setGravityEntity(hole);
		far.setGravityEntity(hole);
		hole.setXY(300, -20);
		moveFrom(near, 0, 0, 0, 0);
		// The far planet sits 320 pixels further from the hole, so its pull, 160 * mass /
		// distance, is weaker; the asserted dy of 0 means the centres are level.
		moveFrom(far, -320, 0, 0, 0);
		assertTrue(near.getDx() > 2 * far.getDx() * 0.99f && far.getDx() > 0);
		assertEquals(0f, near.getDy(), 1e-4);

		float lightPull = near.getDx();
		hole.setMass(2);
		moveFrom(near, 0, 0, 0, 0);
		// Doubling the mass doubles the pull only while 160 * 2 / distance stays under the cap of
		// 50.
		assertEquals(2 * lightPull, near.getDx(), 1e-4);

		near.setUseGravity(false);
		moveFrom(near, 0, 0, 0, 0);
		assertEquals(0f, near.getDx());
		near.setUseGravity(true);
		near.setGravityEntity(null);
		moveFrom(near, 0, 0, 0, 0);
		assertEquals(0f, near.getDx());
	}
}
