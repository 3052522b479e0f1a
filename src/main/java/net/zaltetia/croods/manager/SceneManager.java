/*
 * Moves the game between scenes by wrapping one layer in a new scene and replacing the director's
 * running scene. A request for scene 7 goes straight to the next stage. Any other number shows an
 * entry layer whose touch resets the run and starts a challenge at the stage saved in preferences.
 * Stage numbers map onto the level assets by index.
 */
package net.zaltetia.croods.manager;

import android.view.MotionEvent;

import java.io.IOException;

import net.zaltetia.croods.common.Game;
import net.zaltetia.croods.layers.ChallengeGameLayer;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class SceneManager {
	private static final SceneManager manager = new SceneManager();

	public static SceneManager sharedSceneManager() {
		return manager;
	}

	/**
	 * 7 opens the next stage. 2 (the menu) and 6 (game over), whose screens this mode does not hold, open the
	 * challenge's entry scene, where a tap starts a challenge at the stored stage.
	 */
	public void replaceTo(int scene) {
		if (scene == 7) {
			showStage(false);
			return;
		}
		CCLayer entry = new CCLayer() {
			@Override
			public boolean ccTouchesBegan(MotionEvent event) {
				// The key is spelled with two spaces; every read and write of the saved stage must
				// use exactly this text.
				Game.current_level = LocalDataManager.getInstance().GetInt("stage of  challenge mode", 0);
				Game.meter = 0;
				Game.score = 0;
				// Only a start from the entry scene passes true; moving on to the next stage
				// through 7 passes false.
				showStage(true);
				return true;
			}
		};
		entry.setIsTouchEnabled(true);
		show(entry);
	}

	/** Stage n plays level file n modulo the number of level files. */
	private void showStage(boolean isFirstStage) {
		String[] levels;
		try {
			levels = CCDirector.sharedDirector().getActivity().getAssets().list("levels");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// For example, with three level files, stage 4 plays levels[1]; an empty levels folder
		// would divide by zero here.
		show(new ChallengeGameLayer("levels/" + levels[Game.current_level % levels.length], isFirstStage));
	}

	private void show(CCNode layer) {
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
