/*
 * Writes debug log lines only in debug builds and drops them otherwise.
 */
package net.zaltetia.croods.common;

import android.util.Log;

import net.zaltetia.croods.sky.BuildConfig;

public class Logger {
	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
