/*
 * Builds and runs one level of a two-planet game. The constructor creates the background, the two
 * planets, their targets, the HUD and score text, a black hole and two asteroids. It then maps
 * collision type pairs to event codes, queues a timed list of HUD countdown and hazard start
 * events, binds keys, and builds a hidden three-button menu. Entities are stored both in fields
 * and in the scene's hash under PlanetBallConstants keys, so the collision and timer handlers,
 * which each receive this scene, can look them up. resetScene rebuilds collisions and timers and
 * puts every entity back in its starting state.
 */
package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.Entity.EntityType;
import com.talvalia.client.entities.MovableEntity;
import com.talvalia.client.entities.StartableEntity;
import com.talvalia.client.entities.TextEntity;
import com.talvalia.engine.events.SequentialTimerEvent;
import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.keyAssignments.KeyAssignments;
import com.talvalia.engine.menustate.MenuStateMachine;
import com.talvalia.engine.scenes.JackScene;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Random;

public class PBallLevel03Scene extends JackScene
{

	/**
	 * Both handlers are created from this scene. buildCollisions and buildTimerEvents create new
	 * ones on every call, including each reset.
	 */
	private PBallCollisionHandler myCollisionHandler = null;
	private PBallTimerEventHandler myTimerEventHandler = null;

	/**
	 * resetScene uses these fields to reposition the entities directly rather than looking them up
	 * by hash key.
	 */
	private PlayerEntity playerPlanetEnt = null;
	private OpponentEntity opponentPlanetEnt = null;
	private MovableEntity playerTargetEnt = null;
	private MovableEntity oppTargetEnt = null;
	/**
	 * These three hazards are prepared with setupOffScreenEntity, and buildTimerEvents schedules a
	 * start event for each one.
	 */
	private StartableEntity blackHoleEnt = null;
	private StartableEntity playerAsteroidEnt = null;
	private StartableEntity opponentAsteroidEnt = null;
	
	/**
	 * Stays null until buildStateMachine runs, which is why buildKeyAssignments checks it for
	 * null.
	 */
	private MenuStateMachine stateMachine = null;
	
	public PBallLevel03Scene()
	{
		setVolatile(false);
		setSceneName("Planet Ball Level 03");
		// buildEntities must come first because the key, collision and timer builders dereference
		// the entity fields it sets. buildKeyAssignments runs before buildStateMachine, so on this
		// call stateMachine is still null and no menu keys are added.
		buildEntities();
		buildKeyAssignments();
		buildCollisions();
		buildTimerEvents();
		buildStateMachine();
		// resetScene starts the same background sound again with the same arguments.
		GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
	}
	
	/**
	 * 
	 * Builds all the game entities.
	 * 
	 */
	private void buildEntities()
	{
		// Set up the game borders
		setGameBorderLeft(5);
		// The top border is 60 while the other sides are 5. The HUD image sits at y 5 and the
		// score and message text is centred on y 60.
		setGameBorderTop(60);
		setGameBorderRight(5);
		setGameBorderBottom(5);

		getBackgroundEntityList().add(new Entity(
						"assets/scene_03/images/Ngc891B.jpg",						// filename
						-1,														// x
						-1,														// y
						EntityType.BACKGROUND,									// type
						getGameBorders()										// rect
		));

		playerPlanetEnt = new PlayerEntity(
				"assets/scene_02/images/PlayerPlanet.png", 						// filename
				1, 														// x
				100, 													// y
				EntityType.PLAYER_SPRITE, 								// type
				getGameBorders() 										// rect
		);
		// The player planet bounces on all four sides.
		playerPlanetEnt.setBouncePolicy(true, true, true, true);
		int imageWidth = playerPlanetEnt.getWidth();
		// The radius is half the image width, so a 64-pixel-wide image gives 32. It is set before
		// the spherical collision rects are built.
		playerPlanetEnt.setRadius(imageWidth / 2);
		playerPlanetEnt.createSphericalCollisionRects();
		
		int xLoc = (int)(getGameBorders().getX() + 100);
		playerPlanetEnt.setX(xLoc);
		// Both planets start with key input ignored, and resetScene sets this again so every round
		// begins the same way.
		playerPlanetEnt.setIgnoreKeyEvents(true);
		addEntityToHash(PlanetBallConstants.PLAYER_ENTITY_HASH_KEY, playerPlanetEnt);
		
		getPlayerEntityList().add(playerPlanetEnt);

		opponentPlanetEnt = new OpponentEntity(
				"assets/scene_02/images/OpponentPlanet.png", 					// filename
				xLoc, 													// x
				100, 													// y
				EntityType.OPPONENT_SPRITE, 							// type
				getGameBorders() 										// rect
		);
		opponentPlanetEnt.setBouncePolicy(true, true, true, true);
		addEntityToHash(PlanetBallConstants.OPPONENT_ENTITY_HASH_KEY, opponentPlanetEnt);
		
		imageWidth = opponentPlanetEnt.getWidth();
		opponentPlanetEnt.setRadius(imageWidth / 2);
		opponentPlanetEnt.createSphericalCollisionRects();
		
		// Mirrors the player's 100-pixel inset from the right side using the border width. For
		// example, a width of 1024 and a planet 64 wide give x = 860.
		xLoc = (int)(getGameBorders().getWidth() - 100 - opponentPlanetEnt.getWidth());
		opponentPlanetEnt.setX(xLoc);
		opponentPlanetEnt.setIgnoreKeyEvents(true);
		
		getOpponentEntityList().add(opponentPlanetEnt);

		// The player target keeps its constructor position of (100, 400), and resetScene restores
		// these same values.
		playerTargetEnt = new MovableEntity(
				"assets/scene_00/images/playerTarget.png", 						// filename
				100, 													// x
				400, 													// y
				EntityType.PLAYER_TARGET, 								// type
				getGameBorders() 										// rect
		);
		getMidLevelEntityList().add(playerTargetEnt);
		
		oppTargetEnt = new MovableEntity(
				"assets/scene_00/images/opponentTarget.png", 					// filename
				600, 													// x
				400, 													// y
				EntityType.OPPONENT_TARGET, 							// type
				getGameBorders() 										// rect
		);
		getMidLevelEntityList().add(oppTargetEnt);
		
		// Applies the same right-side mirroring as the opponent planet: width minus 100 minus the
		// target's width.
		xLoc = (int)(getGameBorders().getWidth() - 100 - oppTargetEnt.getWidth());
		oppTargetEnt.setX(xLoc);
		
		// Unlike the other entities, the HUD image is built without the game border rect.
		Entity hudEnt = new Entity("assets/common/images/HUD.png",			// filename
				1,													// x
				1,													// y
				EntityType.HUD										// type
		);
		
		// Centres the HUD horizontally. For example, a width of 1024 and a HUD 400 wide give x =
		// 512 − 200 = 312.
		xLoc = (int)(getGameBorders().getWidth() / 2) - (hudEnt.getWidth() / 2);
		hudEnt.setX(xLoc);
		hudEnt.setY(5);

		getHudEntityList().add(hudEnt);
		
		// The two score texts and the message text share this one font.
		Font boldFont = new Font("Helvetica", Font.BOLD, 25);

		TextEntity playerScoreEntity = new TextEntity();
		playerScoreEntity.setCenterText(true);
		playerScoreEntity.setFont(boldFont);
		playerScoreEntity.setFontColor(Color.GREEN);
		// The score centres are fixed at x 210 and x 820 and do not follow the border width,
		// unlike the message text.
		playerScoreEntity.setCenterXY(210, 60);
		// The displayed text comes from the entity's score, which resetScene sets back to 0.
		playerScoreEntity.setGetTextFromScore(true);
		
		// Store this in the entity hash map by id
		addEntityToHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY, playerScoreEntity);		
		getHudEntityList().add(playerScoreEntity);

		TextEntity opponentScoreEntity = new TextEntity();
		opponentScoreEntity.setCenterText(true);
		opponentScoreEntity.setFont(boldFont);
		opponentScoreEntity.setFontColor(Color.RED);
		opponentScoreEntity.setCenterXY(820, 60);
		opponentScoreEntity.setGetTextFromScore(true);
		
		// Store this in the entity hash map by id
		addEntityToHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY, opponentScoreEntity);		
		getHudEntityList().add(opponentScoreEntity);
		
		// The message text starts empty. It is reached through HUD_TEXT_ENTITY_HASH_KEY, and
		// resetScene clears it the same way.
		TextEntity hudMsgEntity = new TextEntity();
		hudMsgEntity.setCenterText(true);
		hudMsgEntity.setFont(boldFont);
		hudMsgEntity.setFontColor(Color.RED);
		xLoc = (int)(getGameBorders().getWidth() / 2);
		hudMsgEntity.setCenterXY(xLoc, 60);
		hudMsgEntity.setText("");
		addEntityToHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY, hudMsgEntity);
		getHudEntityList().add(hudMsgEntity);

		blackHoleEnt = new StartableEntity(
				"assets/common/images/BlackHole2.png",					// filename
				300, 													// x
				100, 													// y
				EntityType.SPECIAL_1, 									// type
				getGameBorders() 										// rect
		);
		// The black hole and both asteroids all get mass 250 and maximum speed 50.
		blackHoleEnt.setMass(250);
		blackHoleEnt.setMaxSpeed(50);
		blackHoleEnt.createSphericalCollisionRects();
		// The black hole uses the no-argument form. The asteroids pass (10,15) here, while
		// resetScene passes (3,7).
		blackHoleEnt.setupOffScreenEntity();
		
		getMidLevelEntityList().add(blackHoleEnt);
		addEntityToHash(PlanetBallConstants.BLACK_HOLE_ENTITY_HASH_KEY, blackHoleEnt);
		
		playerAsteroidEnt = new StartableEntity(
				"assets/scene_03/images/PlayerAsteroid2.png",			// filename
				300, 													// x
				100, 													// y
				EntityType.SPECIAL_2, 									// type
				getGameBorders() 										// rect
		);
		playerAsteroidEnt.setMass(250);
		playerAsteroidEnt.setMaxSpeed(50);
		playerAsteroidEnt.createSphericalCollisionRects();
		playerAsteroidEnt.setupOffScreenEntity(10,15);
		
		getMidLevelEntityList().add(playerAsteroidEnt);
		addEntityToHash(PlanetBallConstants.PLAYER_ASTEROID_HASH_KEY, playerAsteroidEnt);
		
		opponentAsteroidEnt = new StartableEntity(
				"assets/scene_03/images/OpponentAsteroid2.png",			// filename
				300, 													// x
				100, 													// y
				EntityType.SPECIAL_3, 									// type
				getGameBorders() 										// rect
		);
		opponentAsteroidEnt.setMass(250);
		opponentAsteroidEnt.setMaxSpeed(50);
		opponentAsteroidEnt.createSphericalCollisionRects();
		opponentAsteroidEnt.setupOffScreenEntity(10,15);
		
		getMidLevelEntityList().add(opponentAsteroidEnt);
		addEntityToHash(PlanetBallConstants.OPPONENT_ASTEROID_HASH_KEY, opponentAsteroidEnt);
		
	}
	
	private void buildCollisions()
	{
		// Runs from the constructor and again from resetScene. clearMap empties the inherited map
		// first, so repeated calls do not stack entries. If any step throws, the stack trace is
		// printed and setCollisionMap is skipped for that call.
		myCollisionHandler = new PBallCollisionHandler(this);
		setHandleCollisions(true);
		
		try
		{
			collisionMap.clearMap();
			
			// Each entry links a pair of entity types to an event code for the collision handler.
			// The planet type always comes first, and no hazard–hazard or hazard–target pairs are
			// added.
			collisionMap.addCollisionMapEntry(
					playerPlanetEnt.getType(), 
					opponentPlanetEnt.getType(), 
					PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_SPRITE);
			
			collisionMap.addCollisionMapEntry(
					playerPlanetEnt.getType(), 
					playerTargetEnt.getType(), 
					PlanetBallConstants.PLAYER_COLLIDES_WITH_PLAYER_TARGET);

			collisionMap.addCollisionMapEntry(
					playerPlanetEnt.getType(), 
					oppTargetEnt.getType(), 
					PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_TARGET);
			
			collisionMap.addCollisionMapEntry(
					playerPlanetEnt.getType(), 
					blackHoleEnt.getType(), 
					PlanetBallConstants.PLAYER_COLLIDES_WITH_BLACK_HOLE);
			
			collisionMap.addCollisionMapEntry(
					opponentPlanetEnt.getType(), 
					playerTargetEnt.getType(), 
					PlanetBallConstants.OPPONENT_COLLIDES_WITH_PLAYER_TARGET);

			collisionMap.addCollisionMapEntry(
					opponentPlanetEnt.getType(), 
					oppTargetEnt.getType(), 
					PlanetBallConstants.OPPONENT_COLLIDES_WITH_OPPONENT_TARGET);

			collisionMap.addCollisionMapEntry(
					opponentPlanetEnt.getType(), 
					blackHoleEnt.getType(), 
					PlanetBallConstants.OPPONENT_COLLIDES_WITH_BLACK_HOLE);

			// These literal types are the same SPECIAL_2 and SPECIAL_3 values given to the player
			// and opponent asteroids in buildEntities.
			collisionMap.addCollisionMapEntry(
					EntityType.PLAYER_SPRITE,
					EntityType.SPECIAL_2,
					PlanetBallConstants.PLAYER_COLLIDES_WITH_PLAYER_ASTEROID);

			collisionMap.addCollisionMapEntry(
					EntityType.PLAYER_SPRITE,
					EntityType.SPECIAL_3,
					PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_ASTEROID);

			collisionMap.addCollisionMapEntry(
					EntityType.OPPONENT_SPRITE,
					EntityType.SPECIAL_2,
					PlanetBallConstants.OPPONENT_COLLIDES_WITH_PLAYER_ASTEROID);

			collisionMap.addCollisionMapEntry(
					EntityType.OPPONENT_SPRITE,
					EntityType.SPECIAL_3,
					PlanetBallConstants.OPPONENT_COLLIDES_WITH_OPPONENT_ASTEROID);

			setCollisionMap(collisionMap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void buildTimerEvents()
	{
		// Remove all existing timer events from the GamePanel before we add any in this scene.
		GamePanel.getInstance().removeTimerEvents();

		// A new handler is created on each call, replacing the one from any previous round.
		myTimerEventHandler = new PBallTimerEventHandler(this);
		setTimedEventHandler(myTimerEventHandler);
		
		// Seeding from the clock means the hazard start times below change from run to run.
		Random randomLocator = new Random(System.currentTimeMillis());
		
		// nextInt(20) returns 0 to 19, so the start time falls between 5000 and 24000. For
		// example, 7 gives (7 + 5) × 1000 = 12000.
		int blackHoleStart = ((randomLocator.nextInt(20) + 5) * 1000);

		
		// Ready, set, go and clear fire one step apart, from 2000 to 5000.
		getSequentialEventList().add(new SequentialTimerEvent(2000, PlanetBallConstants.HUD_READY_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(3000, PlanetBallConstants.HUD_SET_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(4000, PlanetBallConstants.HUD_GO_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(5000, PlanetBallConstants.HUD_CLEAR_EVENT));

		// A five-to-one countdown from 45000 to 49000 ends with the done event at 50000, and the
		// play-again event follows at 55000.
		getSequentialEventList().add(new SequentialTimerEvent(45000, PlanetBallConstants.HUD_FIVE_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(46000, PlanetBallConstants.HUD_FOUR_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(47000, PlanetBallConstants.HUD_THREE_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(48000, PlanetBallConstants.HUD_TWO_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(49000, PlanetBallConstants.HUD_ONE_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(50000, PlanetBallConstants.HUD_DONE_EVENT));

		getSequentialEventList().add(new SequentialTimerEvent(55000, PlanetBallConstants.HUD_PLAY_AGAIN_EVENT));

		getSequentialEventList().add(new SequentialTimerEvent(blackHoleStart, PlanetBallConstants.BLACK_HOLE_START_EVENT));

		// nextInt(15) returns 0 to 14, so each asteroid starts between 5000 and 19000. The two
		// asteroids draw their times independently.
		int playerAsteroidStart = ((randomLocator.nextInt(15) + 5) * 1000);
		getSequentialEventList().add(new SequentialTimerEvent(playerAsteroidStart, PlanetBallConstants.PLAYER_ASTEROID_START_EVENT));
		

		int opponentAsteroidStart = ((randomLocator.nextInt(15) + 5) * 1000);
		getSequentialEventList().add(new SequentialTimerEvent(opponentAsteroidStart, PlanetBallConstants.OPPONENT_ASTEROID_START_EVENT));
		
		// Timers are reset only after the whole event list has been rebuilt.
		GamePanel.getInstance().resetTimers();
	}


	@Override
	public void cleanup() 
	{
		// Clears every entity list, the entity hash and the sequential event list, then drops the
		// timer handler.
		getBackgroundEntityList().clear();
		getHudEntityList().clear();
		getMidLevelEntityList().clear();
		getPlayerEntityList().clear();
		getOpponentEntityList().clear();
		getMessageEntityList().clear();
		getEntityHash().clear();
		getSequentialEventList().clear();
		
		myTimerEventHandler = null;
	}

	@Override
	public void buildKeyAssignments() 
	{
		// The assignments live in a shared KeyAssignments instance, so clearing them first removes
		// bindings left by any earlier scene.
		KeyAssignments.getInstance().clearKeyAssignments();

		// W, A, S, D and B drive the player planet, and the arrow keys plus NUMPAD0 drive the
		// opponent planet.
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_A, playerPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_S, playerPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_W, playerPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_D, playerPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_B, playerPlanetEnt);

		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_UP, opponentPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_DOWN, opponentPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_LEFT, opponentPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_RIGHT, opponentPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_NUMPAD0, opponentPlanetEnt);

		// Key mapping for debug mode on and off; the key code comes from the game configuration.
		KeyAssignments.getInstance().addKeyAssignment(
				GamePanel.getInstance().getGameConfig().getDebugKeyCode(), 
				GamePanel.getInstance());

		// The catch-all binding routes every key to this scene. doKeyAction here has an empty
		// body, so such events do nothing at this level.
		KeyAssignments.getInstance().addKeyAssignment(KeyAssignments.VK_ANY_KEY, this);
		
		// On the constructor's call this is null. Later calls, such as those made after
		// construction, also add the menu's key bindings.
		if (stateMachine != null)
		{
			stateMachine.buildKeyAssignments();
		}
	}
	
	/**
	 * 
	 * Build the state machine for this scene. All state machine components (buttons, messages, etc.)
	 * are configured here.
	 * 
	 */
	private void buildStateMachine()
	{
		// Three buttons are centred horizontally and stacked upward from the bottom border. Their
		// bottom gaps are 80, 170 and 250, each less the button's own height. For example, a
		// height of 768 with buttons 50 tall gives y values of 468, 548 and 638.
		stateMachine = new MenuStateMachine(this);

		PlayAgainEntity playAgainEnt = new PlayAgainEntity();
		int xLoc = (int)(getGameBorders().getWidth() / 2) - (playAgainEnt.getWidth() / 2);
		int yLoc = (int)(getGameBorders().getHeight() - playAgainEnt.getHeight() - 250);
		playAgainEnt.setXY(xLoc, yLoc);		

		NextLevelEntity nextLevelEnt = new NextLevelEntity();
		xLoc = (int)(getGameBorders().getWidth() / 2) - (nextLevelEnt.getWidth() / 2);
		yLoc = (int)(getGameBorders().getHeight() - nextLevelEnt.getHeight() - 170);
		nextLevelEnt.setXY(xLoc, yLoc);		

		MainMenuEntity mainMenuEntity = new MainMenuEntity();
		xLoc = (int)(getGameBorders().getWidth() / 2) - (mainMenuEntity.getWidth() / 2);
		yLoc = (int)(getGameBorders().getHeight() - mainMenuEntity.getHeight() - 80);
		mainMenuEntity.setXY(xLoc, yLoc);		

		// Each button goes into the message list and into the state machine. The state machine
		// then starts hidden, with menu mode off.
		getMessageEntityList().add(playAgainEnt);
		getMessageEntityList().add(nextLevelEnt);
		getMessageEntityList().add(mainMenuEntity);
		
		stateMachine.addEntity(playAgainEnt);
		stateMachine.addEntity(nextLevelEnt);
		stateMachine.addEntity(mainMenuEntity);
		stateMachine.setVisible(false);
		setMenuMode(false);
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public MenuStateMachine getStateMachine() 
	{
		// Returns null if called before buildStateMachine has run in the constructor.
		return stateMachine;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 * 
	 */
	@Override
	public void doKeyAction(int keyCode,
			boolean keyDown) 
	{
	}

	@Override
	public void resetScene()
	{
		// Build collisions and timers again.
		buildCollisions();
		// Also removes the GamePanel timer events, installs a new timer handler, draws fresh
		// random hazard start times and resets the timers.
		buildTimerEvents();
		
		((TextEntity)getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY)).setText("");
		((TextEntity)getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).setScore(0);
		((TextEntity)getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).setScore(0);
		
		// Restores the same starting positions that buildEntities computes, using the current
		// border size.
		playerPlanetEnt.setX((int)(getGameBorders().getX() + 100));
		playerPlanetEnt.setY(100F);
		// Key input is ignored again until the round's events change it, matching the constructor.
		playerPlanetEnt.setIgnoreKeyEvents(true);
		playerPlanetEnt.resetImage();
		
		opponentPlanetEnt.setX((int)(getGameBorders().getWidth() - 100 - opponentPlanetEnt.getWidth()));
		opponentPlanetEnt.setY(100F);
		opponentPlanetEnt.setIgnoreKeyEvents(true);
		opponentPlanetEnt.resetImage();

		playerTargetEnt.setX(100F);
		playerTargetEnt.setY(400F);
				
		oppTargetEnt.setX((int)(getGameBorders().getWidth() - 100 - oppTargetEnt.getWidth()));
		oppTargetEnt.setY(400F);
		
		// The asteroids use (3,7) here, while the first setup in buildEntities used (10,15).
		blackHoleEnt.setupOffScreenEntity();

		playerAsteroidEnt.setupOffScreenEntity(3,7);
		opponentAsteroidEnt.setupOffScreenEntity(3,7);

		// Hides the end-of-round menu again, so menu mode is off when the new round starts.
		stateMachine.setVisible(false);
		setMenuMode(false);
		
		GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
	}

	
}
