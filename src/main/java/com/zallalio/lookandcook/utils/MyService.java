/*
 * Static helpers shared across screens: it builds web-service URLs from one host read once from a
 * system property, shows toasts, alerts and a single app-wide progress dialog, caches JSON text in
 * files under the app cache directory, loads bundled fonts, and keeps a push notification ID in
 * private shared preferences. The progress dialog and the preferences handle live in static
 * fields, so each showProgressWithMessage call must be paired with dismissProgressDialog, and
 * whichever push accessor runs first creates the preferences handle. The login alerts either clear
 * the stored user details through LookAndCookSetting before opening Login, or open Login directly.
 */
package com.zallalio.lookandcook.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.Toast;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.HomeActivity;
import com.zallalio.lookandcook.login.Login;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class MyService {

    /*Online link: every URL starts with the host set in the "service.host" system property*/

    private static final String HOST = System.getProperty("service.host", "http://recipes-app.example");
    /**
     * Ends in "?", so callers append query parameters directly; the other service endpoints below
     * already carry a term_id parameter.
     */
    private static final String BASE_SERVICE_URL = HOST + "/web_service.php?";
    private static final String FB_LOGIN_URL = HOST + "/web_service.php?term_id=fb_login";
    private static final String FORGET_PASSWORD_URL = HOST + "/web_service.php?term_id=forgot";
    private static final String REGISTER_URL = HOST + "/web_service.php?term_id=register";
    /**
     * A page path rather than a web_service.php query, unlike the service endpoints.
     */
    private static final String PRIVACY_POLICYURL_URL = HOST + "/terms-and-conditions-of-use/";
    private static final String ABOUT_US_URL = HOST + "/web_about.php?term_id=about";
    private static final String SERVE_WITH_URL = HOST + "/web_service.php?term_id=served";


    //====================================================================================================================
    //RETURN BASE URL FOR WEB SERVICE
    public static String getBaseURL() {
        return BASE_SERVICE_URL;
    }

    public static String getFORGETPSWDURL() {
        return FORGET_PASSWORD_URL;
    }

    public static String getFBLOGINURL() {
        return FB_LOGIN_URL;
    }

    public static String getREGISTERURL() {
        return REGISTER_URL;
    }

    public static String getPRIVACYPOLICYURLURL() {
        return PRIVACY_POLICYURL_URL;
    }

    public static String getABOUTUSURL() {
        return ABOUT_US_URL;
    }

    public static String getSERVEWITHURL() {
        return SERVE_WITH_URL;
    }

    public static final String PREFS_NAME = "LookAndCook";


    public static void printMSG(String strMsg) {
    }

    /**
     * Held statically so at most one progress dialog exists at a time; it keeps the Context it was
     * shown with until dismissProgressDialog clears it.
     */
    public static ProgressDialog loadingDialog = null;

    //====================================================================================================================
    //displayMessageToast(Context, String)
    //DISPLAY THE TOAST JUST PASS CONTEXT AND MESSAGE
    public static void displayMessageToast(Context mContext, String strMsgToDisplay) {
        Toast.makeText(mContext, strMsgToDisplay, Toast.LENGTH_SHORT).show();
    }


    public static void showProgressWithMessage(Context mContext, String strMsgToDisplay) {
        // A second call while a dialog is still held does nothing, so the shown message is not
        // replaced; the dialog cannot be cancelled by the user, so only dismissProgressDialog
        // removes it.
        if (loadingDialog == null) {
            // The false argument makes the progress indeterminate.
            loadingDialog = ProgressDialog.show(mContext, "LOOK AND COOK", strMsgToDisplay, false);
            loadingDialog.setCancelable(false);


        }
    }

    public static void dismissProgressDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the dialog was no longer showing, so the next
            // showProgressWithMessage call creates a fresh dialog.
            loadingDialog = null;
        }
    }

    public static void showAlertMessage(final Context mContext, String strMessage) {
        new AlertDialog.Builder(mContext)
                .setMessage(strMessage)
                .setPositiveButton(mContext.getResources().getString(R.string.txt_msg_ok), new DialogInterface.OnClickListener() {
                    // The handler is empty; pressing the button just lets the dialog close.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * The cast inside the Yes handler means mContext must be a HomeActivity; loginIntent is handed
     * to Login as the "LoginIntent" extra.
     */
    public static void showAlertMessagetologin(final Context mContext, String strMessage, final int loginIntent) {
        new AlertDialog.Builder(mContext)
                .setMessage(strMessage)
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Stored user name, ID, login flag, profile picture and cookie are cleared
                        // before logoutUser runs and before Login starts.
                        LookAndCookSetting.setLoginUserName(mContext, null);
                        LookAndCookSetting.setUserID(mContext, null);
                        LookAndCookSetting.setUserLoginStatus(mContext, false);
                        LookAndCookSetting.setUserProfilePicContext(mContext, null);
                        LookAndCookSetting.setUserProfileCookie(mContext, null);
                        ((HomeActivity) mContext).logoutUser();
                        Intent IntentLogin = new Intent(mContext, Login.class);
                        IntentLogin.putExtra("LoginIntent", loginIntent);
                        // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so
                        // Back cannot return to the signed-in screens.
                        IntentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


                        mContext.startActivity(IntentLogin);

                    }
                })
                .setPositiveButton(mContext.getResources().getString(R.string.txt_msg_not_now), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Unlike showAlertMessagetologin, this keeps the stored user data and the back stack and needs
     * no cast; Login opens on top with the same "LoginIntent" extra.
     */
    public static void showAlertMessagetologinfinish(final Context mContext, String strMessage, final int loginIntent) {
        new AlertDialog.Builder(mContext)
                .setMessage(strMessage)
                .setNegativeButton(mContext.getResources().getString(R.string.txt_msg_login), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent IntentLogin = new Intent(mContext, Login.class);
                        IntentLogin.putExtra("LoginIntent", loginIntent);
                        mContext.startActivity(IntentLogin);
                    }
                })
                .setPositiveButton(mContext.getResources().getString(R.string.txt_msg_not_now), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    //====================================================================================================================
    //writeJsonResponseToLocalFile(String,Context,String)
    public static void writeJsonResponseToLocalFile(String strText, Context mContext, String fileName) {
        // Each successful call replaces the file's earlier content, because FileOutputStream opens
        // it truncated; any IOException ends the write with nothing returned to the caller.
        try {
            // catches IOException below
            File myFile = new File(mContext.getCacheDir(), fileName);

            if (!myFile.exists()) {
                myFile.createNewFile();
            }

            // getBytes uses the platform default charset, matching the default FileReader uses in
            // getJsonResponseFromLocalFile, so text written and read on one device agrees.
            byte[] data = strText.getBytes();
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(myFile);
                try {
                    fos.write(data);
                    fos.flush();
                } finally {
                    // Closed in finally so the stream is released even when write or flush throws.
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } catch (IOException ex) {
        }
    }

    /**
     * Returns null when the file is missing or a read fails, otherwise the text with a newline
     * after every line, the last included; a stored {} with no trailing newline reads back as {}
     * followed by a newline.
     */
    public static String getJsonResponseFromLocalFile(Context mContext, String fileName) {
        String response = null;

        File tempFile = new File(mContext.getCacheDir(), fileName);


        if (tempFile.exists()) {
            StringBuilder text = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(tempFile));
                try {
                    String line;
                    while ((line = br.readLine()) != null) {
                        text.append(line);
                        text.append('\n');
                    }
                } finally {
                    br.close();
                }

            } catch (IOException e) {
                // Text read before the failure is dropped; response is still null at this point.
                return response;

            }
            response = text.toString();


        }
        return response;
    }

    /**
     * 30000 ms is 30 seconds; the field is public and not final, so any change affects every
     * reader.
     */
    public static int MY_SOCKET_TIMEOUT_MS = 30000;


    /**
     * Both push notification accessors use the same file name and private mode, so whichever runs
     * first fills this for the other.
     */
    public static SharedPreferences dealsPreferences = null;


    /**
     * Each call loads the asset again and returns a new Typeface; the path is relative to the
     * assets folder.
     */
    public static Typeface getTyfaceBoldFont(Context mContext) {
        return (Typeface.createFromAsset(mContext.getAssets(),
                "CustomFont/ptsans-bold.ttf"));
    }

    public static Typeface getTyfaceRegularFont(Context mContext) {
        return (Typeface.createFromAsset(mContext.getAssets(),
                "CustomFont/ptsans-regular.ttf"));
    }

    public static Typeface getTyfaceAuthorNameFont(Context mContext) {
        return (Typeface.createFromAsset(mContext.getAssets(),
                "CustomFont/Reenie Beanie.ttf"));
    }

    /**
     * Falls back to "0" when getUserID returns null; otherwise the value comes from a second
     * getUserID call.
     */
    public static String getUserLoginID(Context mContext) {
        String LoginID = "0";
        if (LookAndCookSetting.getUserID(mContext) == null) {
            LoginID = "0";
        } else {
            LoginID = LookAndCookSetting.getUserID(mContext);
        }
        return LoginID;

    }

    /*push notification id */

    public static void setPushNotificationID(Context mContext, String PushNotificationID) {
        if (dealsPreferences == null) {
            dealsPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = dealsPreferences.edit();
        editor.putString("PUSH_NOTIFICATION_ID", PushNotificationID);
        // commit writes to storage synchronously before returning.
        editor.commit();
    }

    public static String getPushNotificationID(Context mContext) {
        if (dealsPreferences == null) {
            dealsPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Gives null when no ID has been saved yet.
        return dealsPreferences.getString("PUSH_NOTIFICATION_ID", null);
    }


}
