package com.talvalia.client.entities;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * MovableEntity.java
 * An entity with a velocity in pixels per second that moves each slice, can be pulled
 * by a gravity entity and can bounce off the sides of the game borders.
 */
public class MovableEntity extends Entity {

	// Pull of a gravity entity of mass 1 at a distance of one pixel
	private static final float GRAVITY = 160.0f;
	// The strongest pull, so that a planet under thrust can still escape
	private static final float MAX_PULL = 50.0f;
	// Strips of a spherical collision shape
	private static final int SPHERE_STRIPS = 8;

	private float dx = 0;
	private float dy = 0;
	private float maxSpeed = Float.MAX_VALUE;
	protected float accelRate = 0;
	private float mass = 1.0f;
	private int radius = 0;
	private boolean handleCollision = false;
	private boolean bounceLeft = false;
	private boolean bounceRight = false;
	private boolean bounceTop = false;
	private boolean bounceBottom = false;
	private MovableEntity gravityEntity = null;
	private boolean useGravity = true;

	public MovableEntity(String fileName, int x, int y, EntityType type) {
		super(fileName, x, y, type);
		radius = getWidth() / 2;
	}

	public MovableEntity(String fileName, int x, int y, EntityType type, Rectangle gameBorders) {
		super(fileName, x, y, type, gameBorders);
		radius = getWidth() / 2;
	}

	/**
	 * Gravity, then the speed limit, then the step, then the bounce off the game borders
	 */
	@Override
	public void move(float slicePercent) {
		if (useGravity && gravityEntity != null) {
			float xDistance = (gravityEntity.getX() + gravityEntity.getWidth() / 2f) - (getX() + getWidth() / 2f);
			float yDistance = (gravityEntity.getY() + gravityEntity.getHeight() / 2f) - (getY() + getHeight() / 2f);
			float distance = (float) Math.sqrt(xDistance * xDistance + yDistance * yDistance);
			if (distance > 0) {
				float pull = Math.min(GRAVITY * gravityEntity.getMass() / distance, MAX_PULL);
				dx += pull * xDistance / distance * slicePercent;
				dy += pull * yDistance / distance * slicePercent;
			}
		}

		float speed = (float) Math.sqrt(dx * dx + dy * dy);
		if (speed > maxSpeed) {
			dx = dx * maxSpeed / speed;
			dy = dy * maxSpeed / speed;
		}

		setX(getX() + dx * slicePercent);
		setY(getY() + dy * slicePercent);

		Rectangle borders = getGameBorders();
		if (borders == null) {
			return;
		}
		if (bounceLeft && getX() < borders.x) {
			setX(borders.x);
			dx = Math.abs(dx);
		}
		if (bounceRight && getX() + getWidth() > borders.x + borders.width) {
			setX(borders.x + borders.width - getWidth());
			dx = -Math.abs(dx);
		}
		if (bounceTop && getY() < borders.y) {
			setY(borders.y);
			dy = Math.abs(dy);
		}
		if (bounceBottom && getY() + getHeight() > borders.y + borders.height) {
			setY(borders.y + borders.height - getHeight());
			dy = -Math.abs(dy);
		}
	}

	/**
	 * Replaces the collision rectangles with strips that fill the circle of the radius,
	 * centred at (x + radius, y + radius)
	 */
	public void createSphericalCollisionRects() {
		collisionRects.clear();
		float stripHeight = 2f * radius / SPHERE_STRIPS;
		for (int i = 0; i < SPHERE_STRIPS; i++) {
			float middle = -radius + stripHeight * (i + 0.5f);
			float halfWidth = (float) Math.sqrt(radius * radius - middle * middle);
			collisionRects.add(new Rectangle2D.Float(radius - halfWidth, radius + middle - stripHeight / 2f, 2f * halfWidth, stripHeight));
		}
	}

	/**
	 * One flag per side of the game borders; the entity bounces off the sides that are set
	 */
	public void setBouncePolicy(boolean left, boolean right, boolean top, boolean bottom) {
		this.bounceLeft = left;
		this.bounceRight = right;
		this.bounceTop = top;
		this.bounceBottom = bottom;
	}

	public float getDx() {
		return dx;
	}

	public void setDx(float dx) {
		this.dx = dx;
	}

	public float getDy() {
		return dy;
	}

	public void setDy(float dy) {
		this.dy = dy;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setAccelRate(float accelRate) {
		this.accelRate = accelRate;
	}

	public float getMass() {
		return mass;
	}

	public void setMass(float mass) {
		this.mass = mass;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public boolean isHandleCollision() {
		return handleCollision;
	}

	public void setHandleCollision(boolean handleCollision) {
		this.handleCollision = handleCollision;
	}

	public void setGravityEntity(MovableEntity gravityEntity) {
		this.gravityEntity = gravityEntity;
	}

	public void setUseGravity(boolean useGravity) {
		this.useGravity = useGravity;
	}
}
