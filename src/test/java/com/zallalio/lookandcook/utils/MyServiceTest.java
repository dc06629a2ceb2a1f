/*
 * Covers MyService's static helpers: the login prompt used for logging out, the local JSON
 * response file, and the stored push notification id. Logging out is checked in every place the
 * signed-in state lives: login status, user id, profile cookie and the application's temprating.
 * It also checks the Login screen that logging out starts.
 */
package com.zallalio.lookandcook.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zallalio.lookandcook.AppTestSupport;
import com.zallalio.lookandcook.HomeActivity;
import com.zallalio.lookandcook.login.Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MyServiceTest extends AppTestSupport {

	@Test
	public void logOutPromptClearsTheUserAndOpensLogin() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RecipeDetailApplication) home.getApplication()).setTemprating(1);
		MyService.showAlertMessagetologin(home, "Do you want to logout?", 3);
		// In this prompt the negative button logs out and the positive one keeps the user.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));

		assertFalse(LookAndCookSetting.getUserLoginStatus(home));
		// A signed-out user id reads as "0", not null.
		assertEquals("0", MyService.getUserLoginID(home));
		assertNull(LookAndCookSetting.getUserProfileCookie(home));
		assertEquals(0, ((RecipeDetailApplication) home.getApplication()).getTemprating());
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals(3, login.getIntExtra("LoginIntent", 0));
		// The flags are compared exactly, so Login starts a new task with the old one cleared and
		// no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
	}

	@Test
	public void notNowKeepsTheUser() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		MyService.showAlertMessagetologin(home, "Do you want to logout?", 3);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("7", MyService.getUserLoginID(home));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void responseCacheIsWrittenAndReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		// A file that was never written reads as null.
		assertNull(MyService.getJsonResponseFromLocalFile(context, "FragmentComments.json"));
		MyService.writeJsonResponseToLocalFile("{\"posts\":[]}", context, "FragmentComments.json");
		MyService.writeJsonResponseToLocalFile("{\"posts\":[1]}", context, "FragmentComments.json");
		// The second write replaces the first rather than adding to it, and the read-back ends
		// with a newline.
		assertEquals("{\"posts\":[1]}\n", MyService.getJsonResponseFromLocalFile(context, "FragmentComments.json"));
	}

	@Test
	public void pushNotificationIdIsStored() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(MyService.getPushNotificationID(context));
		MyService.setPushNotificationID(context, "push-42");
		assertEquals("push-42", MyService.getPushNotificationID(context));
	}

}
