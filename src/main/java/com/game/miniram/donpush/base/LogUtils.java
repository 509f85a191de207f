/*
 * Wraps android.util.Log behind one switch, is_log. Each overload forwards to a three-argument
 * form that returns early when logging is off, replaces an empty class tag with "log", and
 * prefixes a non-empty tag in brackets.
 */
package com.game.miniram.donpush.base;

import android.text.TextUtils;
import android.util.Log;

/**
 * 로그 처리
 *
 */
public class LogUtils {

	/**
	 * Copied from Common.is_log once, when the class initializes; later changes to Common.is_log
	 * are not seen here.
	 */
	private static boolean is_log = Common.is_log;
	private static String TAG = "log";

	public void setis_log(boolean bool_log){
		is_log = bool_log;
	}
	// prevent subclass
	private LogUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	// -----------------------------------------------
	// verbose info error debug
	// -----------------------------------------------
	
	public static void v(String log) {
		v("", "", log);
	}

	public static void i(String log) {
		i("", "", log);
	}

	public static void e(String log) {
		e("", "", log);
	}

	/**
	 * DEBUG OUTPUT
	 */
	public static void d(String log) {
		d("", "", log);
	}
	
	public static void v(String tag, String log) {
		v("", tag, log);
	}

	public static void i(String tag, String log) {
		i("", tag, log);
	}

	public static void e(String tag, String log) {
		e("", tag, log);
	}

	/**
	 * DEBUG OUTPUT
	 */
	public static void d(String tag, String log) {
		d("", tag, log);
	}
	
	public static void v(String cls_tag, String tag, String log) {
		if (!is_log)
			return;

		// Example: v("", "parse", "ok") logs "[parse] ok" under tag "log", while v("ok") logs
		// plain "ok".
		Log.v(TextUtils.isEmpty(cls_tag)? TAG : cls_tag,
				TextUtils.isEmpty(tag) ? log : "[" + tag + "] " + log);

	}

	public static void i(String cls_tag, String tag, String log) {
		if (!is_log)
			return;

		Log.i(TextUtils.isEmpty(cls_tag)? TAG : cls_tag,
				TextUtils.isEmpty(tag) ? log : "[" + tag + "] " + log);
	}

	public static void e(String cls_tag, String tag, String log) {
		if (!is_log)
			return;

		Log.e(TextUtils.isEmpty(cls_tag)? TAG : cls_tag,
				TextUtils.isEmpty(tag) ? log : "[" + tag + "] " + log);
	}

	/**
	 * DEBUG OUTPUT
	 */
	public static void d(String cls_tag, String tag, String log) {
		if (!is_log) return;

		Log.d(TextUtils.isEmpty(cls_tag)? TAG : cls_tag,
				TextUtils.isEmpty(tag) ? log : "[" + tag + "] " + log);
	}

	/**
	 * Uses the fixed "log" tag and writes no space after the bracket; e.g. log(Log.WARN, "db",
	 * "x") prints "[db]x". The level is an android.util.Log priority.
	 */
	public static void log(int level, String tag, String message) {
		if (!is_log)
			return;

		StringBuilder b = new StringBuilder();
		b.append("[").append(tag).append("]").append(message);
		Log.println(level, TAG, b.toString());
	}

}
