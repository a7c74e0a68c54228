package com.talvalia.engine.collision;

import com.talvalia.client.entities.MovableEntity;
import com.talvalia.engine.scenes.JackScene;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * CollisionHandler.java
 * This is abstract listener class that listens for a collision and fires. 
 *
 * 
 */

public abstract class CollisionHandler implements PropertyChangeListener {
	
	
	private JackScene scene = null;

	/**
	 * Private constructor
	 */
	private CollisionHandler() {

	}
	
	/**
	 * Constructor getting paint scene
	 * @param scene
	 */
	public CollisionHandler(JackScene scene)
	{
		this.scene = scene;
	}

	/**
	 * @return the scene
	 */
	protected JackScene getScene() {
		return scene;
	}

	/**
	 * Each implemented collision handler is different. So there
	 * logic in here.
	 * @param evt
	 */
	public abstract void propertyChange(PropertyChangeEvent evt);
	
	/**
	 * Exchanges the velocities of two colliding entities.
	 * @param ent1
	 * @param ent2
	 * @return true if the velocities were changed
	 */
	protected boolean handleNonElasticCollision(MovableEntity ent1, MovableEntity ent2)
	{
		
		// Cheap pre-check on top-left positions with a fixed 0.15 look-ahead; pairs whose gap does
		// not shrink are skipped.
		if(movingAway(ent1, ent2)) {
			return false;
		}
		
		//Masses of the two particles
		float m1 = ent1.getMass();
		// m1 must be nonzero, since the mass ratio m2/m1 is taken next.
		float m2 = ent2.getMass();
		
		//Position of the two particles
		float x1 = ent1.getX()+ ent1.getRadius(); //x-position of particle A
		float y1 = ent1.getY()+ ent1.getRadius(); //y-position of particle A
		float x2 = ent2.getX()+ ent2.getRadius(); //x-position of particle B
		float y2 = ent2.getY()+ ent2.getRadius(); //y-position of particle B
		//Velocity of the two particles
		float vx1 = ent1.getDx(); //x-velocity of particle A before collision
		float vy1 = ent1.getDy(); //y-velocity of particle A before collision
		float vx2 = ent2.getDx(); //x-velocity of particle B before collision
		float vy2 = ent2.getDy(); //y-velocity of particle B before collision
		// Definitions
		float m21 = m2/m1;
		float x21 = x2 - x1;
		float y21 = y2 - y1;
		float vx21 = vx2 - vx1;
		float vy21 = vy2 - vy1;
		float vx_cm = (m1 * vx1 + m2 * vx2)/(m1 + m2);
		float vy_cm = ( m1 * vy1 + m2 * vy2)/(m1 + m2);

		// Confirm that collision is actually taking
		// place. If they are really moving farther apart
		// we should let them coast apart and not bring
		// them back together.
		if(vx21 * x21 + vy21 * y21 >= 0) return false;
		// if the centers are too close,
		// fudge the separation a little
		// to prevent div zero
		float fy21 = (float) (1.e-12 * Math.abs(y21));
		// Sets x21 to 1e-12 times |y21|, keeping its sign, so the slope a = y21/x21 stays finite
		// when the centres line up vertically.
		if(Math.abs(x21) < fy21) {
			float sign;
			if(x21 < 0) {
			sign = -1;
			} else {
			sign = 1;
			}
			x21 = fy21 * sign;
		}
		// Now calculate the
		// new velocities
		float a = y21 / x21;
		// Impulse along the line of centres. ent1's change is -m21 times ent2's, so m1*v1 + m2*v2
		// is kept. Equal masses, head-on along x (a = 0): dvx2 = -vx21, so the x velocities swap.
		float dvx2 = -2 * (vx21 + a * vy21)/((1 + a * a)*(1 + m21));
		vx2 = vx2 + dvx2;
		vy2 = vy2 + a * dvx2;
		vx1 = vx1 - m21 * dvx2;
		vy1 = vy1 - a * m21 * dvx2;

		ent1.setDx(vx1);
		ent1.setDy(vy1);
		ent2.setDx(vx2);
		ent2.setDy(vy2);
		return true;

	}
	
	/**
	 * Determine if the objects are moving away
	 * from each other
	 * @param ent1
	 * @param ent2
	 * @return true if the distance between them does not shrink
	 */
	private boolean movingAway(MovableEntity ent1, MovableEntity ent2)
	{
		// Uses top-left corners, not centres; for equal radii the distance is the same.
		float xDistance = Math.abs(ent1.getX() - ent2.getX());
		float yDistance = Math.abs(ent1.getY() - ent2.getY());
		float currentDistance = (float) Math.sqrt(xDistance * xDistance + yDistance * yDistance);
		//Look ahead by a fixed slice percentage
		float slicePercent = 0.15f;
		float ent1FutureX = ent1.getX() + (ent1.getDx() * slicePercent);
		float ent1FutureY = ent1.getY() + (ent1.getDy() * slicePercent);
		float ent2FutureX = ent2.getX() + (ent2.getDx() * slicePercent);
		float ent2FutureY = ent2.getY() + (ent2.getDy() * slicePercent);
		float xFutureDistance = Math.abs(ent1FutureX - ent2FutureX);
		float yFutureDistance = Math.abs(ent1FutureY - ent2FutureY);
		float futureDistance = (float) Math.sqrt(xFutureDistance * xFutureDistance + yFutureDistance * yFutureDistance);
		// Equal distance counts as moving away, so two entities with identical velocities are left
		// alone.
		if (futureDistance >= currentDistance) return true;
				
		return false;
		
	}

}
