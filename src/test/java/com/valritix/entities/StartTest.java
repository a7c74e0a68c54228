/*
 * Checks the state right after start. It covers the window title and its 1100 by 750 size, and the
 * title scene as scene 0 with four visible menu items of which only start game is selected. It
 * also checks the version text, two moving mid-level entities and the background sound playing in
 * a loop.
 */
package com.valritix.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.MovableEntity;
import com.talvalia.client.entities.SelectableEntity;
import com.talvalia.client.entities.TextEntity;
import com.talvalia.engine.gui.JackEngineFrame;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.openal.AL10;

class StartTest {

	@Test
	void opensTheTitleSceneWithItsMenuAndLoopsTheBackgroundSound() throws Exception {
		Game.start();

		JackEngineFrame frame = JackEngineFrame.getInstance();
		assertEquals("Planet Ball", frame.getTitle());
		assertEquals(new Dimension(1100, 750), frame.getSize());
		assertEquals(0, Game.scenes().getCurrentSceneIndex());
		assertTrue(Game.scene() instanceof PBallTitleScene);

		List<SelectableEntity> menu = new ArrayList<SelectableEntity>();
		// Every message entity is cast to SelectableEntity, so the list may hold nothing else; the
		// equality check requires start game to be selected and every other item not.
		for (Entity e : Game.scene().getMessageEntityList()) {
			menu.add((SelectableEntity) e);
			assertTrue(e.isVisible());
			assertEquals(e instanceof StartGameMenuEntity, ((SelectableEntity) e).isSelected());
		}
		assertEquals(4, menu.size());
		assertEquals("version : 1.0", ((TextEntity) Game.scene().getHudEntityList().get(0)).getText());
		// Only MovableEntity instances in the mid-level list are counted; other mid-level entities
		// do not affect the count.
		assertEquals(2, Game.scene().getMidLevelEntityList().stream().filter(e -> e instanceof MovableEntity).count());

		// The sound's OpenAL source is read from the sound engine by reflection, then queried for
		// its play state and loop flag.
		int background = Game.soundSource(PlanetBallConstants.BACKGROUND_SOUND_INDEX_0);
		assertEquals(AL10.AL_PLAYING, AL10.alGetSourcei(background, AL10.AL_SOURCE_STATE));
		assertEquals(AL10.AL_TRUE, AL10.alGetSourcei(background, AL10.AL_LOOPING));
	}
}
