/*
 * Walks timer events in insertion order with a cursor, returning null once it passes the end.
 */
package com.talvalia.engine.events;

import java.util.ArrayList;

public class TimedEventList extends ArrayList<TimerEvent> {

	private int eventIndex = 0;
	
	public TimerEvent getCurrentEvent() {
		if (size() == 0 || size() <= eventIndex) {
			return null;
		} 
		return get(eventIndex);
	}
	
	/**
	 * The index keeps growing past the end, so later calls return null until resetIndex.
	 */
	public TimerEvent getNextEvent() {
		eventIndex++;
		return getCurrentEvent();
	}
	
	public void resetIndex() {
		eventIndex = 0;
	}
}
