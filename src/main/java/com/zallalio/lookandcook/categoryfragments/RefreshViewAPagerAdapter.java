/*
 * A one-method callback interface: an implementer is handed a list of recipe steps.
 */
package com.zallalio.lookandcook.categoryfragments;

import com.zallalio.lookandcook.detailrecipe.RecipeStepsArrayList;

import java.util.ArrayList;

// Hands newly parsed steps to the steps pager.
public interface RefreshViewAPagerAdapter {

	void refreshViewPagerAdapter(ArrayList<RecipeStepsArrayList> msg);

}
