// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: the shared frame cache,
// which holds nothing here since sprites read their own images.
package org.cocos2d.nodes;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache cache = new CCSpriteFrameCache();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return cache;
	}
}
