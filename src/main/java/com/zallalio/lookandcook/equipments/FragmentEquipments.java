/*
 * Shows the recipe's equipment as a vertical list of rows. onCreateView inflates an empty
 * container. onActivityCreated then reads the equipment list kept by the application object and
 * adds one row per item, in list order, using getPictureView. getPictureView is static and takes
 * plain strings, so the Serve-with tab builds its rows the same way. An empty list leaves the
 * container empty.
 */
package com.zallalio.lookandcook.equipments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.squareup.picasso.Picasso;
import com.zallalio.lookandcook.utils.MyService;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;

// The Equipment tab: the recipe's equipment, name and picture.
public class FragmentEquipments extends Fragment {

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
		// Rows are appended, not replaced; this is safe because each onCreateView inflates a new,
		// empty container, so rows never double up.
		LinearLayout lyt_items = (LinearLayout) rootView.findViewById(R.id.lyt_items);
		for (RecipeEquipmentsArrayList equipment : app.getEquipmentsarrayOfList()) {
			lyt_items.addView(getPictureView(getActivity(), lyt_items, equipment.getRecipeEquipmentTitle(),
					equipment.getRecipeEquipmentImageUrl()));
		}
	}

	// A row with a picture and a name; the Serve-with tab uses it too.
	public static View getPictureView(Context mContext, ViewGroup parent, String name, String imageUrl) {
		// Inflating with the parent but without attaching gives the row the parent's layout
		// parameters, and the caller adds it.
		View row = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
		TextView txt_name = (TextView) row.findViewById(R.id.txt_name);
		txt_name.setText(name);
		txt_name.setTypeface(MyService.getTyfaceRegularFont(mContext));
		// The placeholder shows until the picture arrives, and fit() scales it to the ImageView
		// once that view has been measured.
		Picasso.with(mContext).load(imageUrl).placeholder(R.drawable.default_store).fit()
				.into((ImageView) row.findViewById(R.id.iv_picture));
		return row;
	}

}
