/*
 * Draws a full-screen backdrop that scrolls left at a quarter of ground speed. It moves back to x
 * 0 once it has gone past half its scaled width.
 */
package net.zaltetia.croods.sprites;

import net.zaltetia.croods.common.Game;

import org.cocos2d.actions.UpdateCallback;

public class Background extends GameSprite implements UpdateCallback {
	public Background() {
		super("background.png");
		setAnchorPoint(0, 0);
		// Stretched separately in x and y to fill the screen, unlike the level's uniform scale.
		setScaleX(Game.scale_ratio_x);
		setScaleY(Game.scale_ratio_y);
	}

	public static Background background() {
		return new Background();
	}

	/** Starts rolling, slower than the ground; it stops while paused. */
	public void roll() {
		schedule(this);
	}

	@Override
	public void update(float dt) {
		float x = getPosition().x - dt * Game.speed / 4;
		// For example, at 1600 px wide the backdrop moves back to 0 once x drops below -800.
		setPosition(x < -getBoundingWidth() / 2 ? 0 : x, 0);
	}
}
