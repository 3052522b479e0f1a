// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: moves its node by a
// distance from where it stands when the action starts.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private CGPoint delta;

	public static CCMoveBy action(float duration, CGPoint delta) {
		CCMoveBy action = new CCMoveBy();
		action.duration = duration;
		action.delta = delta;
		return action;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		to = CGPoint.ccp(from.x + delta.x, from.y + delta.y);
	}
}
