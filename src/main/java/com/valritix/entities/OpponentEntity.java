/*
 * Drives a key-controlled entity that plays an absorption animation into a black hole from
 * preloaded frames. doRender runs a two-phase state machine. When shrinkMode is set, it steps up
 * one frame per shrinkGrowRate ms and centres each frame on the black-hole entity; at the last
 * frame it hides, respawns at a random spot away from the black hole and the player, and switches
 * to growMode. growMode steps the frames back to 0, then restores key handling, collisions and
 * gravity. shrinkGrowModeTimer is shared by both phases and is reset to 0 when growing ends.
 */
package com.valritix.entities;

import com.talvalia.client.entities.ControlableEntity;
import com.talvalia.client.entities.Entity;
import com.talvalia.engine.gui.GamePanel;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;

public class OpponentEntity extends ControlableEntity {
    /**
     * Shared by all instances and seeded from the clock; it is used only to pick respawn
     * positions.
     */
    private static Random randomLocator = new  Random(System.currentTimeMillis());
    /**
     * Frame 0 is the constructor's image and frames 1 to 8 come from fixed resources, so the list
     * holds 9 frames when all of them load.
     */
    ArrayList<BufferedImage> imageList = new ArrayList<BufferedImage>();
    int imageIndex = 0;
    private boolean shrinkMode = false;
    private boolean growMode = false;
    private long shrinkGrowModeTimer = 0;
    private long currentTime = 0;
    /**
     * The minimum gap between frame steps. Shrinking from frame 0 needs eight steps plus one
     * finishing step, so it takes at least about 315 ms.
     */
    private long shrinkGrowRate = 35; // in ms

    /**
     * Sets the motion tuning for ControlableEntity. A failed image load is printed and leaves
     * imageList shorter, which makes the shrink end at an earlier frame.
     */
    public OpponentEntity(String fileName, int x, int y, Entity.EntityType type, Rectangle gameBorders) {
        super(fileName,x,y,type,gameBorders);
        this.setMaxSpeed(400f);
        this.setAccelRate(150f);
        this.setDecelRate(75f);
        this.setBrakeRate(200f);

        try {
            // Add in the default loaded image
            imageList.add(image);

            ClassLoader load = this.getClass().getClassLoader();
            URL url = load.getResource("assets/scene_02/images/OpponentPlanet2.png");
            BufferedImage image2 = ImageIO.read(url);
            imageList.add(image2);

            url = load.getResource("assets/scene_02/images/OpponentPlanet3.png");
            BufferedImage image3 = ImageIO.read(url);
            imageList.add(image3);

            url = load.getResource("assets/scene_02/images/OpponentPlanet4.png");
            BufferedImage image4 = ImageIO.read(url);
            imageList.add(image4);

            url = load.getResource("assets/scene_02/images/OpponentPlanet5.png");
            BufferedImage image5 = ImageIO.read(url);
            imageList.add(image5);

            url = load.getResource("assets/scene_02/images/OpponentPlanet6.png");
            BufferedImage image6 = ImageIO.read(url);
            imageList.add(image6);

            url = load.getResource("assets/scene_02/images/OpponentPlanet7.png");
            BufferedImage image7 = ImageIO.read(url);
            imageList.add(image7);

            url = load.getResource("assets/scene_02/images/OpponentPlanet8.png");
            BufferedImage image8 = ImageIO.read(url);
            imageList.add(image8);

            url = load.getResource("assets/scene_02/images/OpponentPlanet9.png");
            BufferedImage image9 = ImageIO.read(url);
            imageList.add(image9);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies key state into the inherited flags, where keyDown false on release clears a flag; all
     * other keys are ignored.
     */
    public void doKeyAction(int keyCode, boolean keyDown) {
        switch(keyCode) {
            case KeyEvent.VK_UP:
                this.setUpKeyDown(keyDown);
                break;
            case KeyEvent.VK_DOWN:
                this.setDownKeyDown(keyDown);
                break;
            case KeyEvent.VK_LEFT:
                this.setLeftKeyDown(keyDown);
                break;
            case KeyEvent.VK_RIGHT:
                this.setRightKeyDown(keyDown);
                break;
            case KeyEvent.VK_NUMPAD0:
                this.setBrakeIsDown(keyDown);
                break;

        }
    }

    public boolean isShrinkMode() {
        return shrinkMode;
    }

    public void setShrinkMode(boolean shrinkMode) {
        this.shrinkMode = shrinkMode;
    }

    public boolean isGrowMode() {
        return growMode;
    }

    public void setGrowMode(boolean growMode) {
        this.growMode = growMode;
    }

    public void doRender(float slicePercent) {
        if (shrinkMode) {

            this.setIgnoreKeyEvents(true);

            // The first tick of a phase only records the start time in ms and returns, so the
            // first frame step comes at least shrinkGrowRate later.
            if (shrinkGrowModeTimer == 0) {
                shrinkGrowModeTimer = System.nanoTime() / 1000000;
                return;
            }

            // Make sure we stay centered.
            this.setDx(0);
            this.setDy(0);

            // Turn off gravity
            this.setUseGravity(false);

            currentTime = System.nanoTime() / 1000000;
            // This is the time in ms since the last step; a timer of 1000 and a current time of
            // 1040 give 40 > 35, so a step happens.
            float delta = currentTime - shrinkGrowModeTimer;
            if (delta > shrinkGrowRate) {
                // Both branches need the black hole, one for the respawn distance check and the
                // other for centring, so it is looked up on every step.
                Entity blackHoleEnt = GamePanel.getInstance().getGameConfig().getSceneManager().getCurrentScene().getEntityByHash(PlanetBallConstants.BLACK_HOLE_ENTITY_HASH_KEY);
                // Reaching the last frame, index 8 of 9, ends shrinking.
                if (imageIndex >= (imageList.size() - 1)) {
                    this.setVisible(false);
                    // set the image index back
                    imageIndex -= 1;
                    this.shrinkMode = false;
                    // Because the flags switch here, the growMode block below runs in this same
                    // call: the timer is already older than 35 ms, so it shows the entity again
                    // and steps straight from index 7 to frame 6.
                    this.growMode = true;

                    Entity playerEnt = GamePanel.getInstance().getGameConfig().getSceneManager().getCurrentScene().getEntityByHash(PlanetBallConstants.PLAYER_ENTITY_HASH_KEY);
                    boolean isCollided = false;
                    int xPos = (int)this.getX();
                    int yPos = (int)this.getY();
                    int numOfTries = 0;
                    // Tries up to 100 random spots. If every spot lies within 200 of the black
                    // hole or the player, the last one is kept anyway.
                    do {
                        isCollided = false;
                        // x lands in [25, width - imageWidth - 25); a width of 800 and a 64-pixel
                        // image give 25 to 710. nextInt throws if the borders are not more than 50
                        // pixels larger than the image.
                        xPos = randomLocator.nextInt((int)(this.getGameBorders().getWidth() - this.image.getWidth() - 50)) + 25;
                        yPos = randomLocator.nextInt((int)(this.getGameBorders().getHeight() - this.image.getHeight() - 50)) + 25;
                        this.setX(xPos);
                        this.setY(yPos);

                        // Check if the random spot is hiting a blackHole or the player...
                        if (this.distanceTo(blackHoleEnt) < 200 || this.distanceTo(playerEnt) < 200) {
                            isCollided = true;
                            numOfTries++;
                        }
                    } while(isCollided && numOfTries < 100);

                } else {
                    // Advances one frame, then recentres the new frame on the black hole, using
                    // the hole's width for both dimensions.
                    imageIndex++;
                    image = imageList.get(imageIndex);
                    shrinkGrowModeTimer = currentTime;

                    float bhX = blackHoleEnt.getX();
                    float bhY = blackHoleEnt.getY();
                    float bhSize = blackHoleEnt.getWidth();
                    // A black hole at (100,100) with width 80 has its centre at (140,140), so a
                    // frame 40 pixels wide is placed at x 120.
                    float bhXCenter = bhX + (bhSize/2);
                    float bhYCenter = bhY + (bhSize/2);

                    // Move the image to a center location on the black hole
                    this.setX(bhXCenter - (image.getWidth()/2));
                    this.setY(bhYCenter - (image.getHeight()/2));
                }
            }
        }

        // Growing is entered from the shrink branch above or through setGrowMode.
        if (growMode) {
            this.setVisible(true);

            if (shrinkGrowModeTimer == 0) {
                shrinkGrowModeTimer = System.nanoTime() / 1000000;
                return;
            }

            currentTime = System.nanoTime() / 1000000;
            if (currentTime - shrinkGrowModeTimer > shrinkGrowRate) {
                // Steps back toward frame 0. Once there, it restores input, collisions and gravity
                // and clears the timer, so the next shrink starts fresh.
                if (imageIndex > 0) {
                    imageIndex -= 1;
                    image = imageList.get(imageIndex);
                    shrinkGrowModeTimer = currentTime;
                }  else {
                    growMode = false;
                    this.setIgnoreKeyEvents(false);
                    this.setHandleCollision(true);
                    shrinkGrowModeTimer = 0;
                    this.setUseGravity(true);
                }
            }
        }
    }

    /**
     * Returns to frame 0 without touching the mode flags or the timer.
     */
    public void resetImage() {
        imageIndex = 0;
        image = imageList.get(imageIndex);
    }
}
