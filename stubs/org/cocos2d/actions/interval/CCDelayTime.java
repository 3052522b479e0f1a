// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: waits.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.CCAction;

public class CCDelayTime extends CCAction {
	public static CCDelayTime action(float duration) {
		CCDelayTime action = new CCDelayTime();
		action.duration = duration;
		return action;
	}

	@Override
	public void update(float t) {
	}
}
