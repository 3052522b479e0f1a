// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: calls a public method
// without arguments, found by name.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.CCAction;

public class CCCallFunc extends CCAction {
	protected Object receiver;
	protected String selector;

	public static CCCallFunc action(Object receiver, String selector) {
		CCCallFunc action = new CCCallFunc();
		action.receiver = receiver;
		action.selector = selector;
		return action;
	}

	@Override
	public void update(float t) {
		invoke(receiver, selector, new Class<?>[0]);
	}

	public static void invoke(Object receiver, String selector, Class<?>[] types, Object... args) {
		try {
			receiver.getClass().getMethod(selector, types).invoke(receiver, args);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(selector, e);
		}
	}
}
