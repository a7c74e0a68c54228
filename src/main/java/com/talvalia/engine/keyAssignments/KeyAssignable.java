package com.talvalia.engine.keyAssignments;

/**
 * A simple object that assigns a key action
 *
 */
public interface KeyAssignable {
	public void doKeyAction(int vk_key, boolean ifFalseThenKeyIsUP);
}
