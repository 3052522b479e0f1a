// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: a sprite sheet is a plain
// node here, since nothing is drawn.
package org.cocos2d.nodes;

public class CCSpriteSheet extends CCNode {
	public static CCSpriteSheet spriteSheet(String name, int capacity) {
		return new CCSpriteSheet();
	}
}
