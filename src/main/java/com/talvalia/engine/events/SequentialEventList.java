/*
 * Holds timer events in sorted order with a cursor: getNextEvent steps forward, resetIndex
 * rewinds, and any read past the end yields null.
 */
package com.talvalia.engine.events;

import java.util.ArrayList;
import java.util.Collections;

public class SequentialEventList extends ArrayList<SequentialTimerEvent> {

	private int eventIndex = 0;
	
	@Override
	public boolean add(SequentialTimerEvent o) {
		boolean returnValue = super.add(o);
		// Re-sorting uses the events' natural order; the cursor is not moved, so an insert can
		// change which event is current.
		Collections.sort(this);
		return returnValue;
	}
	
	public SequentialTimerEvent getCurrentEvent() {
		if (size() == 0 || size() <= eventIndex) {
			return null;
		} 
		return get(eventIndex);
	}
	
	public SequentialTimerEvent getNextEvent() {
		eventIndex++;
		return getCurrentEvent();
	}
	
	public void resetIndex() {
		eventIndex = 0;
	}
	

}
