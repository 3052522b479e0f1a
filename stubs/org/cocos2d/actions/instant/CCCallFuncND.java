// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: calls a public method
// (Object node, Object data), found by name, with the node that runs it and the given data.
package org.cocos2d.actions.instant;

public class CCCallFuncND extends CCCallFunc {
	private Object data;

	public static CCCallFuncND action(Object receiver, String selector, Object data) {
		CCCallFuncND action = new CCCallFuncND();
		action.receiver = receiver;
		action.selector = selector;
		action.data = data;
		return action;
	}

	@Override
	public void update(float t) {
		invoke(receiver, selector, new Class<?>[] { Object.class, Object.class }, target, data);
	}
}
