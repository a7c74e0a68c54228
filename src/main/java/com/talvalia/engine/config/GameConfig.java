package com.talvalia.engine.config;

import com.talvalia.engine.gui.JackEngineFrame;
import com.talvalia.engine.scenes.SceneManager;
import com.talvalia.engine.sound.SoundEngine;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

public abstract class GameConfig {
	/**
	 * The path to the image to use for the game selection screen
	 */
	private String gameSelectionImagePath = "";

	 /**
	 * The image to use for the game selection screen
	 */
	    private BufferedImage gameSelectionImage = null;
	    /**
	     * The title of the game
	     */
		private String gameTitle="";
	    /**
	     * The version of the game
	     */
		private String version="";
		/**
		 * The maximum frames per second to render
		 */
		private int maxFPS = 75;
		/**
		 * If the window is resizable or not
		 */
		private boolean isFrameResizable = true;
		/**
		 * The pixel width of the frame can also be called window
		 */
		private int preferredWidth = 1100;
		/**
		 * The pixel height of the frame can also be called window
		 */
		private int preferredHeight = 750;
		
		/**
		 * Frame position in pixels, applied only by resizeFrame; the default 0,0 places the
		 * frame's top-left corner at the screen origin.
		 */
		private int frameX = 0;
		private int frameY = 0;
		/**
		 * The name of the game config class
		 */
		private String gameConfigClassName = null;
	    /**
		 * Scene manager shared by all configs
		 */
	    private static SceneManager sceneManager = null;
	    /**
	     * Key code of the debug key
	     */
	    private int debugKeyCode = KeyEvent.VK_F4;
	    
	    /**
	     * Each config owns one SoundEngine made with the instance; there is no setter, so it lasts
	     * as long as the config.
	     */
	    private SoundEngine soundEngine = new SoundEngine();
	     
	    protected GameConfig() {
	    	        
	        // Runs before any subclass constructor body or field initialiser, so SceneManager
	        // receives this config while subclass state is still unset. Because the field is
	        // static, every new config replaces the manager seen by all configs.
	        sceneManager = new SceneManager(this);
	    }
	 /**
	     * Games that extend GameConfig implement this to build the scenes that make up the game.
	     */
	    public abstract void buildScenes();
	    
		/**
		 * @return the sceneManager
		 */
		public SceneManager getSceneManager() {
			// Returns the shared static manager, which may belong to the config constructed last.
			return sceneManager;
		}

		/**
		 * @param sceneManager the sceneManager to set
		 */
		public void setSceneManager(SceneManager sceneManager) {
			// Writes the static field, so the change is seen through every GameConfig instance,
			// not only this one.
			GameConfig.sceneManager = sceneManager;
		}
	    
	    /**
	 * @return the gameSelectionImagePath
	 */
	public String getGameSelectionImagePath() {
		return gameSelectionImagePath;
	}

	/**
	 * @param gameSelectionImagePath the gameSelectionImagePath to set
	 */
	public void setGameSelectionImagePath(String gameSelectionImagePath) {
		this.gameSelectionImagePath = gameSelectionImagePath;
	}

	/**
	 * @return the gameSelectionImage
	 */
	public BufferedImage getGameSelectionImage() {
		return gameSelectionImage;
	}

	/**
	 * @param gameSelectionImage the gameSelectionImage to set
	 */
	public void setGameSelectionImage(BufferedImage gameSelectionImage) {
		this.gameSelectionImage = gameSelectionImage;
	}

	/**
	 * @return the isFrameResizable
	 */
	public boolean isFrameResizable() {
		return isFrameResizable;
	}

	/**
	 * @param isFrameResizable the isFrameResizable to set
	 */
	public void setFrameResizable(boolean isFrameResizable) {
		this.isFrameResizable = isFrameResizable;
		// Unlike width, height and position, resizability is pushed to the frame at once; the
		// other values wait for resizeFrame.
		JackEngineFrame.getInstance().setResizable(isFrameResizable);
	}

	    /**
	 * @return the gameTitle
	 */
	public String getGameTitle() {
		return gameTitle;
	}

	/**
	 * @param gameTitle the gameTitle to set
	 */
	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the maxFPS
	 */
	public int getMaxFPS() {
		return maxFPS;
	}

	/**
	 * @param maxFPS the maxFPS to set
	 */
	public void setMaxFPS(int maxFPS) {
		this.maxFPS = maxFPS;
	}

	/**
	 * @return the preferredWidth
	 */
	public int getPreferredWidth() {
		return preferredWidth;
	}

	/**
	 * @param preferredWidth the preferredWidth to set
	 */
	public void setPreferredWidth(int preferredWidth) {
		this.preferredWidth = preferredWidth;
	}

	/**
	 * @return the preferredHeight
	 */
	public int getPreferredHeight() {
		return preferredHeight;
	}

	/**
	 * @param preferredHeight the preferredHeight to set
	 */
	public void setPreferredHeight(int preferredHeight) {
		this.preferredHeight = preferredHeight;
	}

	/**
	 * @return the frameX
	 */
	public int getFrameX() {
		return frameX;
	}

	/**
	 * @param frameX the frameX to set
	 */
	public void setFrameX(int frameX) {
		this.frameX = frameX;
	}

	/**
	 * @return the frameY
	 */
	public int getFrameY() {
		return frameY;
	}

	/**
	 * @param frameY the frameY to set
	 */
	public void setFrameY(int frameY) {
		this.frameY = frameY;
	}

	/**
	 * @return the gameConfigClassName
	 */
	public String getGameConfigClassName() {
		return gameConfigClassName;
	}

	/**
	 * @param gameConfigClassName the gameConfigClassName to set
	 */
	public void setGameConfigClassName(String gameConfigClassName) {
		this.gameConfigClassName = gameConfigClassName;
	}

	/**
	 * This will resize the frame based on the values stored in the preferredWidth and preferredHeight and for the x and y position.
	 * It also sets the frame to resizable or not based on the isFrameResizable.
	 * 
	 */
	public void resizeFrame() {
		JackEngineFrame f = JackEngineFrame.getInstance();
		
		// Takes the stored size, position and resizable flag as they are now; setting them later
		// has no effect on the frame until this runs again.
		f.setSize(getPreferredWidth(), getPreferredHeight());
		
		f.setLocation(getFrameX(), getFrameY());
		
		f.setResizable(isFrameResizable);
	}
	
	/**
	     * @return the debugKeyCode
	     */
	    public int getDebugKeyCode() {
	        return debugKeyCode;
	    }

	    /**
	     * @param debugKeyCode the debugKeyCode to set
	     */
	    public void setDebugKeyCode(int debugKeyCode) {
	        this.debugKeyCode = debugKeyCode;
	    }

	/**
	 * @return the soundEngine
	 */
	public SoundEngine getSoundEngine() {
		return soundEngine;
	}
	 
}
