/*
 * Checks IngredientsCaluculations' serving scaling for both lists the app shows: the Ingredients
 * tab's rows and each step's ingredient rows. It also checks the get_as_fraction buckets. Both
 * scaling methods take the new serving count first and the recipe's own count second. scale runs
 * one ingredient through both and asserts they agree, so every expectation holds for the tab and
 * the step pages alike.
 */
package com.zallalio.lookandcook.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zallalio.lookandcook.detailrecipe.RecipeStepsArrayList;
import com.zallalio.lookandcook.detailrecipe.RecipeStepsIngredientsArrayList;
import com.zallalio.lookandcook.ingredients.RecipeIngredientsArrayList;

import java.util.ArrayList;

import org.junit.Test;

public class IngredientsCaluculationsTest {

	private final IngredientsCaluculations calculations = new IngredientsCaluculations();

	/**
	 * Scales one ingredient from one serving count to another, in the list the Ingredients tab
	 * scales and in the step the step pages scale, as DetailRecipeActivity builds them; both must
	 * show the same. Returns "quantity|unit".
	 */
	private String scale(String quantity, String unit, int from, int to) {
		RecipeIngredientsArrayList listed = calculations.do_serve_calc(to, from, section(quantity, unit)).get(0);
		RecipeStepsIngredientsArrayList onStep = new IngredientsCaluculations().do_serve_calc_for_steps(to, from,
				steps(quantity, unit, "")).get(0).getRecipeStepsIngredientsArrayList().get(0);

		String shown = listed.getRecipeIngredientQuantity() + "|" + listed.getRecipeIngredientQuantityName();
		assertEquals(shown, onStep.getStepsRecipeIngredientQuantity() + "|" + onStep.getStepsRecipeIngredientQuantityName());
		return shown;
	}

	// A section with one ingredient, as DetailRecipeActivity builds it.
	private static ArrayList<RecipeIngredientsArrayList> section(String quantity, String unit) {
		RecipeIngredientsArrayList ingredient = new RecipeIngredientsArrayList();
		ingredient.setRecipeIngredientTitle("Rice");
		ingredient.setRecipeIngredientQuantity(quantity);
		ingredient.setRecipeIngredientQuantityName(unit);
		ingredient.setRecipeIngredienteForms("");
		ArrayList<RecipeIngredientsArrayList> section = new ArrayList<RecipeIngredientsArrayList>();
		section.add(ingredient);
		return section;
	}

	// One step with one ingredient in those forms, as DetailRecipeActivity builds it.
	private static ArrayList<RecipeStepsArrayList> steps(String quantity, String unit, String forms) {
		RecipeStepsIngredientsArrayList stepIngredient = new RecipeStepsIngredientsArrayList();
		stepIngredient.setStepsRecipeIngredientTitle("Rice");
		stepIngredient.setStepsRecipeIngredientQuantity(quantity);
		stepIngredient.setStepsRecipeIngredientQuantityName(unit);
		stepIngredient.setStepsRecipeForms(forms);
		RecipeStepsArrayList step = new RecipeStepsArrayList();
		step.setRecipeStepsIngredientsArrayList(new ArrayList<RecipeStepsIngredientsArrayList>());
		step.getRecipeStepsIngredientsArrayList().add(stepIngredient);
		ArrayList<RecipeStepsArrayList> steps = new ArrayList<RecipeStepsArrayList>();
		steps.add(step);
		return steps;
	}

	@Test
	public void countedItemsRoundHalfUpOrBecomeFractions() {
		assertEquals("4|number", scale("2", "number", 4, 8));
		// 3 items for 2 served is 7.5 for 5, rounded up to 8; 1 item for 4 is 0.5 for 2, shown as
		// a fraction.
		assertEquals("8|number", scale("3", "number", 2, 5));
		assertEquals("1/2|number", scale("1", "number", 4, 2));
	}

	@Test
	public void gramsAndMillilitersRoundAndSwitchUnitsAtAThousand() {
		assertEquals("13|grams", scale("25", "gms", 4, 2));
		// 100 grams for 3 is 66.7 for 2, shown as 70; "gms" and "ml" come back as "grams" and
		// "milliliter".
		assertEquals("70|grams", scale("100", "grams", 3, 2));
		assertEquals("1/2|milliliter", scale("1", "ml", 4, 2));
		// 500 × 10/4 is 1250 grams, shown as kilograms with two spaces between whole part and
		// fraction, unlike cups.
		assertEquals("1  1/4|kilograms", scale("500", "grams", 4, 10));
		assertEquals("1  1/2|liter", scale("750", "ml", 4, 8));
		assertEquals("2|kilograms", scale("950", "Grams", 1, 2));
	}

	@Test
	public void spoonsCupsAndKilogramsKeepWholePartAndKitchenFraction() {
		// 1 1/2 × 6/4 is 2.25 cups, written "2 1/4" with one space; 1/2 × 7/4 is 0.875 tablespoon,
		// shown as 3/4.
		assertEquals("2 1/4|cup", scale("1 1/2", "cup", 4, 6));
		assertEquals("1 1/2|teaspoon", scale("3/4", "teaspoon", 4, 8));
		assertEquals("3/4|tablespoon", scale("1/2", "tablespoon", 4, 7));
		// 1 × 7/4 is 1.75, and "kg" comes back as "Kilograms" with a capital K, unlike the
		// grams-to-kilograms case.
		assertEquals("1 3/4|Kilograms", scale("1", "kg", 4, 7));
		assertEquals("2|cup", scale("1", "cup", 10, 19));
		assertEquals("2|cup", scale("1", "cup", 4, 8));
	}

	@Test
	public void toTasteAndAsRequiredHaveNoQuantity() {
		assertEquals("|to taste", scale("", "To taste", 4, 8));
		assertEquals("|As required", scale("", "as required", 4, 8));
		// Even with a quantity and no change in servings, these units come back with no quantity.
		assertEquals("|to taste", scale("1/2", "to taste", 4, 4));
	}

	@Test
	public void otherUnitsKeepTheirDecimalAmount() {
		assertEquals("1.5|pinch", scale("1 1/2", "pinch", 4, 4));
		// 7 × 3/20 is 1.05, kept as a decimal.
		assertEquals("1.05|slice", scale("7", "slice", 20, 3));
	}

	@Test
	public void scalingStepsAgainGivesEachStepOnceAndKeepsTheIngredientList() {
		ArrayList<RecipeIngredientsArrayList> listed = calculations.do_serve_calc(8, 4, section("1", "cup"));
		// a step ingredient with no forms
		ArrayList<RecipeStepsArrayList> steps = steps("1", "cup", null);
		calculations.do_serve_calc_for_steps(8, 4, steps);
		// The second call scales from the original 1 cup, so 1 × 6/4 gives 1 1/2; scaling the
		// first result's 2 would have given 3. The step is not duplicated, a null forms value is
		// accepted, and the list scaled earlier stays at 2.
		ArrayList<RecipeStepsArrayList> again = calculations.do_serve_calc_for_steps(6, 4, steps);

		assertEquals(1, again.size());
		assertEquals("1 1/2", again.get(0).getRecipeStepsIngredientsArrayList().get(0).getStepsRecipeIngredientQuantity());
		assertEquals(1, listed.size());
		assertEquals("2", listed.get(0).getRecipeIngredientQuantity());
	}

	@Test
	public void servingCountBelowOneLeavesTheListUntouched() {
		ArrayList<RecipeIngredientsArrayList> section = new ArrayList<RecipeIngredientsArrayList>();
		// Either count below one returns the very list passed in, unscaled: here a new count of 0
		// for the section and an original count of 0 for the steps.
		assertSame(section, calculations.do_serve_calc(0, 4, section));
		ArrayList<RecipeStepsArrayList> steps = new ArrayList<RecipeStepsArrayList>();
		assertSame(steps, calculations.do_serve_calc_for_steps(4, 0, steps));
	}

	@Test
	public void fractionsFallInKitchenBuckets() {
		String[] expected = { "", "1/8", "1/4", "1/3", "1/2", "2/3", "3/4", "0.95" };
		float[] values = { 0f, 0.15f, 0.25f, 0.33f, 0.5f, 0.6f, 0.8f, 0.95f };
		for (int i = 0; i < values.length; i++) {
			// 0 gives an empty string, 0.6 falls to 2/3, 0.8 to 3/4, and 0.95 lies past the
			// buckets and stays a decimal.
			assertEquals(expected[i], calculations.get_as_fraction(values[i]));
		}
	}

}
