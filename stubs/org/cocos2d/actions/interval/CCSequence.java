// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: runs actions one after
// another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private CCAction[] actions;
	private int index;

	public static CCSequence actions(CCAction... actions) {
		CCSequence sequence = new CCSequence();
		sequence.actions = actions;
		return sequence;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		index = 0;
		actions[0].start(target);
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}

	@Override
	public float step(float dt) {
		// What is left of dt when one action ends goes to the next one.
		while (index < actions.length) {
			CCAction action = actions[index];
			dt = action.step(dt);
			if (!action.isDone()) {
				return 0;
			}
			if (++index < actions.length) {
				actions[index].start(target);
			}
		}
		return dt;
	}

	@Override
	public void update(float t) {
	}
}
