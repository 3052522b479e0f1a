// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: the director runs one scene
// and its frame loop on the main looper, and hands touches of its view to menus and layers.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	private Activity activity;
	private CGSize winSize;
	private CCNode runningScene;
	private Handler handler;
	private long lastTime;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTime) / 1000f;
			lastTime = now;
			handler.postDelayed(this, 16);
			if (runningScene != null) {
				runningScene.tick(dt);
			}
		}
	};

	public static CCDirector sharedDirector() {
		return director;
	}

	/** Takes the view's Activity and screen, drops the scene of any earlier Activity and starts the frames. */
	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
		runningScene = null;
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		handler = new Handler(Looper.getMainLooper());
		lastTime = SystemClock.uptimeMillis();
		handler.postDelayed(frame, 16);
	}

	public CGSize winSize() {
		return CGSize.make(winSize.width, winSize.height);
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * The scenes are swapped at once here, onExit before onEnter; cocos2d makes the swap at the
	 * start of its next frame.
	 */
	public void replaceScene(CCScene scene) {
		if (runningScene != null) {
			runningScene.onExit();
		}
		runningScene = scene;
		scene.onEnter();
	}

	/**
	 * A touch at the view's point (event y grows downwards, the scene's upwards): a touch-enabled menu with an
	 * item under it takes it; else every touch-enabled layer gets it.
	 */
	public void onTouch(MotionEvent event) {
		CGPoint point = CGPoint.ccp(event.getX(), winSize.height - event.getY());
		ArrayList<CCLayer> layers = new ArrayList<CCLayer>();
		collectTouchLayers(runningScene, layers);
		for (CCLayer layer : layers) {
			if (layer instanceof CCMenu && ((CCMenu) layer).activateItemAt(point)) {
				return;
			}
		}
		for (CCLayer layer : layers) {
			if (!(layer instanceof CCMenu) && layer.isRunning() && layer.isTouchEnabled()) {
				layer.ccTouchesBegan(event);
			}
		}
	}

	private void collectTouchLayers(CCNode node, ArrayList<CCLayer> layers) {
		if (node == null) {
			return;
		}
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
			layers.add((CCLayer) node);
		}
		for (CCNode child : node.getChildren()) {
			collectTouchLayers(child, layers);
		}
	}
}
