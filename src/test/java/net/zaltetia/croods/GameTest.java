/*
 * Base of the gameplay tests. Each test launches MainActivity under Robolectric on an 800 x 480
 * screen, so Game.scale_ratio is 1. It drives the game with synthetic taps and by advancing the
 * main looper in 16 ms frames. It reads private fields by reflection to find the running layer,
 * runner and ground. Billing is set back to unpaid after each test.
 */
package net.zaltetia.croods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import billing.BillingService;

import java.lang.reflect.Field;
import java.time.Duration;

import net.zaltetia.croods.layers.ChallengeGameLayer;
import net.zaltetia.croods.manager.SoundManager;
import net.zaltetia.croods.sky.MainActivity;
import net.zaltetia.croods.sprites.Runner;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Plays the game from its launcher Activity on an 800 x 480 screen, where level units are pixels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public abstract class GameTest {
	protected MainActivity activity;

	@Before
	public void launch() {
		// setup() runs the Activity through resume, so the entry scene is showing when a test
		// begins.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void unpaid() {
		BillingService.setPaid(false);
	}

	protected SharedPreferences prefs() {
		return activity.getSharedPreferences("game data", 0);
	}

	/** A tap on the screen at a point of the scene, whose y grows upwards. */
	protected void tap(float x, float y) {
		// The scene's y grows upward while the view's grows downward; for example, scene y 300
		// becomes view y 180.
		long now = SystemClock.uptimeMillis();
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 480 - y, 0));
	}

	protected void frames(int count) {
		// Each frame is 16 ms of main-looper time; for example, 60 frames is 0.96 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	/** A returning player who took the gifts taps the entry scene; the stage starts 0.8 s later. */
	protected void startStage() {
		prefs().edit().putBoolean("is newbie", true).putBoolean("is get life gift", true).commit();
		tap(400, 300);
		// 55 frames is 880 ms, just past the stage's 0.8 s start.
		frames(55);
	}

	protected CCNode layer() {
		// Reads the director's private running scene; the layer is its first child, as
		// SceneManager.show adds only one.
		CCNode scene = get(CCDirector.sharedDirector(), "runningScene");
		return scene.getChildren().get(0);
	}

	protected Runner runner() {
		return get(layer(), "runner");
	}

	protected CCNode ground() {
		return get(layer(), "ground");
	}

	/** The runner's right observation point on the level, as the layer computes it. */
	protected float rx() {
		// For example, with the ground at x -500 and a runner at 100 that is 60 wide: 500 + 100 +
		// 60 - 20 = 640.
		return -ground().getPosition().x + runner().getPosition().x + runner().getBoundingWidth() - 20;
	}

	/**
	 * Runs on, and jumps when the runner's right observation point reaches each x; returns once the ground
	 * stops or the stage is left.
	 */
	protected void play(float... jumpsAt) {
		for (float x : jumpsAt) {
			// Advances one frame at a time until the point is reached. It stops early if the layer
			// is no longer a ChallengeGameLayer, or if the ground did not move in that frame.
			while (rx() < x) {
				float groundX = ground().getPosition().x;
				frames(1);
				if (!(layer() instanceof ChallengeGameLayer) || ground().getPosition().x == groundX) {
					return;
				}
			}
			// A tap in the middle of the screen makes the jump.
			tap(400, 300);
		}
	}

	/** Lost with no revive: the revive purchase is not paid, so the game fails and leaves for scene 6. */
	protected void assertLost() {
		// 60 frames lets the losing sequence finish and the scene change.
		frames(60);
		assertFalse(layer() instanceof ChallengeGameLayer);
		assertTrue(logged("UMGameAgent", "failLevel stage0"));
	}

	protected boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only INFO entries with exactly this text count.
			if (item.type == Log.INFO && item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	protected boolean played(int rawId, int loop) {
		SoundPool pool = get(SoundManager.sharedSoundManager(), "soundPool");
		// Robolectric records every playback of a resource with its loop value: 0 plays once and
		// -1 repeats.
		return shadowOf(pool).getResourcePlaybacks(rawId).stream().anyMatch(p -> p.loop == loop);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object object, String name) {
		try {
			// getDeclaredField looks only at the object's own class, not its superclasses, so the
			// field must be declared there.
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(object);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test rather than returning null.
			throw new AssertionError(e);
		}
	}
}
