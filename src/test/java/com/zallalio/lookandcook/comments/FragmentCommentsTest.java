/*
 * Drives the comments tab of DetailRecipeActivity against the stub service. It covers the comment
 * count, the average rating and the user's own rating; posting a rating and then a comment; posts
 * that fail; a post answered after the screen is gone; the login prompt for a signed-out user; and
 * the offline fallback to a cached answer. Each test signs a user in, or leaves none signed in,
 * then opens the recipe and switches tabs by clicking. The helpers wait on the main looper until
 * the loading dialog is gone or the expected toast appears.
 */
package com.zallalio.lookandcook.comments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.AppTestSupport;
import com.zallalio.lookandcook.detailrecipe.DetailRecipeActivity;
import com.zallalio.lookandcook.login.Login;
import com.zallalio.lookandcook.utils.MyService;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FragmentCommentsTest extends AppTestSupport {

	private static DetailRecipeActivity commentsTab(String recipe, String title) throws Exception {
		final DetailRecipeActivity activity = openRecipe(recipe, title);
		click(activity.findViewById(R.id.lyt_comments_btn));
		// The tab's first load shows the loading dialog, so waiting for it to clear means the
		// counts and the list have been filled in.
		idleUntil(() -> MyService.loadingDialog == null);
		return activity;
	}

	private static String text(DetailRecipeActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int shownComments(DetailRecipeActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.lsiview_comment_recipe);
		// The list has no adapter until an answer has been shown, and that counts as zero
		// comments.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	// A finger lifted at that fraction of the rating bar's width.
	private static void tap(RatingBar bar, float fraction) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_UP is sent, and the bar takes the rating from its x position: on this
		// five-star bar 0.9 of the width gives 5, as the test checks.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * fraction, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waiting for the exact toast text confirms the outcome and also ensures that the post's
	 * request has answered before the next step.
	 */
	private static void post(final DetailRecipeActivity activity, String comment, String toast) throws Exception {
		((EditText) activity.findViewById(R.id.txt_comment)).setText(comment);
		click(activity.findViewById(R.id.post_Commnet));
		idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void showsCommentsAndPostsRatingThenComment() throws Exception {
		// Tom's view of recipe 101 comes first: one comment, an average of 4, and his own earlier
		// rating of 4 on the bar.
		signIn("8", "tom|8|d4e5f6");
		DetailRecipeActivity tomsView = commentsTab("101", "Tomato Lentil Soup");
		assertEquals("1", text(tomsView, R.id.txt_comment_count));
		assertEquals("4", text(tomsView, R.id.txt_star_count));
		assertEquals(1, shownComments(tomsView));
		assertEquals(4f, ((RatingBar) tomsView.findViewById(R.id.rate_For_User)).getRating(), 0);

		// Asha has not rated recipe 102, so her bar starts at 0.
		signIn("7", "asha|7|a1b2c3");
		final DetailRecipeActivity activity = commentsTab("102", "Garlic Flatbread");
		RatingBar bar = (RatingBar) activity.findViewById(R.id.rate_For_User);
		assertEquals(0f, bar.getRating(), 0);
		// A comment posted before any rating is refused with a prompt to rate.
		post(activity, "Tasty", "Please Rate the Product");
		tap(bar, 0.9f);
		assertEquals(5f, bar.getRating(), 0);
		// With a rating set and an empty comment, the post sends only the rating, and the average
		// then shows 5.
		post(activity, "", "Thanks for Rate");
		idleUntil(() -> text(activity, R.id.txt_star_count).equals("5"));

		// Once a rating is given, an empty comment is refused, while a non-empty one posts and
		// appears as the single list entry.
		post(activity, "", "Please Write Your Comment");
		post(activity, "Tasty with soup", "Comment posted succesfully");
		idleUntil(() -> shownComments(activity) == 1);
		assertEquals("1", text(activity, R.id.txt_comment_count));

		// A user can rate only once: a second tap brings up the Already Rated dialog and the bar
		// keeps 5.
		tap(bar, 0.1f);
		assertEquals("Already Rated", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(5f, bar.getRating(), 0);
	}

	@Test
	public void commentWithRatingPostsBoth() throws Exception {
		signIn("8", "tom|8|d4e5f6");
		final DetailRecipeActivity activity = commentsTab("103", "Cucumber Raita");
		RatingBar bar = (RatingBar) activity.findViewById(R.id.rate_For_User);
		// Tom has rated this one, with 2 stars
		assertEquals(2f, bar.getRating(), 0);
		// setRating changes the bar without a touch, so the new 5 goes out together with the
		// comment in a single post.
		bar.setRating(5);
		post(activity, "Cool and fresh", "Comment posted succesfully");
		// Asha's 5 and Tom's new 5
		idleUntil(() -> text(activity, R.id.txt_star_count).equals("5"));
		assertEquals("1", text(activity, R.id.txt_comment_count));
	}

	@Test
	public void failedPostsAreReportedAsNotPosted() throws Exception {
		// a user the service does not know: its answer has no comment ID
		signIn("99", "nobody");
		final DetailRecipeActivity activity = commentsTab("102", "Garlic Flatbread");
		// A rating is set first so that the empty-comment post is sent rather than refused.
		tap((RatingBar) activity.findViewById(R.id.rate_For_User), 0.9f);
		post(activity, "", "Comment not posted succesfully");

		// the service does not answer in time
		ShadowToast.reset();
		// The earlier toast was cleared so that the same text must appear anew; the 300 ms
		// timeout, with the lock holding the service back, makes the request fail quickly instead
		// of after 30 seconds.
		MyService.MY_SOCKET_TIMEOUT_MS = 300;
		synchronized (service) {
			post(activity, "Tasty", "Comment not posted succesfully");
		}
	}

	@Test
	public void leavingWhileARatingIsPostedStillReportsIt() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		ActivityController<DetailRecipeActivity> controller = start(listIntent("RECIPE_LIST", "102", "Garlic Flatbread", "garlic-flatbread"));
		click(controller.get().findViewById(R.id.lyt_comments_btn));
		idleUntil(() -> MyService.loadingDialog == null);
		tap((RatingBar) controller.get().findViewById(R.id.rate_For_User), 0.9f);
		// the service answers once the screen is gone
		synchronized (service) {
			click(controller.get().findViewById(R.id.post_Commnet));
			// The screen is paused, stopped and destroyed while the lock still holds the answer
			// back, so the test passes only if the answer is still handled and toasted after the
			// screen is gone.
			controller.pause().stop().destroy();
		}
		idleUntil(() -> "Thanks for Rate".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loggedOutUserIsAskedToLogIn() throws Exception {
		DetailRecipeActivity activity = commentsTab("101", "Tomato Lentil Soup");
		// With no signed-in user the comment box is hidden, and touching the bar opens the login
		// alert instead of rating.
		assertEquals(View.GONE, activity.findViewById(R.id.lyt_comment).getVisibility());
		tap((RatingBar) activity.findViewById(R.id.rate_For_User), 0.5f);
		assertEquals(activity.getString(R.string.txt_msg_favourite_login),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		click(activity.findViewById(R.id.login_alert_layout));
		// The alert's login row starts Login, and the test pins its LoginIntent extra to 1.
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("LoginIntent", 0));
	}

	@Test
	public void offlineShowsCachedCommentsOrNoNetwork() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		setOnline(false);
		// setUpConfigDefaultView("5") opens the comments tab; offline, with nothing cached yet, it
		// only shows the NO Network toast.
		activity.setUpConfigDefaultView("5");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("NO Network", ShadowToast.getTextOfLatestToast());

		setOnline(true);
		// Online again, opening the comments tab stores its answer in the cache.
		activity = commentsTab("101", "Tomato Lentil Soup");
		setOnline(false);
		// Switching to tab 1 and back to tab 5 while offline rebuilds the comments tab from that
		// cached answer, with the same count and list as before.
		activity.setUpConfigDefaultView("1");
		shadowOf(Looper.getMainLooper()).idle();
		activity.setUpConfigDefaultView("5");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", text(activity, R.id.txt_comment_count));
		assertEquals(1, shownComments(activity));

		// a cached answer without the user's rating
		MyService.writeJsonResponseToLocalFile("{\"posts\":[],\"total_count\":\"0\",\"avg_rating\":\"0\"}", activity, "FragmentComments.json");
		// Overwriting FragmentComments.json changes what the next offline load shows: a count of 0
		// and the rating bar back at 0.
		activity.setUpConfigDefaultView("5");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", text(activity, R.id.txt_comment_count));
		assertEquals(0f, ((RatingBar) activity.findViewById(R.id.rate_For_User)).getRating(), 0);
	}

}
