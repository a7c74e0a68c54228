package com.talvalia.engine.collision;

import com.talvalia.client.entities.Entity.EntityType;

import java.util.EnumMap;

/**
 * CollisionMap.java
 * Data Structure holding entities collision targets and their
 * associated collision handler/listener map key
 * 
 *
 * 
 */

public class CollisionMap {

	private EnumMap<EntityType, EnumMap<EntityType, String>> entityCollisionMap;
	
	public CollisionMap() {
		this.entityCollisionMap = new EnumMap<EntityType, EnumMap<EntityType, String>>(EntityType.class);
	}
	
	/**
	 * Add a collision target and its listener key to the collision Map
	 * @param source
	 * @param target
	 * @param listenerKey
	 */
	public void addCollisionMapEntry(EntityType source, EntityType target, String listenerKey)
	{	
		if(this.entityCollisionMap.get(source) == null)	{
			EnumMap<EntityType, String> targetMap = new EnumMap<EntityType, String>(EntityType.class);
			targetMap.put(target, listenerKey);
			this.entityCollisionMap.put(source, targetMap);
		}
		else{
			EnumMap<EntityType, String> targetMap = this.entityCollisionMap.get(source);
			targetMap.put(target, listenerKey);
		}
		
		
	}
	
	public String getCollisionsForEntityType(EntityType source, EntityType target)
	{
		String propertyKey = null;
		EnumMap<EntityType, String> sourceMapEntry = this.entityCollisionMap.get(source);
		if(sourceMapEntry  != null)	{
			propertyKey = sourceMapEntry.get(target);
		}
		return propertyKey;
	}
	
	/**
	 * Used to clean up map. Empty it.
	 */
	public void clearMap()
	{		
		this.entityCollisionMap.clear();
	}
}
