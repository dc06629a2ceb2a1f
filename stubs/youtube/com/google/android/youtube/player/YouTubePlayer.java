/*
 * Stand-in for the YouTube Android Player API, which no package registry serves: only the members
 * this app calls. See README.md, "Stand-ins".
 */
package com.google.android.youtube.player;

/**
 * Provider declares no initialize method here, unlike the library's Provider.
 */
public interface YouTubePlayer {

	int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 8;

	void cueVideo(String videoId);

	void pause();

	void release();

	void addFullscreenControlFlag(int controlFlag);

	void setOnFullscreenListener(OnFullscreenListener listener);

	interface Provider {
	}

	interface OnInitializedListener {

		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);

	}

	interface OnFullscreenListener {

		void onFullscreen(boolean isFullscreen);

	}

}
