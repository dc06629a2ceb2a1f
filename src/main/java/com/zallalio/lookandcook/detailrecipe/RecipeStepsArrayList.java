/*
 * A bean for one recipe step, filled by whatever parses steps. DetailRecipeAdapter hands one step
 * to each step page, and that step's ingredient list feeds RecipeStepsAdapter. Both lists are
 * stored by reference, not copied, so later changes by the caller show through, and they are null
 * until set. The step ingredients must be set before the step reaches RecipeStepsAdapter, because
 * copying a null list there throws NullPointerException.
 */
package com.zallalio.lookandcook.detailrecipe;

import com.zallalio.lookandcook.ingredients.RecipeIngredientsArrayList;
import java.util.ArrayList;

// One step of a recipe: its description, picture, the user's note and its ingredients.
public class RecipeStepsArrayList {

	private String RecipeStepsID;
	private String RecipeStepsDescription;
	private String RecipeStepsImageUrl;
	/**
	 * The user's note, which CommentDialog prefills and edits; it is stored as given and may be
	 * null.
	 */
	private String RecipeStepsUserNoteDescription;
	private ArrayList<RecipeStepsIngredientsArrayList> StepsIngredientsarrayOfList;
	private ArrayList<RecipeIngredientsArrayList> IngredientsarrayOfList;

	public void setRecipeStepsID(String val) {
		this.RecipeStepsID = val;
	}

	public String getRecipeStepsID() {
		return this.RecipeStepsID;
	}

	public void setRecipeStepsDescription(String val) {
		this.RecipeStepsDescription = val;
	}

	public String getRecipeStepsDescription() {
		return this.RecipeStepsDescription;
	}

	public void setRecipeStepsImageUrl(String val) {
		this.RecipeStepsImageUrl = val;
	}

	public String getRecipeStepsImageUrl() {
		return this.RecipeStepsImageUrl;
	}

	public void setRecipeStepsUserNoteDescription(String val) {
		this.RecipeStepsUserNoteDescription = val;
	}

	public String getRecipeStepsUserNoteDescription() {
		return this.RecipeStepsUserNoteDescription;
	}

	public void setRecipeStepsIngredientsArrayList(ArrayList<RecipeStepsIngredientsArrayList> val) {
		this.StepsIngredientsarrayOfList = val;
	}

	public ArrayList<RecipeStepsIngredientsArrayList> getRecipeStepsIngredientsArrayList() {
		return this.StepsIngredientsarrayOfList;
	}

	public void setIngredientsarrayOfList(ArrayList<RecipeIngredientsArrayList> val) {
		this.IngredientsarrayOfList = val;
	}

}
