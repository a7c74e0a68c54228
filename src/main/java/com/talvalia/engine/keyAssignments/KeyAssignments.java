package com.talvalia.engine.keyAssignments;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles all actions that are typically involved with key presses
 *
 */
public class KeyAssignments {

	/**
	 * Not read by any code in this file.
	 */
	public static final int VK_ANY_KEY = -999;

	// map of key - key handler
	static HashMap<Integer, ArrayList<KeyAssignable>> map = null;
	static KeyAssignments theOnlyOne = null;

	// private constructor for singleton, calls getMap to instantiate the map
	private KeyAssignments() {
		// The map is static, so every instance shares it; addKeyAssignment relies on this call
		// having created it first.
		getMap();
	}

	/**
	 * Singleton accessor
	 * @return the single instance
	 */
	public static KeyAssignments getInstance() {
		if (theOnlyOne == null) {
			theOnlyOne = new KeyAssignments();
		}
		return theOnlyOne;
	}

	private HashMap<Integer, ArrayList<KeyAssignable>> getMap() {
		if (map == null) {
			map = new HashMap<Integer, ArrayList<KeyAssignable>>();

		}
		return map;
	}

	/**
	 * Places a new KeyAssignable in the map for the given integer
	 * Also verifies if the KeyAssignable is already registered for the key
	 * 
	 * @param key
	 * @param ka
	 */
	public void addKeyAssignment(Integer key, KeyAssignable ka) {
		if (map.get(key) == null) {
			ArrayList<KeyAssignable> assignments = new ArrayList<KeyAssignable>();
			assignments.add(ka);
			map.put(key, assignments);
		} else {
			// Registering the same handler twice for a key keeps one entry (by equals), so it
			// fires once per event.
			if (!map.get(key).contains(ka)) {
				map.get(key).add(ka);
			}
		}
	}

	/**
	 * Executes all KeyAssignments for the given key
	 * 
	 * @param key The VK_ key
	 * @param keydown True if this is an event from a key down
	 */
	public void doActionsForKey(Integer key, boolean keydown) {
		ArrayList<KeyAssignable> assignments = map.get(key);
		if (assignments != null) {
			for (KeyAssignable ka : assignments) {
				// Handlers for a key run in the order they were registered.
				ka.doKeyAction(key, keydown);
			}
		}
	}

	/**
	 * Removes all KeyAssignments from the map
	 */
	public void clearKeyAssignments() {
		// Drops every key's list, not just the handlers for one key.
		map.clear();
	}
}
