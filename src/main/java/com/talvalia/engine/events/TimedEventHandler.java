/*
 * Base for scene-bound property-change listeners; subclasses implement propertyChange and reach
 * their scene through getScene.
 */
package com.talvalia.engine.events;

import com.talvalia.engine.scenes.JackScene;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class TimedEventHandler implements PropertyChangeListener {

	protected JackScene scene = null;
	
	/**
	 * Being private, this forces every subclass to pass a scene to the public constructor.
	 */
	private TimedEventHandler() {}
	
	public TimedEventHandler(JackScene scene) {
		this.scene = scene;
	}
	
	/**
	 * @return the scene
	 */
	protected JackScene getScene() {
		return scene;
	}

	@Override
	public abstract void propertyChange(PropertyChangeEvent anEvent);
}
