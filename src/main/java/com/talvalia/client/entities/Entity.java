package com.talvalia.client.entities;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Entity.java
 * Anything a scene shows: an image at a place, with the collision rectangles
 * (relative to that place) that the GamePanel checks for collisions.
 */
public class Entity {

	/**
	 * The kinds of entities, used as keys of the scene's CollisionMap
	 */
	public enum EntityType {
		BACKGROUND, TITLES, HUD, PLAYER_SPRITE, OPPONENT_SPRITE, PLAYER_TARGET, OPPONENT_TARGET, SPECIAL_1, SPECIAL_2, SPECIAL_3
	}

	protected BufferedImage image = null;
	protected ArrayList<Rectangle2D.Float> collisionRects = new ArrayList<Rectangle2D.Float>();
	private float x = 0;
	private float y = 0;
	private int width = 0;
	private int height = 0;
	private EntityType type = null;
	private Rectangle gameBorders = null;
	private boolean visible = true;

	/**
	 * An entity with no image, such as text or a menu item that loads its own images
	 */
	public Entity() {

	}

	/**
	 * Leaves gameBorders null, so this entity has no borders to keep to.
	 */
	public Entity(String fileName, int x, int y, EntityType type) {
		this(fileName, x, y, type, null);
	}

	/**
	 * Loads the image from the class path and sizes the entity and its collision rectangle to it
	 */
	public Entity(String fileName, int x, int y, EntityType type, Rectangle gameBorders) {
		this.x = x;
		this.y = y;
		this.type = type;
		this.gameBorders = gameBorders;
		// If the file is missing or unreadable, the exception is only printed: the entity keeps a
		// null image, zero size and no collision rectangle, so it never collides.
		try {
			URL url = getClass().getClassLoader().getResource(fileName);
			image = ImageIO.read(url);
			setWidth(image.getWidth());
			setHeight(image.getHeight());
			// One rectangle covering the whole image, relative to the entity's place, so (0, 0) is
			// its top left corner.
			setCollisionRect(new Rectangle2D.Float(0, 0, image.getWidth(), image.getHeight()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entities that change themselves over time override these
	 */
	public void doUpdate(float slicePercent) {

	}

	public void doRender(float slicePercent) {

	}

	public void move(float slicePercent) {

	}

	/**
	 * Draws the image where the entity stands, and its collision rectangles in debug mode
	 */
	public void draw(Graphics2D g, boolean inDebugMode) {
		if (isVisible()) {
			// The cast truncates toward zero: x = 10.7 draws at 10 and x = -0.5 at 0.
			g.drawImage(image, (int) getX(), (int) getY(), null);
			if (inDebugMode) {
				drawCollisionRects(g);
			}
		}
	}

	public void draw(Graphics2D g) {
		draw(g, false);
	}

	public void drawCollisionRects(Graphics2D g) {
		g.setColor(Color.YELLOW);
		for (Rectangle2D.Float r : collisionRects) {
			// The rectangles are stored relative to the entity, so they are shifted by its place
			// before drawing.
			g.draw(new Rectangle2D.Float(x + r.x, y + r.y, r.width, r.height));
		}
	}

	/**
	 * Replaces the collision rectangles with the one given, relative to the entity's place
	 */
	public void setCollisionRect(Rectangle2D.Float rect) {
		// Clearing first means earlier rectangles, such as spherical ones, stop counting.
		collisionRects.clear();
		collisionRects.add(rect);
	}

	/**
	 * @return true if any of this entity's collision rectangles meets any of the other's
	 */
	public boolean collidesWith(Entity other) {
		// Every pair of rectangles is tried; if either entity has none, the answer is false.
		for (Rectangle2D.Float mine : collisionRects) {
			for (Rectangle2D.Float theirs : other.collisionRects) {
				// Rectangle2D.intersects is false for rectangles that only touch at an edge, or
				// that have no width or height.
				if (new Rectangle2D.Float(x + mine.x, y + mine.y, mine.width, mine.height).intersects(
						other.x + theirs.x, other.y + theirs.y, theirs.width, theirs.height)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return the distance between the centres of the two entities
	 */
	public float distanceTo(Entity other) {
		// Centre to centre: two 100 x 100 entities at (0, 0) and (30, 40) differ by (30, 40), so
		// the distance is 50.
		float xDistance = (other.x + other.width / 2f) - (x + width / 2f);
		float yDistance = (other.y + other.height / 2f) - (y + height / 2f);
		return (float) Math.sqrt(xDistance * xDistance + yDistance * yDistance);
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setImage(BufferedImage image) {
		this.image = image;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	/**
	 * Takes ints, so any fraction in the position is dropped.
	 */
	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public EntityType getType() {
		return type;
	}

	public Rectangle getGameBorders() {
		return gameBorders;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
