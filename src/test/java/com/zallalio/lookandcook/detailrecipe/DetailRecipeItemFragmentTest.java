/*
 * Tests the note button on step pages: a note saved through CommentDialog is posted to the
 * service, switches the page's icon, and comes back with the recipe detail only for the user who
 * wrote it. The helpers open step page 1 and read the icon's background resource. They also fetch
 * the CommentDialog that the icon tap adds to the activity's fragment manager, and type and save a
 * note in it.
 */
package com.zallalio.lookandcook.detailrecipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.AppTestSupport;
import com.zallalio.lookandcook.utils.MyService;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The step pages' notes. */
public class DetailRecipeItemFragmentTest extends AppTestSupport {

	private static View stepPage(String user, String cookie) throws Exception {
		signIn(user, cookie);
		return stepPage(openRecipe("101", "Tomato Lentil Soup"));
	}

	private static View stepPage(DetailRecipeActivity activity) {
		// Moving the pager and idling the main looper lets page 1's fragment be created before its
		// view is fetched.
		pager(activity).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		return page(activity, 1).getView();
	}

	private static int noteIcon(View stepPage) {
		return shadowOf(stepPage.findViewById(R.id.iv_readcomment).getBackground()).getCreatedFromResId();
	}

	private static Dialog noteDialog(View stepPage) {
		click(stepPage.findViewById(R.id.iv_readcomment));
		return ((CommentDialog) ((DetailRecipeActivity) stepPage.getContext()).getFragmentManager().findFragmentByTag("")).getDialog();
	}

	@Test
	public void savedNoteIsSentAndComesBackForTheSameUserOnly() throws Exception {
		final View first = stepPage("7", "asha|7|a1b2c3");
		assertEquals(R.drawable.ico_add_comment, noteIcon(first));
		save(first, "Use less salt");
		idleUntil(() -> "Note added successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.ico_readcomment, noteIcon(first));
		assertEquals("Use less salt", ((EditText) noteDialog(first).findViewById(R.id.txt_note)).getText().toString());

		// Reopening fetches the detail again. RecipeWebService keeps notes under user id, recipe
		// id and step id, so user 7 gets the note back and user 8 does not.
		View again = stepPage("7", "asha|7|a1b2c3");
		assertEquals(R.drawable.ico_readcomment, noteIcon(again));
		assertEquals("Use less salt", ((EditText) noteDialog(again).findViewById(R.id.txt_note)).getText().toString());

		assertEquals(R.drawable.ico_add_comment, noteIcon(stepPage("8", "tom|8|d4e5f6")));
	}

	@Test
	public void emptyNoteIsNotAdded() throws Exception {
		View first = stepPage("7", "asha|7|a1b2c3");
		save(first, "   ");
		assertEquals("Note not added", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.ico_add_comment, noteIcon(first));
	}

	private static void save(View stepPage, String text) {
		Dialog note = noteDialog(stepPage);
		((EditText) note.findViewById(R.id.txt_note)).setText(text);
		click(note.findViewById(R.id.b_save));
	}

	@Test
	public void noteSaveThatFailsOrOutlivesThePageIsReported() throws Exception {
		signIn("7", "asha|7|a1b2c3");
		ActivityController<DetailRecipeActivity> controller = start(listIntent("RECIPE_LIST", "101", "Tomato Lentil Soup", "tomato-lentil-soup"));
		View first = stepPage(controller.get());
		// the service does not answer in time
		MyService.MY_SOCKET_TIMEOUT_MS = 300;
		synchronized (service) {
			save(first, "Use less salt");
			idleUntil(() -> "Error !".equals(ShadowToast.getTextOfLatestToast()));
		}

		// it answers once the screen is gone
		MyService.MY_SOCKET_TIMEOUT_MS = 30000;
		synchronized (service) {
			save(first, "Use less salt");
			controller.pause().stop().destroy();
		}
		idleUntil(() -> "Note added successfully".equals(ShadowToast.getTextOfLatestToast()));
	}

}
