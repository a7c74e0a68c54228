package com.talvalia.engine.collision;

import com.talvalia.client.entities.Entity;

/**
 * CollisionEvent.java
 * The value of the property change the GamePanel fires when two entities collide.
 * The property key names the collision, as kept in the scene's CollisionMap.
 */
public class CollisionEvent {

	private Entity source;
	private Entity target;

	public CollisionEvent(Entity source, Entity target, String propertyKey) {
		this.source = source;
		this.target = target;
	}

	/**
	 * @return the entity that ran into the target
	 */
	public Entity getSource() {
		return source;
	}

	/**
	 * @return the entity that was run into
	 */
	public Entity getTarget() {
		return target;
	}
}
