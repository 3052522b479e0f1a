/*
 * Draws the player's sprite, which stays at a fixed screen x while the ground scrolls and moves
 * only up and down through cocos2d actions. baseY holds the ground it stands on; it changes only
 * through land, at the end of a move, or through resetPosition. isJumping marks a jump or fall in
 * progress. Jumps, falls and knock-downs run as action sequences whose last step calls back,
 * either into land or into a target's method.
 */
package net.zaltetia.croods.sprites;

import net.zaltetia.croods.common.Game;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class Runner extends GameSprite {
	/** Screen x of the runner's left edge while it runs. */
	public static float RELATIVE_SCREEN_LEFT = 100;
	/** How far the runner's position, its middle, stands above its feet. */
	public static float y_offset;
	/** Height of the ground under the runner. */
	public float baseY;
	private boolean isJumping;

	public Runner() {
		super("runner.png");
		setScale(Game.scale_ratio);
		setAnchorPoint(0, 0.5f);
		// y_offset is static, so the latest Runner sets it for all of them; it is half the scaled
		// height because the anchor's y is 0.5.
		y_offset = getBoundingHeight() / 2;
		baseY = Game.groundM_y;
		run();
	}

	/** Stands the runner at its place on the ground under it, ready to run. */
	public void run() {
		stopAllActions();
		isJumping = false;
		// The position's y is the feet plus y_offset; for example, on ground at 60, a runner 80
		// high stands at y 100.
		setPosition(RELATIVE_SCREEN_LEFT, baseY + y_offset);
	}

	/** Jumps in place, rising height above the line to y, where it lands after duration seconds. */
	public void jump(float y, float duration, float height) {
		// The landing height travels with the callback, so baseY changes only when the jump ends,
		// not when it starts.
		jumpTo(y, duration, height, CCCallFuncND.action(this, "land", y));
	}

	/** Jumps to land on its own height, over a gap, then calls the target's method. */
	public void jumpToGap(Object target, String selector) {
		// Lands at the height it left from while the ground scrolls beneath, which carries the
		// runner over a gap.
		jumpTo(baseY, Game.jump_duration, Game.jump_max_height, CCCallFunc.action(target, selector));
	}

	private void jumpTo(float y, float duration, float height, CCCallFunc done) {
		// A touch while the runner is already jumping or falling changes nothing.
		if (!isInAction()) {
			isJumping = true;
			// The x stays the same, so only y moves; height is how far the arc rises above the
			// line from start to landing.
			runAction(CCSequence.actions(CCJumpTo.action(duration, CGPoint.ccp(getPosition().x, y + y_offset), height),
					done));
		}
	}

	/** CallFuncND: the runner stands on the ground at y. */
	public void land(Object node, Object y) {
		isJumping = false;
		// CCCallFuncND hands back the boxed Float given with the action, which the cast unboxes.
		baseY = (Float) y;
	}

	/** Falls out of the screen, then calls the target's method. */
	public void fallToGap(Object target, String selector) {
		isJumping = false;
		// Moving the middle to -y_offset puts the whole sprite just below the bottom of the
		// screen.
		runAction(CCSequence.actions(CCMoveTo.action(0.5f, CGPoint.ccp(getPosition().x, -y_offset)),
				CCCallFunc.action(target, selector)));
	}

	/** Steps down onto the lower ground at y. */
	public void fallToGround(float y) {
		// A quick 0.15 s step down; baseY takes the lower height only when land runs at the end.
		runAction(CCSequence.actions(CCMoveTo.action(0.15f, CGPoint.ccp(getPosition().x, y + y_offset)),
				CCCallFuncND.action(this, "land", y)));
	}

	/** Stops any move and drops back onto the ground it stood on. */
	public void knockDown() {
		// Stopping the jump first means its land callback never runs, so baseY stays the ground
		// stood on before.
		stopAllActions();
		isJumping = false;
		runAction(CCMoveTo.action(0.2f, CGPoint.ccp(getPosition().x, baseY + y_offset)));
	}

	public boolean isInAction() {
		// Counts every running action, including falls and drops, so jumpTo also refuses a jump
		// while the runner is falling or being knocked down.
		return numberOfRunningActions() > 0;
	}

	public boolean isJumping() {
		return isJumping;
	}

	/** Back on its feet at a sign. */
	public void resetPosition(CGPoint sign) {
		// sign.y is the ground height the builder recorded for that sign.
		baseY = sign.y;
		run();
	}

	@Override
	public void onStartContact(GameSprite other) {
		// Any fatal contact knocks the runner down; only Fire and Dinosaur also lose the game
		// here, while Box and Trap only stop it.
		if (other.isFatal()) {
			knockDown();
		}
		if (other instanceof Fire || other instanceof Dinosaur) {
			getDelegate().loseGame();
		}
	}
}
