/*
 * Holds the game's shared static state. This covers the stage, distance and score of the current
 * run, plus the screen scale and the motion values derived from it. MainActivity sets the scale
 * and motion values once at start, and sprites and layers read them while playing. A toast helper
 * posts text through the running Activity.
 */
package net.zaltetia.croods.common;

import android.app.Activity;
import android.widget.Toast;

import org.cocos2d.nodes.CCDirector;

public class Game {
	public static int current_level = 0;
	public static int meter = 0;
	public static int score = 0;
	// The screen against the 800 x 480 design size; the start sets these and the pixel values below.
	public static float scale_ratio = 1;
	public static float scale_ratio_x = 1;
	public static float scale_ratio_y = 1;
	/** Pixels a second that the ground scrolls. */
	public static float speed;
	/** Seconds of a whole jump, and to the top of a jump onto a higher step. */
	public static float jump_duration = 0.8f;
	public static float jump_duration_up = 0.4f;
	/** Pixels a jump rises above the line from its start to its landing. */
	public static float jump_min_height;
	public static float jump_max_height;
	/** Height of the main ground, taken past the level's last break point. */
	public static float groundM_y;
	public static boolean isWin = false;

	/**
	 * Posts the toast to the Activity's UI thread, so it can be called from the game's rendering
	 * thread as well.
	 */
	public static void showToast(final String text) {
		final Activity activity = CCDirector.sharedDirector().getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
