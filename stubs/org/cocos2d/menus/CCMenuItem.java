// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: an item of a menu, centred
// on its position.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	protected boolean isEnabled = true;

	public CCMenuItem() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	/**
	 * Activation does nothing in this stub; cocos2d's menu item calls its target's method when it
	 * is enabled.
	 */
	public void activate() {
	}
}
