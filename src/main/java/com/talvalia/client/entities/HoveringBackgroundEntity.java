package com.talvalia.client.entities;

import com.talvalia.engine.gui.GamePanel;

import java.awt.Rectangle;

/**
 * HoveringBackgroundEntity.java
 * A background larger than the window that, once started, drifts with its speeds and
 * turns back, at its accel rate, before an edge of its image comes inside the window.
 */
public class HoveringBackgroundEntity extends StartableEntity {

	private boolean hovering = false;

	public HoveringBackgroundEntity(String fileName, int x, int y, EntityType type, Rectangle gameBorders) {
		super(fileName, x, y, type, gameBorders);
	}

	@Override
	public void start() {
		super.start();
		hovering = true;
	}

	@Override
	public void stop() {
		super.stop();
		hovering = false;
	}

	@Override
	public void move(float slicePercent) {
		if (hovering) {
			GamePanel window = GamePanel.getInstance();
			setDx(steer(getDx(), getX(), getWidth(), window.getWidth(), slicePercent));
			setDy(steer(getDy(), getY(), getHeight(), window.getHeight(), slicePercent));
		}
		super.move(slicePercent);
	}

	/*
	 * Speeds up, unless the room left before the trailing edge of the image comes inside
	 * the window would then be too short to stop in: then turns back. The max speed is
	 * held by move.
	 */
	private float steer(float speed, float position, int size, int windowSize, float slicePercent) {
		if (speed == 0) {
			return speed;
		}
		float room = (speed < 0) ? position + size - windowSize : -position;
		float direction = Math.signum(speed);
		float faster = Math.abs(speed) + accelRate * slicePercent;
		if (room <= faster * faster / (2 * accelRate) + faster * slicePercent) {
			direction = -direction;
		}
		return speed + direction * accelRate * slicePercent;
	}
}
