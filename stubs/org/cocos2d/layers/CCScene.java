// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: the root of what the
// director runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	/**
	 * The scene's size stays zero here; cocos2d's scene takes the window's size.
	 */
	public static CCScene node() {
		return new CCScene();
	}
}
