package com.valritix.entities;

import com.talvalia.engine.config.GameConfig;
import com.talvalia.engine.sound.SoundBean;

import java.util.ArrayList;

/**
 * This is the main game configuration class. This is where you configure the main
 * game thread elements such as FPS and other things needed in order to kick off the 
 * game loop. You also specify the game scenes here. A scene represents a level or 
 * area within the game. 
 */
public class PBallGameConfig extends GameConfig {

    /**
     * This constructor is where you put your game configuration for the main 
     * game loop and other elements of the application.
     */
    public PBallGameConfig() {
	
	super();
	
	//pertains to the title image for the select game scene
	setGameSelectionImagePath("assets/common/images/PlanetBallSelectTitle.png");
	
	//This is always the game title
	setGameTitle("PlanetBall");
	
	//Here is you preferred game width and height that the scenes within your game were designed to run at.
	setPreferredWidth(1100);
	// Scenes were laid out for a 1100 x 750 area.
	setPreferredHeight(750);
	
	//game window position
	setFrameX(20);
	// The window opens 20 px from the screen's left and top edges.
	setFrameY(20);
	//fixed size window
	setFrameResizable(false);
	
	//Now we set the max frames per second
	setMaxFPS(60);
	
	//Set desired size of window
	resizeFrame();
	
	//////////////////////////////////////////////////
	///Configure the JACK sound engine////////////////
	//////////////////////////////////////////////////
	ArrayList<SoundBean> soundBeanList = new ArrayList<SoundBean>();
	
	//background
	soundBeanList.add(
		 new SoundBean(
			"assets/scene_01/sounds/spacebackground.wav",
			PlanetBallConstants.BACKGROUND_SOUND_INDEX_0,
			true,
			1.0f,
			1.0f
		        )
		    );
	//player or opponent target collision sound
	soundBeanList.add(
		 new SoundBean(
			"assets/scene_01/sounds/explode1.wav",
			PlanetBallConstants.COLLISION_SOUND_INDEX,
			false,
			1.0f,
			1.0f
		        )
		    );
	//entity collision sound
	soundBeanList.add(
		 new SoundBean(
			"assets/scene_01/sounds/bounce2.wav",
			PlanetBallConstants.BOUNCE_SOUND_INDEX,
			false,
			1.0f,
			1.0f
		        )
	);
	//wrong collision sound
	soundBeanList.add(
		 new SoundBean(
			"assets/scene_01/sounds/robotBounce.wav",
			PlanetBallConstants.WRONG_COLLISION_SOUND_INDEX,
			false,
			1.0f,
			1.0f
		        )
	);
	//bounce off walls sound
	soundBeanList.add(
		 new SoundBean(
			"assets/scene_01/sounds/downwave1.wav",
			PlanetBallConstants.WALL_COLLISION_SOUND_INDEX,
			false,
			1.0f,
			1.0f
		        )
	);
	//entity collides with the black hole
	soundBeanList.add(
		 new SoundBean(
			"assets/scene_01/sounds/downwave1.wav",
			PlanetBallConstants.BLACK_HOLE_COLLISION_SOUND_INDEX,
			false,
			1.0f,
			1.0f
		        )
	);
	//the black hole gravitational pull on the player entity
	soundBeanList.add(
		 new SoundBean(
			"assets/scene_02/sounds/blackHoleApproach.wav",
			PlanetBallConstants.BLACK_HOLE_APPROACH_SOUND_INDEX,
			false,
			1.0f,
			1.0f
		        )
	);
	
	//Create and load the sound engine
	getSoundEngine().createAL(soundBeanList.size(), soundBeanList.size());
	// createAL was sized from the list's count, so every SoundBean must be added before that call.
	// Loading follows creation. The wall and black-hole sounds share one file under separate
	// indices.
	getSoundEngine().loadSounds(soundBeanList);
	
	// This value is set after the sound engine has been created and loaded.
	setVersion("1.0");
	
    }//end ctor
    
    /**
     * Implementation of the abstract method from the super class where
     * you list all of your game scenes in the order that you wish them
     * to be involked starting at zero and continuing on with the
     * progression.
     */
	@Override
	public void buildScenes() {
		
		// The scene indices run 0 to 6, with the title screen at 0. Classes are named by string,
		// so renaming or moving a scene class means editing these entries to match.
		getSceneManager().addScene(0,"PBallTitleScreen","com.valritix.entities.PBallTitleScene");
		getSceneManager().addScene(1,"PBallLevel_1","com.valritix.entities.PBallLevel01Scene");
		getSceneManager().addScene(2,"PBallLevel_2","com.valritix.entities.PBallLevel02Scene");
		getSceneManager().addScene(3,"PBallLevel_3","com.valritix.entities.PBallLevel03Scene");
		getSceneManager().addScene(4,"PBallLevel_4","com.valritix.entities.PBallLevel04Scene");
		getSceneManager().addScene(5,"PBallRules","com.valritix.entities.PBallRulesScene");
		getSceneManager().addScene(6,"PBallCredits","com.valritix.entities.PBallCreditsScene");
		
	}

}
