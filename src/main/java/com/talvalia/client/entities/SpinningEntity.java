/*
 * Spins a startable entity's image about its own center at 90 degrees per unit of update slice,
 * while its movement comes from the parent class.
 */
package com.talvalia.client.entities;

import com.talvalia.engine.utils.ImageSFXs;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public class SpinningEntity extends StartableEntity	
{
	private int degreesPerSecond = 90;
	private float currentRotation = 0;
	private long lastRender = 0;
	private GraphicsConfiguration gc;
	private ImageSFXs imageSFXs = new ImageSFXs();

	public SpinningEntity(String fileName, int x, int y, EntityType type, Rectangle gameBorders) 
	{
		super(fileName, x, y, type, gameBorders);
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		gc = ge.getDefaultScreenDevice().getDefaultConfiguration();

	}

	@Override
	public void doUpdate(float slicePercent) {
		// Wraps into the range 0 to 360; for example, 350 plus 90 × 0.5 gives 395, which is stored
		// as 35.
		this.currentRotation = (this.currentRotation + (degreesPerSecond * slicePercent)) % 360;

	}

	@Override
	public void doRender(float slicePercent) {


	}

	@Override
	public void draw(Graphics2D g, boolean inDebugMode) {

		if(this.isVisible())	{
			
			
			//Rotate
			AffineTransform origAT = g.getTransform();
			AffineTransform rot = new AffineTransform();
			// The rotation pivots on the image center at the current position, so the sprite turns
			// in place instead of swinging around the graphics origin.
			rot.rotate(Math.toRadians(this.currentRotation), getX() + image.getWidth()/2, getY() + image.getHeight()/2);
			g.transform(rot);
			
			
			g.drawImage(image, (int) getX(), (int) getY(), null);
			// Restores the saved transform so debug outlines and later draws are not rotated.
			g.setTransform(origAT);
			if(inDebugMode)	{
				this.drawCollisionRects(g);
			}
		}

	}
	
	private long getNanoTimeInMillis()
	{
		return (System.nanoTime()/1000000);
		
	}

}
