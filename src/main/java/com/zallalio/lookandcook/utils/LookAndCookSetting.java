/*
 * Reads and writes the app's settings in one private SharedPreferences file named by
 * MyService.PREFS_NAME. Every setter writes through commit, so the value is on disk when the
 * setter returns and a getter called right after sees it. Getters fall back to null, false or 0
 * for keys that were never written, and the cached-recipe list is stored as the text of a JSON
 * array.
 */
package com.zallalio.lookandcook.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app's stored settings: the signed-in user, the cached recipe keys and the chosen serving
 * size, all in the MyService.PREFS_NAME preferences.
 */
public class LookAndCookSetting {

	private static SharedPreferences getPreferences(Context mContext) {
		return mContext.getSharedPreferences(MyService.PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static void putString(Context mContext, String key, String val) {
		// commit writes synchronously on the calling thread; the success flag it returns is
		// ignored.
		getPreferences(mContext).edit().putString(key, val).commit();
	}

	public static void setLoginUserName(Context mContext, String val) {
		putString(mContext, "LOGIN_USER_NAME", val);
	}

	public static void setUserID(Context mContext, String val) {
		putString(mContext, "USER_ID", val);
	}

	public static String getUserID(Context mContext) {
		return getPreferences(mContext).getString("USER_ID", null);
	}

	public static void setUserLoginStatus(Context mContext, boolean val) {
		getPreferences(mContext).edit().putBoolean("USER_LOGIN_STATUS", val).commit();
	}

	public static boolean getUserLoginStatus(Context mContext) {
		return getPreferences(mContext).getBoolean("USER_LOGIN_STATUS", false);
	}

	public static void setUserProfilePicContext(Context mContext, String val) {
		putString(mContext, "USER_PROFILE_PIC", val);
	}

	public static void setUserProfileCookie(Context mContext, String val) {
		putString(mContext, "USER_PROFILE_COOKIE", val);
	}

	public static String getUserProfileCookie(Context mContext) {
		return getPreferences(mContext).getString("USER_PROFILE_COOKIE", null);
	}

	/** The last recipe ID whose detail was requested. */
	public static void setUserCachingRecipeID(Context mContext, String val) {
		putString(mContext, "CACHING_RECIPE_ID", val);
	}

	public static String getUserCachingRecipeID(Context mContext) {
		return getPreferences(mContext).getString("CACHING_RECIPE_ID", null);
	}

	/** The keys of the recipes whose detail response is cached, kept as a JSON array. */
	public static void setUserCachingRecipeIDs(Context mContext, ArrayList<String> val) {
		// The whole list is replaced on each call and no duplicates are removed here, so a key
		// stays listed once only if the caller does not add it twice.
		putString(mContext, "CACHING_RECIPE_IDS", new JSONArray(val).toString());
	}

	public static ArrayList<String> getUserCachingRecipeIDs(Context mContext) {
		ArrayList<String> chachedIDsArray = new ArrayList<String>();
		try {
			// A missing key reads as "[]", so the result is then an empty list rather than null.
			JSONArray ids = new JSONArray(getPreferences(mContext).getString("CACHING_RECIPE_IDS", "[]"));
			for (int i = 0; i < ids.length(); i++) {
				chachedIDsArray.add(ids.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chachedIDsArray;
	}

	/** The serving size chosen for the open recipe; 0 when none is. */
	public static void setServingSize(Context mContext, int val) {
		getPreferences(mContext).edit().putInt("SERVING_SIZE", val).commit();
	}

	public static int getServingSize(Context mContext) {
		// 0 means no size has been chosen, because it is the default when the key is absent.
		return getPreferences(mContext).getInt("SERVING_SIZE", 0);
	}

}
