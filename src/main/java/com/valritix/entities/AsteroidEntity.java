/*
 * Moves a spinning asteroid. Each update first wraps it to the far side once it has gone past the
 * game area by a margin, then lets the parent class move it, then advances a rotation angle kept
 * in radians. The speed is given in degrees and converted once at construction, and the
 * transform's origin is moved to the image centre.
 */
package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.MovableEntity;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public class AsteroidEntity extends MovableEntity {
    private double rotationDegreesPerSecond = 120;
    private double rotationRadiansPerSecond = 0;
    private double currentRotation = 0;
    private double oneRotation = 1;
    private AffineTransform at = null;

    public AsteroidEntity(String fileName, int x,int y, Entity.EntityType type) {
        super(fileName,x,y,type);
        init();
    }

    public AsteroidEntity(String fileName, int x,int y, Entity.EntityType type, Rectangle gameBorders) {
        super(fileName,x,y,type,gameBorders);
        init();
    }

    private void init() {
        // 120 degrees per second becomes about 2.094 radians per second.
        rotationRadiansPerSecond = Math.toRadians(rotationDegreesPerSecond);
        at = new AffineTransform();
        at.translate(getWidth() / 2, getHeight() / 2);
        oneRotation = Math.toRadians(360);
    }

    public void doUpdate(float slicePercent) {
        move(slicePercent);
    }

    public void move(float slicePercent) {
        Rectangle gameBorders = super.getGameBorders();

        // Wrap around to the opposite side once well outside the borders
        if (getX() < 0 - (getImage().getWidth()) - 50) {
            this.setX(gameBorders.width + getImage().getWidth() + 80);
        }

        if (getX() > (gameBorders.width + getImage().getWidth()) + 100) {
            this.setX(0 - getImage().getWidth() - 30);
        }

        if (getY() < 0 - gameBorders.y - getImage().getHeight() - 50) {
            this.setY(gameBorders.height + getImage().getHeight() + 80);
        }

        if (getY() > (gameBorders.height + getImage().getHeight() + 100)) {
            this.setY(0 - getImage().getHeight() - 30);
        }

        super.move(slicePercent);


        // One full turn is taken off before this step's angle is added, so the angle can exceed 2π
        // by up to one step.
        if (currentRotation > oneRotation) {
            currentRotation = currentRotation - oneRotation;
        }

        currentRotation += rotationRadiansPerSecond * slicePercent;
    }

}
