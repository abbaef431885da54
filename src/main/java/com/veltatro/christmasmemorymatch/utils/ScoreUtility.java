/*
 * showLeaderboard calls submitScore, which has an empty body, and isLeaderboardAvailable always
 * returns false.
 */
package com.veltatro.christmasmemorymatch.utils;

public class ScoreUtility {

	public static void showLeaderboard() {
		submitScore();
	}

	public static boolean isLeaderboardAvailable() {
		return false;
	}

	public static void submitScore() {
	}
}
