/*
 * Builds the second Planet Ball level: two bouncing planets, each driven by its own key set, two
 * targets, a black hole that enters from a random edge, and a HUD with two scores and a message
 * line. The constructor runs its build steps in a fixed order, entities first, because the key,
 * collision and menu steps read the planet, target and black hole fields. Timed events drive the
 * round: ready/set/go text, a closing countdown, the play-again menu and the black hole's start.
 * resetScene reuses the same entities, rebuilding collisions and timers and restoring start
 * positions, while cleanup empties the scene's lists.
 */
package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.Entity.EntityType;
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

public class PBallLevel02Scene extends JackScene {
	private PBallCollisionHandler myCollisionHandler = null;
	private PBallTimerEventHandler myTimerEventHandler = null;
	private PlayerEntity playerPlanetEnt = null;
	private OpponentEntity opponentPlanetEnt = null;
	private Entity playerTargetEnt = null;
	private Entity oppTargetEnt = null;
	private StartableEntity blackHoleEnt = null;
	/**
	 * Still null when the constructor calls buildKeyAssignments, because buildStateMachine runs
	 * after it, so that first pass skips the menu branch.
	 */
	private MenuStateMachine stateMachine = null;
	
	public PBallLevel02Scene() {
		super();
		setVolatile(false);
		setSceneName("Planet Ball Level 02");
		// Must come first: every later build step dereferences the entity fields set here.
		buildEntities();
		buildKeyAssignments();
		buildCollisions();
		buildTimerEvents();
		buildStateMachine();
		
		
	}
	
	
	
	private void buildEntities() {
		setGameBorderLeft(5);
		setGameBorderTop(60);
		setGameBorderRight(5);
		setGameBorderBottom(5);
		
		getBackgroundEntityList().add(new Entity("assets/scene_02/images/M101MosaicDM.jpg", -1, -1, EntityType.BACKGROUND, getGameBorders()));
		//entities 
		playerPlanetEnt = new PlayerEntity("assets/scene_02/images/PlayerPlanet.png", 1, 100, EntityType.PLAYER_SPRITE, getGameBorders());
		// Bounce on all four borders; the opponent gets the same policy.
		playerPlanetEnt.setBouncePolicy(true, true, true, true);
		int imageWidth = playerPlanetEnt.getWidth();
		// Radius is half the image width, e.g. a 64-pixel image gives 32, and it is set before the
		// spherical collision rectangles are created from the entity.
		playerPlanetEnt.setRadius(imageWidth/2);
		playerPlanetEnt.createSphericalCollisionRects();
		// Overwrites the x of 1 given to the constructor, placing the planet 100 pixels right of
		// the border origin; resetScene repeats this formula.
		int xLoc = (int)(getGameBorders().getX() + 100.0);
		playerPlanetEnt.setX(xLoc);
		// Both planets start the round ignoring keys, and resetScene sets the flag again.
		playerPlanetEnt.setIgnoreKeyEvents(true);
		addEntityToHash(PlanetBallConstants.PLAYER_ENTITY_HASH_KEY, playerPlanetEnt);
		this.getPlayerEntityList().add(playerPlanetEnt);
		// Built at the player's x, then moved to the mirrored spot on the right once its width is
		// known.
		opponentPlanetEnt = new OpponentEntity("assets/scene_02/images/OpponentPlanet.png", xLoc, 100, EntityType.OPPONENT_SPRITE, getGameBorders());
		opponentPlanetEnt.setBouncePolicy(true, true, true, true);
		addEntityToHash(PlanetBallConstants.OPPONENT_ENTITY_HASH_KEY, opponentPlanetEnt);
		imageWidth = opponentPlanetEnt.getWidth();
		opponentPlanetEnt.setRadius(imageWidth/2);
		opponentPlanetEnt.createSphericalCollisionRects();
		// Mirrors the player's offset from the right edge: with a border width of 1000 and a
		// 80-pixel planet, x = 1000 - 100 - 80 = 820.
		xLoc = (int)(getGameBorders().getWidth() - 100.0 - opponentPlanetEnt.getWidth());
		opponentPlanetEnt.setX(xLoc);
		opponentPlanetEnt.setIgnoreKeyEvents(true);
		getOpponentEntityList().add(opponentPlanetEnt);
		//targets
		playerTargetEnt = new Entity("assets/scene_00/images/playerTarget.png", 100, 400, EntityType.PLAYER_TARGET, getGameBorders());
		getMidLevelEntityList().add(playerTargetEnt);
		// The x of 600 is replaced at once by the mirrored position computed below.
		oppTargetEnt = new Entity("assets/scene_00/images/opponentTarget.png", 600, 400, EntityType.OPPONENT_TARGET, getGameBorders());
		getMidLevelEntityList().add(oppTargetEnt);
		xLoc = (int)(getGameBorders().getWidth() - 100.0 - oppTargetEnt.getWidth());
		oppTargetEnt.setX(xLoc);
		
		
		
		//hud
		Entity hudEnt = new Entity("assets/common/images/HUD.png", 1, 1, EntityType.HUD);
		// Centers the HUD image: a 1000-pixel border width and a 400-pixel image give 500 - 200 =
		// 300.
		xLoc = (int)(getGameBorders().getWidth()/2.0) - hudEnt.getWidth()/2;
		hudEnt.setX(xLoc);
		hudEnt.setY(5.0F);
		getHudEntityList().add(hudEnt);
		Font boldFont = new Font("Helvetica", Font.BOLD, 25);
		TextEntity playerScoreEntity = new TextEntity();
		playerScoreEntity.setCenterText(true);
		playerScoreEntity.setFont(boldFont);
		playerScoreEntity.setFontColor(Color.GREEN);
		// Score centers are fixed at 210 and 820, unlike the message line, which is centered on
		// the border width.
		playerScoreEntity.setCenterXY(210, 60);
		
		// Text is taken from the score, which resetScene sets back to 0.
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
		
		
		TextEntity hudMsgEntity = new TextEntity();
		hudMsgEntity.setCenterText(true);
		hudMsgEntity.setFont(boldFont);
		hudMsgEntity.setFontColor(Color.RED);
		xLoc = (int)(getGameBorders().getWidth()/2.0);
		hudMsgEntity.setCenterXY(xLoc, 60);
		// Starts blank; resetScene blanks it again for each new round.
		hudMsgEntity.setText("");
		addEntityToHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY, hudMsgEntity);
		getHudEntityList().add(hudMsgEntity);
		
		
		//black hole
		blackHoleEnt = new StartableEntity("assets/common/images/BlackHole2.png", 300, 100, EntityType.SPECIAL_1, getGameBorders());
		blackHoleEnt.setMass(250.0F);
		blackHoleEnt.setMaxSpeed(50.0F);
		// Collision rectangles are made before setupBlackHole moves the entity off screen.
		blackHoleEnt.createSphericalCollisionRects();
	    setupBlackHole();
	    getMidLevelEntityList().add(blackHoleEnt);
	    addEntityToHash(PlanetBallConstants.BLACK_HOLE_ENTITY_HASH_KEY, blackHoleEnt);
	    // Played only when entities are built; resetScene does not call this again.
	    GamePanel.getInstance().getGameConfig().getSoundEngine().playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
	
	}
	
	/**
	 * Picks one of eight entry paths, each starting just outside the play area and heading inward
	 * at a 2:6 or 6:2 speed ratio; runs at construction and from resetScene, rewriting position,
	 * speed and deltas each time.
	 */
	private void setupBlackHole() {
		Random randomLocator = new Random(System.currentTimeMillis());
    	int side = randomLocator.nextInt(8);
    	float xSpeed = 0.0F;
    	float ySpeed =0.0F;
    	float x = 0.0F;
    	float y = 0.0F;
    	
		//set start xSpeed, ySpeed, and x, y location on board
		switch(side) {
		//from top left move down and right
		case 0:
			xSpeed = 2.0F;
			ySpeed = 6.0F;
			x = 300.0F;
			// Starts above the top edge by 60 plus its own height, e.g. a 100-pixel sprite starts
			// at y = -160.
			y = -60-blackHoleEnt.getHeight();
			break;	
		//from top right move down and left
		case 1:
			xSpeed = -2.0F;
			ySpeed = 6.0F;
			x = (float)(blackHoleEnt.getGameBorders().getWidth() - 300.0);
			y = -60 - blackHoleEnt.getHeight();
			break;
		//from bottom left move up and right
		case 2:
			xSpeed = 2.0F;
			ySpeed = -6.0F;
			x = 300.0F;
			// Starts below the bottom edge by 30 plus its own height.
			y = (float)(blackHoleEnt.getGameBorders().getHeight() + 30.0 + blackHoleEnt.getHeight());
			break;
		case 3:
			//from bottom right move up and left
			xSpeed = -2.0F;
			ySpeed = -6.0F;
			x = (float)(blackHoleEnt.getGameBorders().getWidth() - 300.0);
			y = (float)(blackHoleEnt.getGameBorders().getHeight() + 30.0 + blackHoleEnt.getHeight());
			break;
		case 4:
			//from left near the top, move right and down
			xSpeed = 6.0F;
			ySpeed = 2.0F;
			// Starts left of the left edge by 30 plus its own width.
			x = -30 - blackHoleEnt.getWidth();
			y = 160.0F;
			break;
		case 5:
			//from left near the bottom, move right and up
			xSpeed = 6.0F;
			ySpeed = -2.0F;
			x = -30 - blackHoleEnt.getWidth();
			y = (float)(blackHoleEnt.getGameBorders().getHeight() - 160.0);
			break;
		case 6:
			//from right near the top, move left and down
			xSpeed = -6.0F;
			ySpeed = 2.0F;
			// Right-side entries start 60 pixels past the border width, without adding the
			// sprite's width.
			x = (float)(blackHoleEnt.getGameBorders().getWidth() + 60.0);
			y = 160.0F;
			break;
		case 7:
			//from right near the bottom, move left and up
			xSpeed = -6.0F;
			ySpeed = -2.0F;
			x = (float)(blackHoleEnt.getGameBorders().getWidth() + 60.0);
			y = (float)(blackHoleEnt.getGameBorders().getHeight() - 160.0);
			break;
		default:
			//from top left move down and right
			xSpeed = 2.0F;
			ySpeed = 6.0F;
			x = 300.0F;
			y = -60 - blackHoleEnt.getHeight();
			break;	
		}
		blackHoleEnt.setX(x);
		blackHoleEnt.setY(y);
		blackHoleEnt.setxSpeed(xSpeed);
		blackHoleEnt.setySpeed(ySpeed);
		// Deltas are cleared while the x and y speeds stay set.
		blackHoleEnt.setDx(0.0F);
		blackHoleEnt.setDy(0.0F);
		
	}
		
	/**
	 * Maps pairs of entity types to collision codes for PBallCollisionHandler; entries are keyed
	 * by type, not by instance, and each pair lists the player or opponent planet first.
	 */
	private void buildCollisions() {
		myCollisionHandler = new PBallCollisionHandler(this);
		setHandleCollisions(true);
		
		try {
			// Cleared first so that calls from resetScene do not stack duplicate entries.
			collisionMap.clearMap();
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), opponentPlanetEnt.getType(), PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_SPRITE);
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), playerTargetEnt.getType(), PlanetBallConstants.PLAYER_COLLIDES_WITH_PLAYER_TARGET);
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), oppTargetEnt.getType(), PlanetBallConstants.PLAYER_COLLIDES_WITH_OPPONENT_TARGET);
			collisionMap.addCollisionMapEntry(playerPlanetEnt.getType(), blackHoleEnt.getType(), PlanetBallConstants.PLAYER_COLLIDES_WITH_BLACK_HOLE);
			collisionMap.addCollisionMapEntry(opponentPlanetEnt.getType(), playerTargetEnt.getType(), PlanetBallConstants.OPPONENT_COLLIDES_WITH_PLAYER_TARGET);
			collisionMap.addCollisionMapEntry(opponentPlanetEnt.getType(), oppTargetEnt.getType(), PlanetBallConstants.OPPONENT_COLLIDES_WITH_OPPONENT_TARGET);
			collisionMap.addCollisionMapEntry(opponentPlanetEnt.getType(), blackHoleEnt.getType(), PlanetBallConstants.OPPONENT_COLLIDES_WITH_BLACK_HOLE);

			setCollisionMap(collisionMap);
		} catch (Exception e) {
			// An exception here is only printed, leaving the map with whatever entries were added
			// before it.
			e.printStackTrace();
		}
		
		
	}
	
	private void buildTimerEvents() {
		// Existing timer events are removed before this scene's list is filled, and the timers are
		// reset only once the list is complete.
		GamePanel.getInstance().removeTimerEvents();
		
		myTimerEventHandler = new PBallTimerEventHandler(this);
		setTimedEventHandler(myTimerEventHandler);
		Random randomLocator = new Random(System.currentTimeMillis());
    	// For example nextInt returning 7 gives (7 + 5) * 1000 = 12000 ms.
    	int blackHoleStart = (randomLocator.nextInt(20) + 5)*1000; //start after 5 to 24 seconds, in milliseconds
    	
		//add sequential events
		getSequentialEventList().add(new SequentialTimerEvent(2000L, PlanetBallConstants.HUD_READY_EVENT));
		// Times run from 2 s to 55 s: ready, set, go and clear in the first five seconds, a
		// one-second countdown from 45 s, done at 50 s and the play-again menu at 55 s.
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
		// Appended last, although its 5 to 24 second time falls between the clear event and the
		// countdown.
		getSequentialEventList().add(new SequentialTimerEvent(blackHoleStart, PlanetBallConstants.BLACK_HOLE_START_EVENT));
		
		GamePanel.getInstance().resetTimers();
		
	}
	
	@Override
	public void cleanup() {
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
	public void buildKeyAssignments() {
		// The key table is a shared singleton, so it is cleared before this scene's assignments
		// are added.
		KeyAssignments.getInstance().clearKeyAssignments();
		// W, A, S, D and B go to the player planet; the arrow keys and numpad 0 go to the
		// opponent.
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
		
		// The configured debug key is routed to the game panel itself.
		KeyAssignments.getInstance().addKeyAssignment(GamePanel.getInstance().getGameConfig().getDebugKeyCode(), GamePanel.getInstance());
		KeyAssignments.getInstance().addKeyAssignment(KeyAssignments.VK_ANY_KEY, this);	
		
		//the menu state machine, if present, adds the key assignments for its menu entities
		if(stateMachine != null) {
			stateMachine.buildKeyAssignments();
		}
	}
	
	/**
	 * Three menu entries are centered and stacked at 250, 170 and 80 pixels above the bottom,
	 * measured from each entry's lower edge: with a 768-pixel height and 50-pixel entries, y is
	 * 468, 548 and 638.
	 */
	private void buildStateMachine() {
		stateMachine = new MenuStateMachine(this);

		
		//menu choice entities, centered horizontally
		PlayAgainEntity playAgainEnt = new PlayAgainEntity();
		int xLoc =  (int) (getGameBorders().getWidth()/2.0) - playAgainEnt.getWidth()/2;
		int yLoc = (int) (getGameBorders().getHeight() - (playAgainEnt.getHeight()) - 250.0);
		playAgainEnt.setXY(xLoc, yLoc);
		NextLevelEntity nextLevelEnt = new NextLevelEntity();
		xLoc =  (int) (getGameBorders().getWidth()/2.0) - nextLevelEnt.getWidth()/2;
		yLoc = (int) (getGameBorders().getHeight() - (nextLevelEnt.getHeight()) - 170.0);
		nextLevelEnt.setXY(xLoc, yLoc);
		MainMenuEntity mainMenuEntity = new MainMenuEntity();
		xLoc =  (int) (getGameBorders().getWidth()/2.0) - mainMenuEntity.getWidth()/2;
		yLoc = (int) (getGameBorders().getHeight() - (mainMenuEntity.getHeight()) - 80.0);
		mainMenuEntity.setXY(xLoc, yLoc);
		//message entity for scene add into scene
		getMessageEntityList().add(playAgainEnt);
		getMessageEntityList().add(nextLevelEnt);
		getMessageEntityList().add(mainMenuEntity);
		//add them into the state machine
		stateMachine.addEntity(playAgainEnt);
		stateMachine.addEntity(nextLevelEnt);
		stateMachine.addEntity(mainMenuEntity);
		//set up state machine start mode
		stateMachine.setVisible(false);
		setMenuMode(false);
	}
	
	@Override
	public MenuStateMachine getStateMachine() {
		return stateMachine;
	}
	
	/*
	 * key actions are handled by the entities assigned to keys;
	 * the scene itself is assigned VK_ANY_KEY and does nothing with it here
	 */
	@Override
	public void doKeyAction(int keyCode, boolean keyDown) {
		
	}
	
	@Override
	public void resetScene() {
		// Rebuilds collisions and the timer events so the round restarts from the first ready
		// event and gets a new black hole start time.
		buildCollisions();
		buildTimerEvents();
		((TextEntity)getEntityByHash(PlanetBallConstants.HUD_TEXT_ENTITY_HASH_KEY)).setText("");
		((TextEntity)getEntityByHash(PlanetBallConstants.PLAYER_SCORE_ENTITY_HASH_KEY)).setScore(0);
		((TextEntity)getEntityByHash(PlanetBallConstants.OPPONENT_SCORE_ENTITY_HASH_KEY)).setScore(0);
		
		// Positions repeat the formulas from buildEntities; the HUD lookups above need the hash
		// entries that buildEntities adds and cleanup removes.
		playerPlanetEnt.setX((int)(getGameBorders().getX() + 100.0));
		playerPlanetEnt.setY(100.0F);
		playerPlanetEnt.setIgnoreKeyEvents(true);
		// resetImage is called on both planets along with their positions.
		playerPlanetEnt.resetImage();
		opponentPlanetEnt.setX((int)(getGameBorders().getWidth() - 100.0 - opponentPlanetEnt.getWidth()));
		opponentPlanetEnt.setY(100.0F);
		opponentPlanetEnt.setIgnoreKeyEvents(true);
		opponentPlanetEnt.resetImage();
		
		playerTargetEnt.setX(100.0F);
		playerTargetEnt.setY(400.0F);
		oppTargetEnt.setX((int)(getGameBorders().getWidth() - 100.0 - oppTargetEnt.getWidth()));
		oppTargetEnt.setY(400.0F);
		// Gives the black hole a new random entry path without adding it to the lists again.
		setupBlackHole();
		
		stateMachine.setVisible(false);
		setMenuMode(false);
	}
	
	
}
