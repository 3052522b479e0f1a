/*
 * Launches the game. It puts a GL surface into the Activity and attaches the cocos2d director to
 * it. It then derives the screen scale and the scaled motion values into Game, and opens the entry
 * scene.
 */
package net.zaltetia.croods.sky;

import android.app.Activity;
import android.os.Bundle;

import net.zaltetia.croods.common.Game;
import net.zaltetia.croods.manager.SceneManager;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);

		// Level units and the game's pixel values are scaled from the 800 x 480 design size.
		CGSize winSize = CCDirector.sharedDirector().winSize();
		Game.scale_ratio_x = winSize.width / 800;
		Game.scale_ratio_y = winSize.height / 480;
		// The smaller ratio keeps level art in proportion; for example, 1280 x 720 gives 1.6 and
		// 1.5, so scale_ratio is 1.5.
		Game.scale_ratio = Math.min(Game.scale_ratio_x, Game.scale_ratio_y);
		Game.speed = 300 * Game.scale_ratio;
		Game.jump_min_height = 40 * Game.scale_ratio;
		Game.jump_max_height = 100 * Game.scale_ratio;
		Game.groundM_y = 60 * Game.scale_ratio;

		// Any number other than 7 opens the entry scene; it must come after the scaling, because
		// the layers built later read those values.
		SceneManager.sharedSceneManager().replaceTo(2);
	}
}
