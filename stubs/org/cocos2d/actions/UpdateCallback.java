// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: what a node schedules to
// be called every frame.
package org.cocos2d.actions;

public interface UpdateCallback {
	void update(float dt);
}
