/*
 * Stand-in for the YouTube Android Player API, which no package registry serves: only the members
 * this app calls. See README.md, "Stand-ins".
 */
package com.google.android.youtube.player;

import android.content.Context;

/**
 * Unlike the library, which checks the installed YouTube app.
 */
public final class YouTubeApiServiceUtil {

	// The stand-in player needs no service app, so it is always there.
	public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
		return YouTubeInitializationResult.SUCCESS;
	}

}
