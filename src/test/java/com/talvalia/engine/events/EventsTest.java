/*
 * Checks that a SequentialEventList hands out its events in time order through an index that can
 * be reset, and that a TimerEvent fires once or repeatedly until its stop time.
 */
package com.talvalia.engine.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeSupport;

import org.junit.jupiter.api.Test;

class EventsTest {

	@Test
	void sequentialEventsComeInTimeOrderFromTheIndex() {
		SequentialEventList list = new SequentialEventList();
		assertNull(list.getCurrentEvent());
		// Events are added out of order; the assertions below expect them sorted by time, 1000
		// first.
		list.add(new SequentialTimerEvent(3000, "C"));
		list.add(new SequentialTimerEvent(1000, "A"));
		list.add(new SequentialTimerEvent(2000, "B"));
		assertEquals("A", list.getCurrentEvent().getPropertyKey());
		assertEquals("B", list.getNextEvent().getPropertyKey());
		assertEquals("C", list.getNextEvent().getPropertyKey());
		// Stepping past the last event gives null rather than wrapping round.
		assertNull(list.getNextEvent());
		list.resetIndex();
		assertEquals("A", list.getCurrentEvent().getPropertyKey());
	}

	@Test
	void aTimerEventFiresOnceOrEachIntervalUntilItsStopTime() {
		PropertyChangeSupport support = new PropertyChangeSupport(this);
		int[] fired = { 0 };
		support.addPropertyChangeListener("TICK", evt -> fired[0]++);

		TimerEvent once = new TimerEvent("TICK", 100, 0, 0, true);
		once.fire(support);
		assertTrue(once.isHasFired());

		// Fires at 100, 200 and 300: each fire steps the next time by the interval of 100, and
		// only the fire at the stop time of 300 marks the event as done.
		TimerEvent repeating = new TimerEvent("TICK", 100, 300, 100, false);
		repeating.fire(support);
		assertEquals(200f, repeating.getNextEvent());
		repeating.fire(support);
		assertFalse(repeating.isHasFired());
		repeating.fire(support);
		assertTrue(repeating.isHasFired());
		// One fire from the single event plus three from the repeating one.
		assertEquals(4, fired[0]);
	}
}
