/*
 * A bean for one ingredient within a section, with five strings that are null until set.
 * FragmentIngredients gets these from do_serve_calc and passes their fields to
 * RecipeStepsAdapter.setIngredientView. The quantity is a string, so scaling code must parse it.
 * The forms value is written by setRecipeIngredienteForms and read back by
 * getRecipeIngredientForms.
 */
package com.zallalio.lookandcook.ingredients;

// One ingredient of a recipe section.
public class RecipeIngredientsArrayList {

	private String RecipeIngredientTitle;
	private String RecipeIngredientQuantityName;
	private String RecipeIngredientQuantity;
	private String RecipeIngredientForms;
	private String RecipeIngredientImageUrl;

	public void setRecipeIngredientTitle(String val) {
		this.RecipeIngredientTitle = val;
	}

	public String getRecipeIngredientTitle() {
		return this.RecipeIngredientTitle;
	}

	public void setRecipeIngredientQuantityName(String val) {
		this.RecipeIngredientQuantityName = val;
	}

	public String getRecipeIngredientQuantityName() {
		return this.RecipeIngredientQuantityName;
	}

	public void setRecipeIngredientQuantity(String val) {
		this.RecipeIngredientQuantity = val;
	}

	public String getRecipeIngredientQuantity() {
		return this.RecipeIngredientQuantity;
	}

	public void setRecipeIngredienteForms(String val) {
		this.RecipeIngredientForms = val;
	}

	public String getRecipeIngredientForms() {
		return this.RecipeIngredientForms;
	}

	public void setRecipeIngredientImageUrl(String val) {
		this.RecipeIngredientImageUrl = val;
	}

	public String getRecipeIngredientImageUrl() {
		return this.RecipeIngredientImageUrl;
	}

}
