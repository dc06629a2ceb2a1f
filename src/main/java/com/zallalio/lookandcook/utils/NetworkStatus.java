/*
 * Asks the system ConnectivityManager for the active network and reports whether it is connected.
 */
package com.zallalio.lookandcook.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

	// True when the active network is connected.
	public static boolean isNetworkAvailable(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// With no network at all, getActiveNetworkInfo is null; the tests arrange this through
		// setOnline(false), and it counts as offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
