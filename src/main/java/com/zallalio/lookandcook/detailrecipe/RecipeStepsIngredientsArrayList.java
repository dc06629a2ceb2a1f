/*
 * A bean for one ingredient within a step, with every field a string that is null until set. In
 * RecipeStepsAdapter.getView, the quantity, the quantity name, the title and the forms fill the
 * quantity, unit, name and form texts. The image URL goes to Picasso. No value is parsed here, so
 * a quantity such as "1/2" is shown exactly as stored.
 */
package com.zallalio.lookandcook.detailrecipe;

// One ingredient of a step.
public class RecipeStepsIngredientsArrayList {

	private String StepsRecipeIngredientID;
	private String StepsRecipeIngredientTitle;
	/**
	 * Shown in the cell's unit slot, next to the quantity.
	 */
	private String StepsRecipeIngredientQuantityName;
	private String StepsRecipeIngredientQuantity;
	private String StepsRecipeForms;
	private String StepsRecipeIngredientImageUrl;

	public void setStepsRecipeIngredientID(String val) {
		this.StepsRecipeIngredientID = val;
	}

	public void setStepsRecipeIngredientTitle(String val) {
		this.StepsRecipeIngredientTitle = val;
	}

	public String getStepsRecipeIngredientTitle() {
		return this.StepsRecipeIngredientTitle;
	}

	public void setStepsRecipeIngredientQuantityName(String val) {
		this.StepsRecipeIngredientQuantityName = val;
	}

	public String getStepsRecipeIngredientQuantityName() {
		return this.StepsRecipeIngredientQuantityName;
	}

	public void setStepsRecipeIngredientQuantity(String val) {
		this.StepsRecipeIngredientQuantity = val;
	}

	public String getStepsRecipeIngredientQuantity() {
		return this.StepsRecipeIngredientQuantity;
	}

	public void setStepsRecipeForms(String val) {
		this.StepsRecipeForms = val;
	}

	public String getStepsRecipeForms() {
		return this.StepsRecipeForms;
	}

	public void setStepsRecipeIngredientImageUrl(String val) {
		this.StepsRecipeIngredientImageUrl = val;
	}

	public String getStepsRecipeIngredientImageUrl() {
		return this.StepsRecipeIngredientImageUrl;
	}

}
