/*
 * Lists the side recipes kept by the application object, one picture row each, built with
 * FragmentEquipments.getPictureView. Each row gets its own click listener that starts
 * DetailRecipeActivity with that recipe's ID and title as extras. Because the container is
 * inflated anew in onCreateView and rows are only appended in onActivityCreated, rows never double
 * up. An empty list shows nothing.
 */
package com.zallalio.lookandcook.servewith;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.detailrecipe.DetailRecipeActivity;
import com.zallalio.lookandcook.equipments.FragmentEquipments;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;

/**
 * The Serve-with tab: the recipes to serve with this one. A tap opens that recipe by its ID, the
 * way a push notification does.
 */
public class FragmentServeWith extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.items_fragment, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		RecipeDetailApplication app = (RecipeDetailApplication) getActivity().getApplication();
		LinearLayout lyt_items = (LinearLayout) rootView.findViewById(R.id.lyt_items);
		// The loop variable is final so each anonymous listener captures its own item; a tap
		// always opens the row it belongs to.
		for (final RecipeServeWithArrayList servewith : app.getServeWitharrayOfList()) {
			View row = FragmentEquipments.getPictureView(getActivity(), lyt_items,
					servewith.getRecipeServeWithTitle(), servewith.getRecipeServeWithImageUrl());
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent DetailRecipe = new Intent(getActivity(), DetailRecipeActivity.class);
					// These extras are how DetailRecipeActivity is told which recipe to load by ID
					// instead of receiving a full recipe object.
					DetailRecipe.putExtra("Calling Class", "PUSH_NOTIFICATION");
					DetailRecipe.putExtra("id", servewith.getRecipeServeWithID());
					DetailRecipe.putExtra("recipe_name", servewith.getRecipeServeWithTitle());
					// Starts a new detail screen on top of this one; the current recipe stays on
					// the back stack.
					startActivity(DetailRecipe);
				}
			});
			lyt_items.addView(row);
		}
	}

}
