// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: an action that its node
// steps every frame until it is done.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	protected float duration;
	protected float elapsed;

	public void start(CCNode target) {
		this.target = target;
		elapsed = 0;
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	/**
	 * Moves the action on by dt; its last step is update(1), so it ends exactly on its target.
	 * @return the part of dt left over once the action is done
	 */
	public float step(float dt) {
		float left = duration - elapsed;
		elapsed = Math.min(duration, elapsed + dt);
		update(duration == 0 ? 1 : elapsed / duration);
		return Math.max(0, dt - left);
	}

	/** @param t the part of the duration that is done, from 0 to 1 */
	public abstract void update(float t);
}
