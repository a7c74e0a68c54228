/*
 * Checks collidesWith against the collision rectangles placed at each entity's position, first
 * with the whole-image rectangle and then with spherical strips.
 */
package com.talvalia.client.entities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EntityTest {

	@Test
	void collidesWhereTheRectanglesMeetAtTheEntitiesPlaces() {
		MovableEntity a = MovableEntityTest.planet(0, 0);
		MovableEntity b = MovableEntityTest.planet(50, 50);
		assertTrue(a.collidesWith(b));
		a.setX(-20);
		assertFalse(a.collidesWith(b));

		a.setX(0);
		a.createSphericalCollisionRects();
		b.createSphericalCollisionRects();
		// With both planets 60 pixels wide, the squares at (0,0) and (50,50) overlap at a corner,
		// but the circles' centres lie about 71 pixels apart, more than the 60 the radii add up
		// to.
		assertFalse(a.collidesWith(b), "the circles miss at the corners");
		b.setXY(40, 0);
		assertTrue(a.collidesWith(b));
		assertTrue(b.collidesWith(a));
	}
}
