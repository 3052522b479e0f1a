// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: an item that steps
// through its items when activated and then calls its target's method (Object sender) by name.
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFunc;

public class CCMenuItemToggle extends CCMenuItem {
	private CCMenuItem[] items;
	private int selectedIndex;
	private Object target;
	private String selector;

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		CCMenuItemToggle toggle = new CCMenuItemToggle();
		toggle.items = items;
		toggle.target = target;
		toggle.selector = selector;
		toggle.setSelectedIndex(0);
		return toggle;
	}

	public int selectedIndex() {
		return selectedIndex;
	}

	/**
	 * Only the size follows the selected item here; cocos2d also shows that item in the toggle's
	 * place.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		contentSize.width = items[index].getBoundingBox().size.width;
		contentSize.height = items[index].getBoundingBox().size.height;
	}

	@Override
	public void activate() {
		if (isEnabled) {
			setSelectedIndex((selectedIndex + 1) % items.length);
			CCCallFunc.invoke(target, selector, new Class<?>[] { Object.class }, this);
		}
	}
}
