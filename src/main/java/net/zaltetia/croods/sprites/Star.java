/*
 * A pickup raised above the ground; a contact hides it, adds 10 to the score and tells the game to
 * show the new score.
 */
package net.zaltetia.croods.sprites;

import net.zaltetia.croods.common.Game;

public class Star extends GameSprite {
	public Star() {
		super("star.png");
	}

	@Override
	public boolean isStar() {
		return true;
	}

	@Override
	public void onStartContact(GameSprite other) {
		setVisible(false);
		Game.score += 10;
		getDelegate().updateScore();
	}
}
