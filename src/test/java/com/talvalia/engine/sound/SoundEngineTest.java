/*
 * Checks against the OpenAL source state that a looping sound stopped by stopAll or by stopSound
 * plays again when it is started the same way.
 */
package com.talvalia.engine.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talvalia.engine.gui.GamePanel;
import com.valritix.entities.Game;
import com.valritix.entities.PlanetBallConstants;

import org.junit.jupiter.api.Test;
import org.lwjgl.openal.AL10;

class SoundEngineTest {

	@Test
	void aStoppedLoopingSoundIsStartedAgainTheSameWay() throws Exception {
		Game.start();
		SoundEngine sound = GamePanel.getInstance().getGameConfig().getSoundEngine();
		// The OpenAL source behind the background sound, whose state the asserts read directly.
		int background = Game.soundSource(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0);

		sound.stopAll();
		assertEquals(AL10.AL_STOPPED, AL10.alGetSourcei(background, AL10.AL_SOURCE_STATE));
		sound.playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
		assertEquals(AL10.AL_PLAYING, AL10.alGetSourcei(background, AL10.AL_SOURCE_STATE));
		sound.stopSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0);
		assertEquals(AL10.AL_STOPPED, AL10.alGetSourcei(background, AL10.AL_SOURCE_STATE));
		sound.playSound(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0, true);
		assertEquals(AL10.AL_PLAYING, AL10.alGetSourcei(background, AL10.AL_SOURCE_STATE));
		// The whole stop and start sequence leaves no OpenAL error pending.
		assertEquals(AL10.AL_NO_ERROR, AL10.alGetError());
	}
}
