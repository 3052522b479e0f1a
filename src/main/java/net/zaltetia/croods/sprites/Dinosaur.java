/*
 * An obstacle that collides and can be triggered. Once rushed it runs left, and isRushed reports
 * the rush until onRestore puts it back.
 */
package net.zaltetia.croods.sprites;

import net.zaltetia.croods.common.Game;

import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.types.CGPoint;

public class Dinosaur extends GameSprite {
	public Dinosaur() {
		super("dinosaur.png");
	}

	@Override
	public boolean canCollision() {
		return true;
	}

	@Override
	public boolean canTrigger() {
		return true;
	}

	public boolean isRushed() {
		return hasMovedAway();
	}

	/** Runs left toward the runner. */
	public void rush() {
		// Moves 600 level units left over 3 seconds, 200 a second at scale 1, on top of the
		// ground's own scrolling.
		moveAway(CCMoveBy.action(3, CGPoint.ccp(-600 * Game.scale_ratio, 0)));
	}
}
