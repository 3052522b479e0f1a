// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: a plain view that hands
// each touch down to the director.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a touch down reaches the director here; cocos2d's view also passes moves and lifts
		// on to its touch dispatcher.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			CCDirector.sharedDirector().onTouch(event);
		}
		return true;
	}
}
