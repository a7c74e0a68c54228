package com.talvalia.engine.collision;

import com.talvalia.client.entities.Entity.EntityType;

/**
 * CollisionTargetBean.java
 *
 * 
 */

public class CollisionTargetBean {

	
	private EntityType target;
	private String listenerKey;
	
	public CollisionTargetBean(EntityType target, String listenerKey)
	{
		this.target = target;
		this.listenerKey = listenerKey;
		
	}

	/**
	 * @return the target
	 */
	public EntityType getTarget() {
		return target;
	}

	/**
	 * @param target the target to set
	 */
	public void setTarget(EntityType target) {
		this.target = target;
	}

	/**
	 * @return the listenerKey
	 */
	public String getListenerKey() {
		return listenerKey;
	}

	/**
	 * @param listenerKey the listenerKey to set
	 */
	public void setListenerKey(String listenerKey) {
		this.listenerKey = listenerKey;
	}
	
	
}
