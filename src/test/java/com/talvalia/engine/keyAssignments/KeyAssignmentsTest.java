/*
 * Checks that an assignable registered twice for one key is still called once, and that clearing
 * removes every key.
 */
package com.talvalia.engine.keyAssignments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KeyAssignmentsTest {

	@Test
	void anAssignableIsCalledOnceAKeyAndNotAfterClearing() {
		KeyAssignments keys = KeyAssignments.getInstance();
		int[] calls = { 0 };
		KeyAssignable counter = (key, down) -> calls[0]++;
		keys.addKeyAssignment(65, counter);
		// The same key and assignable again; the count of 1 below shows the duplicate adds no
		// second call.
		keys.addKeyAssignment(65, counter);
		keys.addKeyAssignment(66, counter);
		keys.doActionsForKey(65, true);
		assertEquals(1, calls[0]);
		// After clearing, neither key 65 nor key 66 calls anything.
		keys.clearKeyAssignments();
		keys.doActionsForKey(65, true);
		keys.doActionsForKey(66, true);
		assertEquals(1, calls[0]);
	}
}
