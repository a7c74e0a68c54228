package com.talvalia.engine.events;

import java.beans.PropertyChangeSupport;

public class TimerEvent {

	private float startTime = 0F;
	private float stopTime = 0F;
	private float interval = 0F;
	private float nextEvent = 0F;
	private boolean oneShot = false;
	private boolean hasFired = false;
	private String propertyKey = "";
	
	public TimerEvent(String propertyKey, float startTime, float stopTime, 
						float interval, boolean oneShot) {
		super();
		this.propertyKey = propertyKey;
		this.startTime = startTime;
		this.stopTime = stopTime;
		this.interval = interval;
		this.oneShot = oneShot;
		this.nextEvent = startTime;
	}
	
	public void fire(PropertyChangeSupport propertySupport) {
		
		propertySupport.firePropertyChange(propertyKey, null, this);
		
		if (oneShot) {
			hasFired = true;
		} else {
			if ( interval > 0F) {
				nextEvent += interval;
				if (nextEvent > stopTime) {
					hasFired = true;
				}
			}
		}
	}

	/**
	 * @return the startTime
	 */
	public float getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(float startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the stopTime
	 */
	public float getStopTime() {
		return stopTime;
	}

	/**
	 * @param stopTime the stopTime to set
	 */
	public void setStopTime(float stopTime) {
		this.stopTime = stopTime;
	}

	/**
	 * @return the interval
	 */
	public float getInterval() {
		return interval;
	}

	/**
	 * @param interval the interval to set
	 */
	public void setInterval(float interval) {
		this.interval = interval;
	}

	/**
	 * @return the oneShot
	 */
	public boolean isOneShot() {
		return oneShot;
	}

	/**
	 * @param oneShot the oneShot to set
	 */
	public void setOneShot(boolean oneShot) {
		this.oneShot = oneShot;
	}

	/**
	 * @return the nextEvent
	 */
	public float getNextEvent() {
		return nextEvent;
	}

	/**
	 * @param nextEvent the nextEvent to set
	 */
	public void setNextEvent(float nextEvent) {
		this.nextEvent = nextEvent;
	}

	/**
	 * @return the hasFired
	 */
	public boolean isHasFired() {
		return hasFired;
	}

	/**
	 * @param hasFired the hasFired to set
	 */
	public void setHasFired(boolean hasFired) {
		this.hasFired = hasFired;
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
	
}
