/*
 * A bean for one side recipe, with three strings that are null until set. FragmentServeWith uses
 * the ID as the "id" extra and the title both as the row's name and as the "recipe_name" extra.
 * The image URL becomes the row's picture.
 */
package com.zallalio.lookandcook.servewith;

// A recipe to serve with the open one.
public class RecipeServeWithArrayList {

	private String RecipeServeWithID;
	private String RecipeServeWithTitle;
	private String RecipeServeWithImageUrl;

	public void setRecipeServeWithID(String val) {
		this.RecipeServeWithID = val;
	}

	public String getRecipeServeWithID() {
		return this.RecipeServeWithID;
	}

	public void setRecipeServeWithTitle(String val) {
		this.RecipeServeWithTitle = val;
	}

	public String getRecipeServeWithTitle() {
		return this.RecipeServeWithTitle;
	}

	public void setRecipeServeWithImageUrl(String val) {
		this.RecipeServeWithImageUrl = val;
	}

	public String getRecipeServeWithImageUrl() {
		return this.RecipeServeWithImageUrl;
	}

}
