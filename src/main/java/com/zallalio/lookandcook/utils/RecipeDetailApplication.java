/*
 * An Application subclass used as a process-wide holder for the recipe being viewed and the data
 * built for it: ingredient lists and their sections, equipment, steps, serve-with items and recipe
 * lists, plus serving size, current and search URLs, a rating, favourite flags and login routing
 * codes. Screens read and replace these through the getters and setters, which hand out and store
 * the list objects themselves, so a change made through a returned list is seen by every other
 * reader. Everything lives only in memory for the life of the process.
 */
package com.zallalio.lookandcook.utils;

import android.app.Application;

import com.zallalio.lookandcook.categoryfragments.RecipeArrayList;
import com.zallalio.lookandcook.detailrecipe.RecipeStepsArrayList;
import com.zallalio.lookandcook.equipments.RecipeEquipmentsArrayList;
import com.zallalio.lookandcook.ingredients.RecipeIngredientsArrayList;
import com.zallalio.lookandcook.ingredients.RecipeIngredientsSections;
import com.zallalio.lookandcook.servewith.RecipeServeWithArrayList;

import java.util.ArrayList;

public class RecipeDetailApplication extends Application{

public ArrayList<RecipeIngredientsArrayList> IngredientsarrayOfList= new ArrayList<RecipeIngredientsArrayList>();
public ArrayList<RecipeEquipmentsArrayList> EquipmentsarrayOfList= new ArrayList<RecipeEquipmentsArrayList>();
public ArrayList<RecipeStepsArrayList> StepsarrayOfList= new ArrayList<RecipeStepsArrayList>();
/**
 * Package-private and named like its type; getRecipeArrayList and setRecipeArrayList are the
 * public access, and it is null until set.
 */
RecipeArrayList RecipeArrayList;
public ArrayList<RecipeArrayList> arrayOfList= new ArrayList<RecipeArrayList>();
public ArrayList<RecipeServeWithArrayList> ServeWitharrayOfList= new ArrayList<RecipeServeWithArrayList>();
/**
 * The getter and setter for this list work on this very object; the setter swaps the reference
 * rather than copying elements.
 */
public ArrayList<RecipeIngredientsSections> RecipeIngredientsSectionsarray= new ArrayList<RecipeIngredientsSections>();

private String ServingSize;
private String RecipeCurrentUrl;
/**
 * Temprating, LoginActivity and LoginIntentsearch start at 0, and the String fields at null, until
 * their setters run.
 */
private int Temprating;
private boolean txtFavouriteShowing=false;
private boolean txtFavouriteRefresh;
private String SearchUrl;
private int LoginActivity;
private String Searchword=null;
private int LoginIntentsearch;

/**
 * No accessor here; other code reaches this second sections list through the public field.
 */
public ArrayList<RecipeIngredientsSections> RecipeIngredientsSectionsarraytemp= new ArrayList<RecipeIngredientsSections>();
private String RecipeIngredientID;

/**
 * Unlike the lists above, this starts null, so getIngredientsarrayOfListID returns null until the
 * setter has run.
 */
private ArrayList<String> IngredientsarrayOfListID;

public void setIngredientsarrayOfListID(ArrayList<String> val){
	this.IngredientsarrayOfListID = val ;
}
public ArrayList<String> getIngredientsarrayOfListID(){
	return this.IngredientsarrayOfListID;
}

public ArrayList<RecipeIngredientsSections> getRecipeIngredientsSectionsarrayOfList(){
	return this.RecipeIngredientsSectionsarray;
}

public void setRecipeIngredientsSectionsarrayOfList(ArrayList<RecipeIngredientsSections> val){
	this.RecipeIngredientsSectionsarray = val ;
}

public ArrayList<RecipeIngredientsArrayList> getIngredientsarrayOfList(){
	return this.IngredientsarrayOfList;
}

public void setIngredientsarrayOfList(ArrayList<RecipeIngredientsArrayList> val){
	// Setters keep the caller's list itself, so later changes the caller makes to it show up here
	// too.
	this.IngredientsarrayOfList = val ;
}
public ArrayList<RecipeEquipmentsArrayList> getEquipmentsarrayOfList(){
	return this.EquipmentsarrayOfList;
}

public void setEquipmentsarrayOfList(ArrayList<RecipeEquipmentsArrayList> val){
	this.EquipmentsarrayOfList = val ;
}
public ArrayList<RecipeStepsArrayList> getStepsarrayOfList(){
	return this.StepsarrayOfList;
}

public void setStepsarrayOfList(ArrayList<RecipeStepsArrayList> val){
	this.StepsarrayOfList = val ;
}
public ArrayList<RecipeArrayList> getarrayOfList(){
	return this.arrayOfList;
}

public void setarrayOfList(ArrayList<RecipeArrayList> val){
	this.arrayOfList = val ;
}
public ArrayList<RecipeServeWithArrayList> getServeWitharrayOfList(){
	return this.ServeWitharrayOfList;
}

public void setServeWitharrayOfList(ArrayList<RecipeServeWithArrayList> val){
	this.ServeWitharrayOfList = val ;
}
public RecipeArrayList getRecipeArrayList(){
	return this.RecipeArrayList;
}

public void setRecipeArrayList(RecipeArrayList val){
	this.RecipeArrayList = val ;
}

public String getServingSize(){
	return this.ServingSize;
}

public void setServingSize(String val){
	this.ServingSize = val ;
}
public String getRecipeCurrentUrl(){
	return this.RecipeCurrentUrl;
}

public void setRecipeCurrentUrl(String val){
	this.RecipeCurrentUrl = val;
}
public int getTemprating(){
	return this.Temprating;
}

public void setTemprating(int val){
	this.Temprating = val ;
}

public boolean gettxtFavouriteShowing(){
	 return this.txtFavouriteShowing;
}
public void settxtFavouriteShowing(boolean val){
	this.txtFavouriteShowing = val ;
}
public boolean gettxtFavouriteRefresh(){
	 return this.txtFavouriteRefresh;
}
public void settxtFavouriteRefresh(boolean val){
	this.txtFavouriteRefresh = val ;
}

public String getSearchUrl(){
	return this.SearchUrl;
}
public void setSearchUrl(String val){
	this.SearchUrl = val ;
}
public int getLoginActivity(){
	 return this.LoginActivity ;
}
public void setLoginActivity(int val){
	this.LoginActivity = val ;
}
public String getSearchword(){
	return this.Searchword ;
}
public void setSearchword(String val){
	this.Searchword = val ;
}

public void setLoginIntentsearch(int val){
	this.LoginIntentsearch = val ;
}
public int getLoginIntentsearch(){
	return this.LoginIntentsearch;
}


}
