package com.talvalia.engine.gui;

import com.talvalia.client.entities.Entity;
import com.talvalia.engine.collision.CollisionEvent;
import com.talvalia.engine.collision.CollisionMap;
import com.talvalia.engine.config.GameConfig;
import com.talvalia.engine.events.SequentialEventList;
import com.talvalia.engine.events.SequentialTimerEvent;
import com.talvalia.engine.events.TimerEvent;
import com.talvalia.engine.keyAssignments.KeyAssignable;
import com.talvalia.engine.keyAssignments.KeyAssignments;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/****************************************************************************************
 * GamePanel Class. 
 * 
 * Singleton used as the canvas where all graphics objects are rendered.
 * Heavy lifter class where gameLoop, paintScreen and other important game logic items
 * are rendered and taken care of.
 *
 */
@SuppressWarnings("serial")
public class GamePanel extends Canvas implements Runnable, KeyAssignable {
	/************************************************************************************
	 * Member Variables
	 ***********************************************************************************/
	// Background Animation thread
	private Thread animator = null;
	
	// Is the game Running yet?
	private volatile boolean isRunning = false;
	
	// Is the game over?
	private volatile boolean isGameOver = false;
	
	// Milliseconds per frame, computed from the configured max FPS when the loop starts
	private long period = 50;
	
	// Number of consecutive late frames before the loop yields
	private int NUM_OF_DELAYS_BEFORE_YIELD = 8;
	
	// Number of maximum frame skips, used when slow rendering occurs
	private int MAX_FRAME_SKIPS = 5;
	
	// When was our last move?  Used in delta time calculations
	private long lastMoveTime = 0;
	
	// Currently in debug mode?
	private boolean inDebugMode = false;
	
	// Debug text color
	private Color debugTextColor = Color.WHITE;
	
	// Can we call start game yet? 
	private boolean canCallStartGame = false;
	
	// Is the game changing scenes?  If so, do not render the game
	private boolean changingScenes = false;

	// Paint images
	private Graphics2D dbg = null;
	private BufferedImage dbImage = null;
	
	// GameTimer counters
	private long gameStartTime = 0;
	private long gameElapseTime = 0;
	private long currentGameTime = 0;
	
	// Frame counters
	private long totalFramesRendered = 0;
	private long framesRenderedThisScene = 0;
	private long totalFrameSkips = 0;
	
	// Timed event values
	private long timerEventTime = 0;
	private SequentialEventList timedEventList = null;
	private SequentialTimerEvent currentTimerEvent = null;
	
	// GameConfiguration instance
	private GameConfig gameConfig = null;
	
	/**
	 * Shared by all callers. It is null until the panel is first constructed through getInstance.
	 */
	private static PropertyChangeSupport propertySupport = null;
	
	private static GamePanel theOnlyOne = null;
	
	/************************************************************************************
	 * Methods
	 ***********************************************************************************/
	public static GamePanel getInstance() {
		if (theOnlyOne == null)
			theOnlyOne = new GamePanel();
		
		return theOnlyOne;
	}
	
	// Constructor
	private GamePanel() {
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				int keyCode = e.getKeyCode();
				
				// The pressed handler reads gameConfig, so it must be set before the first key
				// event. The debug key is kept out of VK_ANY_KEY, so toggling the overlay does not
				// count as pressing any key.
				KeyAssignments.getInstance().doActionsForKey(keyCode, true);
				if (keyCode != gameConfig.getDebugKeyCode()) {
					KeyAssignments.getInstance().doActionsForKey(KeyAssignments.VK_ANY_KEY, true);
				}
			}
			
			@Override
			public void keyReleased(KeyEvent e) {
				int keyCode = e.getKeyCode();
				KeyAssignments.getInstance().doActionsForKey(keyCode, false);
			}
		});
		
		// Without focus the canvas receives no key events; run asks for focus again when the loop
		// starts.
		setFocusable(true);
		requestFocus();
		
		propertySupport = new PropertyChangeSupport(this);
	}
	
	@Override
	public void addNotify() {
		super.addNotify();
		canCallStartGame = true;
	}
	
	/************************************************************************************
	 * KeyAssignment Perform actions
	 ***********************************************************************************/
	@Override
	public void doKeyAction(int keyCode, boolean keyDown) {
		// Toggles on key down only, so releasing the key changes nothing.
		if (keyDown && keyCode == gameConfig.getDebugKeyCode()) {
			inDebugMode = !inDebugMode;
		}
	}
	
	/************************************************************************************
	 * The Big Kahuna, the game loop!  Does most of the lifting in the game
	 ***********************************************************************************/
	@Override
	public void run() {
		/*********************************************************************************
		 * Some critical timing vars
		 * 
		 * beforeTime is used to keep track of elapsed time
		 * afterTime is used to reset beforeTime
		 * timeDiff is used to calculate how long the last frame took
		 * sleepTime is used to determine how long we should sleep to maintain our FPS
		 * overSleep time is used in catching up if we are rendering too slowly
		 * excessTime is time when we are behind the current game clock
		 ********************************************************************************/		
		requestFocus();
				
		// ensure we have a non-static current scene before we start
		if (gameConfig == null || gameConfig.getSceneManager().getCurrentScene() == null || gameConfig.getSceneManager().getCurrentScene().isStatic()) {
			// With no config, no scene or a static scene the loop never starts, and isRunning goes
			// back to false, undoing the value startGame set.
			isRunning = false;
			return;
		}
		// Integer milliseconds per frame: a max of 60 FPS gives 1000 / 60 = 16 ms, so the loop
		// really aims near 62 FPS. A max FPS of zero throws ArithmeticException here.
		period = 1000L / gameConfig.getMaxFPS();
		
		gameStartTime = getTimeInMillis();
		long overSleepTime = 0;
		int numDelays = 0;
		long excessTime = 0;
		long beforeTime = getTimeInMillis();
		long currentTime = 0;
		long delta = 0;
		float slicePercent = 0.0f;

		isRunning = true;
		while (isRunning) {
			/*****************************************************************************
			 * Initialise the last move time on the first pass
			 ****************************************************************************/
			if (lastMoveTime == 0) {
				lastMoveTime = getTimeInMillis();
				continue;
			}
			
			// CurrentTime is required to compute our delta times
			currentTime = getTimeInMillis();
			gameElapseTime = currentTime - gameStartTime;
			
			/*******************************************************************************************
			 * Fire the current timer event once the elapsed game time
			 * (currentTime - gameStartTime) has reached its time, then move to the next one
			 ******************************************************************************************/
            if ((currentTimerEvent != null) && (currentTime > gameStartTime) && ((currentTime-gameStartTime) >= currentTimerEvent.getTime())) {
                propertySupport.firePropertyChange(currentTimerEvent.getPropertyKey(), null, currentTimerEvent);
                currentTimerEvent = timedEventList.getNextEvent();
            }
            
            /*******************************************************************************************
             * Fire Time Events that are waiting here!
             ******************************************************************************************/
            for (TimerEvent evt : gameConfig.getSceneManager().getCurrentScene().getEventList()) {
            	// The whole scene list is scanned every pass; the hasFired check is what keeps an
            	// event from firing again on later passes.
            	if (!evt.isHasFired() && evt.getNextEvent() <= gameElapseTime) {
            		evt.fire(propertySupport);
            	}
            }
            
            /***************************************************************************************
             * Compute our time delta between currentTime and the last time we updated, slicePercent
             * is needed to handle distributed movement requests
             **************************************************************************************/
			delta = (currentTime - lastMoveTime);
			// Seconds since the last pass, not a percentage: 20 ms gives 0.02. Update and render
			// both receive this value.
			slicePercent = delta / 1000f;
			
			if (gameConfig.getSceneManager().getCurrentScene() != null) {
				// perform collision detection if need be
				if (gameConfig.getSceneManager().getCurrentScene().isHandleCollisions()) 
					doCollisionChecks();
				
				// Update all entities
				gameConfig.getSceneManager().getCurrentScene().doUpdate(slicePercent);
				
				// Render all entities for the current scene
				gameConfig.getSceneManager().getCurrentScene().doRender(slicePercent);

				paintScreen(gameElapseTime, slicePercent);
			}
			
			long afterTime = getTimeInMillis();					// Sets the new time for us (afterTime) 
			long timeDiff = afterTime - beforeTime;				// frameTime = how long it took for the entire frame
			// timeDiff covers this pass plus any catch-up updates from the previous one, because
			// beforeTime is taken after the sleep. With a 16 ms period and 10 ms of work the loop
			// sleeps 6 ms; with 22 ms of work sleepTime is -6.
			long sleepTime = (period - timeDiff) - overSleepTime;
			
			// An interrupt during the sleep is swallowed by the empty catch, so interrupting the
			// thread does not stop the loop; only isRunning does.
			try {
				if (sleepTime > 0 ) {
					Thread.sleep(sleepTime);	
				} else {
					// Lateness piles up in excessTime, so a sleepTime of -6 adds 6 ms. numDelays
					// is not reset by on-time passes, so it counts late passes since the last
					// yield rather than consecutive ones. The yield lets other threads run when
					// the loop never sleeps.
					excessTime -= sleepTime;
					overSleepTime = 0L;
					if (++numDelays >= NUM_OF_DELAYS_BEFORE_YIELD) {
						Thread.yield();
						numDelays = 0;
					}
				}
			} catch (Exception e) {
			}
			
			beforeTime = getTimeInMillis();
			long frameSkips = 0;
			// Catch-up: each whole period of excess buys one update with no render, at most five
			// per pass, each using this pass's slicePercent. An excess of 40 ms at a 16 ms period
			// runs two updates and leaves 8 ms. Exactly 16 ms runs none, since the test is strict.
			while (excessTime > period && frameSkips < MAX_FRAME_SKIPS) {
				excessTime -= period;
				gameConfig.getSceneManager().getCurrentScene().doUpdate(slicePercent);
				frameSkips++;
				totalFrameSkips++;
			}
			
			// Set to the start of this pass, so the next delta spans the work, the sleep and any
			// catch-up updates.
			lastMoveTime = currentTime;
			currentGameTime = currentTime;
		}
	}

	private void paintScreen(long gameElapseTime, float slicePercent) {
		// While scenes change nothing is drawn and the frame counters do not advance, so the FPS
		// readout leaves out these passes.
		if (changingScenes) return;
		
		++totalFramesRendered;
		++framesRenderedThisScene;
		
		long gameSeconds = gameElapseTime / 1000;
		
		// Grab a pointer to our graphics context
		Graphics2D g = (Graphics2D)getGraphics();
		
		// We are want to handle paintStatic only scenes differently than other ones
		if (gameConfig.getSceneManager().getCurrentScene().isStatic()) {
			// A static scene is drawn straight onto the canvas graphics, with no buffering and no
			// debug overlay.
			paintStaticScene(g);			
			g.dispose();
		} else {
			try {
				// A buffer strategy must already exist on this canvas. Otherwise getBufferStrategy
				// returns null, the catch below only prints the trace, and nothing is shown.
				dbg = (Graphics2D)getBufferStrategy().getDrawGraphics();
				
				// Render all background entities for the current scene
				if (gameConfig.getSceneManager().getCurrentScene().getBackgroundEntityList() != null) {
					// Layers are drawn in this fixed order, each over the last: background,
					// mid-level, player, opponent, HUD, messages. A null list is skipped.
					for (Entity e : gameConfig.getSceneManager().getCurrentScene().getBackgroundEntityList()) {
						e.draw(dbg, inDebugMode);
					}
				}
				
				// Render all mid level entities for the current scene
				if (gameConfig.getSceneManager().getCurrentScene().getMidLevelEntityList() != null) {
					for (Entity e : gameConfig.getSceneManager().getCurrentScene().getMidLevelEntityList()) {
						e.draw(dbg, inDebugMode);
					}
				}
				
				// Render all player entities for the current scene
				if (gameConfig.getSceneManager().getCurrentScene().getPlayerEntityList() != null) {
					for (Entity e : gameConfig.getSceneManager().getCurrentScene().getPlayerEntityList()) {
						e.draw(dbg, inDebugMode);
					}
				}
				
				// Render all NPC's for the current scene
				if (gameConfig.getSceneManager().getCurrentScene().getOpponentEntityList() != null) {
					for (Entity e : gameConfig.getSceneManager().getCurrentScene().getOpponentEntityList()) {
						e.draw(dbg, inDebugMode);
					}
				}
				
				// Render all HUD's for the current scene
				if (gameConfig.getSceneManager().getCurrentScene().getHudEntityList() != null) {
					for (Entity e : gameConfig.getSceneManager().getCurrentScene().getHudEntityList()) {
						e.draw(dbg, inDebugMode);
					}
				}
				
				// Render all Messages for the current scene
				if (gameConfig.getSceneManager().getCurrentScene().getMessageEntityList() != null) {
					for (Entity e : gameConfig.getSceneManager().getCurrentScene().getMessageEntityList()) {
						e.draw(dbg, inDebugMode);
					}
				}
				
				if (inDebugMode) {
					dbg.setColor(Color.WHITE);
					Rectangle r = gameConfig.getSceneManager().getCurrentScene().getGameBorders();
					dbg.drawRect(r.x, r.y, r.width, r.height);
					
					dbg.setColor(debugTextColor);
					dbg.setFont(new Font("Times New Roman", Font.PLAIN, 20));
					dbg.drawString("Seconds : " + gameSeconds, 15, 55);
					// This is an average for the scene, since resetTimers zeroes both the frame
					// count and the start time: 1200 frames over 20000 ms shows 60. The guard
					// avoids dividing by zero on the first pass.
					dbg.drawString("FPS : " + (gameElapseTime > 0 ? (int)((framesRenderedThisScene * 1000)/gameElapseTime) : 0), 15, 75);
					dbg.drawString("Max FPS : " + gameConfig.getMaxFPS(), 15, 95);
					dbg.drawString("Total Frame Skips : " + totalFrameSkips, 15, 115);
					dbg.drawString("Scene Name : " + gameConfig.getSceneManager().getCurrentScene().getSceneName(), 15, 135);
				}
				
				// show() puts the back buffer on screen, and sync() flushes the window system so
				// the frame appears now.
				getBufferStrategy().show();
				Toolkit.getDefaultToolkit().sync();	
				dbg.dispose();
				g.dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void startGame() {
		// addNotify sets this flag once the canvas has a native peer, which getGraphics and the
		// buffer strategy need. Earlier calls are silently ignored.
		if (!canCallStartGame) {
			return;
		}
		// isRunning is set here as well as in run, so a second call before the new thread starts
		// does not launch another loop. The next branch restarts the loop after stopGame.
		if ((animator == null) && !isRunning) {
			animator = new Thread(this);
			animator.start();
			isRunning = true;
		}
		
		if (!isRunning) {
			isRunning = true;
			animator = new Thread(this);
			animator.start();
		}
	}
	
	public void stopGame() {
		// The loop sees this at its next check and exits after finishing the current pass; the
		// thread is not joined.
		isRunning = false;
	}


	private long getTimeInMillis() {
		// nanoTime is monotonic, so frame timing is unaffected by changes to the wall clock. Its
		// origin is arbitrary, so only differences mean anything.
		return System.nanoTime() / 1000000L;
	}

	public GameConfig getGameConfig() {
		return gameConfig;
	}

	public void setGameConfig(GameConfig gameConfig) {
		this.gameConfig = gameConfig;
	}
	
	public void setDebugTextColor(Color debugTextColor) {
		this.debugTextColor = debugTextColor;
	}
	
	/**
	 * This overloads rather than overrides Canvas.paint(Graphics), so AWT repaints never call it;
	 * callers must pass a Graphics2D themselves. Only static scenes are drawn here.
	 */
	public void paint(Graphics2D g) {
		if (gameConfig.getSceneManager().getCurrentScene() == null) return;
		
		if (gameConfig.getSceneManager().getCurrentScene().isStatic()) {
			paintStaticScene(g);
		}
	}
	
	/**
	 * Each ordered pair of groups is checked, and the map is looked up with the first entity's
	 * type first, so one contact can fire two different events, one per order. Entities in the
	 * same group are never tested against each other. Listeners run on the loop thread, before the
	 * scene update.
	 */
	private void doCollisionChecks() {
		CollisionMap collisionMap = gameConfig.getSceneManager().getCurrentScene().getCollisionMap();
		ArrayList<Entity> midLevelEntityList = gameConfig.getSceneManager().getCurrentScene().getMidLevelEntityList();
		ArrayList<Entity> playerEntityList = gameConfig.getSceneManager().getCurrentScene().getPlayerEntityList();
		ArrayList<Entity> opponentEntityList = gameConfig.getSceneManager().getCurrentScene().getOpponentEntityList();
		
		// Find all Player and Opponent collisions with one another (Player First)
		if (playerEntityList != null && opponentEntityList != null) {
			
			for (Entity playerEnt : playerEntityList) {
				for (Entity oppEnt : opponentEntityList) {
					if (playerEnt.collidesWith(oppEnt)) {
						// A null key means this type pair has no collision event, so nothing is
						// fired.
						String propertyKey = collisionMap.getCollisionsForEntityType(playerEnt.getType(), oppEnt.getType());
						if (propertyKey != null) {
							CollisionEvent collisionEvent = new CollisionEvent(playerEnt, oppEnt, propertyKey);
							propertySupport.firePropertyChange(propertyKey, null, collisionEvent);
						}
					}
				}
			}
		}
						
		// Opponent First now
		if (playerEntityList != null && opponentEntityList != null) {
			for (Entity oppEnt : opponentEntityList) {
				for (Entity playerEnt : playerEntityList) {
					if (oppEnt.collidesWith(playerEnt)) {
						String propertyKey = collisionMap.getCollisionsForEntityType(oppEnt.getType(), playerEnt.getType());
						if (propertyKey != null) {
							CollisionEvent collisionEvent = new CollisionEvent(oppEnt, playerEnt, propertyKey);
							propertySupport.firePropertyChange(propertyKey, null, collisionEvent);
						}
					}
				}
			}
		}
		
		// Player with MidLevel
		if (playerEntityList != null && midLevelEntityList != null) {
			for (Entity playerEnt : playerEntityList) {
				for (Entity midEnt : midLevelEntityList) {
					if (playerEnt.collidesWith(midEnt)) {
						String propertyKey = collisionMap.getCollisionsForEntityType(playerEnt.getType(), midEnt.getType());
						if (propertyKey != null) {
							CollisionEvent collisionEvent = new CollisionEvent(playerEnt, midEnt, propertyKey);
							propertySupport.firePropertyChange(propertyKey, null, collisionEvent);
						}
					}
				}
			}
		}
	
		
		// Opponent with MidLevel
		if (opponentEntityList != null && midLevelEntityList != null) {
			for (Entity oppEnt : opponentEntityList) {
				for (Entity midEnt : midLevelEntityList) {
					if (oppEnt.collidesWith(midEnt)) {
						String propertyKey = collisionMap.getCollisionsForEntityType(oppEnt.getType(), midEnt.getType());
						if (propertyKey != null) {
							CollisionEvent collisionEvent = new CollisionEvent(oppEnt, midEnt, propertyKey);
							propertySupport.firePropertyChange(propertyKey, null, collisionEvent);
						}
					}
				}
			}
		}
		
		// Mid Level with Player
		if (midLevelEntityList != null && playerEntityList != null) {
			for (Entity midEnt : midLevelEntityList) {
				for (Entity playerEnt : playerEntityList) {
					if (midEnt.collidesWith(playerEnt)) {
						String propertyKey = collisionMap.getCollisionsForEntityType(midEnt.getType(), playerEnt.getType());
						if (propertyKey != null) {
							CollisionEvent collisionEvent = new CollisionEvent(midEnt, playerEnt, propertyKey);
							propertySupport.firePropertyChange(propertyKey, null, collisionEvent);
						}
					}
				}
			}
		}

		// Mid Level with Opponent
		if (midLevelEntityList != null && opponentEntityList != null) {
			for (Entity midEnt : midLevelEntityList) {
				for (Entity oppEnt : opponentEntityList) {
					if (midEnt.collidesWith(oppEnt)) {
						String propertyKey = collisionMap.getCollisionsForEntityType(midEnt.getType(), oppEnt.getType());
						if (propertyKey != null) {
							CollisionEvent collisionEvent = new CollisionEvent(midEnt, oppEnt, propertyKey);
							propertySupport.firePropertyChange(propertyKey, null, collisionEvent);
						}
					}
				}
			}
			
		} 
	}

	/**
	 * Unlike paintScreen, neither list is null-checked here, so a static scene must supply both.
	 * The debug flag is not passed on.
	 */
	private void paintStaticScene(Graphics2D g) {
		for (Entity e : gameConfig.getSceneManager().getCurrentScene().getBackgroundEntityList()) {
			e.draw(g);			
		}
		
		// mid level items
		for (Entity e : gameConfig.getSceneManager().getCurrentScene().getMidLevelEntityList()) {
			e.draw(g);			
		}
	}
	
	/*************************************************************
	 * PropertySupport static class getters / setters
	 *************************************************************/
	public static PropertyChangeSupport getPropertySupport() {
		return propertySupport;
	}

	/**
	 * Listeners registered on the replaced support object stay with it and stop receiving game
	 * events.
	 */
	public static void setPropertySupport(PropertyChangeSupport propertySupport) {
		GamePanel.propertySupport = propertySupport;
	}
	
	/*********************
	 * Register and UnRegister Listeners
	 * @param listeningObject
	 *********************/
	public void registerPropertyChangeListener(PropertyChangeListener listeningObject) {
		propertySupport.addPropertyChangeListener(listeningObject);
	}
	
	public void unRegisterPropertyChangeListener(PropertyChangeListener listeningObject) {
		propertySupport.removePropertyChangeListener(listeningObject);
	}
	
	/*************************************************************
	 * Reset Timers
	 *************************************************************/
	public void resetTimers() {
		// Restarts the clock shared by timed events and the FPS readout; the loop's elapsed time
		// counts from here.
		gameStartTime = getTimeInMillis();
        gameElapseTime = 0;
        timerEventTime = 0;
		framesRenderedThisScene = 0;
		
		// timed events are only loaded when there is a current scene
		if (gameConfig !=null && 
				gameConfig.getSceneManager() != null && 
				gameConfig.getSceneManager().getCurrentScene() != null) {
			
			timedEventList = gameConfig.getSceneManager().getCurrentScene().getSequentialEventList();
	        
			//this scene does not have any timed events 
	        if (timedEventList.size() == 0)
	        	return;
	        
	        timedEventList.resetIndex();
	        currentTimerEvent = timedEventList.getCurrentEvent();
		}
	}
	
	public void removeTimerEvents() {
		// With currentTimerEvent null the loop's sequential check fails at once, so no further
		// sequential events fire.
		timedEventList = null;
		currentTimerEvent = null;
	}

	public boolean isChangingScenes() {
		return changingScenes;
	}

	public void setChangingScenes(boolean changingScenes) {
		this.changingScenes = changingScenes;
	}
	
}
