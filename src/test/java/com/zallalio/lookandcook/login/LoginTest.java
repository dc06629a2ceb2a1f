/*
 * Runs the Login screen against the service's login request. Good credentials store the login
 * status, user id and cookie and close the screen; wrong ones show the service's message and keep
 * it open; an empty field is refused on the screen itself.
 */
package com.zallalio.lookandcook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.AppTestSupport;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestSupport {

	private static Login logIn(String email, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.txt_email)).setText(email);
		((EditText) login.findViewById(R.id.txt_password)).setText(password);
		click(login.findViewById(R.id.b_login));
		return login;
	}

	@Test
	public void goodCredentialsStoreTheUserAndReturn() throws Exception {
		final Login login = logIn("tom@example.com", "sourdough");
		// Login finishes only after the service answers, so the test waits for isFinishing before
		// reading the stored values.
		idleUntil(() -> login.isFinishing());
		assertTrue(LookAndCookSetting.getUserLoginStatus(login));
		assertEquals("8", MyService.getUserLoginID(login));
		assertEquals("tom|8|d4e5f6", LookAndCookSetting.getUserProfileCookie(login));
	}

	@Test
	public void wrongCredentialsShowTheServiceMessage() throws Exception {
		Login login = logIn("tom@example.com", "rye");
		idleUntil(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(LookAndCookSetting.getUserLoginStatus(login));
	}

	@Test
	public void emptyFieldIsRefused() throws Exception {
		Login login = logIn("tom@example.com", "");
		assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
		// The check expects the refusal to come before MyService's loading dialog is ever set.
		assertEquals(null, MyService.loadingDialog);
	}

}
