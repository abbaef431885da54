/*
 * Reads and writes two boolean settings, music and ads, both defaulting to true, in a
 * SharedPreferences file named after this class. Every accessor goes through the static context,
 * so init must run before any get or put, or a NullPointerException follows. The put methods
 * commit synchronously and return whether the write succeeded.
 */
package com.veltatro.christmasmemorymatch.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Options {

    public static final String OPT_ADS = "ads";

    private static final String OPT_MUSIC = "music";
    private static final boolean OPT_MUSIC_DEF = true;

    private static final boolean OPT_ADS_DEF = true;

    private static final String GAME_OPTIONS = Options.class.getName();
    private static Context mContext;

    private static SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return mContext.getSharedPreferences(GAME_OPTIONS, 0);
    }

    public static boolean getMusic() {
        return getPreferences().getBoolean(OPT_MUSIC, OPT_MUSIC_DEF);
    }

    public static boolean putMusic(boolean value) {
        return getPreferences()
                .edit()
                .putBoolean(OPT_MUSIC, value)
                .commit();
    }

    public static boolean getAds() {
        return getPreferences().getBoolean(OPT_ADS, OPT_ADS_DEF);
    }

    public static boolean putAds(boolean value) {
        return getPreferences()
                .edit()
                .putBoolean(OPT_ADS, value)
                .commit();
    }

    public static void init(Context context) {
        mContext = context;
    }
}
