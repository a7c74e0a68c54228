package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.engine.events.SequentialTimerEvent;
import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.scenes.JackScene;
import com.talvalia.engine.scenes.SceneManager;
import com.talvalia.engine.sound.SoundEngine;
import com.talvalia.client.entities.TextEntity;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.IntBuffer;

/**
 * Test helper: starts the game as PlanetBall.main does, then drives it frame by frame,
 * key by key and timed event by timed event, through the game's own objects.
 */
public class Game {

	/**
	 * Starts the game with the given arguments and stops its loop, so a test runs the frames itself
	 */
	public static void start(String... args) throws Exception {
		// The game starts its own loop thread; the sleep gives it time to come up.
		PlanetBall.main(args);
		Thread.sleep(300);
		// The loop is stopped so tests run frames themselves, and the sleep lets the loop thread
		// finish.
		GamePanel.getInstance().stopGame();
		Thread.sleep(100);
	}

	public static SceneManager scenes() {
		return GamePanel.getInstance().getGameConfig().getSceneManager();
	}

	public static JackScene scene() {
		return scenes().getCurrentScene();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Entity> T entity(String hashKey) {
		// Unchecked: a wrong type fails with a ClassCastException where the result is assigned.
		return (T) scene().getEntityByHash(hashKey);
	}

	public static int score(String hashKey) {
		return Game.<TextEntity>entity(hashKey).getScore().getScore();
	}

	/**
	 * The OpenAL source of the sound engine's sound of that index
	 */
	public static int soundSource(int soundIndex) throws Exception {
		Field sources = SoundEngine.class.getDeclaredField("source");
		sources.setAccessible(true);
		// The engine keeps its OpenAL sources in a private IntBuffer indexed by sound index.
		return ((IntBuffer) sources.get(GamePanel.getInstance().getGameConfig().getSoundEngine())).get(soundIndex);
	}

	/**
	 * One pass of the game loop: the collision check, then update and render of the scene
	 */
	public static void frames(int count, float slicePercent) throws Exception {
		Method collisionChecks = GamePanel.class.getDeclaredMethod("doCollisionChecks");
		collisionChecks.setAccessible(true);
		for (int i = 0; i < count; i++) {
			// Same order as the loop: collisions only when the scene handles them, then update,
			// then render.
			if (scene().isHandleCollisions()) {
				collisionChecks.invoke(GamePanel.getInstance());
			}
			scene().doUpdate(slicePercent);
			scene().doRender(slicePercent);
		}
	}

	public static void frames(int count) throws Exception {
		// One sixtieth of a second per frame.
		frames(count, 1 / 60f);
	}

	/**
	 * Fires the current scene's own timed event of that key, as the game loop does at its time
	 */
	public static void fire(String propertyKey) {
		for (SequentialTimerEvent event : scene().getSequentialEventList()) {
			if (event.getPropertyKey().equals(propertyKey)) {
				// The old value is null, so PropertyChangeSupport never drops the change as
				// unchanged.
				GamePanel.getPropertySupport().firePropertyChange(propertyKey, null, event);
				return;
			}
		}
		// An unknown key fails the test rather than silently doing nothing.
		throw new AssertionError("no timed event " + propertyKey);
	}

	public static void press(int keyCode) {
		key(KeyEvent.KEY_PRESSED, keyCode);
	}

	public static void release(int keyCode) {
		key(KeyEvent.KEY_RELEASED, keyCode);
	}

	public static void type(int keyCode) {
		press(keyCode);
		release(keyCode);
	}

	private static void key(int id, int keyCode) {
		GamePanel panel = GamePanel.getInstance();
		// The event goes straight to the panel's listeners on the calling thread, not through the
		// AWT event queue.
		KeyEvent event = new KeyEvent(panel, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : panel.getKeyListeners()) {
			if (id == KeyEvent.KEY_PRESSED) {
				listener.keyPressed(event);
			} else {
				listener.keyReleased(event);
			}
		}
	}
}
