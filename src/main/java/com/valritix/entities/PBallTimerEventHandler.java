/*
 * Runs the match script in response to timer events that arrive through GamePanel property
 * changes. Its jobs are the countdown and "Ready/Set/Go" HUD text, starting the players,
 * backgrounds, asteroids and black hole, scoring the end of the match, freezing everything, and
 * showing the menu again. The handler keeps no state of its own. Each branch looks entities up
 * through the scene by hash key, so the scene must already hold the entities that a given event
 * touches. The event name is checked by a chain of independent ifs, so every name is tested
 * against every constant. The order in which events fire comes from whoever schedules them, not
 * from this class.
 */
package com.valritix.entities;

import com.talvalia.client.entities.MovableEntity;
import com.talvalia.client.entities.StartableEntity;
import com.talvalia.client.entities.TextEntity;
import com.talvalia.engine.events.SequentialTimerEvent;
import com.talvalia.engine.events.TimedEventHandler;
import com.talvalia.engine.events.TimerEvent;
import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.scenes.JackScene;
import com.talvalia.engine.scores.Score;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

public class PBallTimerEventHandler extends TimedEventHandler{

  public PBallTimerEventHandler(JackScene scene) {
    super(scene);
    // Each new handler registers itself with the GamePanel singleton as soon as it is built, so it
    // starts receiving property changes immediately.
    GamePanel.getInstance().registerPropertyChangeListener(this);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    Object o = evt.getNewValue();
    // Changes whose new value is neither kind of timer event are ignored, so other properties on
    // the same listener do not trigger any branch.
    if (!(o instanceof SequentialTimerEvent) && !(o instanceof TimerEvent))
      return;
    
    String propName = evt.getPropertyName();

    if (PlanetBallConstants.START_BACKGROUND_SOUND_EVENT.equals(propName)) {
      GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
      // This lookup is null-checked, but the other HUD branches use the same lookup without a
      // check, so those events require the scene to hold the HUD text entity.
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      if (textEntity != null)
        textEntity.setFontColor(Color.RED);
    }

    if (PlanetBallConstants.HUD_READY_EVENT.equals(propName)) {
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      // "Ready!" also forces the HUD colour to red, overriding any colour left over from a
      // previous match result.
      textEntity.setText("Ready!");
      textEntity.setFontColor(Color.RED);

    }

    if (PlanetBallConstants.HUD_SET_EVENT.equals(propName)) {
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      textEntity.setText("Set!");

    }

    if (PlanetBallConstants.HUD_GO_EVENT.equals(propName)) {
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      textEntity.setText("Go!");
      
      //Start the Planet Ball Entities
      PlayerEntity playerEntity  =  (PlayerEntity)this.getScene().getEntityByHash(PlanetBallConstants.PLAYER_ENTITY_HASH_KEY);
      // Players only start reacting to keys and collisions at "Go!"; the end-of-match branch turns
      // both off again.
      playerEntity.setIgnoreKeyEvents(false);
      playerEntity.setHandleCollision(true);
      OpponentEntity opponentEntity  =  (OpponentEntity)this.getScene().getEntityByHash(PlanetBallConstants.OPPONENT_ENTITY_HASH_KEY);
      opponentEntity.setIgnoreKeyEvents(false);
      opponentEntity.setHandleCollision(true);

      //Start Background Entities
      StartableEntity background1 = (StartableEntity) this.getScene().getEntityByHash(PlanetBallConstants.BACKGROUND_1_HASH_KEY);
      // Background entities are optional, so a scene without them still passes through this
      // branch.
      if (background1 != null)
        background1.start();
      
      StartableEntity background2 = (StartableEntity) this.getScene().getEntityByHash(PlanetBallConstants.BACKGROUND_2_HASH_KEY);
      if (background2 != null)
        background2.start();
    }

    //Start Black Hole
    if (PlanetBallConstants.BLACK_HOLE_START_EVENT.equals(propName)) {
      StartableEntity blackHoleEnt = (StartableEntity)this.getScene().getEntityByHash(PlanetBallConstants.BLACK_HOLE_ENTITY_HASH_KEY);
      // The black hole is optional; gravity is attached to both players only when it exists. Both
      // player lookups must resolve, because their results are not null-checked.
      if (blackHoleEnt != null) {
        blackHoleEnt.start();
        GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BLACK_HOLE_APPROACH_SOUND_INDEX);
        MovableEntity playerEntity = (MovableEntity) this.getScene().getEntityByHash(PlanetBallConstants.PLAYER_ENTITY_HASH_KEY);
        playerEntity.setGravityEntity(blackHoleEnt); 
        MovableEntity opponentEntity = (MovableEntity) this.getScene().getEntityByHash(PlanetBallConstants.OPPONENT_ENTITY_HASH_KEY);
        opponentEntity.setGravityEntity(blackHoleEnt);
      }
    }

    //Start Player Asteroid
    if (PlanetBallConstants.PLAYER_ASTEROID_START_EVENT.equals(propName)) {
      StartableEntity ent = (StartableEntity)this.getScene().getEntityByHash(PlanetBallConstants.PLAYER_ASTEROID_HASH_KEY);
      if (ent != null)
        ent.start();
    }

    //Start Opponent Asteroid
    if (PlanetBallConstants.OPPONENT_ASTEROID_START_EVENT.equals(propName)) {
      StartableEntity ent = (StartableEntity)this.getScene().getEntityByHash(PlanetBallConstants.OPPONENT_ASTEROID_HASH_KEY);
      if (ent != null)
        ent.start();
    }

    // Setting an empty string removes the countdown text while keeping the same HUD entity for
    // later events.
    if (PlanetBallConstants.HUD_CLEAR_EVENT.equals(propName)) {
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      textEntity.setText("");

    }

    if (PlanetBallConstants.HUD_FIVE_EVENT.equals(propName)) {
      // Five through One each only replace the text, so the colour set by an earlier event stays
      // in effect.
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      textEntity.setText("Five");

    }
    if (PlanetBallConstants.HUD_FOUR_EVENT.equals(propName)) {
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      textEntity.setText("Four");

    }

    if (PlanetBallConstants.HUD_THREE_EVENT.equals(propName)) {
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      textEntity.setText("Three");

    }

    if (PlanetBallConstants.HUD_TWO_EVENT.equals(propName)) {
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      textEntity.setText("Two");

    }

    if (PlanetBallConstants.HUD_ONE_EVENT.equals(propName)) {
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      textEntity.setText("One");

    }

    if (PlanetBallConstants.HUD_DONE_EVENT.equals(propName)) {
      TextEntity textEntity = (TextEntity) this.getScene().getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
      
      // Both score lookups are cast to TextEntity and dereferenced directly, so the end event
      // requires both score entities to be present.
      Score playerScore = ((TextEntity)this.getScene().getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).getScore();
      Score opponentScore = ((TextEntity)this.getScene().getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).getScore();
      
      String endText = "";
      Color textColor = Color.RED;
      // The three branches cover all cases, so endText is never left empty. For example, scores of
      // 30 and 25 give "Green Wins!" in green, 10 and 10 give "Tie Game!" in yellow, and 5 and 12
      // give "Red Wins!" in red.
      if (playerScore.getScore() == opponentScore.getScore()) {
        endText = "Tie Game!";
        textColor = Color.YELLOW;
      } else if (playerScore.getScore() > opponentScore.getScore()) {
        textColor = Color.GREEN;
        endText = "Green Wins!";
      } else if (playerScore.getScore() < opponentScore.getScore()) {
        textColor = Color.RED;
        endText = "Red Wins!";
      }
      
      textEntity.setFontColor(textColor);
      textEntity.setText(endText);

      
      PlayerEntity playerEntity  =  (PlayerEntity)this.getScene().getEntityByHash(PlanetBallConstants.PLAYER_ENTITY_HASH_KEY);
      // Each player is frozen by ignoring keys, stopping motion, disabling collision and clearing
      // both shrink and grow modes, so no size change carries into the menu.
      playerEntity.setIgnoreKeyEvents(true);
      playerEntity.stopNow();
      playerEntity.setHandleCollision(false);
      playerEntity.setShrinkMode(false);
      playerEntity.setGrowMode(false);

      OpponentEntity opponentEntity  =  (OpponentEntity)this.getScene().getEntityByHash(PlanetBallConstants.OPPONENT_ENTITY_HASH_KEY);
      opponentEntity.stopNow();
      opponentEntity.setIgnoreKeyEvents(true);
      opponentEntity.setHandleCollision(false);
      opponentEntity.setShrinkMode(false);
      opponentEntity.setGrowMode(false);


      //Stop Black Hole and remove gravity from objects
      StartableEntity blackHoleEnt = (StartableEntity)this.getScene().getEntityByHash(PlanetBallConstants.BLACK_HOLE_ENTITY_HASH_KEY);
      if (blackHoleEnt != null) {
        blackHoleEnt.stop();
      }
      
      //Nullify Black Hole Gravity
      playerEntity.setGravityEntity(null); 
      opponentEntity.setGravityEntity(null);
 
      //Stop opponent Asteroid
      StartableEntity oppAsteroid = (StartableEntity)this.getScene().getEntityByHash(PlanetBallConstants.OPPONENT_ASTEROID_HASH_KEY);
      // Asteroids and backgrounds are stopped only if present, mirroring the null checks used when
      // they were started.
      if (oppAsteroid != null)
        oppAsteroid.stop();
      
      //Stop Player Asteroid
      StartableEntity playerAsteroid = (StartableEntity)this.getScene().getEntityByHash(PlanetBallConstants.PLAYER_ASTEROID_HASH_KEY);
      if (playerAsteroid != null)
        playerAsteroid.stop();
      
      //Stop background Entities
      StartableEntity background1 = (StartableEntity) this.getScene().getEntityByHash(PlanetBallConstants.BACKGROUND_1_HASH_KEY);
      if (background1 != null)
        background1.stop();
      
      StartableEntity background2 = (StartableEntity) this.getScene().getEntityByHash(PlanetBallConstants.BACKGROUND_2_HASH_KEY);
      if (background2 != null)
        background2.stop();
      
      
    }
    if (PlanetBallConstants.HUD_PLAY_AGAIN_EVENT.equals(propName)) {
      // This reaches the scene's state machine through the scene, so it requires the scene to have
      // registered one with setStateMachine, as PBallTitleScene does.
      this.scene.getStateMachine().setVisible(true);
      this.scene.setMenuMode(true);
    }
  }
}
