/*
 * Plays the game's raw sounds through one SoundPool, loading each on first use and caching its
 * sample id. A freshly loaded sample cannot play until loading ends, so a failed play is
 * remembered and started from the load-complete listener. The instance is rebuilt whenever the
 * director's Activity changes.
 */
package net.zaltetia.croods.manager;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import net.zaltetia.croods.sky.R;

import org.cocos2d.nodes.CCDirector;

public class SoundManager {
	private static SoundManager manager;
	private final Activity activity;
	/**
	 * At most 4 streams play at once, all on the music stream.
	 */
	private final SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private final SparseIntArray sounds = new SparseIntArray(); // sound ids by place in R.raw
	/**
	 * Only the latest failed request is kept, so an earlier pending sound is replaced and never
	 * replayed.
	 */
	private int pendingSound; // a sound asked for before it was loaded
	private int pendingLoop;

	private SoundManager(Activity activity) {
		this.activity = activity;
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Samples that finish loading without being the pending one stay silent until
				// asked for again.
				if (sampleId == pendingSound) {
					pool.play(sampleId, 1, 1, 1, pendingLoop, 1);
				}
			}
		});
	}

	/** One manager for each Activity, so none plays through an earlier Activity's context. */
	public static SoundManager sharedSoundManager() {
		Activity activity = CCDirector.sharedDirector().getActivity();
		if (manager == null || manager.activity != activity) {
			manager = new SoundManager(activity);
		}
		return manager;
	}

	public void playEffect(int index) {
		playSound(index, false);
	}

	/** @param index the sound's place in R.raw, whose ids follow that order */
	public void playSound(int index, boolean loop) {
		int sound = sounds.get(index);
		// A result of 0 means the sound has not been loaded yet, as SparseIntArray returns 0 for a
		// missing key.
		if (sound == 0) {
			// For example, index 0 loads R.raw.music_background itself and index 2 loads the id
			// two places after it.
			sound = soundPool.load(activity, R.raw.music_background + index, 1);
			sounds.put(index, sound);
		}
		// play returns 0 when the sample is not ready, as right after a first load; a loop of -1
		// repeats until stopped.
		if (soundPool.play(sound, 1, 1, 1, loop ? -1 : 0, 1) == 0) {
			pendingSound = sound;
			pendingLoop = loop ? -1 : 0;
		}
	}

	public void pauseSound() {
		// autoPause pauses every active stream of the pool, and autoResume restarts the same ones.
		soundPool.autoPause();
	}

	public void resumeSound() {
		soundPool.autoResume();
	}
}
