// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: a layer of menu items,
// touch-enabled from the start.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		menu.setIsTouchEnabled(true);
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	/** @return whether an item lies under the scene's point; that item is activated */
	public boolean activateItemAt(CGPoint point) {
		CGPoint local = convertToNodeSpace(point);
		for (CCNode child : getChildren()) {
			// Here an item is activated on touch down; cocos2d's menu only selects it on touch
			// down and activates it when the touch is lifted over it.
			if (CGRect.containsPoint(child.getBoundingBox(), local)) {
				((CCMenuItem) child).activate();
				return true;
			}
		}
		return false;
	}
}
