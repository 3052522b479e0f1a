/*
 * Wraps the game's private preferences file behind one shared instance. It reads ints and booleans
 * with defaults and writes ints, booleans and longs. Every write is committed at once.
 */
package net.zaltetia.croods.manager;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

public class LocalDataManager {
	private static final LocalDataManager manager = new LocalDataManager();

	public static LocalDataManager getInstance() {
		return manager;
	}

	/** The preferences of the running Activity; none is kept, so a new Activity never sees an old Context. */
	private SharedPreferences getPreferences() {
		// The file is looked up on every call through the director's Activity, so calls work only
		// after an Activity is attached to the director.
		return CCDirector.sharedDirector().getActivity().getSharedPreferences("game data", Context.MODE_PRIVATE);
	}

	public int GetInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	public boolean GetBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public void Put(String key, int value) {
		// commit() writes to storage synchronously before returning, so a value stored here
		// survives even if the game stops right after.
		getPreferences().edit().putInt(key, value).commit();
	}

	public void Put(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	/**
	 * The Long is unboxed by putLong, so passing null throws a NullPointerException.
	 */
	public void Put(String key, Long value) {
		getPreferences().edit().putLong(key, value).commit();
	}
}
