/*
 * Drives the overview page, page 0 of DetailRecipeActivity's pager, through its rate dialog and
 * favourite icon against the running web service. Scenarios sign in before opening a recipe, or
 * sign in on a page that is already open to show that login is checked when the user taps. Results
 * that need the service are awaited with idleUntil on a visible effect. Refusals the page makes
 * itself are asserted straight after the tap.
 */
package com.zallalio.lookandcook.detailrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.AppTestSupport;
import com.zallalio.lookandcook.categoryfragments.RecipeArrayList;
import com.zallalio.lookandcook.login.Login;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The overview page's rating and favourite. */
public class DetailRecipeFirstItemFragmentTest extends AppTestSupport {

	/**
	 * Reads only the newest alert, so it must follow the tap that raises it; otherwise an older
	 * alert's message is read.
	 */
	private static String alertMessage() {
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * The favourite state is read as the drawable resource the icon's current image came from:
	 * ico_save when the recipe is not a favourite, ico_fav when it is.
	 */
	private static int icon(View overview) {
		return shadowOf(((ImageView) overview.findViewById(R.id.txt_fav_add_or_delete)).getDrawable()).getCreatedFromResId();
	}

	private static Dialog rateDialog(View overview) {
		click(overview.findViewById(R.id.lyt_rate));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void ratingWithStarsPostsItAndShowsTheNewAverage() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		final View overview = page(openRecipe("101", "Tomato Lentil Soup"), 0).getView();
		Dialog rate = rateDialog(overview);
		((RatingBar) rate.findViewById(R.id.rate_For_User_dialog)).setRating(3);
		click(rate.findViewById(R.id.b_rate));
		// Tom's 4 and Asha's 3 average 3.5, shown cut to a whole number
		idleUntil(() -> "3".equals(((TextView) overview.findViewById(R.id.txt_rating_fragment)).getText().toString()));

		// The same page, not a reopened one, now refuses, so a successful rating also marks the
		// page itself as rated.
		click(overview.findViewById(R.id.lyt_rate));
		assertEquals("Already Rated", alertMessage());
	}

	@Test
	public void ratingChecksLoginEarlierRatingAndStars() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		click(page(activity, 0).getView().findViewById(R.id.lyt_rate));
		assertEquals("Please login to rate.", alertMessage());
		// The negative button is the one that leads to Login; the LoginIntent extra is read with a
		// default of 0, so a missing extra fails the check for 2.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals(2, login.getIntExtra("LoginIntent", 0));

		signIn("8", "tom|8|d4e5f6");
		// User 8 already has a rating for recipe 101, so the page answers the tap with the
		// already-rated alert and no rating dialog opens.
		click(page(openRecipe("101", "Tomato Lentil Soup"), 0).getView().findViewById(R.id.lyt_rate));
		assertEquals("Already Rated", alertMessage());

		signIn("7", "asha|7|a1b2c3");
		Dialog rate = rateDialog(page(openRecipe("101", "Tomato Lentil Soup"), 0).getView());
		click(rate.findViewById(R.id.b_rate));
		assertEquals("Please Rate the Product", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouriteIsAddedAndRemoved() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		final View overview = page(openRecipe("102", "Garlic Flatbread"), 0).getView();
		assertEquals(R.drawable.ico_save, icon(overview));
		click(overview.findViewById(R.id.txt_fav_add_or_delete));
		idleUntil(() -> "Added to Favourite".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.ico_fav, icon(overview));

		click(overview.findViewById(R.id.txt_fav_add_or_delete));
		idleUntil(() -> "Removed from Favourite".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.ico_save, icon(overview));
	}

	@Test
	public void favouriteAsksToLogInAndFailedRequestsAreReported() throws Exception {
		View overview = page(openRecipe("102", "Garlic Flatbread"), 0).getView();
		click(overview.findViewById(R.id.txt_fav_add_or_delete));
		assertEquals("Please login to Recipe Book", alertMessage());

		// a user the service does not know
		signIn("99", "nobody");
		// The page built while logged out now sends the request, so login is read at tap time. The
		// service's error answer is shown as a network problem, trailing space included, and the
		// icon is left as it was.
		click(overview.findViewById(R.id.txt_fav_add_or_delete));
		idleUntil(() -> "Network Problem ".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.ico_save, icon(overview));

		// its answer to a rating has no average
		Dialog rate = rateDialog(overview);
		((RatingBar) rate.findViewById(R.id.rate_For_User_dialog)).setRating(3);
		click(rate.findViewById(R.id.b_rate));
		idleUntil(() -> "Rate Not Succesfully".equals(ShadowToast.getTextOfLatestToast()));
		// Runs what is still queued on the main looper after the failure toast, so that work ends
		// inside this test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void recipeWithNoRatingOrFavouriteStateCanBeRatedAndAdded() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		Intent intent = listIntent("RECIPE_LIST", "102", "Garlic Flatbread", "garlic-flatbread");
		RecipeArrayList recipe = (RecipeArrayList) intent.getSerializableExtra("RecipeArrayListobj");
		recipe.setRecipeUserRating(null);
		recipe.setRecipeFavoriteStatus(null);
		final View overview = page(open(intent.putExtra("RecipeArrayListobj", recipe)), 0).getView();
		Dialog rate = rateDialog(overview);
		// A null user rating counts as not rated, so the rating dialog opens rather than an alert;
		// likewise the null favourite status lets the first tap below add the recipe.
		assertNotNull(rate.findViewById(R.id.b_rate));
		rate.dismiss();

		click(overview.findViewById(R.id.txt_fav_add_or_delete));
		idleUntil(() -> "Added to Favourite".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.ico_fav, icon(overview));
	}

	@Test
	public void leavingWhileAFavouriteIsAddedStillReportsIt() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		ActivityController<DetailRecipeActivity> controller = start(listIntent("RECIPE_LIST", "102", "Garlic Flatbread", "garlic-flatbread"));
		// the service answers once the screen is gone
		synchronized (service) {
			click(page(controller.get(), 0).getView().findViewById(R.id.txt_fav_add_or_delete));
			controller.pause().stop().destroy();
		}
		idleUntil(() -> "Added to Favourite".equals(ShadowToast.getTextOfLatestToast()));
	}

}
