/*
 * Log tag strings; TAG_API serves as the Android tag or as the bracketed "[parse]" prefix in
 * LogUtils calls.
 */
package com.game.miniram.donpush.base;

public class Constants {
    public static final String TAG_API = "parse";
    public static final String TAG_POS = "pos";
    public static final String TAG_DB  = "db";
    public static final String TAG_DATA  = "data";
}
