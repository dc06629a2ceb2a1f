/*
 * onClick checks the fields and starts LoginUser with a request URL that carries the URL-encoded
 * email and password. onPreExecute shows the progress dialog. doInBackground fetches the JSON and
 * succeeds only when "status" is "ok"; otherwise it takes the server's "msg". onPostExecute hides
 * the dialog and then either stores the user's fields and closes the screen or shows the message.
 * A second tap during a request starts a second task.
 */
package com.zallalio.lookandcook.login;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.utils.JSONParser;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a user in with email and password. On success the user is stored and the screen that
 * asked for the login is shown again.
 */
public class Login extends Activity implements View.OnClickListener {

	private EditText txt_email, txt_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		txt_email = (EditText) findViewById(R.id.txt_email);
		txt_password = (EditText) findViewById(R.id.txt_password);
		findViewById(R.id.b_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The email is trimmed but the password is not, so spaces in a password are sent as typed.
		String email = txt_email.getText().toString().trim();
		String password = txt_password.getText().toString();
		// The check runs after trimming, so an email of only spaces counts as empty and no request
		// is made.
		if (email.equals("") || password.equals("")) {
			MyService.displayMessageToast(Login.this, "Please enter your email and password");
		} else {
			try {
				// Each value is encoded on its own, so "a+b@x" travels as "a%2Bb%40x" and cannot
				// break the query. UTF-8 is a charset every Java platform must support, so the
				// catch does not run in practice.
				new LoginUser().execute(MyService.getBaseURL() + "term_id=login&email="
						+ URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	class LoginUser extends AsyncTask<String, String, Boolean> {

		private JSONObject json;
		/**
		 * The default message, used when the fetch gives null or the reply cannot be read.
		 */
		private String msg = "Network Problem ";

		@Override
		protected void onPreExecute() {
			MyService.showProgressWithMessage(Login.this, "Please Wait...");
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			json = new JSONParser().getJSONFromUrl(arg0[0]);
			if (json == null) {
				return false;
			}
			try {
				if (json.getString("status").equals("ok")) {
					return true;
				}
				// Reached only when status is not "ok". If "status" or "msg" is missing, getString
				// throws and msg keeps its default.
				msg = json.getString("msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			MyService.dismissProgressDialog();
			if (result) {
				try {
					// Each getString can throw; a missing key stops the block partway, after the
					// earlier values are stored, with no toast and the screen left open.
					LookAndCookSetting.setUserID(Login.this, json.getString("user_id"));
					LookAndCookSetting.setLoginUserName(Login.this, json.getString("name"));
					LookAndCookSetting.setUserProfileCookie(Login.this, json.getString("cookie"));
					LookAndCookSetting.setUserProfilePicContext(Login.this, json.getString("profile_pic"));
					// The signed-in flag is stored last, only after every profile value has been
					// read.
					LookAndCookSetting.setUserLoginStatus(Login.this, true);
					// Closing this activity reveals the screen that opened the login.
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				MyService.displayMessageToast(Login.this, msg);
			}
		}

	}

}
