/*
 * Callbacks by which sprites reach the game layer that holds them.
 */
package net.zaltetia.croods.layers;

public interface GameDelegate {
	void addLife();

	void pauseGame();

	void resumeGame();

	void updateDistance();

	void updateScore();

	void winGame();

	void loseGame();
}
