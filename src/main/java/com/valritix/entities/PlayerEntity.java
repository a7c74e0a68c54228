/*
 * Defines a player-driven planet that moves with W, A, S, D and brakes with B, and that can be
 * swallowed and respawned through a frame animation. Outside code sets shrink mode; each doRender
 * then steps frames forward every shrinkGrowRate ms, centred on the black hole entity. After the
 * last frame the planet hides, jumps to a random spot away from the black hole and the opponent,
 * and enters grow mode, which steps frames back to the first and restores keys and collision. Both
 * modes share one timer, where 0 means the phase has not started.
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

public class PlayerEntity extends ControlableEntity {
  
  /**
   * Seeded once from the clock and shared by every player instance.
   */
  private static Random randomLocator = new Random(System.currentTimeMillis());
	/**
	 * Frame 0 is the constructor's own image, then PlayerPlanet2 to PlayerPlanet9.
	 */
	ArrayList<BufferedImage> imageList = new ArrayList<BufferedImage>(); 
	int imageIndex = 0;
  private boolean shrinkMode = false;
	private boolean growMode = false; 
  /**
   * Millisecond time of the last frame step; 0 makes the next render only record the time and
   * return.
   */
  private long shrinkGrowModeTimer = 0;
  private long currentTime = 0;
  /**
   * Milliseconds between animation frames.
   */
  private long shrinkGrowRate = 35;
  public PlayerEntity(String fileName, int x, int y, Entity.EntityType type, Rectangle gameBorders) {
    super(fileName, x, y, type, gameBorders);
     		
    //Setup movement properties
    setMaxSpeed(400);
    setAccelRate(150);
    setDecelRate(75);
    setBrakeRate(200);
    
  	//LOAD UP THE SHRINK IMAGES
  	try{
  		// The inherited image field, loaded by super from fileName, becomes frame 0.
  		imageList.add(image);
			ClassLoader load = this.getClass().getClassLoader();
			//load planet2
			URL url = load.getResource("assets/scene_02/images/PlayerPlanet2.png");
			BufferedImage image2 = ImageIO.read(url);
			imageList.add(image2);

       //load planet3
			url = load.getResource("assets/scene_02/images/PlayerPlanet3.png");
			BufferedImage image3 = ImageIO.read(url);
			imageList.add(image3);

       //load planet4
			url = load.getResource("assets/scene_02/images/PlayerPlanet4.png");
			BufferedImage image4 = ImageIO.read(url);
			imageList.add(image4);

       //load planet5
			url = load.getResource("assets/scene_02/images/PlayerPlanet5.png");
			BufferedImage image5 = ImageIO.read(url);
			imageList.add(image5);

       //load planet6
			url = load.getResource("assets/scene_02/images/PlayerPlanet6.png");
			BufferedImage image6 = ImageIO.read(url);
			imageList.add(image6);

      //load planet7
			url = load.getResource("assets/scene_02/images/PlayerPlanet7.png");
			BufferedImage image7 = ImageIO.read(url);
			imageList.add(image7);

      //load planet8
			url = load.getResource("assets/scene_02/images/PlayerPlanet8.png");
			BufferedImage image8 = ImageIO.read(url);
			imageList.add(image8);

      //load planet9
			url = load.getResource("assets/scene_02/images/PlayerPlanet9.png");
			BufferedImage image9 = ImageIO.read(url);
			imageList.add(image9);

  	}catch(Exception e){
  		// ImageIO.read throws on a missing resource, so loading stops there and the list keeps
  		// only the frames read before it.
  		e.printStackTrace();
  	}
  
  }


  @Override
  public void doKeyAction(int keyCode, boolean keyDown) { 
  	
  	// Keys other than these five are ignored.
  	switch(keyCode){ 
  	
        case KeyEvent.VK_S:{
  			setDownKeyDown(keyDown);
  			
  			break;
  		}
        case KeyEvent.VK_W:{
  			setUpKeyDown(keyDown);
	   		break;
  		}
        case KeyEvent.VK_A:{
  			setLeftKeyDown(keyDown);
  			break;
  		}
        case KeyEvent.VK_B:{
  			setBrakeIsDown(keyDown); 
  			break;
  		}
  		case KeyEvent.VK_D:{ 
   			setRightKeyDown(keyDown);
  			break;
  		}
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

  @Override
  public void doRender(float slicePercent) {
    
    if(shrinkMode){
      setIgnoreKeyEvents(true);       
      setHandleCollision(false);
      if(shrinkGrowModeTimer ==0){
        shrinkGrowModeTimer = System.nanoTime()/1000000;
        return;
      }
      // Motion and gravity are stopped so only the animation places the planet.
      setDx(0);
      setDy(0);
      setUseGravity(false);
      
     
      currentTime = System.nanoTime()/1000000;       
      float delta = currentTime - shrinkGrowModeTimer;
      if(delta > shrinkGrowRate){  
        Entity blackHoleEnt = GamePanel.getInstance().
                              getGameConfig().getSceneManager().
                              getCurrentScene().
                              getEntityByHash(
                              PlanetBallConstants.BLACK_HOLE_ENTITY_HASH_KEY);
         
        // The last frame is showing, at index size-1, which is 8 when all nine load; the decrement
        // leaves the index one below it, from which grow mode steps down.
        if(imageIndex >= imageList.size()-1){
          setVisible(false);
          imageIndex--;   
          shrinkMode = false;
          Entity opponentEnt = GamePanel.getInstance().
          getGameConfig().getSceneManager().
          getCurrentScene().
          getEntityByHash(
          PlanetBallConstants.OPPONENT_ENTITY_HASH_KEY);
          boolean isCollided = false;
          int xPos = (int)getX();
          int yPos = (int)getY();
          int numOfTries = 0; 
           
          // pick a random spot away from the black hole and the opponent
          do{
            isCollided = false;      
          	// Gives x in [25, width - imageWidth - 25), e.g. width 800 and a 50-pixel image gives
          	// nextInt(700)+25, so 25 to 724; the borders must exceed the image size plus 50, or
          	// nextInt throws.
          	xPos = randomLocator.nextInt(
                          (int)(getGameBorders().getWidth() - image.getWidth() - 50)) + 25;
          	yPos = randomLocator.nextInt(
          						(int)(getGameBorders().getHeight() - image.getHeight()  - 50)) + 25;
            
            setX(xPos);
            setY(yPos);
            // Spots within 300 of either entity are retried, up to 100 tries; after that the last
            // spot stays.
            if(distanceTo(blackHoleEnt) < 300 || distanceTo(opponentEnt) < 300 ){
              isCollided = true;
              numOfTries++;
            }
          }while(isCollided && numOfTries < 100);  
          
          // Cleared so grow mode starts its own timing.
          shrinkGrowModeTimer = 0;
          growMode = true;
          setUseGravity(true);
        }else {        
          imageIndex = imageIndex+1; 
          image= imageList.get(imageIndex);
          shrinkGrowModeTimer = currentTime;
          
          // Centres the frame on the black hole using its width on both axes: a black hole at
          // (100,200) with width 80 has centre (140,240), so a 40x40 frame goes to (120,220).
          float bhX = blackHoleEnt.getX();
          float bhY = blackHoleEnt.getY();
          float bhSize = blackHoleEnt.getWidth();
          float bhXCenter = bhX + bhSize/2;
          float bhYCenter = bhY + bhSize/2;

          setX(bhXCenter - image.getWidth()/2);
          setY(bhYCenter - image.getHeight()/2);
          
        }
      }
    }
    
    
    if(growMode){
      // Shrink mode sets growMode in the same call, so this runs at once, showing the planet at
      // its new spot and starting the timer.
      setVisible(true); 
      
      if(shrinkGrowModeTimer ==0){
        shrinkGrowModeTimer = System.nanoTime()/1000000;
        return;
      }     
      currentTime = System.nanoTime()/1000000;
      if(currentTime - shrinkGrowModeTimer > shrinkGrowRate){
        if(imageIndex > 0){
          imageIndex = imageIndex-1; 
          setImage(imageList.get(imageIndex));
          shrinkGrowModeTimer = currentTime;
        }else{
          // Back at frame 0, so keys and collision are turned back on.
          growMode = false;
          setIgnoreKeyEvents(false);
          setHandleCollision(true);
          shrinkGrowModeTimer = 0;
        }
      }
    }
  }
  
  /**
   * Restores the full-size frame without changing the modes or the timer.
   */
  public void resetImage(){
    imageIndex = 0;
    image = imageList.get(imageIndex);
  }
}
