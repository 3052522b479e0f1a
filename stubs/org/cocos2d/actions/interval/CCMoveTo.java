// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: moves its node in a
// straight line to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCAction {
	protected CGPoint from;
	protected CGPoint to;

	public static CCMoveTo action(float duration, CGPoint to) {
		CCMoveTo action = new CCMoveTo();
		action.duration = duration;
		action.to = to;
		return action;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		from = target.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(from.x * (1 - t) + to.x * t, from.y * (1 - t) + to.y * t);
	}
}
