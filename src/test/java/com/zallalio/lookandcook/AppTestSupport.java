/*
 * Base class for the Robolectric tests. Before each test it starts the stub recipe service and
 * puts the app's static fields back to their defaults. After each test it drives the main looper
 * until every pending request has answered. The static helpers open DetailRecipeActivity either as
 * a push notification does, with an id that the screen turns into a restart carrying the full
 * recipe, or as a list does, with a serialized RecipeArrayList. They then wait on the looper until
 * the steps pager is filled, while other helpers switch the network, sign a user in or click.
 */
package com.zallalio.lookandcook;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.categoryfragments.RecipeArrayList;
import com.zallalio.lookandcook.detailrecipe.DetailRecipeActivity;
import com.zallalio.lookandcook.stub.RecipeWebService;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the stub web service and opens screens as the app does; tests start from a clean state. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestSupport {

	/**
	 * It is static so that the static helpers and the subclasses reach the same instance; tests
	 * synchronize on it while a request is made, which keeps the service from answering until the
	 * block ends.
	 */
	protected static RecipeWebService service;

	@Before
	public void startService() throws Exception {
		service = RecipeWebService.start();
		// reset runs on every test after start, so data a previous test changed on the service
		// does not carry over.
		service.reset();
		// The app keeps these in static fields, which outlive the application object of a test.
		DetailRecipeActivity.VideoStatus = "VideoStatusZDisable";
		MyService.loadingDialog = null;
		MyService.dealsPreferences = null;
		// Tests lower this to 300 to force a timeout, and the static field would otherwise keep
		// that value into later tests.
		MyService.MY_SOCKET_TIMEOUT_MS = 30000;
		// The field is private, hence the reflection; setInt with a null target works because the
		// field is static.
		Field totalStepCount = DetailRecipeActivity.class.getDeclaredField("totalStepCount");
		totalStepCount.setAccessible(true);
		totalStepCount.setInt(null, 0);
	}

	/**
	 * Waits until every request the test started has ended and its answer has been handled, so that
	 * none lands in the next test. The app's tasks run one after another on AsyncTask's serial
	 * executor: once a task queued behind them has run, their answers wait on the main looper.
	 * Volley's request holds the loading dialog until it answers.
	 */
	@After
	public void finishRequests() throws Exception {
		// The whole check is repeated until it holds, so a request that an answer itself starts is
		// waited for as well.
		idleUntil(() -> {
			// An empty task queued on the serial executor can run only after every task queued
			// before it, so its completion means their background work is done.
			FutureTask<Void> queuedLast = new FutureTask<Void>(() -> null);
			AsyncTask.SERIAL_EXECUTOR.execute(queuedLast);
			// This blocks the test thread rather than the main looper, so the queued tasks can
			// finish meanwhile; after 15 seconds get throws TimeoutException and the test fails.
			queuedLast.get(15, TimeUnit.SECONDS);
			// The results of those tasks are then posted to the main looper, so the looper must
			// also be idle and the loading dialog cleared.
			return shadowOf(Looper.getMainLooper()).isIdle() && MyService.loadingDialog == null;
		});
	}

	/** Runs the main looper until the condition holds: Volley, AsyncTask and Picasso answer there. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		// The deadline is checked only between attempts, so a condition that never holds fails
		// with "timed out" after about 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// In PAUSED mode, messages that background threads post run only when the looper is
			// idled here; the short sleep gives those threads time to post.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One final idle runs what was posted in the same pass that made the condition true, such
		// as follow-up callbacks, before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A push notification carries only the id and the name, so the screen has to fetch the recipe
	 * before it can show it.
	 */
	public static Intent pushIntent(String id, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRecipeActivity.class);
		intent.putExtra("Calling Class", "PUSH_NOTIFICATION");
		intent.putExtra("id", id);
		intent.putExtra("recipe_name", name);
		return intent;
	}

	/** Opens a recipe by id, follows the restart the screen asks for, and waits for its steps. */
	public static DetailRecipeActivity openRecipe(String id, String name) throws Exception {
		// setup runs create, start, resume and visible in one go.
		final DetailRecipeActivity push = Robolectric.buildActivity(DetailRecipeActivity.class, pushIntent(id, name)).setup().get();
		// The push screen looks the recipe up and starts itself again with a list-style intent;
		// that intent is awaited here and then opened through open.
		idleUntil(() -> shadowOf(push).peekNextStartedActivity() != null);
		return open(shadowOf(push).getNextStartedActivity());
	}

	/** The intent a recipe list sends for one of its recipes. */
	public static Intent listIntent(String callingClass, String id, String title, String content) {
		// Rating and favourite status are set to "0", as for a recipe the user has neither rated
		// nor marked as a favourite.
		RecipeArrayList recipe = new RecipeArrayList();
		recipe.setRecipeID(id);
		recipe.setRecipeTitle(title);
		recipe.setRecipeContent(content);
		recipe.setRecipeUserRating("0");
		recipe.setRecipeFavoriteStatus("0");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRecipeActivity.class);
		intent.putExtra("RecipeArrayListobj", recipe);
		intent.putExtra("Calling Class", callingClass);
		return intent;
	}

	public static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// newInstance builds a connected Wi-Fi network; null leaves no active network, which
		// NetworkStatus reports as offline.
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** The page of the steps pager at that position. */
	public static Fragment page(DetailRecipeActivity activity, int position) {
		// This is the tag that FragmentPagerAdapter gives its pages, so position 0 finds the first
		// page once the pager has made it.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_detail_recipe + ":" + position);
	}

	/** Opens the screen with the intent a list sends, and waits until the steps pager shows them. */
	public static DetailRecipeActivity open(Intent intent) throws Exception {
		// Tests that only need the screen take it from the controller that start returns.
		return start(intent).get();
	}

	/** As open, for tests that then end or rebuild the screen. */
	public static ActivityController<DetailRecipeActivity> start(Intent intent) throws Exception {
		ActivityController<DetailRecipeActivity> controller = Robolectric.buildActivity(DetailRecipeActivity.class, intent).setup();
		shown(controller.get());
		controller.visible();
		return controller;
	}

	/** Waits until the screen's steps pager shows the recipe's pages. */
	public static void shown(final DetailRecipeActivity activity) throws Exception {
		// All four must hold together: no request is pending, the pager exists, its adapter count
		// equals the screen's page count (5 for recipe 101) and at least one page view is
		// attached.
		idleUntil(() -> MyService.loadingDialog == null && pager(activity) != null
				&& pager(activity).getAdapter().getCount() == DetailRecipeActivity.getTotalPageCount()
				&& pager(activity).getChildCount() > 0);
	}

	public static ViewPager pager(DetailRecipeActivity activity) {
		return (ViewPager) activity.findViewById(R.id.viewpager_detail_recipe);
	}

	/** The user as Login stores it, for tests of what the app offers only behind the login check. */
	public static void signIn(String id, String cookie) {
		// The login status has to be set to true as well as the id and cookie, because
		// getUserLoginStatus defaults to false.
		LookAndCookSetting.setUserID(RuntimeEnvironment.getApplication(), id);
		LookAndCookSetting.setUserProfileCookie(RuntimeEnvironment.getApplication(), cookie);
		LookAndCookSetting.setUserLoginStatus(RuntimeEnvironment.getApplication(), true);
	}

	public static View click(View view) {
		view.performClick();
		// Idling after the click runs what the click posted, such as a fragment transaction or a
		// toast.
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

}
