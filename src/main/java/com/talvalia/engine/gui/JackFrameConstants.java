package com.talvalia.engine.gui;

import java.io.Serializable;

/**
 * JackFrameConstants.java
 * The size and place of the JackEngineFrame, kept in frameConstants.ser between runs.
 * A new one holds the defaults of GameConfig.
 */
@SuppressWarnings("serial")
public class JackFrameConstants implements Serializable {

	private int frameWidth = 1100;
	private int frameHeight = 750;
	private int frameX = 0;
	private int frameY = 0;

	public int getFrameWidth() {
		return frameWidth;
	}

	public void setFrameWidth(int frameWidth) {
		this.frameWidth = frameWidth;
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public void setFrameHeight(int frameHeight) {
		this.frameHeight = frameHeight;
	}

	public int getFrameX() {
		return frameX;
	}

	public void setFrameX(int frameX) {
		this.frameX = frameX;
	}

	public int getFrameY() {
		return frameY;
	}

	public void setFrameY(int frameY) {
		this.frameY = frameY;
	}
}
