/*
 * Holds a pending velocity that takes effect only when start copies it into dx and dy, while stop
 * zeroes the live velocity and keeps the pending one. setupOffScreenEntity places the entity at
 * one of eight random spots just outside the game borders. It stores a pending speed aimed back
 * inward and leaves the entity still until start.
 */
package com.talvalia.client.entities;

import java.awt.Rectangle;
import java.util.Random;

public class StartableEntity extends MovableEntity {

	private float xSpeed = 0;
	private float ySpeed = 0;
	/**
	 * Shared by all instances and seeded from the clock, so spawn sides differ between runs.
	 */
	private static Random randomLocator = new Random(System.currentTimeMillis());
	
	public StartableEntity(String fileName, int x, int y, EntityType type, Rectangle gameBorders) {
		super(fileName, x, y, type, gameBorders);

	}
	public StartableEntity(String fileName, int x, int y, EntityType type) {
		super(fileName, x, y, type);

	}
	public void start()
	{
		setDx(xSpeed);
		setDy(ySpeed);
	}
	public void stop()
	{
		setDx(0);
		setDy(0);
		
	}
	public void setxSpeed(float xSpeed) {
		this.xSpeed = xSpeed;
	}
	public void setySpeed(float ySpeed) {
		this.ySpeed = ySpeed;
	}
	public void move(float slicePercent)
	{
		super.move(slicePercent);
	}
	public void setupOffScreenEntity()
	{
		// Uses 2 as the smaller and 6 as the larger speed component.
		this.setupOffScreenEntity(2, 6);
		
	}
	public void setupOffScreenEntity(int xIn, int yIn)
	{
		int side = randomLocator.nextInt(8);
		float xSpeed = 0.0f;
		float ySpeed = 0.0f;
		float x = 0.0f;
		float y= 0.0f;
		
		
		
		// For side 0 with the defaults, the position is (300, -60 - height) and the pending speed
		// is (2, 6), which drifts right and down into view. Sides 4 to 7 swap the components, so
		// side 4 starts at (-30 - width, 160) with speed (6, 2).
		switch(side)	{
		case 0: xSpeed = xIn; ySpeed = yIn; 
		x = 300.0f; y=  (-60 - this.getHeight()); break; //Top
		case 1: xSpeed = -xIn; ySpeed = yIn; 
		x = (float) (this.getGameBorders().getWidth() - 300.0); y=  (-60 - this.getHeight()); break; //Top
		case 2: xSpeed = xIn; ySpeed = -yIn; 
		x = 300.0f; y=  (float) (this.getGameBorders().getHeight() + 30.0 + this.getHeight()); break; //Bottom
		case 3: xSpeed = -xIn; ySpeed = -yIn; 
		x = (float) (this.getGameBorders().getWidth() - 300.0); y= (float) (this.getGameBorders().getHeight() + 30.0 + this.getHeight());break; //Bottom
		case 4: xSpeed = yIn; ySpeed = xIn; 
		x = (-30 - this.getWidth()); y= 160.0f; break; //Left
		case 5: xSpeed = yIn; ySpeed = -xIn;
		x = (-30 - this.getWidth()); y= (float) (this.getGameBorders().getHeight() - 160.0); break; //Left
		case 6: xSpeed = -yIn; ySpeed = xIn; 
		x = (float) (this.getGameBorders().getWidth() + 60.0); y= 160.0f; break; //Right
		case 7: xSpeed = -yIn; ySpeed = -xIn; 
		x = (float) (this.getGameBorders().getWidth() + 60.0); y= (float) (this.getGameBorders().getHeight() - 160.0);  break; //Right
		default: xSpeed = xIn; ySpeed = yIn; 
		x = 300.0f; y=  (-60 - this.getHeight()); break;  //Top
		
		}
	
	
		
		this.setX(x);
		this.setY(y);
		this.setxSpeed(xSpeed);
		this.setySpeed(ySpeed);
		// Zeroed so the entity waits off screen until start is called.
		this.setDx(0.0f);
		this.setDy(0.0f);
				
		
	}

}
