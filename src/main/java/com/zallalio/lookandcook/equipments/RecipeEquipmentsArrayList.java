/*
 * A bean for one piece of equipment, with three strings that are null until set.
 * FragmentEquipments reads the title as the row's name and the image URL for the row's picture,
 * both shown exactly as stored.
 */
package com.zallalio.lookandcook.equipments;

// One piece of equipment a recipe needs.
public class RecipeEquipmentsArrayList {

	private String RecipeEquipmentID;
	private String RecipeEquipmentTitle;
	private String RecipeEquipmentImageUrl;

	public void setRecipeEquipmentID(String val) {
		this.RecipeEquipmentID = val;
	}

	public void setRecipeEquipmentTitle(String val) {
		this.RecipeEquipmentTitle = val;
	}

	public String getRecipeEquipmentTitle() {
		return this.RecipeEquipmentTitle;
	}

	public void setRecipeEquipmentImageUrl(String val) {
		this.RecipeEquipmentImageUrl = val;
	}

	public String getRecipeEquipmentImageUrl() {
		return this.RecipeEquipmentImageUrl;
	}

}
