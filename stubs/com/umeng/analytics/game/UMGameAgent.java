// Stand-in for the analytics SDK's game agent, written from its callers: no analytics service can be reached
// here, so each event is only logged (tag UMGameAgent).
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel " + level);
	}

	public static void bonus(String item, int amount, double price, int trigger) {
		Log.i(TAG, "bonus " + item + " x" + amount + " price " + price + " trigger " + trigger);
	}
}
