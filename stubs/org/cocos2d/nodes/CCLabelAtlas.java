// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: a text label of fixed
// width characters, which keeps its string and size.
package org.cocos2d.nodes;

public class CCLabelAtlas extends CCNode {
	private String string;
	private float itemWidth;

	/**
	 * charmap and startChar are ignored here; cocos2d's label loads the charmap image and maps
	 * each character from startChar.
	 */
	public static CCLabelAtlas label(String text, String charmap, int itemWidth, int itemHeight, char startChar) {
		CCLabelAtlas label = new CCLabelAtlas();
		label.itemWidth = itemWidth;
		label.contentSize.height = itemHeight;
		label.setString(text);
		return label;
	}

	public void setString(String text) {
		string = text;
		contentSize.width = text.length() * itemWidth;
	}

	public String getString() {
		return string;
	}
}
