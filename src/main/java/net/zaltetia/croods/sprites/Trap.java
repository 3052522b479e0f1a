/*
 * A trap hidden in the ground that collides and can be triggered. Triggering raises it by its own
 * height in 0.2 s, and onRestore sinks it back.
 */
package net.zaltetia.croods.sprites;

import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.types.CGPoint;

public class Trap extends GameSprite {
	public Trap() {
		super("trap.png");
	}

	@Override
	public boolean canCollision() {
		return true;
	}

	@Override
	public boolean canTrigger() {
		return true;
	}

	public boolean isTriggered() {
		return hasMovedAway();
	}

	/** Springs the trap: it rises out of the ground. */
	public void trigger() {
		moveAway(CCMoveBy.action(0.2f, CGPoint.ccp(0, getBoundingHeight())));
	}
}
