/*
 * Drives DetailRecipeActivity end to end against the stub service. It covers opening a recipe from
 * a list intent or by id, and caching the detail answer under a per-recipe key so it can be read
 * back offline. It also covers rebuilding after recreate, the tab bar and its colour markers, the
 * default-tab mapping, sharing, back navigation by caller, and the video box in portrait,
 * fullscreen and landscape. Tests open the screen through AppTestSupport's helpers, which wait
 * until the steps pager is filled, and then check the views, the lists held by
 * RecipeDetailApplication, LookAndCookSetting and the intents the screen starts.
 */
package com.zallalio.lookandcook.detailrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.AppTestSupport;
import com.zallalio.lookandcook.HomeActivity;
import com.zallalio.lookandcook.categoryfragments.RecipeArrayList;
import com.zallalio.lookandcook.search.SearchActivity;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DetailRecipeActivityTest extends AppTestSupport {

	/**
	 * It takes a root view so it can read from both the activity's decor view and a single pager
	 * page's view.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * The chosen-tab marker is the background colour of each tab's indicator view, read as a
	 * ColorDrawable.
	 */
	private static int indicator(DetailRecipeActivity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void opensRecipeFromListOnlineAndCachesIt() throws Exception {
		// For recipe 101 the counter's total is 5 while the step list holds 4, so the pager has a
		// page beyond the steps.
		DetailRecipeActivity activity = open(listIntent("RECIPE_LIST", "101", "Tomato Lentil Soup", "tomato-lentil-soup"));
		RecipeDetailApplication app = (RecipeDetailApplication) activity.getApplication();

		assertEquals("Tomato Lentil Soup", text(activity.getWindow().getDecorView(), R.id.txt_recipe_name));
		assertEquals("1/5", text(page(activity, 0).getView(), R.id.txt_page_count));
		assertEquals(4, app.getStepsarrayOfList().size());
		assertEquals(2, app.getRecipeIngredientsSectionsarrayOfList().size());
		assertEquals(2, app.getEquipmentsarrayOfList().size());
		assertEquals("Garlic Flatbread", app.getServeWitharrayOfList().get(0).getRecipeServeWithTitle());
		// The stored serving size is the 4 taken from recipe 101's answer.
		assertEquals(4, LookAndCookSetting.getServingSize(activity));
		// The cache file is named "DetailRecipe.json" followed by the id, and that same string is
		// the key kept in the cached-IDs list.
		assertNotNull(MyService.getJsonResponseFromLocalFile(activity, "DetaileRecipe.json101"));
		assertEquals("[DetaileRecipe.json101]", LookAndCookSetting.getUserCachingRecipeIDs(activity).toString());
	}

	@Test
	public void cacheKeyIsListedOnceAndEmptyServingSizeFallsBackToFour() throws Exception {
		// Opening the same recipe twice must still leave its key listed only once.
		open(listIntent("RECIPE_LIST", "103", "Cucumber Raita", "cucumber-raita"));
		open(listIntent("RECIPE_LIST", "103", "Cucumber Raita", "cucumber-raita"));
		assertEquals("[DetaileRecipe.json103]", LookAndCookSetting.getUserCachingRecipeIDs(RuntimeEnvironment.getApplication()).toString());
		// Recipe 103's answer has an empty serving size, and 4 is stored in its place.
		assertEquals(4, LookAndCookSetting.getServingSize(RuntimeEnvironment.getApplication()));
		// getTotalPageCount is static, so it reports the count of the screen built last, here 3
		// for recipe 103.
		assertEquals(3, DetailRecipeActivity.getTotalPageCount());
	}

	@Test
	public void unknownRecipeAsksToTryAgain() throws Exception {
		// The screen is built directly rather than with open, because an unknown recipe never
		// fills the pager and shown would time out.
		final DetailRecipeActivity activity = Robolectric.buildActivity(DetailRecipeActivity.class,
				listIntent("RECIPE_LIST", "999", "Nothing", "nothing")).setup().get();
		idleUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
		// The failure path must also clear the loading dialog, or finishRequests would wait until
		// it timed out.
		assertNull(MyService.loadingDialog);
	}

	@Test
	public void opensCachedRecipeOffline() throws Exception {
		// The first open, online, writes the cache, and the second, offline, is built from it.
		open(listIntent("RECIPE_LIST", "102", "Garlic Flatbread", "garlic-flatbread"));
		setOnline(false);
		DetailRecipeActivity activity = open(listIntent("RECIPE_LIST", "102", "Garlic Flatbread", "garlic-flatbread"));
		assertEquals("1/3", text(page(activity, 0).getView(), R.id.txt_page_count));
		assertEquals("Griddle", ((RecipeDetailApplication) activity.getApplication()).getEquipmentsarrayOfList().get(0).getRecipeEquipmentTitle());
	}

	@Test
	public void uncachedRecipeOfflineSaysNoNetwork() throws Exception {
		setOnline(false);
		// Nothing is cached for 101 in this test, so going offline leaves only the NO Network
		// toast.
		open(listIntent("RECIPE_LIST", "101", "Tomato Lentil Soup", "tomato-lentil-soup"));
		assertEquals("NO Network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensRecipeByIdAndRestartsWithIt() throws Exception {
		// A push intent carries only an id: the screen fetches the recipe, finishes itself and
		// starts again with RECIPE_LIST and the full RecipeArrayList.
		DetailRecipeActivity push = Robolectric.buildActivity(DetailRecipeActivity.class, pushIntent("102", "Garlic Flatbread")).setup().get();
		idleUntil(() -> shadowOf(push).peekNextStartedActivity() != null);
		Intent restart = shadowOf(push).getNextStartedActivity();
		assertEquals("RECIPE_LIST", restart.getStringExtra("Calling Class"));
		RecipeArrayList recipe = (RecipeArrayList) restart.getSerializableExtra("RecipeArrayListobj");
		assertEquals("Garlic Flatbread", recipe.getRecipeTitle());
		// The preparation time arrives in the restart intent already formatted, here as 12H 30M.
		assertEquals("12H 30M", recipe.getRecipeTimeToPrepare());
		assertTrue(push.isFinishing());
	}

	@Test
	public void unknownIdIsUnableToLoadAndAFailedFetchIsAnError() throws Exception {
		DetailRecipeActivity push = Robolectric.buildActivity(DetailRecipeActivity.class, pushIntent("999", "Nothing")).setup().get();
		// An id the service does not know gives Unable to load and starts nothing, unlike a list
		// intent with the same id, which gives Please try again.
		idleUntil(() -> "Unable to load".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(push).getNextStartedActivity());

		// the service does not answer in time
		MyService.MY_SOCKET_TIMEOUT_MS = 300;
		// The lock keeps the service from answering within the 300 ms timeout, so the fetch fails
		// with the Error ! toast and no restart is started.
		synchronized (service) {
			DetailRecipeActivity failed = Robolectric.buildActivity(DetailRecipeActivity.class, pushIntent("102", "Garlic Flatbread")).setup().get();
			idleUntil(() -> "Error !".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shadowOf(failed).getNextStartedActivity());
		}
	}

	@Test
	public void recreatedScreenIsBuiltAgainWithoutItsOldPagesOrDialogs() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		ActivityController<DetailRecipeActivity> controller = start(listIntent("RECIPE_LIST", "101", "Tomato Lentil Soup", "tomato-lentil-soup"));
		// The rate dialog opened here must not survive recreate: after the rebuild the counter is
		// back and that fragment is gone.
		click(page(controller.get(), 0).getView().findViewById(R.id.lyt_rate));
		assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(""));

		controller.recreate();
		DetailRecipeActivity activity = controller.get();
		shown(activity);
		assertEquals("1/5", text(page(activity, 0).getView(), R.id.txt_page_count));
		assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
	}

	@Test
	public void tabsShowTheirListsAndMarkTheChosenTab() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		// The chosen tab's marker uses the login_button colour, and the other tabs use
		// time_btn_background.
		int chosen = activity.getResources().getColor(R.color.login_button);
		int other = activity.getResources().getColor(R.color.time_btn_background);

		click(activity.findViewById(R.id.lyt_equipment_btn));
		ViewGroup items = (ViewGroup) activity.findViewById(R.id.lyt_items);
		assertEquals("Blender", text(items.getChildAt(1), R.id.txt_name));
		assertEquals(chosen, indicator(activity, R.id.lyt_equipment_btn_view));
		assertEquals(other, indicator(activity, R.id.lyt_detail_btn_view));

		click(activity.findViewById(R.id.lyt_servewith_btn));
		// A serve-with row opens that recipe the way a push notification does, by id; the second
		// row is recipe 103.
		click(((ViewGroup) activity.findViewById(R.id.lyt_items)).getChildAt(1));
		Intent served = shadowOf(activity).getNextStartedActivity();
		assertEquals("PUSH_NOTIFICATION", served.getStringExtra("Calling Class"));
		assertEquals("103", served.getStringExtra("id"));

		click(activity.findViewById(R.id.lyt_comments_btn));
		// Each tab's fragment is tagged with the tab name, spelled exactly as the screen spells
		// it.
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Comments"));
		assertEquals(chosen, indicator(activity, R.id.lyt_comments_btn_view));

		click(activity.findViewById(R.id.lyt_detail_btn));
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Detaile Recipe"));
		assertEquals(chosen, indicator(activity, R.id.lyt_detail_btn_view));
		assertEquals(other, indicator(activity, R.id.lyt_comments_btn_view));
	}

	@Test
	public void commentsTabNeedsNetwork() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		setOnline(false);
		click(activity.findViewById(R.id.lyt_comments_btn));
		// Offline, the comments tab fragment is never added.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("Comments"));
	}

	@Test
	public void configDefaultViewMapsEachValueToItsTab() throws Exception {
		DetailRecipeActivity activity = openRecipe("103", "Cucumber Raita");
		// Values 1 to 5 pick the five tabs in order, and 6, out of range, falls back to the detail
		// tab.
		String[] tags = { "Detaile Recipe", "Ingredients", "Equipments", "Servewith", "Comments", "Detaile Recipe" };
		for (int i = 0; i < tags.length; i++) {
			activity.setUpConfigDefaultView(String.valueOf(i + 1));
			// Idling runs the fragment transaction, so the tag can be found right after.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertNotNull(tags[i], activity.getSupportFragmentManager().findFragmentByTag(tags[i]));
		}
	}

	@Test
	public void shareSendsTheRecipeUrl() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		click(activity.findViewById(R.id.lyt_share_btn));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("LOOK AND COOK", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the service.host property, then /recipes/, then the content value
		// that listIntent gave the recipe.
		assertEquals(System.getProperty("service.host") + "/recipes/tomato-lentil-soup", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Opens recipe 103 from the given caller with CallingClassid 3, leaves by the back key or the
	 * back button, and returns the intent the screen starts on leaving.
	 */
	private static Intent back(String callingClass, boolean byKey) throws Exception {
		Intent intent = listIntent(callingClass, "103", "Cucumber Raita", "cucumber-raita");
		intent.putExtra("CallingClassid", 3);
		DetailRecipeActivity activity = open(intent);
		if (byKey) {
			activity.onBackPressed();
		} else {
			click(activity.findViewById(R.id.lyt_back_btn));
		}
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void backRoutesByCaller() throws Exception {
		// Favourites and search return through a fresh task with these three flags; a plain list
		// returns to HomeActivity with LoginIntent equal to the CallingClassid 3 given in back.
		int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
		Intent favourites = back("FAV_LIST", false);
		assertEquals(HomeActivity.class.getName(), favourites.getComponent().getClassName());
		assertEquals(9, favourites.getIntExtra("LoginIntent", 0));
		assertEquals(newTask, favourites.getFlags());

		Intent search = back("SEARCH_LIST", true);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(11, search.getIntExtra("LoginIntent", 0));
		assertEquals(newTask, search.getFlags());

		Intent list = back("RECIPE_LIST", true);
		assertEquals(HomeActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(3, list.getIntExtra("LoginIntent", 0));
	}

	@Test
	public void videoOpensCuedAndClosesPaused() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		View videoBox = activity.findViewById(R.id.video_box);
		// The video box stays hidden until the first page's watch button is pressed.
		assertEquals(View.GONE, videoBox.getVisibility());

		click(page(activity, 0).getView().findViewById(R.id.ib_watch_video));
		assertEquals(View.VISIBLE, videoBox.getVisibility());
		ViewGroup player = (ViewGroup) activity.getFragmentManager().findFragmentById(R.id.video_fragment_container).getView();
		// The player's first child is a TextView whose text shows the state and the video key; it
		// opens cued as Paused, and a click toggles it to Playing.
		TextView surface = (TextView) player.getChildAt(0);
		assertEquals("Paused lentilsoup1", surface.getText().toString());

		click(surface);
		assertEquals("Playing lentilsoup1", surface.getText().toString());
		// Tapping the box outside the player hides it and pauses playback, so a closed video does
		// not keep playing.
		click(videoBox);
		assertEquals(View.GONE, videoBox.getVisibility());
		assertEquals("Paused lentilsoup1", surface.getText().toString());

		click(page(activity, 0).getView().findViewById(R.id.ib_watch_video));
		// The close button is the other way to hide the box.
		click(activity.findViewById(R.id.close_button));
		assertEquals(View.GONE, videoBox.getVisibility());
	}

	@Test
	public void backWithVideoClosesItAndFullscreenAsksForPortrait() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		View videoBox = activity.findViewById(R.id.video_box);
		click(page(activity, 0).getView().findViewById(R.id.ib_watch_video));
		// Back while the video is open closes the video instead of leaving the screen.
		activity.onBackPressed();
		assertEquals(View.GONE, videoBox.getVisibility());
		assertTrue(!activity.isFinishing());

		click(page(activity, 0).getView().findViewById(R.id.ib_watch_video));
		ViewGroup player = (ViewGroup) activity.getFragmentManager().findFragmentById(R.id.video_fragment_container).getView();
		// The player's second child is the fullscreen control: it sets the static VideoStatus,
		// which startService resets, and stretches the box to fill from the top left.
		click(player.getChildAt(1));
		assertEquals("VideoStatusEnableFullScreen", DetailRecipeActivity.VideoStatus);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoBox.getLayoutParams();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
		assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);

		// Back in fullscreen requests portrait and still keeps the screen open.
		activity.onBackPressed();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void landscapeLaysVideoOnTheRight() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		// The test passes the new configuration to onConfigurationChanged itself, which is the
		// method that re-lays out the video box.
		RuntimeEnvironment.setQualifiers("+land");
		activity.onConfigurationChanged(activity.getResources().getConfiguration());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.findViewById(R.id.video_box).getLayoutParams();
		assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, params.gravity);
		// In landscape the video sits at the right edge, centred vertically, and the close button
		// is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.close_button).getVisibility());
	}

}
