/*
 * Runs the app in Robolectric as a small command-line host. It opens one recipe screen the way a
 * push notification would, then prints the recipe name, the page counter, the number of steps and
 * the names listed on the equipment and serve-with tabs.
 */
package com.zallalio.lookandcook;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.detailrecipe.DetailRecipeActivity;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;

import org.junit.Test;

/**
 * Starts the app in its host, Robolectric, against the stub web service (README.md, "Start"): it
 * opens the recipe screen as a push notification does, with the id and name in the recipe.id and
 * recipe.name properties, and prints what the screen shows.
 */
public class RecipeHost extends AppTestSupport {

	@Test
	public void start() throws Exception {
		// Without the properties set, it opens recipe 101.
		DetailRecipeActivity activity = openRecipe(System.getProperty("recipe.id", "101"),
				System.getProperty("recipe.name", "Tomato Lentil Soup"));
		System.out.println("Recipe:     " + ((TextView) activity.findViewById(R.id.txt_recipe_name)).getText());
		System.out.println("Page:       " + ((TextView) activity.findViewById(R.id.txt_page_count)).getText());
		// The step count is read from the application object, which holds the loaded recipe's
		// lists.
		System.out.println("Steps:      " + ((RecipeDetailApplication) activity.getApplication()).getStepsarrayOfList().size());
		System.out.println("Equipment:  " + names(activity, R.id.lyt_equipment_btn));
		System.out.println("Serve with: " + names(activity, R.id.lyt_servewith_btn));
	}

	// The names on the tab that the button opens.
	private static String names(DetailRecipeActivity activity, int tabButton) {
		// Clicking a tab button refills lyt_items, so each call reads the rows of the tab it has
		// just opened.
		click(activity.findViewById(tabButton));
		ViewGroup items = (ViewGroup) activity.findViewById(R.id.lyt_items);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < items.getChildCount(); i++) {
			names.append(i == 0 ? "" : ", ").append(((TextView) items.getChildAt(i).findViewById(R.id.txt_name)).getText());
		}
		return names.toString();
	}

}
