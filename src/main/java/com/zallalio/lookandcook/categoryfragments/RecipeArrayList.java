/*
 * A serializable bean of sixteen strings with plain getters and setters. Being Serializable is
 * what lets a whole recipe ride in one Intent extra and arrive on the detail screen as a copy.
 * Nothing is checked or converted here: times, ratings and the favourite status are all kept as
 * strings, so any reader that needs a number must parse it, and a field never set comes back as
 * null.
 */
package com.zallalio.lookandcook.categoryfragments;

import java.io.Serializable;

// One recipe as the lists hand it to the detail screen (intent extra "RecipeArrayListobj").
public class RecipeArrayList implements Serializable {

	/**
	 * Java serialization compares this id when an instance is read back and throws
	 * InvalidClassException on a mismatch; while it stays fixed, added fields read as null and
	 * removed ones are skipped.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts null, each setter stores the reference it is given without trimming or
	 * checks, and each getter returns that same reference.
	 */
	private String RecipeID;
	private String RecipeTitle;
	private String RecipeImageUrl;
	private String RecipeThumbnilImageUrl;
	/**
	 * RecipePrepareTime and RecipeTimeToPrepare are separate fields: setting one never changes the
	 * other.
	 */
	private String RecipePrepareTime;
	private String RecipeCookTime;
	private String RecipeContent;
	private String RecipePhotoCredit;
	private String RecipeTimeToPrepare;
	private String RecipeAuthourName;
	/**
	 * The rating is stored as the text it was set with, so a value such as "4.5" must be parsed by
	 * whoever compares or draws it.
	 */
	private String RecipeRating;
	private String RecipeCategoryTypeURL;
	/**
	 * Kept as a string like the rest, so equality tests against it are string comparisons and null
	 * means it was never set.
	 */
	private String RecipeFavoriteStatus;
	private String RecipeDescription;
	private String RecipeVideoURL;
	private String RecipeUserRating;

	public void setRecipeID(String val) {
		this.RecipeID = val;
	}

	public String getRecipeID() {
		return this.RecipeID;
	}

	public void setRecipeTitle(String val) {
		this.RecipeTitle = val;
	}

	public String getRecipeTitle() {
		return this.RecipeTitle;
	}

	public void setRecipeImageUrl(String val) {
		this.RecipeImageUrl = val;
	}

	public String getRecipeImageUrl() {
		return this.RecipeImageUrl;
	}

	public void setRecipeThumbnilImageUrl(String val) {
		this.RecipeThumbnilImageUrl = val;
	}

	public void setRecipePrepareTime(String val) {
		this.RecipePrepareTime = val;
	}

	public String getRecipePrepareTime() {
		return this.RecipePrepareTime;
	}

	public void setRecipeCookTime(String val) {
		this.RecipeCookTime = val;
	}

	public String getRecipeCookTime() {
		return this.RecipeCookTime;
	}

	public void setRecipeContent(String val) {
		this.RecipeContent = val;
	}

	public String getRecipeContent() {
		return this.RecipeContent;
	}

	public void setRecipePhotoCredit(String val) {
		this.RecipePhotoCredit = val;
	}

	public String getRecipePhotoCredit() {
		return this.RecipePhotoCredit;
	}

	public void setRecipeTimeToPrepare(String val) {
		this.RecipeTimeToPrepare = val;
	}

	public String getRecipeTimeToPrepare() {
		return this.RecipeTimeToPrepare;
	}

	public void setRecipeAuthourName(String val) {
		this.RecipeAuthourName = val;
	}

	public String getRecipeAuthourName() {
		return this.RecipeAuthourName;
	}

	public void setRecipeRating(String val) {
		this.RecipeRating = val;
	}

	public String getRecipeRating() {
		return this.RecipeRating;
	}

	public void setRecipeCategoryTypeURL(String val) {
		this.RecipeCategoryTypeURL = val;
	}

	public String getRecipeCategoryTypeURL() {
		return this.RecipeCategoryTypeURL;
	}

	public void setRecipeFavoriteStatus(String val) {
		this.RecipeFavoriteStatus = val;
	}

	public String getRecipeFavoriteStatus() {
		return this.RecipeFavoriteStatus;
	}

	public void setRecipeDescription(String val) {
		this.RecipeDescription = val;
	}

	public String getRecipeDescription() {
		return this.RecipeDescription;
	}

	public void setRecipeVideoURL(String val) {
		this.RecipeVideoURL = val;
	}

	public String getRecipeVideoURL() {
		return this.RecipeVideoURL;
	}

	public void setRecipeUserRating(String val) {
		this.RecipeUserRating = val;
	}

	public String getRecipeUserRating() {
		return this.RecipeUserRating;
	}

}
