/*
 * Base for the game's sprites. Subclasses override flags saying whether a sprite is a star,
 * collides or can be triggered, and may react to contact. A sprite can move away from where the
 * level put it, remembering that spot so onRestore can undo the move. It finds the game delegate
 * by climbing its parents.
 */
package net.zaltetia.croods.sprites;

import net.zaltetia.croods.layers.GameDelegate;

import org.cocos2d.actions.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class GameSprite extends CCSprite {
	/**
	 * Non-null exactly between moveAway and onRestore.
	 */
	private CGPoint home; // where the level put a sprite that has moved away

	public GameSprite(String name) {
		super(name);
	}

	public static GameSprite sprite(String name) {
		return new GameSprite(name);
	}

	public boolean isStar() {
		return false;
	}

	public boolean canCollision() {
		return false;
	}

	public boolean canTrigger() {
		return false;
	}

	/** Every collider ends the run. */
	public boolean isFatal() {
		// Sprites that do not collide, such as stars, are never fatal.
		return canCollision();
	}

	public void onStartContact(GameSprite other) {
	}

	/** Puts a sprite that has moved away back where the level put it. */
	public void onRestore() {
		if (home != null) {
			// The move is stopped first, so that a running action cannot carry the sprite off
			// again after it is put back.
			stopAllActions();
			setPosition(home);
			home = null;
		}
	}

	protected void moveAway(CCAction action) {
		home = getPosition();
		runAction(action);
	}

	protected boolean hasMovedAway() {
		return home != null;
	}

	public float getBoundingWidth() {
		return getBoundingBox().size.width;
	}

	public float getBoundingHeight() {
		return getBoundingBox().size.height;
	}

	/** The game among the sprite's parents (ground, root, then the layer). */
	protected GameDelegate getDelegate() {
		CCNode node = getParent();
		// The climb stops only at a GameDelegate, so this must be called only while the sprite
		// sits in a tree under one; otherwise it reaches a null parent and throws.
		while (!(node instanceof GameDelegate)) {
			node = node.getParent();
		}
		return (GameDelegate) node;
	}
}
