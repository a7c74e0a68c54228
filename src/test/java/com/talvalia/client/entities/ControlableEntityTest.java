/*
 * Checks key steering on a player entity against worked numbers: a held key speeds an axis up, a
 * released axis slows toward zero without turning round, the brake adds its own slowing, move caps
 * the speed, and while key events are ignored doUpdate leaves the speeds alone.
 */
package com.talvalia.client.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talvalia.client.entities.Entity.EntityType;
import com.valritix.entities.PlayerEntity;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class ControlableEntityTest {

	@Test
	void keysAccelerateReleasedAxesSlowTheBrakeStopsAndIgnoredKeysSteerNothing() {
		PlayerEntity planet = new PlayerEntity("assets/scene_00/images/PlayerPlanet.png", 0, 0, EntityType.PLAYER_SPRITE, MovableEntityTest.BORDERS);
		planet.setDy(-100);
		// The test expects D to push dx up: 0 + 150 means an accel of 150 a whole slice, and dy
		// going from -100 to -25 means a decel of 75 on the axis with no key held.
		planet.doKeyAction(KeyEvent.VK_D, true);
		planet.doUpdate(1);
		assertEquals(150f, planet.getDx());
		assertEquals(-25f, planet.getDy());
		planet.doUpdate(1);
		planet.doUpdate(1);
		planet.doUpdate(1);
		// After four updates dx is 600 and dy has slowed to 0, so move(0) only clamps the speed to
		// 400 without moving the entity.
		planet.move(0);
		assertEquals(400f, planet.getDx(), 1e-3);

		planet.doKeyAction(KeyEvent.VK_D, false);
		planet.doUpdate(1);
		assertEquals(325f, planet.getDx(), 1e-3);
		planet.doKeyAction(KeyEvent.VK_B, true);
		// With D released and the brake held, steer takes 75 off and the brake 200 more: 325 - 75
		// - 200 = 50; the next update ends at 0, not below it.
		planet.doUpdate(1);
		assertEquals(50f, planet.getDx(), 1e-3);
		planet.doUpdate(1);
		assertEquals(0f, planet.getDx());

		planet.doKeyAction(KeyEvent.VK_B, false);
		planet.setIgnoreKeyEvents(true);
		planet.doKeyAction(KeyEvent.VK_W, true);
		planet.doUpdate(1);
		assertEquals(0f, planet.getDy());
	}
}
