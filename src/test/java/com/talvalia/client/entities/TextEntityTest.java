/*
 * Draws a TextEntity onto a blank image and counts the rows holding its colour, checking that text
 * shows in its font and colour, that empty text draws nothing, and that a score can be shown
 * instead of the text.
 */
package com.talvalia.client.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TextEntityTest {

	// The number of rows of the drawing that hold a pixel of that colour
	private static int rowsIn(TextEntity text, Color color) {
		BufferedImage screen = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = screen.createGraphics();
		text.draw(g, false);
		g.dispose();
		int rows = 0;
		for (int y = 0; y < screen.getHeight(); y++) {
			for (int x = 0; x < screen.getWidth(); x++) {
				// Only pixels that exactly match the font colour count, so a partly coloured pixel
				// adds nothing.
				if (screen.getRGB(x, y) == color.getRGB()) {
					rows++;
					// Stopping at the first match counts each row once, however many pixels in it
					// match.
					break;
				}
			}
		}
		return rows;
	}

	@Test
	void drawsUncenteredTextInItsColourAndFontAndFromItsScore() {
		TextEntity text = new TextEntity();
		text.setFontColor(Color.RED);
		text.setFont(new Font("Dialog", Font.BOLD, 40));
		text.setText("Mm");
		text.setXY(10, 60);
		// A 40 point bold "Mm" spans well over 20 rows.
		assertTrue(rowsIn(text, Color.RED) > 20);


		text.setText("");
		assertEquals(0, rowsIn(text, Color.RED));
		// With the text empty, any red now drawn can only come from the score of 7.
		text.setGetTextFromScore(true);
		text.setScore(7);
		assertTrue(rowsIn(text, Color.RED) > 0);
	}
}
