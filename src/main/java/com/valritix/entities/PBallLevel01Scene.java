package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.TextEntity;
import com.talvalia.engine.events.SequentialTimerEvent;
import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.keyAssignments.KeyAssignments;
import com.talvalia.engine.menustate.MenuStateMachine;
import com.talvalia.engine.scenes.JackScene;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

/**
 * Scene for level 01: two bouncing planets, one target for each side, score and message text in
 * the HUD, and a hidden end-of-match menu. Entities are built once and kept across scene changes,
 * and resetScene puts them back to their starting state.
 */
public class PBallLevel01Scene extends JackScene {
	// ------------------------------------------------------------------
	// Local Data
	private PBallCollisionHandler myCollisionHandler = null;
	private PBallTimerEventHandler myTimerEventHandler = null;
	// Local References for Collision & Input Actions
	private PlayerEntity playerPlanetEnt = null;
	private OpponentEntity opponentPlanetEnt = null;
	private Entity playerTargetEnt = null;
	private Entity oppTargetEnt = null;
	private Rectangle gameBorders = null;
	// Menu & State data
	private MenuStateMachine stateMachine = null;

	// ==================================================================
	/**------------------------------------------------------------------
	 * Constructor: PBallLevel01Scene
	 * Description - Builds the scene (logic for the game page). This
	 * includes defining the current scenes: background, HUD, Mid Level,
	 * Players, Opponents and Messages.
	 *  In addition, the Input Handling, 
	 * Collision Handling objects are defined.
	 * 
	 *------------------------------------------------------------------
	 */
	public PBallLevel01Scene() {
		// --------------------------------------------------------------
		// Do not trash the entities / clear the Scene when the Scene Changes.
		// Entities we reuse each time this Scene runs.
		setVolatile(false);
		
		setSceneName("Planet Ball Level 01");
	
		//-------------------------------------------------------
		// Preloading all the images and stored in dynamic container.
		buildEntities();
		
		//-- At this stage we have a Key Listener for the Scene
		//   and for each Entity in the Scene.
		buildKeyAssignments();
		
		//-------------------------------------------------------
		// Register the Collision Handler & Collision Map Data for
		// when a collision occurs.
		buildCollisions();
		
		//-------------------------------------------------------
		// Register the Timer Event Handler and the sequence of
		// timed HUD events for the match.
		buildTimerEvents();
		
		//-------------------------------------------------------
		// Associate the State Machine with the Scene. This will handle
		// menu & 'non-game' events like play again, next level and
		// main menu.
		buildStateMachine();
		
		// ---------------------------------------------------------------
		// Start up Game Music 
		GamePanel.getInstance().getGameConfig(). 
					getSoundEngine().playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
		
	}  // PBallLevel01Scene()
	// ---------------------------------------------------------------
	/**
	 * The doKeyAction method is overwritten. For simple Actions, or overall 
	 * policies, this can be utilized. However, since the keys are handled 
	 * through KeyAssignments, nothing is done here.
	 * 
	 * @param keyCode -- the actual key code that occurred.
	 * @param keyDown -- True / False did the key get pressed or released.
	 * 
	 */
	@Override
	public void doKeyAction(int keyCode, boolean keyDown) {
	} // KeyAction()
	

	/**
	 * Entities that can be moved, hidden, collided are put in a list.
	 * This includes BACKGROUND, HUD, and Messages.
	 *  
	 */ 
	private void buildEntities() {
		// The larger top margin leaves room for the HUD image placed at y 5.
		setGameBorderLeft(5);
		setGameBorderTop(60);
		setGameBorderRight(5);
		setGameBorderBottom(5);
		// Read after the margins are set, so every position derived from gameBorders reflects
		// them.
		gameBorders = getGameBorders();

		//-----------------------------------------------
		// Background Section
		// ==========================================
		ArrayList<Entity> backgroundEntityList = new ArrayList<Entity>();
		String imageName = "assets/scene_01/images/Ngc4631wide.jpg";
		Entity bkgEnt = new Entity(imageName, -1, -1, Entity.EntityType.BACKGROUND,  gameBorders);
		backgroundEntityList.add(bkgEnt);
		setBackgroundEntityList(backgroundEntityList); // Done -- there is ONE, well known, in the game.
		
		//-----------------------------------------------
		// Player Sprite Section
		// =================================================
		// The player is both put in the Entity Hash and in the player list.
		playerPlanetEnt = new PlayerEntity("assets/scene_00/images/PlayerPlanet.png", 1, 
				100, Entity.EntityType.PLAYER_SPRITE,  gameBorders);
		// The planet bounces off all four borders.
		playerPlanetEnt.setBouncePolicy(true, true, true, true); // All 4 corners

		// If the Image size is bigger than the circle, then there will be transparency.
		// That is, for example, a rectangular area, 100 x 100 pixels outside the radius.

		int imageWidth = playerPlanetEnt.getWidth();  // new for Circle Rects
		// Integer division, so an odd width rounds down (an image 101 pixels wide gets a radius of
		// 50). The radius must be set before createSphericalCollisionRects, which builds the
		// collision rects from it.
		playerPlanetEnt.setRadius(imageWidth /2);
		playerPlanetEnt.createSphericalCollisionRects();
		
		int xLoc = (int)(gameBorders.getX() + 100.0);
		playerPlanetEnt.setX(xLoc);
		// The player planet starts out ignoring key events.
		playerPlanetEnt.setIgnoreKeyEvents(true);
		
		addEntityToHash(PlanetBallConstants.PLAYER_ENTITY_HASH_KEY, playerPlanetEnt);
		getPlayerEntityList().add(playerPlanetEnt);
			// Done -- there is ONE, well known, in the game. At sprite 0
		
		
		//-----------------------------------------------
		// Opponent Section
		// =================================================
		opponentPlanetEnt = new OpponentEntity("assets/scene_00/images/OpponentPlanet.png", xLoc, 
		100, Entity.EntityType.OPPONENT_SPRITE,  gameBorders);
		opponentPlanetEnt.setBouncePolicy(true, true, true, true); // All 4 corners
		addEntityToHash(PlanetBallConstants.OPPONENT_ENTITY_HASH_KEY, opponentPlanetEnt);
		imageWidth = opponentPlanetEnt.getWidth();  // new for Circle Rects
		opponentPlanetEnt.setRadius(imageWidth /2);
		opponentPlanetEnt.createSphericalCollisionRects();
		
		
		// The opponent mirrors the player from the right edge: with a border width of 1000 and an
		// opponent 80 wide, x = 1000 - 100 - 80 = 820. The constructor's x was only a placeholder.
		xLoc = (int)(gameBorders.getWidth() - 100.0 - opponentPlanetEnt.getWidth());
		opponentPlanetEnt.setX(xLoc);
		opponentPlanetEnt.setIgnoreKeyEvents(true);
		// DONE -- there is ONE, well known, in the game. At sprite 1
		getOpponentEntityList().add(opponentPlanetEnt);
		
		//-----------------------------------------------
		// Mid Level Entities -- Player and Opponent target
		// =================================================
		playerTargetEnt = new Entity("assets/scene_00/images/playerTarget.png", 
				100, 400, Entity.EntityType.PLAYER_TARGET,  gameBorders);
		getMidLevelEntityList().add(playerTargetEnt);
		// This xLoc still holds the opponent's x; it is replaced once the target's own width is
		// known.
		oppTargetEnt = new Entity("assets/scene_00/images/opponentTarget.png", 
				xLoc, 400, Entity.EntityType.OPPONENT_TARGET, gameBorders);
		getMidLevelEntityList().add(oppTargetEnt);
				
		xLoc = (int)(gameBorders.getWidth() - 100.0 - oppTargetEnt.getWidth());
		oppTargetEnt.setX(xLoc);
		
		// ------------------------------------------------
		// Fixed / Positioned HUD Entities
		// =================================================
		// Here is an example of how to place the Center of an object in the HUD.
		Entity hudEnt = new Entity("assets/common/images/HUD.png", 1, 1, 
				Entity.EntityType.HUD);  // x, y
		// Centres the HUD image: with a border width of 1000 and an image 300 wide, x = 500 - 150
		// = 350.
		xLoc = (int)(gameBorders.getWidth() / 2.0) - hudEnt.getWidth()/2;
		hudEnt.setX(xLoc);
		hudEnt.setY(5.0f);
		getHudEntityList().add(hudEnt); // DONE -- there is ONE, well known, in the game.
		
		/// ------------------------------------------------
		// Player Score and Opponent Score HUD text entities
		// =========================================================		
		Font boldFont = new Font("Helvetica", Font.BOLD, 25);
		
		TextEntity playerScoreEntity = new TextEntity();
		playerScoreEntity.setCenterText(true);
		playerScoreEntity.setFont(boldFont);
		playerScoreEntity.setFontColor(Color.GREEN);
		// Score positions are fixed pixels, not derived from gameBorders, so they do not follow a
		// change in border width.
		playerScoreEntity.setCenterXY(210, 60);
		playerScoreEntity.setGetTextFromScore(true);
		addEntityToHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY, playerScoreEntity);
		getHudEntityList().add(playerScoreEntity); 
		
		TextEntity opponentScoreEntity = new TextEntity();
		opponentScoreEntity.setCenterText(true);
		opponentScoreEntity.setFont(boldFont);
		opponentScoreEntity.setFontColor(Color.RED);
		opponentScoreEntity.setCenterXY(820, 60);
		opponentScoreEntity.setGetTextFromScore(true);
		addEntityToHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY, opponentScoreEntity);
		getHudEntityList().add(opponentScoreEntity); 
					
		/// ------------------------------------------------
		// READY, SET, GO and other HUD Text entities!
		// =========================================================		
		TextEntity hudMsgEntity = new TextEntity();
		hudMsgEntity.setCenterText(true);
		hudMsgEntity.setFont(boldFont);
		hudMsgEntity.setFontColor(Color.RED);
		xLoc = (int)(gameBorders.getWidth() / 2.0);
		hudMsgEntity.setCenterXY(xLoc, 60);
		// Starts empty; the timed HUD events set the message text.
		hudMsgEntity.setText("");
		addEntityToHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY, hudMsgEntity);
		getHudEntityList().add(hudMsgEntity); 
}
	
	/**
	 * buildCollisions() -- registers the collision handler and the
	 * collision map entries for the entities of this scene.
	 */
	private void buildCollisions() {
		// 1) This is the collision Scene handler that is passed down to the base
		// scene. 
		myCollisionHandler = new PBallCollisionHandler(this);
		
		// Collision handling is enabled before the map is filled.
		this.setHandleCollisions(true);
		
		try {
			//------------------------------------------------------------------------
			// Committing a collision map to the scene.
			collisionMap.clearMap();
			// PLAYER RE OPPONENT, PLAYER RE BOTH TARGETS, OPPONENT RE BOTH TARGETS
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), opponentPlanetEnt.getType(), 
					PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_SPRITE);
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), playerTargetEnt.getType(), 
					PlanetBallConstants.PLAYER_COLLIDES_WITH_PLAYER_TARGET);
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), oppTargetEnt.getType(), 
					PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_TARGET);
			collisionMap.addCollisionMapEntry(opponentPlanetEnt.getType(), playerTargetEnt.getType(), 
					PlanetBallConstants.OPPONENT_COLLIDES_WITH_PLAYER_TARGET);
			collisionMap.addCollisionMapEntry(opponentPlanetEnt.getType(), oppTargetEnt.getType(), 
					PlanetBallConstants.OPPONENT_COLLIDES_WITH_OPPONENT_TARGET);
			this.setCollisionMap(collisionMap);
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	
	/** 
	 * buildTimerEvents() -- registers the Timer Event Handler and builds the
	 * sequence of timed events. Called at construction and again whenever
	 * the scene is reset.
	 */
	private void buildTimerEvents() {
		// Existing timer events are removed first, so a reset does not leave the previous match's
		// events queued alongside the new ones.
		GamePanel.getInstance().removeTimerEvents();
		myTimerEventHandler = new PBallTimerEventHandler(this);
		this.setTimedEventHandler(myTimerEventHandler);
		
		//-----------------------------------------------------
		// Build the Event based on start delay and Event String
		getSequentialEventList().add(new SequentialTimerEvent(2000L, PlanetBallConstants.HUD_READY_EVENT)); 
		// Delays are in milliseconds: READY, SET, GO and CLEAR come one second apart, a
		// five-second countdown runs from 45 s, and the play-again event fires 5 s after DONE.
		getSequentialEventList().add(new SequentialTimerEvent(3000L, PlanetBallConstants.HUD_SET_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(4000L, PlanetBallConstants.HUD_GO_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(5000L, PlanetBallConstants.HUD_CLEAR_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(45000L, PlanetBallConstants.HUD_FIVE_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(46000L, PlanetBallConstants.HUD_FOUR_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(47000L, PlanetBallConstants.HUD_THREE_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(48000L, PlanetBallConstants.HUD_TWO_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(49000L, PlanetBallConstants.HUD_ONE_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(50000L, PlanetBallConstants.HUD_DONE_EVENT));
		getSequentialEventList().add(new SequentialTimerEvent(55000L, PlanetBallConstants.HUD_PLAY_AGAIN_EVENT));
			
       // Timers are reset only after the list is complete, so all delays count from the same
       // start.
       GamePanel.getInstance().resetTimers(); // CLEAR FOR START
 }  //  buildTimerEvents()
	
	
	
	
	//---------------------------------------------------------------
	// Cleanup -- Garbage Collection
	// Clears the entity lists, the entity hash and the timed events
	// of this scene and drops the timer event handler.
	@Override
	public void cleanup() {
		// No sub class so just clear each.
		getBackgroundEntityList().clear();
		getHudEntityList().clear();
		getMidLevelEntityList().clear();
		getPlayerEntityList().clear();
		getOpponentEntityList().clear();
		getMessageEntityList().clear();
		getEntityHash().clear();
		getSequentialEventList().clear();
		// The state machine and the collision handler are left in place; only the timer handler is
		// dropped.
		myTimerEventHandler = null;
	}
	
	@Override
	public void buildKeyAssignments() {
		// Clearing first keeps repeated calls from stacking assignments. W, A, S, D and B go to
		// the player planet; the arrow keys and NUMPAD0 go to the opponent.
		KeyAssignments.getInstance().clearKeyAssignments();
		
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
	
		// The debug key comes from the game config.
		KeyAssignments.getInstance().addKeyAssignment(GamePanel.getInstance().
									getGameConfig().getDebugKeyCode(), GamePanel.getInstance());
	
		// ANY_KEY gets this Scene's State Machine on and off.
		KeyAssignments.getInstance().addKeyAssignment(KeyAssignments.VK_ANY_KEY, this);
		
			// In the constructor this runs before buildStateMachine, so stateMachine is still null
			// there and this branch is skipped. The menu keys are only added when this method is
			// called again after construction.
			if (stateMachine != null) {
			//------------------------------------------------------------+
			// Once the key configuration above is complete, the
			// State Machine registers its own key assignments.
			stateMachine.buildKeyAssignments();
			}
	} // buildKeyAssignments
	
	@Override
	public void resetScene() {
		buildCollisions();
		buildTimerEvents();
		
		// The cast relies on buildEntities having stored a TextEntity under each of these keys.
		TextEntity hudMsgEntity = 
			 (TextEntity)getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY);
		hudMsgEntity.setText("");
		
		TextEntity playerScoreEntity = 
			 (TextEntity)getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY);
		playerScoreEntity.setScore(0);
		
		TextEntity opponentScoreEntity = 
				 (TextEntity)getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY);
		opponentScoreEntity.setScore(0);
		
		// These positions repeat the ones set in buildEntities; keep the two in step.
		playerPlanetEnt.setX((int)(gameBorders.getX() + 100.0));
		playerPlanetEnt.setY(100);
		// Both planets ignore key events again after a reset, as they do at construction.
		playerPlanetEnt.setIgnoreKeyEvents(true);
		this.setHandleCollisions(true);
		
		opponentPlanetEnt.setX((int)(gameBorders.getWidth() - 100.0 - opponentPlanetEnt.getWidth()));
		opponentPlanetEnt.setY(100);
		opponentPlanetEnt.setIgnoreKeyEvents(true);
		
		playerTargetEnt.setX(100);
		playerTargetEnt.setY(400);
				
		oppTargetEnt.setX((int)(gameBorders.getWidth() - 100.0 - oppTargetEnt.getWidth()));
		oppTargetEnt.setY(400);
		// The background music is started again with looping on, as in the constructor.
		GamePanel.getInstance().getGameConfig(). 
			getSoundEngine().playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
		
		GamePanel.getInstance().resetTimers();
		
		// Requires buildStateMachine to have run, which the constructor ensures.
		stateMachine.setVisible(false);
		setMenuMode(false);
	}  // resetScene()

	private void buildStateMachine() {
		stateMachine = new MenuStateMachine(this);
		// -------------------------------------------------------
		// Register the State Machine with the Scene
		this.setStateMachine(stateMachine);
		
		PlayAgainEntity playAgainEnt = new PlayAgainEntity();
		// Menu items are centred horizontally and stacked up from the bottom edge by 250, 170 and
		// 80 pixels. With a height of 700 and items 50 tall, y = 400, 480 and 570.
		int xLoc = (int)(this.getGameBorders().getWidth() / 2.0) - 
				(playAgainEnt.getWidth() / 2);
		int yLoc = (int)(this.getGameBorders().getHeight() - 
				playAgainEnt.getHeight() - 250.0);
		
		playAgainEnt.setXY(xLoc, yLoc);
		NextLevelEntity nextLevelEnt =  new NextLevelEntity();
		xLoc = (int)(this.getGameBorders().getWidth() / 2.0) - 
						(nextLevelEnt.getWidth() / 2);
		yLoc = (int)(this.getGameBorders().getHeight() - 
				nextLevelEnt.getHeight() - 170.0);
		nextLevelEnt.setXY(xLoc, yLoc);
		
		MainMenuEntity mainMenuEntity = new MainMenuEntity();
		xLoc = (int)(this.getGameBorders().getWidth() / 2.0) - 
								(mainMenuEntity.getWidth() / 2);
		yLoc = (int)(this.getGameBorders().getHeight() - 
				mainMenuEntity.getHeight() - 80.0);		
		mainMenuEntity.setXY(xLoc, yLoc);
		
		// Each item is added to the message list and to the state machine, and the menu stays
		// hidden until it is shown.
		this.getMessageEntityList().add(playAgainEnt);
		this.getMessageEntityList().add(nextLevelEnt);
		this.getMessageEntityList().add(mainMenuEntity);
		
		stateMachine.addEntity(playAgainEnt);
		stateMachine.addEntity(nextLevelEnt);
		stateMachine.addEntity(mainMenuEntity);
		
		stateMachine.setVisible(false);
		setMenuMode(false);
	}

	@Override
	public MenuStateMachine getStateMachine () {
		// Returns null until buildStateMachine has run.
		return stateMachine;
	}
}  // PBallLevel01Scene
