// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: a menu item the size of
// its normal sprite.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemSprite extends CCMenuItem {
	/**
	 * Only the normal sprite's size is kept and the selected sprite is ignored; cocos2d's item
	 * shows both images.
	 */
	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected) {
		CCMenuItemSprite item = new CCMenuItemSprite();
		item.contentSize.width = normal.getBoundingBox().size.width;
		item.contentSize.height = normal.getBoundingBox().size.height;
		return item;
	}
}
