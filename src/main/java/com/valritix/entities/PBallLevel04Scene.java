/*
 * Sets up and runs one level of a two-player planet ball game. The constructor builds the
 * entities, key bindings, collision map, timed event schedule and a hidden play-again menu, then
 * starts looping background music. Each entity goes into a scene list and into a hash under a
 * PlanetBallConstants key, and the collision and timer handlers made here are handed the scene
 * itself. buildKeyAssignments and buildCollisions read the entity fields, so buildEntities must
 * run before them. resetScene rebuilds collisions and timers and moves every entity back to its
 * starting place so the same scene object can be replayed.
 */
package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.Entity.EntityType;
import com.talvalia.client.entities.HoveringBackgroundEntity;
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

/**
 * Overrides cleanup, buildKeyAssignments, getStateMachine, doKeyAction and resetScene from
 * JackScene; everything else about drawing and updating comes from the base scene.
 */
public class PBallLevel04Scene extends JackScene
{
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// Private Globals
	private PBallCollisionHandler myCollisionHandler = null;
	/**
	 * Created in buildTimerEvents and set to null in cleanup; a new handler replaces it on every
	 * resetScene.
	 */
	private PBallTimerEventHandler myTimerEventHandler = null;
	/**
	 * The player and opponent planets are kept as fields as well as in the entity hash, so key
	 * bindings, collision setup and resetScene reach them directly without a hash lookup and cast.
	 */
	private PlayerEntity playerPlanetEnt = null;
	private OpponentEntity opponentPlanetEnt = null;
	private MovableEntity playerTargetEnt = null;
	private MovableEntity oppTargetEnt = null;
	/**
	 * The black hole and the two asteroids use types SPECIAL_1, SPECIAL_2 and SPECIAL_3, and those
	 * types are what the collision map matches on.
	 */
	private StartableEntity blackHoleEnt = null;
	private StartableEntity playerAsteroidEnt = null;
	private StartableEntity opponentAsteroidEnt = null;
	/**
	 * Stays null until buildStateMachine runs, which the constructor calls after
	 * buildKeyAssignments.
	 */
	private MenuStateMachine stateMachine = null;
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// Methods
	/*******************************************************************************************************/
	public PBallLevel04Scene()
	{
		this.setVolatile(false);
		this.setSceneName("Planet Ball Level 04");
		
		//-------------------------------------------------------------------
		// Entities
		buildEntities();
		
		//-------------------------------------------------------------------
		// Key Assignments
		buildKeyAssignments();
		
		//-------------------------------------------------------------------
		// Collisions
		buildCollisions();
		
		//-------------------------------------------------------------------
		// Timer Events
		buildTimerEvents();
        
        //-------------------------------------------------------------------
        // State Machine
        buildStateMachine();
		
		//-------------------------------------------------------------------
		// Play Background Music
		GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
		
	}	// end of default constructor
	
	/*******************************************************************************************************/
	private void buildEntities()
	{
		// Hovering Background Entity
			
		// Set Boundaries
		this.setGameBorderLeft(5);
		// The top border is 60 while the other sides are 5; the HUD image sits at y 5 and the
		// score and message text are centred at y 60.
		this.setGameBorderTop(60);
		this.setGameBorderRight(5);
		this.setGameBorderBottom(5);
		
		// Two background layers share the same start point and borders but move at different
		// rates: the base image uses speed 3, acceleration 3 and max 10, the overlay 2, 2 and 8.
		HoveringBackgroundEntity hoveringBackgroundEntity = new HoveringBackgroundEntity(
				"assets/common/images/DoubleClusterBig.jpg", -10, -10, EntityType.BACKGROUND, this.getGameBorders());
		hoveringBackgroundEntity.setxSpeed(-3.00f);
		hoveringBackgroundEntity.setySpeed(-3.00f);
		hoveringBackgroundEntity.setAccelRate(3.0f);
		hoveringBackgroundEntity.setMaxSpeed(10);
		addEntityToHash(PlanetBallConstants.BACKGROUND_1_HASH_KEY, hoveringBackgroundEntity);

		HoveringBackgroundEntity hoveringBackgroundEntityOverlay = new HoveringBackgroundEntity(
				"assets/common/images/DoubleClusterOverlay.png", -10, -10, EntityType.BACKGROUND, this.getGameBorders());
		hoveringBackgroundEntityOverlay.setxSpeed(-2.00f);
		hoveringBackgroundEntityOverlay.setySpeed(-2.00f);
		hoveringBackgroundEntityOverlay.setAccelRate(2.0f);
		hoveringBackgroundEntityOverlay.setMaxSpeed(8);
		addEntityToHash(PlanetBallConstants.BACKGROUND_2_HASH_KEY, hoveringBackgroundEntityOverlay);
		
		// Both layers also went into the hash above; the list entries are what place them in the
		// background group.
		this.getBackgroundEntityList().add(hoveringBackgroundEntity);
		this.getBackgroundEntityList().add(hoveringBackgroundEntityOverlay);

		//-------------------------------------------------------------------
		// Player Sprite
		
		playerPlanetEnt = new PlayerEntity("assets/scene_02/images/PlayerPlanet.png", 2, 100, EntityType.PLAYER_SPRITE, this.getGameBorders());
		// The radius is set to half the image width before the spherical collision rects are
		// created, so a 64-pixel-wide image gives radius 32.
		playerPlanetEnt.setBouncePolicy(true,true,true,true);
		int imageWidth = playerPlanetEnt.getWidth();
		playerPlanetEnt.setRadius(imageWidth/2);
		playerPlanetEnt.createSphericalCollisionRects();
		
		
		// The x of 2 passed to the constructor is replaced here by the left border plus 100;
		// resetScene uses the same formula to put the player back.
		int xLoc = (int)(this.getGameBorders().getX()+100);
		playerPlanetEnt.setX(xLoc);

		// The planet starts out ignoring keys, and resetScene sets this flag again on every
		// replay.
		playerPlanetEnt.setIgnoreKeyEvents(true);
		
		this.addEntityToHash(PlanetBallConstants.PLAYER_ENTITY_HASH_KEY, playerPlanetEnt);
		this.getPlayerEntityList().add(playerPlanetEnt);

		//-------------------------------------------------------------------
		// Opponent Sprite
		opponentPlanetEnt = new OpponentEntity("assets/scene_02/images/OpponentPlanet.png", xLoc, 100, EntityType.OPPONENT_SPRITE, this.getGameBorders());
		opponentPlanetEnt.setBouncePolicy(true,true,true,true);
		this.addEntityToHash(PlanetBallConstants.OPPONENT_ENTITY_HASH_KEY, opponentPlanetEnt);
		imageWidth = opponentPlanetEnt.getWidth();
		opponentPlanetEnt.setRadius(imageWidth/2);
		opponentPlanetEnt.createSphericalCollisionRects();
		
		// Mirrors the player's position from the right edge: with a border width of 1024 and a
		// 64-pixel image, x becomes 1024 - 100 - 64 = 860. The x passed to the constructor was
		// only a placeholder.
		xLoc = (int)(this.getGameBorders().getWidth() - 100 - opponentPlanetEnt.getWidth());
		opponentPlanetEnt.setX(xLoc);
		opponentPlanetEnt.setIgnoreKeyEvents(true);
		
		this.getOpponentEntityList().add(opponentPlanetEnt);

		//-------------------------------------------------------------------
		// Target boxes
		
		// Player Target	
		playerTargetEnt = new MovableEntity("assets/scene_00/images/playerTarget.png", 100, 400, EntityType.PLAYER_TARGET, this.getGameBorders());
		// Targets are plain movable entities in the mid-level list; scoring against them goes
		// through the collision map entries built later.
		this.getMidLevelEntityList().add(playerTargetEnt);
		this.addEntityToHash(PlanetBallConstants.PLAYER_TARGET_HASH_KEY, playerTargetEnt);
		
		// Opponent Target
		oppTargetEnt = new MovableEntity("assets/scene_00/images/opponentTarget.png", 600, 400, EntityType.OPPONENT_TARGET, this.getGameBorders());
		this.getMidLevelEntityList().add(oppTargetEnt);
		// Same mirroring as the opponent planet, so the opponent target starts 100 pixels in from
		// the right edge rather than at the 600 given to the constructor.
		xLoc = (int) (this.getGameBorders().getWidth() - 100 - oppTargetEnt.getWidth());
		oppTargetEnt.setX(xLoc);
		this.addEntityToHash(PlanetBallConstants.OPPONENT_TARGET_ENTITY_HASH_KEY, oppTargetEnt);
		
		//-------------------------------------------------------------------
		// HUD Score Planet
		Entity hudEnt = new Entity("assets/common/images/HUD.png", 1, 1, EntityType.HUD);
		
		// Set the X Pos Based On Image Size
		xLoc = (int) (this.getGameBorders().getWidth() / 2 ) - (hudEnt.getWidth()/2);
		// Centres the HUD image: a border width of 1024 and a 400-pixel image give x = 512 - 200 =
		// 312.
		hudEnt.setX(xLoc);
		hudEnt.setY(5);
		
		this.getHudEntityList().add(hudEnt);
		
		//-------------------------------------------------------------------
		// HUD Score Text Entity
		Font boldFont = new Font("Helvetica", Font.BOLD, 25);
		
		//Player Score Text
		TextEntity playerScoreEntity = new TextEntity();
		playerScoreEntity.setCenterText(true);
		playerScoreEntity.setFont(boldFont);
		playerScoreEntity.setFontColor(Color.GREEN);
		// The score positions are fixed at x 210 and 820 rather than derived from the borders. The
		// text comes from the entity's score, which resetScene sets back to 0.
		playerScoreEntity.setCenterXY(210,60);
		playerScoreEntity.setGetTextFromScore(true);
		this.addEntityToHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY, playerScoreEntity);
		this.getHudEntityList().add(playerScoreEntity);
		
		//Opponent Score Text
		TextEntity opponentScoreEntity = new TextEntity();
		opponentScoreEntity.setCenterText(true);
		opponentScoreEntity.setFont(boldFont);
		opponentScoreEntity.setFontColor(Color.RED);
		opponentScoreEntity.setCenterXY(820,60);
		opponentScoreEntity.setGetTextFromScore(true);
		this.addEntityToHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY, opponentScoreEntity);
		this.getHudEntityList().add(opponentScoreEntity);
		
		//-------------------------------------------------------------------
		// HUD Message Text Entity
		TextEntity hudMsgEntity = new TextEntity();
		hudMsgEntity.setCenterText(true);
		hudMsgEntity.setFont(boldFont);
		hudMsgEntity.setFontColor(Color.RED);
		// The message text is centred on the border width and starts empty; resetScene blanks it
		// again through its hash key.
		xLoc = (int) (this.getGameBorders().getWidth() / 2);
		hudMsgEntity.setCenterXY(xLoc, 60);
		hudMsgEntity.setText("");
		this.addEntityToHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY, hudMsgEntity);
		this.getHudEntityList().add(hudMsgEntity);
				
		// BLACK HOLE
		blackHoleEnt = new StartableEntity("assets/common/images/BlackHole2.png", 300, 100, EntityType.SPECIAL_1, this.getGameBorders());
		// The black hole and both asteroids share mass 250 and max speed 50. setupOffScreenEntity
		// is called with no arguments for the black hole and with (10, 15) for the asteroids, and
		// resetScene later passes (3, 7) to the asteroids instead.
		blackHoleEnt.setMass(250);
		blackHoleEnt.setMaxSpeed(50);
		blackHoleEnt.createSphericalCollisionRects();
		blackHoleEnt.setupOffScreenEntity();
		// All three special entities start in the mid-level list; the start events scheduled in
		// buildTimerEvents pick them up by their own event ids.
		this.getMidLevelEntityList().add(blackHoleEnt);	// add to MID LEVEL to start
		this.addEntityToHash(PlanetBallConstants.BLACK_HOLE_ENTITY_HASH_KEY, blackHoleEnt);	
		
		// PLAYER ASTEROID
		playerAsteroidEnt = new StartableEntity("assets/scene_03/images/PlayerAsteroid2.png", 300, 100, EntityType.SPECIAL_2, this.getGameBorders());
		playerAsteroidEnt.setMass(250);
		playerAsteroidEnt.setMaxSpeed(50);
		playerAsteroidEnt.createSphericalCollisionRects();
		playerAsteroidEnt.setupOffScreenEntity(10,15);
		this.getMidLevelEntityList().add(playerAsteroidEnt);	// add to MID LEVEL to start
		this.addEntityToHash(PlanetBallConstants.PLAYER_ASTEROID_HASH_KEY, playerAsteroidEnt);
		
		// OPPONENT ASTEROID
		opponentAsteroidEnt = new StartableEntity("assets/scene_03/images/OpponentAsteroid2.png", 300, 100, EntityType.SPECIAL_3, this.getGameBorders());
		opponentAsteroidEnt.setMass(250);
		opponentAsteroidEnt.setMaxSpeed(50);
		opponentAsteroidEnt.createSphericalCollisionRects();
		opponentAsteroidEnt.setupOffScreenEntity(10,15);
		this.getMidLevelEntityList().add(opponentAsteroidEnt);	// add to MID LEVEL to start
		this.addEntityToHash(PlanetBallConstants.OPPONENT_ASTEROID_HASH_KEY, opponentAsteroidEnt);
		
		
		
	}	// end of buildEntities
	
	/*******************************************************************************************************/
	private void buildCollisions()
	{
		//-------------------------------------------------------------------
		// Collisions		
		myCollisionHandler = new PBallCollisionHandler(this);
		// Collisions are switched on before the map is filled; pairs missing from the map produce
		// no handler event.
		this.setHandleCollisions(true);
		
		try
		{
			// Clear the collision map
			collisionMap.clearMap();
			
			// Entries are keyed by entity type, not by instance, so any entity carrying one of
			// these types triggers the listed event id. Only player and opponent pairings are
			// listed; the specials and targets are never paired with each other.
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), opponentPlanetEnt.getType(), PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_SPRITE);
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), playerTargetEnt.getType(), PlanetBallConstants.PLAYER_COLLIDES_WITH_PLAYER_TARGET);
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), oppTargetEnt.getType(), PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_TARGET);
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), blackHoleEnt.getType(), PlanetBallConstants.PLAYER_COLLIDES_WITH_BLACK_HOLE);
			collisionMap.addCollisionMapEntry(opponentPlanetEnt.getType(), playerTargetEnt.getType(), PlanetBallConstants.OPPONENT_COLLIDES_WITH_PLAYER_TARGET);
			collisionMap.addCollisionMapEntry(opponentPlanetEnt.getType(), oppTargetEnt.getType(), PlanetBallConstants.OPPONENT_COLLIDES_WITH_OPPONENT_TARGET);
			collisionMap.addCollisionMapEntry(opponentPlanetEnt.getType(), blackHoleEnt.getType(), PlanetBallConstants.OPPONENT_COLLIDES_WITH_BLACK_HOLE);
			
			//-------------------------------------------------------------------
			collisionMap.addCollisionMapEntry(EntityType.PLAYER_SPRITE, EntityType.SPECIAL_2, PlanetBallConstants.PLAYER_COLLIDES_WITH_PLAYER_ASTEROID);
			// These asteroid entries name the EntityType constants directly; they must match the
			// SPECIAL_2 and SPECIAL_3 types given to the asteroids in buildEntities.
			collisionMap.addCollisionMapEntry(EntityType.PLAYER_SPRITE, EntityType.SPECIAL_3, PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_ASTEROID);
			collisionMap.addCollisionMapEntry(EntityType.OPPONENT_SPRITE, EntityType.SPECIAL_2, PlanetBallConstants.OPPONENT_COLLIDES_WITH_PLAYER_ASTEROID);
			collisionMap.addCollisionMapEntry(EntityType.OPPONENT_SPRITE, EntityType.SPECIAL_3, PlanetBallConstants.OPPONENT_COLLIDES_WITH_OPPONENT_ASTEROID);
					
			// Reached only if every add succeeded; an exception skips it and leaves the map with
			// whatever entries were added before the failure.
			this.setCollisionMap(collisionMap);
		}
		catch(Exception e)
		{
			// The failure is printed and construction or reset carries on.
			e.printStackTrace();
		}
		
	}	// end of buildCollisions
	
	/*******************************************************************************************************/
	private void buildTimerEvents()
	{
		//-------------------------------------------------------------------
		// Remove existing Timer Events
		GamePanel.getInstance().removeTimerEvents();
		
		//-------------------------------------------------------------------
		// Timer Events		
		myTimerEventHandler = new PBallTimerEventHandler(this);
		// The handler receives the scene, and it acts on the event ids queued below.
		this.setTimedEventHandler(myTimerEventHandler);
		
		// Seeded from the clock, so each build, including every resetScene, draws new start times
		// for the black hole and asteroids.
		Random randomLocator = new Random(System.currentTimeMillis());
		
		//-------------------------------------------------------------------
		// HUD Text Event
		
		// Ready
		this.getSequentialEventList().add(new SequentialTimerEvent(2000,PlanetBallConstants.HUD_READY_EVENT));
		
		// Set
		this.getSequentialEventList().add(new SequentialTimerEvent(3000,PlanetBallConstants.HUD_SET_EVENT));
		
		// Go
		this.getSequentialEventList().add(new SequentialTimerEvent(4000,PlanetBallConstants.HUD_GO_EVENT));
		
		// Clear
		this.getSequentialEventList().add(new SequentialTimerEvent(5000,PlanetBallConstants.HUD_CLEAR_EVENT));
		
		// "5" message
		this.getSequentialEventList().add(new SequentialTimerEvent(45000,PlanetBallConstants.HUD_FIVE_EVENT));
		
		// "4" message
		this.getSequentialEventList().add(new SequentialTimerEvent(46000,PlanetBallConstants.HUD_FOUR_EVENT));
				
		// "3" message
		this.getSequentialEventList().add(new SequentialTimerEvent(47000,PlanetBallConstants.HUD_THREE_EVENT));
		
		// "2" message
		this.getSequentialEventList().add(new SequentialTimerEvent(48000,PlanetBallConstants.HUD_TWO_EVENT));
				
		// "1" message
		this.getSequentialEventList().add(new SequentialTimerEvent(49000,PlanetBallConstants.HUD_ONE_EVENT));
				
		// "Done" message
		this.getSequentialEventList().add(new SequentialTimerEvent(50000,PlanetBallConstants.HUD_DONE_EVENT));
		
		// "Play Again" message
		this.getSequentialEventList().add(new SequentialTimerEvent(55000,PlanetBallConstants.HUD_PLAY_AGAIN_EVENT));
				
		// nextInt(20) gives 0 to 19; adding 5 and scaling by 1000 gives milliseconds, so a draw of
		// 7 starts the black hole at 12000 ms. These random events are appended after the fixed
		// HUD events and are not sorted by time here.
		int blackHoleStart = (randomLocator.nextInt(20) + 5)*1000; // randomly start the black hole between 5 and 24 seconds
		this.getSequentialEventList().add(new SequentialTimerEvent(blackHoleStart,PlanetBallConstants.BLACK_HOLE_START_EVENT));
		
		// nextInt(15) gives 0 to 14, so a draw of 14 gives (14 + 5) * 1000 = 19000 ms. Both
		// asteroids draw from the same generator, so they usually start at different times.
		int playerAsteroidStart = (randomLocator.nextInt(15) + 5)*1000; // randomly start the player asteroid between 5 and 19 seconds
		this.getSequentialEventList().add(new SequentialTimerEvent(playerAsteroidStart,PlanetBallConstants.PLAYER_ASTEROID_START_EVENT));
		
		int opponentAsteroidStart = (randomLocator.nextInt(15) + 5)*1000; // randomly start the opponent asteroid between 5 and 19 seconds
		this.getSequentialEventList().add(new SequentialTimerEvent(opponentAsteroidStart,PlanetBallConstants.OPPONENT_ASTEROID_START_EVENT));
		
		
		//-------------------------------------------------------------------
		// Reset timers at the end
		GamePanel.getInstance().resetTimers();
		
	}	// end of buildTimerEvents
	
	/*******************************************************************************************************/
	@Override
	public void cleanup()
	{
		// Empties every scene list, the entity hash and the event list; the entity fields,
		// collision handler and state machine are left as they are.
		this.getBackgroundEntityList().clear();
		this.getHudEntityList().clear();
		this.getMidLevelEntityList().clear();
		this.getPlayerEntityList().clear();
		this.getOpponentEntityList().clear();
		this.getMessageEntityList().clear();
		this.getEntityHash().clear();
		this.getSequentialEventList().clear();
		// Only the timer handler field is dropped; buildTimerEvents must run again before timed
		// events can be handled.
		myTimerEventHandler = null;
		
	}	// end of cleanup

	/*******************************************************************************************************/
	@Override
	public void buildKeyAssignments()
	{
		// Wipes the shared key table first, so only the bindings added below stay active for this
		// scene. The player gets A, S, W, D and B and the opponent gets the arrow keys and numpad
		// 0.
		KeyAssignments.getInstance().clearKeyAssignments();
		
		// Player Keys
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_A, playerPlanetEnt);
		// Each key is bound to the entity instance itself, so these bindings depend on
		// playerPlanetEnt and opponentPlanetEnt already existing.
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_S, playerPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_W, playerPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_D, playerPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_B, playerPlanetEnt);
		
		// Opponent Keys
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_UP, opponentPlanetEnt);
		// The opponent bindings follow the same pattern, binding each key to the opponent entity
		// instance.
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_DOWN, opponentPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_LEFT, opponentPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_RIGHT, opponentPlanetEnt);
		KeyAssignments.getInstance().addKeyAssignment(KeyEvent.VK_NUMPAD0, opponentPlanetEnt);
		
		// Debug Key
		KeyAssignments.getInstance().addKeyAssignment(GamePanel.getInstance().getGameConfig().getDebugKeyCode(), GamePanel.getInstance());
        
        // Any-Key
        KeyAssignments.getInstance().addKeyAssignment(KeyAssignments.VK_ANY_KEY, this);
		
		// During construction this check is false, because buildStateMachine runs after this
		// method, so the menu keys are added only on later calls.
		if(stateMachine != null)
			stateMachine.buildKeyAssignments();
		
	}	// end of buildKeyAssignments
	
	/*******************************************************************************************************/
	private void buildStateMachine()
	{
		// The menu machine is bound to this scene and holds the play-again and main-menu entities
		// added below.
		stateMachine = new MenuStateMachine(this);
		
		PlayAgainEntity playAgainEnt = new PlayAgainEntity();
		// Centres the play-again entity horizontally and places it 250 pixels above the bottom
		// border: a height of 768 and a 60-pixel entity give y = 768 - 60 - 250 = 458.
		int xLoc = (int) (this.getGameBorders().getWidth() / 2) - (playAgainEnt.getWidth()/2);
		int yLoc = (int)(this.getGameBorders().getHeight() - playAgainEnt.getHeight() - 250);
		playAgainEnt.setXY(xLoc, yLoc);
		
		MainMenuEntity mainMenuEntity = new MainMenuEntity();
		xLoc = (int) (this.getGameBorders().getWidth() / 2) - (mainMenuEntity.getWidth()/2);
		// Uses 170 instead of 250, so with equal entity heights the main menu entry sits 80 pixels
		// below play again.
		yLoc = (int)(this.getGameBorders().getHeight() - mainMenuEntity.getHeight() - 170);
		mainMenuEntity.setXY(xLoc, yLoc);
		
		// Add Entities to the state machine
		this.getMessageEntityList().add(playAgainEnt);
		// Each menu entity goes both into the message list and into the state machine.
		this.getMessageEntityList().add(mainMenuEntity);
		stateMachine.addEntity(playAgainEnt);
		stateMachine.addEntity(mainMenuEntity);
        
        // Turn off State Machine for Normal Gameplay
        stateMachine.setVisible(false);
        // The menu stays hidden and menu mode stays off during play; resetScene repeats these two
        // calls after a replay.
        this.setMenuMode(false);
        
	}	// end of buildStateMachine
	
	/*******************************************************************************************************/
	@Override
	public MenuStateMachine getStateMachine() { return stateMachine; }
	
	/*******************************************************************************************************/
	@Override
	public void doKeyAction(int keyCode, boolean keyDown) 
	{ 
		// nothing to do
	}
	
	/*******************************************************************************************************/
	@Override
	public void resetScene()
	{
		// Build Collisions
		buildCollisions();

		// Build Timer Events
		buildTimerEvents();

		// Remove all HUD messages and reset score from previous game
		((TextEntity) this.getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY)).setText("");
		((TextEntity) this.getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).setScore(0);
		((TextEntity) this.getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).setScore(0);
		
		// Reset Player Entity (note: no velocity checks)
		int xLoc = (int)(this.getGameBorders().getX()+100);
		// Uses the same start positions as buildEntities: the player at the left border plus 100
		// and y 100.
		int yLoc = 100;
		playerPlanetEnt.setX(xLoc);
		playerPlanetEnt.setY(yLoc);
		playerPlanetEnt.setIgnoreKeyEvents(true);
		// Restores the planet's image and leaves its speed untouched, so it may still be moving
		// when play resumes.
		playerPlanetEnt.resetImage();
		
		// Reset Opponent Entity (note: no velocity checks)
		xLoc = (int)(this.getGameBorders().getWidth() - 100 - opponentPlanetEnt.getWidth());
		yLoc = 100;
		opponentPlanetEnt.setX(xLoc);
		opponentPlanetEnt.setY(yLoc);
		opponentPlanetEnt.setIgnoreKeyEvents(true);
		opponentPlanetEnt.resetImage();

		// Reset Target Entities
		playerTargetEnt.setX(100);
		playerTargetEnt.setY(400);
		// Uses the same right-edge formula as buildEntities, so a changed image width still leaves
		// the target 100 pixels in from the right.
		oppTargetEnt.setX((int)(this.getGameBorders().getWidth() - 100 - oppTargetEnt.getWidth()));
		oppTargetEnt.setY(400);
				
		// Reset Black Hole and Asteroid Entities
		blackHoleEnt.setupOffScreenEntity();
		playerAsteroidEnt.setupOffScreenEntity(3,7);
		opponentAsteroidEnt.setupOffScreenEntity(3,7);
		
		// Turn off State Machine for Normal Gameplay
		stateMachine.setVisible(false);
		// Turns menu mode off after a replay so the menu opened at the end of the last game is
		// hidden again.
		this.setMenuMode(false);

		// Play Background Music
		GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
        
	}	// end of resetScene

}	// end of class
