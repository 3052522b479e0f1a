/*
 * A fire obstacle: it collides, and touching it loses the game.
 */
package net.zaltetia.croods.sprites;

public class Fire extends GameSprite {
	public Fire() {
		super("fire.png");
	}

	@Override
	public boolean canCollision() {
		return true;
	}
}
