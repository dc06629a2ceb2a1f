/*
 * Pairs a section name with its ingredient list. FragmentIngredients shows the name as a bold
 * heading and passes the list to do_serve_calc. The list is stored and returned by reference, so
 * changes made through either side show in the other, and it is null until set.
 */
package com.zallalio.lookandcook.ingredients;

import java.util.ArrayList;

// A recipe section with the ingredients of all its steps.
public class RecipeIngredientsSections {

	private String RecipeIngredientSectionName;
	private ArrayList<RecipeIngredientsArrayList> RecipeIngredientsArrayListSection;

	public void setRecipeIngredientSectionName(String val) {
		this.RecipeIngredientSectionName = val;
	}

	public String getRecipeIngredientSectionName() {
		return this.RecipeIngredientSectionName;
	}

	public void setRecipeIngredientsArrayListSection(ArrayList<RecipeIngredientsArrayList> val) {
		this.RecipeIngredientsArrayListSection = val;
	}

	public ArrayList<RecipeIngredientsArrayList> getRecipeIngredientsArrayListSection() {
		return this.RecipeIngredientsArrayListSection;
	}

}
