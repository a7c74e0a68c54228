/*
 * Checks the non-elastic collision maths on planets moving along x, and that a CollisionMap keys
 * on the ordered pair of source type and target type.
 */
package com.talvalia.engine.collision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.client.entities.Entity.EntityType;
import com.talvalia.client.entities.MovableEntity;

import java.beans.PropertyChangeEvent;

import org.junit.jupiter.api.Test;

class CollisionHandlerTest {

	/**
	 * The null argument and the empty propertyChange keep the handler out of any game so only its
	 * collision methods run.
	 */
	private final CollisionHandler handler = new CollisionHandler(null) {
		public void propertyChange(PropertyChangeEvent evt) {
		}
	};

	/**
	 * No game borders are given, so move would never bounce these planets.
	 */
	private static MovableEntity planet(int x, float dx, float mass) {
		MovableEntity e = new MovableEntity("assets/scene_00/images/PlayerPlanet.png", x, 0, EntityType.PLAYER_SPRITE);
		e.setDx(dx);
		e.setMass(mass);
		return e;
	}

	@Test
	void aNonElasticCollisionKeepsTheMomentumAndLeavesPairsMovingApartAlone() {
		MovableEntity light = planet(0, 100, 1);
		MovableEntity heavy = planet(50, -50, 3);
		// Before the call the momentum is 1 * 100 + 3 * (-50) = -50; the test expects the same
		// total after it, with the light planet driven back to the left.
		assertTrue(handler.handleNonElasticCollision(light, heavy));
		assertEquals(-50f, light.getDx() * 1 + heavy.getDx() * 3, 1e-3);
		assertTrue(light.getDx() < 0);

		MovableEntity left = planet(0, -100, 1);
		MovableEntity right = planet(50, 100, 1);
		// The left planet moves left and the right one right, so they are already parting; the
		// call returns false and both speeds stay as they were.
		assertFalse(handler.handleNonElasticCollision(left, right));
		assertEquals(-100f, left.getDx());
		assertEquals(100f, right.getDx());
	}

	@Test
	void theCollisionMapKeysOnSourceThenTarget() {
		CollisionMap map = new CollisionMap();
		map.addCollisionMapEntry(EntityType.PLAYER_SPRITE, EntityType.OPPONENT_SPRITE, "MEET");
		map.addCollisionMapEntry(EntityType.PLAYER_SPRITE, EntityType.PLAYER_TARGET, "OWN");
		assertEquals("MEET", map.getCollisionsForEntityType(EntityType.PLAYER_SPRITE, EntityType.OPPONENT_SPRITE));
		assertEquals("OWN", map.getCollisionsForEntityType(EntityType.PLAYER_SPRITE, EntityType.PLAYER_TARGET));
		// The reversed pair has no entry, so the order of source and target matters.
		assertNull(map.getCollisionsForEntityType(EntityType.OPPONENT_SPRITE, EntityType.PLAYER_SPRITE));
		// Adding the same pair again replaces its key rather than adding a second one.
		map.addCollisionMapEntry(EntityType.PLAYER_SPRITE, EntityType.PLAYER_TARGET, "AGAIN");
		assertEquals("AGAIN", map.getCollisionsForEntityType(EntityType.PLAYER_SPRITE, EntityType.PLAYER_TARGET));
		map.clearMap();
		assertNull(map.getCollisionsForEntityType(EntityType.PLAYER_SPRITE, EntityType.OPPONENT_SPRITE));
	}
}
