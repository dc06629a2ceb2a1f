/*
 * Backs the step's ingredient grid. The constructor and addItems load a copy of the list, and
 * getView takes the ingredient at the given position and passes its fields to setIngredientView.
 * That static method inflates a cell or reuses one, starts the picture load, and writes four texts
 * in the regular font. Because it is static and takes every value as a plain string, the
 * Ingredients tab calls it with its own ingredient type and a null convertView, so it always gets
 * a new cell.
 */
package com.zallalio.lookandcook.detailrecipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.squareup.picasso.Picasso;
import com.zallalio.lookandcook.utils.MyService;

import java.util.ArrayList;

// The ingredients of one step, a cell each: picture, quantity, unit, name and form.
public class RecipeStepsAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<RecipeStepsIngredientsArrayList> StepsIngredientsarrayOfList;

	public RecipeStepsAdapter(Context context, ArrayList<RecipeStepsIngredientsArrayList> StepsIngredientsarrayOfList) {
		this.mContext = context;
		// Going through addItems copies the list from the start; a null list makes the ArrayList
		// copy throw NullPointerException.
		addItems(StepsIngredientsarrayOfList);
	}

	// Shows the given ingredients instead of the ones shown so far; the caller's list is copied,
	// never changed.
	public void addItems(ArrayList<RecipeStepsIngredientsArrayList> StepsIngredientsarrayOfList) {
		this.StepsIngredientsarrayOfList = new ArrayList<RecipeStepsIngredientsArrayList>(StepsIngredientsarrayOfList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return StepsIngredientsarrayOfList.size();
	}

	@Override
	public Object getItem(int position) {
		return StepsIngredientsarrayOfList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecipeStepsIngredientsArrayList ingredient = StepsIngredientsarrayOfList.get(position);
		return setIngredientView(mContext, convertView, parent, ingredient.getStepsRecipeIngredientImageUrl(),
				ingredient.getStepsRecipeIngredientQuantity(), ingredient.getStepsRecipeIngredientQuantityName(),
				ingredient.getStepsRecipeIngredientTitle(), ingredient.getStepsRecipeForms());
	}

	// Fills an ingredient cell; the Ingredients tab uses it too.
	public static View setIngredientView(Context mContext, View convertView, ViewGroup parent, String imageUrl,
			String quantity, String unit, String name, String form) {
		// A null convertView means a new cell is inflated; FragmentIngredients always passes null,
		// so each of its cells is new.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ingredient_item, parent, false);
		}
		Picasso.with(mContext).load(imageUrl).placeholder(R.drawable.default_store).fit()
				.into((ImageView) convertView.findViewById(R.id.iv_ingredient));
		// The two arrays are paired by index, so their order must match: quantity goes to
		// txt_quantity, unit to txt_unit, name to txt_name and form to txt_form.
		int[] ids = { R.id.txt_quantity, R.id.txt_unit, R.id.txt_name, R.id.txt_form };
		String[] texts = { quantity, unit, name, form };
		for (int i = 0; i < ids.length; i++) {
			TextView text = (TextView) convertView.findViewById(ids[i]);
			text.setText(texts[i]);
			// The font is set on every bind, so a recycled cell gets it too, whatever view it came
			// from.
			text.setTypeface(MyService.getTyfaceRegularFont(mContext));
		}
		return convertView;
	}

}
