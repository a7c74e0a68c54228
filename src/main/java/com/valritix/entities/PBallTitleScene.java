/*
 * Builds the title screen and its four-item main menu, and installs the timer handler that later
 * scenes' events depend on. The screen has a star background, two planet sprites moving and
 * bouncing inside the borders with collisions off, a centered title image and a version label. The
 * constructor clears existing timer events, creates a PBallTimerEventHandler for this scene,
 * queues a background-sound event at 1000, resets timers, builds the menu and plays the background
 * sound at once. Any exception during setup is printed and construction returns with whatever was
 * built so far. resetScene resets timers and reshows the same menu.
 */
package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.MovableEntity;
import com.talvalia.client.entities.TextEntity;
import com.talvalia.engine.events.SequentialTimerEvent;
import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.keyAssignments.KeyAssignments;
import com.talvalia.engine.menustate.MenuStateMachine;
import com.talvalia.engine.scenes.JackScene;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;

public class PBallTitleScene extends JackScene {
  
  /**
   * The handler is kept here and also given to the scene through setTimedEventHandler.
   */
  private PBallTimerEventHandler myTimerEventHandler = null;
  /**
   * Also registered on the scene with setStateMachine, which the timer handler's play-again event
   * reads through the scene.
   */
  private MenuStateMachine stateMachine = null;
  
  
  public PBallTitleScene() {
    this.setSceneName("Planet Ball Title Page");
    this.setStatic(false);
    
    setGameBorderLeft(5);
    setGameBorderTop(50);
    setGameBorderRight(5);
    setGameBorderBottom(5);

    Rectangle gameBorders = getGameBorders();

    try {
      ArrayList<Entity> backgroundEntityList = new ArrayList<Entity>();
      backgroundEntityList.add(new Entity("assets/scene_00/images/DoubleCluster.jpg",-1,-1,Entity.EntityType.BACKGROUND, gameBorders));
      this.setBackgroundEntityList(backgroundEntityList);

      ArrayList<Entity> midLevelEntityList = new ArrayList<Entity>();
      int xLoc  = (int) (gameBorders.getX() + 60);

      // Both planets start at the same x, with opposite horizontal speeds of 100 and -120; the
      // opponent is moved right afterward.
      MovableEntity playerEnt = new MovableEntity("assets/scene_00/images/PlayerPlanet.png",  xLoc, 100, Entity.EntityType.PLAYER_SPRITE, gameBorders);
      playerEnt.setDx(100);
      playerEnt.setDy(80);
      playerEnt.setMaxSpeed(300);
      playerEnt.setBouncePolicy(true, true, true, true);
      midLevelEntityList.add(playerEnt);

      MovableEntity opponentEnt = new MovableEntity("assets/scene_00/images/OpponentPlanet.png",  xLoc, 100, Entity.EntityType.PLAYER_SPRITE, gameBorders);
      opponentEnt.setDx(-120);
      opponentEnt.setDy(50);
      opponentEnt.setMaxSpeed(300);
      opponentEnt.setBouncePolicy(true, true, true, true);
      // The opponent is placed 100 in from the right edge; with a width of 1000 and a sprite width
      // of 50, x is 850.
      xLoc = (int) (gameBorders.getWidth() - 100 - opponentEnt.getWidth() );
      opponentEnt.setX(xLoc);
      midLevelEntityList.add(opponentEnt);

      Entity titleEnt = new Entity("assets/scene_00/images/Title.png", 1, 80, Entity.EntityType.TITLES);
      // The title is created at x 1 and then recentered, the same way as the menu entries.
      xLoc = (int)(gameBorders.getWidth()/2.0) - titleEnt.getWidth()/2;
      titleEnt.setX(xLoc);
      midLevelEntityList.add(titleEnt);
      
      this.setMidLevelEntityList(midLevelEntityList);

      // With collisions off, the two planets pass through each other and only bounce off the
      // borders.
      this.setHandleCollisions(false);

      Font plainFont = new Font("Helvetica", Font.PLAIN, 13);
      
      TextEntity textEntity1 = new TextEntity();
      textEntity1.setCenterText(true);
      textEntity1.setFont(plainFont);
      textEntity1.setFontColor(Color.WHITE);
      // The label is centered 55 below the border height, the same offset used for the rules
      // screen's menu entry.
      textEntity1.setCenterXY(55,  (int)gameBorders.getHeight() + 55);
      textEntity1.setText("version : " + GamePanel.getInstance().getGameConfig().getVersion());
      getHudEntityList().add(textEntity1);
      
      
      // Old timer events are removed before the new handler is installed and the sound event
      // queued, and timers are reset only afterward, so leftover events cannot reach this scene.
      GamePanel.getInstance().removeTimerEvents();
      
      myTimerEventHandler = new PBallTimerEventHandler(this);
      this.setTimedEventHandler(myTimerEventHandler);
      
      //start background sound
      this.getSequentialEventList().add(new SequentialTimerEvent(1000, PlanetBallConstants.START_BACKGROUND_SOUND_EVENT));

      GamePanel.getInstance().resetTimers();
      
      buildStateMachine();
      // The sound starts immediately here. The queued event plays the same index again when it
      // fires at 1000, and also turns the HUD text red if that entity exists.
      GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
    } catch (Exception e) {
      // A failure anywhere above leaves stateMachine possibly null; buildKeyAssignments tolerates
      // that, but resetScene does not.
      e.printStackTrace();
    }
  }
  
  private void buildStateMachine() {
    stateMachine = new MenuStateMachine(this);
    
    this.setStateMachine(stateMachine);

    StartGameMenuEntity startGameMenuEntity = new StartGameMenuEntity();
    int xLoc = (int)(this.getGameBorders().getWidth()/2.0) - startGameMenuEntity.getWidth()/2;
    // Offsets of 240, 160, 80 and 0 stack the four entries 80 apart up from the bottom. With a
    // height of 600 and an entry height of 40, y is 320, 400, 480 and 560.
    int yLoc = (int)(this.getGameBorders().getHeight() - startGameMenuEntity.getHeight() - 240.0);
    startGameMenuEntity.setXY(xLoc, yLoc);
    
    ControlsRulesMenuEntity controlsRulesMenuEntity  = new ControlsRulesMenuEntity();
    xLoc = (int)(this.getGameBorders().getWidth()/2.0) - controlsRulesMenuEntity.getWidth()/2;
    yLoc = (int)(this.getGameBorders().getHeight() - controlsRulesMenuEntity.getHeight() - 160.0);
    controlsRulesMenuEntity.setXY(xLoc, yLoc);
    
    CreditsMenuEntity creditsMenuEntity = new CreditsMenuEntity();
    xLoc = (int)(this.getGameBorders().getWidth()/2.0) - creditsMenuEntity.getWidth()/2;
    yLoc = (int)(this.getGameBorders().getHeight() - creditsMenuEntity.getHeight() - 80.0);
    creditsMenuEntity.setXY(xLoc, yLoc);
    
    ExitMenuEntity exitEnt = new ExitMenuEntity();
    xLoc = (int)(this.getGameBorders().getWidth()/2.0) - exitEnt.getWidth()/2;
    yLoc = (int)(this.getGameBorders().getHeight() - exitEnt.getHeight());
    exitEnt.setXY(xLoc, yLoc);
 
    // Drawing order in the message list differs from the order given to the state machine, which
    // receives the entries top to bottom.
    getMessageEntityList().add(controlsRulesMenuEntity);
    getMessageEntityList().add(creditsMenuEntity);
    getMessageEntityList().add(exitEnt);
    getMessageEntityList().add(startGameMenuEntity);

    stateMachine.addEntity(startGameMenuEntity);
    stateMachine.addEntity(controlsRulesMenuEntity);
    stateMachine.addEntity(creditsMenuEntity);
    stateMachine.addEntity(exitEnt);
    
    // Unlike the rules scene, no entry is marked selected here before the menu is shown.
    stateMachine.setVisible(true);
    this.setMenuMode(true);
  
  }

  @Override
  public void cleanup() {
    
    
  }

  @Override
  public void doKeyAction(int keyCode, boolean keyDown) {
    // Only a key-down of VK_ANY_KEY asks the scene manager for the next scene; a failure there is
    // printed and the key is otherwise ignored.
    if (keyDown) {
      switch (keyCode) {
        case KeyAssignments.VK_ANY_KEY:
          
          try {
            GamePanel.getInstance().getGameConfig().getSceneManager().getNextScene();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
      }

    }

  }

  @Override
  public void buildKeyAssignments() {
    // The null check covers calls made before buildStateMachine has run.
    if (stateMachine != null)
      stateMachine.buildKeyAssignments();
  }

  @Override
  public void resetScene() {
    // Timers are reset before the menu is shown again; the entities and the timer handler are
    // reused as they are.
    GamePanel.getInstance().resetTimers();
    
    stateMachine.setVisible(true);
    this.setMenuMode(true);
    

  }

}
