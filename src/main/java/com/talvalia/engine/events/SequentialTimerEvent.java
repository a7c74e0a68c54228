package com.talvalia.engine.events;

public class SequentialTimerEvent
	implements Comparable<SequentialTimerEvent> {

	
	private long time;
	private String propertyKey;
	
	private SequentialTimerEvent() {}
	
	public SequentialTimerEvent(long time, String propertyKey) {
		super();
		this.time = time;
		this.propertyKey = propertyKey;
	}

	/**
	 * @return the time
	 */
	public long getTime() {
		return time;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * @return the propertyKey
	 */
	public String getPropertyKey() {
		return propertyKey;
	}

	/**
	 * @param propertyKey the propertyKey to set
	 */
	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}

	@Override
	public int compareTo(SequentialTimerEvent o) {
		int sortOrder = 0;
		if (o.getTime() < this.time) {
			sortOrder = 1;
		} else if (o.getTime() > this.time) {
			sortOrder = -1;
		}
		return sortOrder;
	}

}
