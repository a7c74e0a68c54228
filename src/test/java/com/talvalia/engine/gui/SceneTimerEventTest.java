/*
 * Runs the game, gives scene 5 a repeating timer event and checks that it fires at the times the
 * game loop counts.
 */
package com.talvalia.engine.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talvalia.engine.events.TimerEvent;
import com.valritix.entities.PlanetBall;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class SceneTimerEventTest {

	@Test
	void theGameLoopFiresASceneTimerEventAtItsTimesSinceTheSceneStarted() throws Exception {
		PlanetBall.main(new String[0]);
		Thread.sleep(300);
		int[] fired = { 0 };
		GamePanel.getInstance().registerPropertyChangeListener(evt -> fired[0] += "TICK".equals(evt.getPropertyName()) ? 1 : 0);
		ArrayList<TimerEvent> events = new ArrayList<TimerEvent>();
		// Fires at 500, 1000 and 1500 ms, the last at the stop time, three fires in all.
		events.add(new TimerEvent("TICK", 500, 1500, 500, false));

		GamePanel.getInstance().getGameConfig().getSceneManager().getScene(5).setEventList(events);
		Thread.sleep(250);
		// After 250 ms the first time of 500 ms has not come.
		assertEquals(0, fired[0]);
		Thread.sleep(2250);
		// 2500 ms have passed by now, past the stop time of 1500, so exactly three fires are
		// expected.
		assertEquals(3, fired[0]);
	}
}
