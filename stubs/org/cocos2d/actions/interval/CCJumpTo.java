// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: moves its node to a point
// along one arc that rises the given height above the straight line.
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCMoveTo {
	private float height;

	public static CCJumpTo action(float duration, CGPoint to, float height) {
		CCJumpTo action = new CCJumpTo();
		action.duration = duration;
		action.to = to;
		action.height = height;
		return action;
	}

	@Override
	public void update(float t) {
		super.update(t);
		target.setPosition(target.getPosition().x, target.getPosition().y + 4 * height * t * (1 - t));
	}
}
