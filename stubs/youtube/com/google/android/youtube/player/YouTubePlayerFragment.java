/*
 * Stand-in for the YouTube Android Player API, which no package registry serves: only the members
 * this app calls. It plays nothing: its surface is a plain box that shows the cued video and
 * whether it plays. A tap on the box plays the video; its Fullscreen button is the player's
 * fullscreen control and reports to the OnFullscreenListener, as on a device. See README.md,
 * "Stand-ins".
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * initialize ignores the developer key and calls onInitializationSuccess at once, with wasRestored
 * always false and never onInitializationFailure, where the library first connects to the YouTube
 * service; addFullscreenControlFlag does nothing, and release only clears the playing state.
 */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

	private final Player player = new Player();
	private TextView surface;

	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		listener.onInitializationSuccess(this, player, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout box = new LinearLayout(getActivity());
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundColor(Color.BLACK);
		surface = new TextView(getActivity());
		surface.setTextColor(Color.WHITE);
		surface.setMinHeight((int) (180 * getResources().getDisplayMetrics().density));
		surface.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				player.playing = player.videoId != null;
				player.show();
			}
		});
		Button fullscreen = new Button(getActivity());
		fullscreen.setText("Fullscreen");
		fullscreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				player.fullscreen = !player.fullscreen;
				if (player.listener != null) {
					player.listener.onFullscreen(player.fullscreen);
				}
			}
		});
		box.addView(surface);
		box.addView(fullscreen);
		player.show();
		return box;
	}

	private class Player implements YouTubePlayer {

		String videoId;
		boolean playing, fullscreen;
		OnFullscreenListener listener;

		void show() {
			if (surface != null && videoId != null) {
				surface.setText((playing ? "Playing " : "Paused ") + videoId);
			}
		}

		@Override
		public void cueVideo(String videoId) {
			this.videoId = videoId;
			playing = false;
			show();
		}

		@Override
		public void pause() {
			playing = false;
			show();
		}

		@Override
		public void release() {
			playing = false;
		}

		@Override
		public void addFullscreenControlFlag(int controlFlag) {
		}

		@Override
		public void setOnFullscreenListener(OnFullscreenListener listener) {
			this.listener = listener;
		}

	}

}
