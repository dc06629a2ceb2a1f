package com.zallalio.lookandcook;

import android.app.Activity;

import com.zallalio.lookandcook.utils.RecipeDetailApplication;

// The app's home screen; the detail screen's back routes return here.
public class HomeActivity extends Activity {

	// Forgets what the app object keeps for the signed-in user, so the next user starts afresh.
	public void logoutUser() {
		((RecipeDetailApplication) getApplication()).setTemprating(0);
	}

}
