package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.MovableEntity;
import com.talvalia.client.entities.StartableEntity;
import com.talvalia.client.entities.TextEntity;
import com.talvalia.engine.collision.CollisionEvent;
import com.talvalia.engine.collision.CollisionHandler;
import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.scenes.JackScene;

import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.util.Random;

/**
 * Turns collision events from the game panel into game rules: targets move, asteroids restart,
 * entities bounce or shrink, scores change and a sound plays.
 */
public class PBallCollisionHandler extends CollisionHandler{

	/**
	 * Seeded from the clock, so target positions differ from run to run.
	 */
	private Random randomLocator = new Random(System.currentTimeMillis());
	
	/**
	 * Constructs a new CollisionHandler with the given game scene.
	 *
	 * @param scene 
	 */
	public PBallCollisionHandler(JackScene scene) {
		// The old handler is read from the scene before setCollisionHandler replaces it. Swapping
		// those steps would unregister this handler instead, and the old one would keep handling
		// every collision.
		super(scene);
		//a replayed scene builds a new handler: drop the one before, so each collision is handled once
		GamePanel.getInstance().unRegisterPropertyChangeListener(scene.getCollisionHandler());
		//the game panel will send CollisionEvents to the active(visible) CollisionHandler
		GamePanel.getInstance().registerPropertyChangeListener(this);
		//set within the scene the current CollisionHandler
		scene.setCollisionHandler(this);
	}

	/**
	 * This method overrides the super classes implementation. Here we catch the events for our application
	 * based on the desired collision property names specified as public static final String(s) in the
	 * PlanetBallConstants class. Those values are then used to switch on when we want to take the actual
	 * handling action for the given event.
	 * 
	 *     
	 * @param evt PropertyChangeEvent
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// An event without a new value carries no collision and is ignored.
		if (evt.getNewValue() == null) {
			return;
		}
		Object o = evt.getNewValue();
		
		// Only CollisionEvent payloads are handled; other property changes sent to this listener
		// pass through untouched.
		if(!(o instanceof CollisionEvent) ){
			return;
		}
		
		String propName = evt.getPropertyName();
		CollisionEvent collisionEvent = (CollisionEvent) evt.getNewValue();


		// A player hitting its own target moves the target and earns 10 points.
		if (PlanetBallConstants.PLAYER_COLLIDES_WITH_PLAYER_TARGET.equals(propName)) {

			// The cast expects the source of this event to be a PlayerEntity; any other type
			// throws ClassCastException.
			PlayerEntity playerEnt = (PlayerEntity) collisionEvent.getSource();
			Entity playerTarget = collisionEvent.getTarget();

			boolean isCollided = false;

			int newX, newY;

			Rectangle gameBorders = playerEnt.getGameBorders();

			//Move the target to a random location within the game borders
			do {
				// The range starts 15 px in and stops 15 px plus the target width short of the
				// border width. For example, width 1090 and target 40 give nextInt(1020) + 15, so
				// x is 15..1034. The width must exceed the target width + 30, or nextInt throws
				// IllegalArgumentException.
				newX = randomLocator.nextInt((int) (gameBorders.getWidth() - playerTarget.getWidth() - 30)) + 15;
				// y follows the same rule with a 50 px margin at top and bottom. The border height
				// must exceed the target height + 100.
				newY = randomLocator.nextInt((int) (gameBorders.getHeight() - playerTarget.getHeight() - 100)) + 50;
				playerTarget.setX(newX);
				playerTarget.setY(newY);
			} while (isCollided);

			//update the player score
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(10);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.COLLISION_SOUND_INDEX);
		}
		//OPPONENT_COLLIDES_WITH_OPPONENT_TARGET
		if (PlanetBallConstants.OPPONENT_COLLIDES_WITH_OPPONENT_TARGET.equals(propName)) {

			// An opponent hitting its own target moves the target and earns 10 points.
			OpponentEntity opponentEnt = (OpponentEntity) collisionEvent.getSource();
			Entity opponentTarget = collisionEvent.getTarget();

			boolean isCollided = false;

			int newX, newY;

			Rectangle gameBorders = opponentEnt.getGameBorders();

			//Move the target to a random location within the game borders
			do {
				newX = randomLocator.nextInt((int) (gameBorders.getWidth() - opponentTarget.getWidth() - 30)) + 15;
				newY = randomLocator.nextInt((int) (gameBorders.getHeight() - opponentTarget.getHeight() - 100)) + 50;
				opponentTarget.setX(newX);
				opponentTarget.setY(newY);
			} while (isCollided);

			//update the opponent score
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(10);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.COLLISION_SOUND_INDEX);
		}
		//PLAYER_COLLIDES_WITH_OPPONENT_TARGET
		if (PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_TARGET.equals(propName)) {

			// A player hitting the opponent's target still moves that target, but costs the player
			// 5 points.
			PlayerEntity playerEnt = (PlayerEntity) collisionEvent.getSource();
			Entity opponentTarget = collisionEvent.getTarget();

			boolean isCollided = false;

			int newX, newY;

			Rectangle gameBorders = playerEnt.getGameBorders();

			//Move the target to a random location within the game borders
			do {
				newX = randomLocator.nextInt((int) (gameBorders.getWidth() - opponentTarget.getWidth() - 30)) + 15;
				newY = randomLocator.nextInt((int) (gameBorders.getHeight() - opponentTarget.getHeight() - 100)) + 50;
				opponentTarget.setX(newX);
				opponentTarget.setY(newY);
			} while (isCollided);

			//punish the player entity for wrong collision
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(-5);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.WRONG_COLLISION_SOUND_INDEX);
		}
		//OPPONENT_COLLIDES_WITH_PLAYER_TARGET
		if (PlanetBallConstants.OPPONENT_COLLIDES_WITH_PLAYER_TARGET.equals(propName)) {

			// An opponent hitting the player's target moves it and costs the opponent 5 points.
			OpponentEntity opponentEnt = (OpponentEntity) collisionEvent.getSource();
			Entity playerTarget = collisionEvent.getTarget();

			boolean isCollided = false;

			int newX, newY;

			Rectangle gameBorders = opponentEnt.getGameBorders();

			//Move the target to a random location within the game borders
			do {
				newX = randomLocator.nextInt((int) (gameBorders.getWidth() - playerTarget.getWidth() - 30)) + 15;
				newY = randomLocator.nextInt((int) (gameBorders.getHeight() - playerTarget.getHeight() - 100)) + 50;
				playerTarget.setX(newX);
				playerTarget.setY(newY);
			} while (isCollided);

			//punish the opponent entity for wrong collision
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(-5);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.WRONG_COLLISION_SOUND_INDEX);
		}
		//PLAYER_COLLIDES_WITH_OPPONENT_SPRITE
		if (PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_SPRITE.equals(propName)) {

			// Both sides are only cast to MovableEntity, so any two movable entities sent under
			// this name qualify.
			MovableEntity playerEnt = (MovableEntity) collisionEvent.getSource();
			MovableEntity opponentEnt = (MovableEntity) collisionEvent.getTarget();

			//ignore the collision if either entity is not handling collisions
			if (!playerEnt.isHandleCollision() || !opponentEnt.isHandleCollision()) {
				// Returning here also skips the bounce sound.
				return;
			}

			// Both scores drop only when handleNonElasticCollision returns true; the bounce sound
			// plays either way.
			if (handleNonElasticCollision(playerEnt, opponentEnt)) {
				//punish both entities for collision
				((TextEntity) getScene().getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(-2);
				((TextEntity) getScene().getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(-2);
			}
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BOUNCE_SOUND_INDEX);
		}
		//OPPONENT_COLLIDES_WITH_BLACK_HOLE
		if (PlanetBallConstants.OPPONENT_COLLIDES_WITH_BLACK_HOLE.equals(propName)) {
			
			OpponentEntity opponentEnt = (OpponentEntity) collisionEvent.getSource();

			if (!opponentEnt.isHandleCollision()) {
				return;
			}

			// Clearing the flag first makes later black-hole events for this entity return early,
			// so the 20-point penalty is taken once.
			opponentEnt.setHandleCollision(false);
			opponentEnt.setShrinkMode(true);

			//punish the opponent entity for wrong collision
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(-20);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BLACK_HOLE_COLLISION_SOUND_INDEX);
		}
		//PLAYER_COLLIDES_WITH_BLACK_HOLE
		if (PlanetBallConstants.PLAYER_COLLIDES_WITH_BLACK_HOLE.equals(propName)) {
			
			PlayerEntity playerEnt = (PlayerEntity) collisionEvent.getSource();

			if (!playerEnt.isHandleCollision()) {
				return;
			}

			// Clearing the flag first makes later black-hole events for this entity return early,
			// so the 20-point penalty is taken once.
			playerEnt.setHandleCollision(false);
			playerEnt.setShrinkMode(true);

			//punish the player entity for wrong collision
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(-20);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BLACK_HOLE_COLLISION_SOUND_INDEX);
		}
		//PLAYER_COLLIDES_WITH_OPPONENT_ASTEROID
		if (PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_ASTEROID.equals(propName)) {

			// Only the asteroid is read from this event; hitting the opponent's asteroid restarts
			// it and costs the player 15.
			StartableEntity opponentAsteroid = (StartableEntity) collisionEvent.getTarget();

			//Prepare the asteroid for release
			opponentAsteroid.setupOffScreenEntity(4, 8);
			opponentAsteroid.start();
			
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(-15);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.WRONG_COLLISION_SOUND_INDEX);
		}
		//OPPONENT_COLLIDES_WITH_PLAYER_ASTEROID
		if (PlanetBallConstants.OPPONENT_COLLIDES_WITH_PLAYER_ASTEROID.equals(propName)) {

			// Hitting the player's asteroid restarts it and costs the opponent 15.
			StartableEntity playerAsteroid = (StartableEntity) collisionEvent.getTarget();

			//Prepare the asteroid for release
			playerAsteroid.setupOffScreenEntity(4, 8);
			playerAsteroid.start();
		
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(-15);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.WRONG_COLLISION_SOUND_INDEX);
		}
		//PLAYER_COLLIDES_WITH_PLAYER_ASTEROID
		if (PlanetBallConstants.PLAYER_COLLIDES_WITH_PLAYER_ASTEROID.equals(propName)) {
			
			// Hitting its own asteroid restarts it and earns the player 25.
			StartableEntity playerAsteroid = (StartableEntity) collisionEvent.getTarget();
		
			//Prepare the asteroid for release
			playerAsteroid.setupOffScreenEntity(4, 8);
			playerAsteroid.start();

			//reward the player entity for hitting an asteroid
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(25);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.COLLISION_SOUND_INDEX);
		}
		//OPPONENT_COLLIDES_WITH_OPPONENT_ASTEROID
		if (PlanetBallConstants.OPPONENT_COLLIDES_WITH_OPPONENT_ASTEROID.equals(propName)) {

			// Hitting its own asteroid restarts it and earns the opponent 25.
			StartableEntity opponentAsteroid = (StartableEntity) collisionEvent.getTarget();

			//Prepare the asteroid for release
			opponentAsteroid.setupOffScreenEntity(4, 8);
			opponentAsteroid.start();

			//reward the opponent entity for hitting an asteroid
			((TextEntity) getScene().getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).getScore().addToScore(25);
			//Play sound
			GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.COLLISION_SOUND_INDEX);
		}
	}
}
