/*
 * Process-wide helpers that keep a static Context. They convert dp to pixels, hold the pixel
 * height of the ad area, and format elapsed times. init must run before any dp conversion, since
 * applyDimension reads the context.
 */
package com.veltatro.christmasmemorymatch.utils;

import android.content.Context;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GlobalUtils {

	public static final String PATH_ASSET = "gfx/";
	private static Context mContext;

	public static final String FONT_NAME = "Bayday.ttf";
	public static final String FONT_PATH = "font/";

	private static SimpleDateFormat timeShort = new SimpleDateFormat("m:ss");
	static {
		// The date holds an elapsed time, so it is read in UTC, not the device's zone.
		timeShort.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	public static final String SOUND_PATH = "mfx/";
	public static final int HEIGHT_ADS = 50;

	/**
	 * Ad height in pixels; stays 0 until init runs.
	 */
	public static int mHeightAds = 0;

	public static void init(Context context) {
		mContext = context;
		// Example: 50 dp at density 1.5 gives 75 px.
		mHeightAds = applyDimension(HEIGHT_ADS);

	}

	/**
	 * The cast truncates, so 50 dp at density 1.33 gives 66.5, stored as 66.
	 */
	public static int applyDimension(int value) {
		return (int) applyDimension((float) value);
	}

	public static float applyDimension(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				mContext.getResources().getDisplayMetrics());
	}

	/**
	 * With "m:ss", minutes wrap every hour: 1 h 2 min 5 s formats as "2:05". A null date gives
	 * null.
	 */
	public static String formatTime(Date date) {
		if (date == null) {
			return null;
		}
		return timeShort.format(date);
	}

	public static int getHeightAds() {

		return mHeightAds;
	}

	/**
	 * Example: 3 seconds gives 3000 ms.
	 */
	public static long getMs(long seconds) {
		return seconds * 1000;
	}

	/**
	 * Shifts a y coordinate up by the ad height, for example 200 becomes 125 when the ads take 75
	 * px.
	 */
	public static int getY(int y) {
		return y  - mHeightAds;
	}
}
