/*
 * Checks what DetailRecipeActivity's pager shows: the overview page filled from the recipe, and
 * step pages with their count, text, ingredients and next arrow. It also checks the sign-up prompt
 * for logged-out users and how the serving counter rescales both the Ingredients tab and the step
 * pages. showPage moves the pager and idles the main looper so the chosen page exists before its
 * view is read.
 */
package com.zallalio.lookandcook.detailrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.AppTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StepsPagerTest extends AppTestSupport {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static View showPage(DetailRecipeActivity activity, int position) {
		pager(activity).setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		return page(activity, position).getView();
	}

	// The step's ingredient cells, as "quantity unit name".
	private static String ingredients(View stepPage) {
		GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) stepPage.findViewById(R.id.grid_ingredient_items);
		ListAdapter cells = grid.getOriginalAdapter();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < cells.getCount(); i++) {
			// Each cell is built by asking the adapter directly with no recycled view, so its text
			// is read whether or not the grid has laid it out.
			View cell = cells.getView(i, null, grid);
			// Only the quantity is trimmed, giving strings such as "1 1/2 cup Red lentils, 2
			// number Onion".
			shown.append(i == 0 ? "" : ", ").append(text(cell, R.id.txt_quantity).trim()).append(" ")
					.append(text(cell, R.id.txt_unit)).append(" ").append(text(cell, R.id.txt_name));
		}
		return shown.toString();
	}

	@Test
	public void overviewPageShowsTheRecipe() throws Exception {
		View overview = page(openRecipe("101", "Tomato Lentil Soup"), 0).getView();
		assertEquals("Tomato Lentil Soup", text(overview, R.id.txt_recipe_title_fragment));
		assertEquals("45M", text(overview, R.id.txt_timeto_Prepare_fragment));
		assertEquals("15 mins", text(overview, R.id.txt__Prepare_time));
		assertEquals("30 mins", text(overview, R.id.txt__Cook_time));
		// The overview shows the average rating as a whole number.
		assertEquals("4", text(overview, R.id.txt_rating_fragment));
		assertEquals("by Asha Rao", text(overview, R.id.txt_author_name_fragment));
		assertEquals("A thick soup of red lentils and tomatoes.", text(overview, R.id.txt_desc).trim());
		// Compared exactly, so the two trailing spaces must be kept.
		assertEquals("©Photo: Asha Rao  ", text(overview, R.id.photo_tag));
		assertNotNull(((ImageView) overview.findViewById(R.id.image_banner_detail_deal_fragment)).getDrawable());
		assertEquals(View.VISIBLE, overview.findViewById(R.id.lyt_video).getVisibility());
	}

	@Test
	public void recipeWithoutVideoHidesTheVideoButton() throws Exception {
		View overview = page(openRecipe("102", "Garlic Flatbread"), 0).getView();
		assertEquals(View.GONE, overview.findViewById(R.id.lyt_video).getVisibility());
	}

	@Test
	public void stepPagesShowStepAndHideNextArrowOnLastPage() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		View first = showPage(activity, 1);
		// The count includes the overview page: pager position 1 is "2/5" and position 4, the
		// last, is "5/5", so this recipe has four steps.
		assertEquals("2/5", text(first, R.id.txt_page_count1));
		assertEquals("Rinse the lentils and chop the onion.", text(first, R.id.tv_details).trim());
		assertEquals("1 1/2 cup Red lentils, 2 number Onion", ingredients(first));
		assertEquals(View.VISIBLE, first.findViewById(R.id.img_front).getVisibility());

		showPage(activity, 3);
		View last = showPage(activity, 4);
		assertEquals("5/5", text(last, R.id.txt_page_count1));
		// INVISIBLE rather than GONE keeps the arrow's space in the layout on the last page.
		assertEquals(View.INVISIBLE, last.findViewById(R.id.img_front).getVisibility());
		// only the loading dialog was shown, no sign-up prompt
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void loggedOutUserIsAskedToSignUpOnStepPages() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		showPage(activity, 1);
		AlertDialog signUp = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sign Up for free to view the Steps", shadowOf(signUp).getMessage().toString());
	}

	@Test
	public void servingCounterRescalesIngredientsTabAndStepPages() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		click(activity.findViewById(R.id.lyt_ingredient_btn));
		ViewGroup items = (ViewGroup) activity.findViewById(R.id.lyt_items);
		assertEquals("Soup", ((TextView) items.getChildAt(0)).getText().toString());
		// Rows are children of lyt_items in order, section titles included: child 0 is the "Soup"
		// title and child 3 an ingredient row.
		assertEquals("3/4", text(items.getChildAt(3), R.id.txt_quantity));

		for (int i = 0; i < 4; i++) {
			click(activity.findViewById(R.id.txt_serving_plus));
		}
		assertEquals("8", text(activity.getWindow().getDecorView(), R.id.txt_serving_count));
		// Four taps take the count from 4 to 8 and double every amount: 3/4 becomes 1 1/2, and row
		// 4's unit turns into kilograms.
		assertEquals("1 1/2", text(items.getChildAt(3), R.id.txt_quantity));
		assertEquals("kilograms", text(items.getChildAt(4), R.id.txt_unit));
		assertEquals("Garnish", ((TextView) items.getChildAt(7)).getText().toString());

		click(activity.findViewById(R.id.lyt_detail_btn));
		View step = showPage(activity, 2);
		assertEquals("8", text(step, R.id.tv_count));
		// Switching tabs keeps the new count: step page 2 shows 8 servings and its ingredients
		// already scaled.
		assertEquals("1 1/2 teaspoon Cumin seeds, 1 kilograms Tomatoes", ingredients(step));

		click(activity.findViewById(R.id.lyt_ingredient_btn));
		// Nine taps from 8 would reach -1, but the count stops at 1.
		for (int i = 0; i < 9; i++) {
			click(activity.findViewById(R.id.txt_serving_minus));
		}
		assertEquals("1", text(activity.getWindow().getDecorView(), R.id.txt_serving_count));
	}

}
