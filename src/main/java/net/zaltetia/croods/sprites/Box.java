/*
 * A solid box: the runner collides with it, and the collision is fatal.
 */
package net.zaltetia.croods.sprites;

public class Box extends GameSprite {
	public Box() {
		super("box.png");
	}

	@Override
	public boolean canCollision() {
		return true;
	}
}
