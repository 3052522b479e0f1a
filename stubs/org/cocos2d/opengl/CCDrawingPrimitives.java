// Stand-in for the cocos2d-for-Android engine, written from its callers: it has no renderer, so it draws nothing.
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGRect;

public class CCDrawingPrimitives {
	public static void ccDrawRect(GL10 gl, CGRect rect) {
	}
}
