/*
 * Checks that a spinning entity drawn at (200,200) keeps its middle pixel in place after an update
 * turns it.
 */
package com.talvalia.client.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.talvalia.client.entities.Entity.EntityType;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class SpinningEntityTest {

	@Test
	void spinsInPlaceAwayFromTheOrigin() {
		SpinningEntity planet = new SpinningEntity("assets/scene_00/images/PlayerPlanet.png", 200, 200, EntityType.PLAYER_SPRITE, MovableEntityTest.BORDERS);
		BufferedImage screen = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB);
		planet.doUpdate(0.5f);
		Graphics2D g = screen.createGraphics();
		planet.draw(g, false);
		g.dispose();

		// Pixel (30,30) is the middle of the 60 pixel image, the one point a turn about that
		// middle leaves where it was, so the check holds whatever angle the update chose.
		assertEquals(planet.getImage().getRGB(30, 30), screen.getRGB(230, 230));
		// A transparent pixel would match an empty screen and prove nothing.
		assertNotEquals(0, screen.getRGB(230, 230));
	}
}
