/*
 * Stand-in for the YouTube Android Player API, which no package registry serves: only the members
 * this app calls. See README.md, "Stand-ins".
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Holds only SUCCESS, unlike the library's error results; the dialog ignores requestCode.
 */
public enum YouTubeInitializationResult {

	SUCCESS;

	public boolean isUserRecoverableError() {
		return false;
	}

	public Dialog getErrorDialog(Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage(toString()).create();
	}

}
