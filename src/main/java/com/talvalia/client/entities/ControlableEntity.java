package com.talvalia.client.entities;

import com.talvalia.engine.keyAssignments.KeyAssignable;

import java.awt.Rectangle;

/**
 * ControlableEntity.java
 * A movable entity steered by keys. Subclasses map their keys onto the key setters
 * in doKeyAction; each update the held keys accelerate, slow or brake the entity.
 */
public abstract class ControlableEntity extends MovableEntity implements KeyAssignable {

	private boolean upKeyDown = false;
	private boolean downKeyDown = false;
	private boolean leftKeyDown = false;
	private boolean rightKeyDown = false;
	private boolean brakeIsDown = false;
	private boolean ignoreKeyEvents = false;
	private float decelRate = 0;
	private float brakeRate = 0;

	public ControlableEntity(String fileName, int x, int y, EntityType type, Rectangle gameBorders) {
		super(fileName, x, y, type, gameBorders);
	}

	/**
	 * A held direction key accelerates, an axis with no key held slows down,
	 * the brake slows both axes; move holds the max speed. Nothing is steered while key events are ignored.
	 */
	@Override
	public void doUpdate(float slicePercent) {
		if (ignoreKeyEvents) {
			return;
		}
		float dx = steer(getDx(), leftKeyDown, rightKeyDown, slicePercent);
		float dy = steer(getDy(), upKeyDown, downKeyDown, slicePercent);
		if (brakeIsDown) {
			dx = slow(dx, brakeRate * slicePercent);
			dy = slow(dy, brakeRate * slicePercent);
		}
		setDx(dx);
		setDy(dy);
	}

	private float steer(float speed, boolean lessKeyDown, boolean moreKeyDown, float slicePercent) {
		if (lessKeyDown) {
			speed -= accelRate * slicePercent;
		}
		if (moreKeyDown) {
			speed += accelRate * slicePercent;
		}
		if (!lessKeyDown && !moreKeyDown) {
			speed = slow(speed, decelRate * slicePercent);
		}
		return speed;
	}

	// Takes the amount off the speed, without turning it around
	private float slow(float speed, float amount) {
		if (speed > 0) {
			return Math.max(0, speed - amount);
		}
		return Math.min(0, speed + amount);
	}

	/**
	 * Stops the entity at once
	 */
	public void stopNow() {
		setDx(0);
		setDy(0);
	}

	public void setUpKeyDown(boolean upKeyDown) {
		this.upKeyDown = upKeyDown;
	}

	public void setDownKeyDown(boolean downKeyDown) {
		this.downKeyDown = downKeyDown;
	}

	public void setLeftKeyDown(boolean leftKeyDown) {
		this.leftKeyDown = leftKeyDown;
	}

	public void setRightKeyDown(boolean rightKeyDown) {
		this.rightKeyDown = rightKeyDown;
	}

	public void setBrakeIsDown(boolean brakeIsDown) {
		this.brakeIsDown = brakeIsDown;
	}

	public void setIgnoreKeyEvents(boolean ignoreKeyEvents) {
		this.ignoreKeyEvents = ignoreKeyEvents;
	}

	public void setDecelRate(float decelRate) {
		this.decelRate = decelRate;
	}

	public void setBrakeRate(float brakeRate) {
		this.brakeRate = brakeRate;
	}
}
