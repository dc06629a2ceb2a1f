/*
 * onActivityCreated finds the views, registers this fragment as the click listener of both counter
 * buttons, and builds the list. Each build reads the stored serving size and shows it. It then
 * clears the container and, for every section in the application object, adds a bold heading
 * followed by that section's ingredients after do_serve_calc has scaled them from the recipe's
 * base size to the chosen size. A click changes the stored size by one and rebuilds everything, so
 * the list and the counter always match the stored setting.
 */
package com.zallalio.lookandcook.ingredients;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.detailrecipe.RecipeStepsAdapter;
import com.zallalio.lookandcook.utils.IngredientsCaluculations;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;

/**
 * The Ingredients tab: each section's ingredients scaled to the chosen serving size, with a
 * counter that changes it. The chosen size is stored, so the step pages scale to it too.
 */
public class FragmentIngredients extends Fragment implements View.OnClickListener {

	private View rootView;
	private RecipeDetailApplication app;
	private LinearLayout lyt_items;
	private TextView txt_serving_count;
	/**
	 * One calculator per fragment, reused for every section and every rebuild.
	 */
	private IngredientsCaluculations IngredientsCaluculationsobj = new IngredientsCaluculations();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ingredients_fragment, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app = (RecipeDetailApplication) getActivity().getApplication();
		lyt_items = (LinearLayout) rootView.findViewById(R.id.lyt_items);
		txt_serving_count = (TextView) rootView.findViewById(R.id.txt_serving_count);
		rootView.findViewById(R.id.txt_serving_minus).setOnClickListener(this);
		rootView.findViewById(R.id.txt_serving_plus).setOnClickListener(this);
		setupIngredientsList();
	}

	private void setupIngredientsList() {
		int servingSize = LookAndCookSetting.getServingSize(getActivity());
		txt_serving_count.setText(String.valueOf(servingSize));
		// Clearing first makes each rebuild replace the list instead of appending a second copy
		// below the first.
		lyt_items.removeAllViews();
		for (RecipeIngredientsSections section : app.getRecipeIngredientsSectionsarrayOfList()) {
			TextView txt_section_name = new TextView(getActivity());
			txt_section_name.setText(section.getRecipeIngredientSectionName());
			txt_section_name.setTypeface(MyService.getTyfaceBoldFont(getActivity()));
			lyt_items.addView(txt_section_name);
			// do_serve_calc refills one list on every call, so each section is shown before the
			// next one is scaled.
			for (RecipeIngredientsArrayList ingredient : IngredientsCaluculationsobj.do_serve_calc(servingSize,
					Integer.parseInt(app.getServingSize()), section.getRecipeIngredientsArrayListSection())) {
				// Passing null as convertView makes setIngredientView inflate a new cell for each
				// ingredient.
				lyt_items.addView(RecipeStepsAdapter.setIngredientView(getActivity(), null, lyt_items,
						ingredient.getRecipeIngredientImageUrl(), ingredient.getRecipeIngredientQuantity(),
						ingredient.getRecipeIngredientQuantityName(), ingredient.getRecipeIngredientTitle(),
						ingredient.getRecipeIngredientForms()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		int servingSize = LookAndCookSetting.getServingSize(getActivity());
		if (v.getId() == R.id.txt_serving_plus) {
			// There is no upper bound: each tap on plus adds one.
			LookAndCookSetting.setServingSize(getActivity(), servingSize + 1);
		} else if (servingSize > 1) {
			LookAndCookSetting.setServingSize(getActivity(), servingSize - 1);
		}
		// The list is rebuilt even when the size did not change, as with minus at 1.
		setupIngredientsList();
	}

}
