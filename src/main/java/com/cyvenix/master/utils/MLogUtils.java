/*
 * Wraps android.util.Log under one fixed tag behind the DEBUG switch, so with DEBUG false every
 * method returns before logging. e, v and d also put a fixed marker before the message.
 */
package com.cyvenix.master.utils;

import android.util.Log;

public class MLogUtils {


	public static final String TAG = "MLogUtils";

	private static final boolean DEBUG = false; //改成false 后不打印任何调试信息

	public static void i(String content) {
		if (!DEBUG) {
			return;
		}

		Log.i(TAG, content);
	}

	public static void w(String content) {
		if (!DEBUG) {
			return;
		}

		Log.w(TAG, content);
	}

	public static void e(String content) {
		if (!DEBUG) {
			return;
		}

		Log.e(TAG, "error...." + content);
	}

	public static void v(String content) {
		if (!DEBUG) {
			return;
		}
		Log.v(TAG, "width..." + content);
	}

	public static void d(String content) {
		if (!DEBUG) {
			return;
		}
		Log.d(TAG, "......" + content);
	}


}
