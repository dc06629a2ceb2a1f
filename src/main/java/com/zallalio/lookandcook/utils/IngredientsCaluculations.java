/*
 * Rescales recipe ingredient amounts from one serving count to another and turns them into
 * readable kitchen text. do_serve_calc handles a flat ingredient list, and do_serve_calc_for_steps
 * applies the same rules to the ingredients inside each step. Both parse the quantity string,
 * scale it, round it by unit and call get_as_fraction for any leftover fractional part. Results go
 * into list fields that each call clears first, so a list returned earlier changes when the same
 * object scales again. cal, calstr and fractionText are also fields, reused from one ingredient to
 * the next.
 */
package com.zallalio.lookandcook.utils;

import com.zallalio.lookandcook.detailrecipe.RecipeStepsArrayList;
import com.zallalio.lookandcook.detailrecipe.RecipeStepsIngredientsArrayList;
import com.zallalio.lookandcook.ingredients.RecipeIngredientsArrayList;

import java.util.ArrayList;

public class IngredientsCaluculations {

	/**
	 * Returned by do_serve_calc_for_steps, which clears it at the start of each scaling with valid
	 * counts.
	 */
	public ArrayList<RecipeStepsArrayList> StepsarrayOfList = new ArrayList<RecipeStepsArrayList>();
	/**
	 * Returned by do_serve_calc, which clears it at the start of each scaling with valid counts.
	 */
	public ArrayList<RecipeIngredientsArrayList> StepsarrayOfListmain = new ArrayList<RecipeIngredientsArrayList>();
	public ArrayList<RecipeStepsIngredientsArrayList> StepsarrayOfListchangedsecond = new ArrayList<RecipeStepsIngredientsArrayList>();
	/**
	 * Working values for the ingredient being scaled.
	 */
	private String calstr;
	private String fractionText;
	private float cal;

	// Scales ingredient quantities from curr_serve servings to serve_change servings.
	public ArrayList<RecipeIngredientsArrayList> do_serve_calc(int serve_change,
			int curr_serve, ArrayList<RecipeIngredientsArrayList> StepsarrayOfListsent) {

		// When either count is below 1, the input list comes back untouched, which also keeps
		// curr_serve from being zero in the division below.
		if(curr_serve>=1 && serve_change>=1)
		{
		    StepsarrayOfListmain.clear();
			for(int y=0;y<StepsarrayOfListsent.size();y++)
			{
				RecipeIngredientsArrayList RecipeIngredientsArrayList = new RecipeIngredientsArrayList();
				String quantity = StepsarrayOfListsent.get(y).getRecipeIngredientQuantity().trim();
				String size = StepsarrayOfListsent.get(y).getRecipeIngredientQuantityName().trim();

				// Only these five fractions become decimals, so "1 1/2" turns into "1 .5" and,
				// once spaces are removed, "1.5"; other text such as "1/3" reaches
				// Float.parseFloat and throws NumberFormatException out of the method.
				quantity=quantity.replace("1/4", ".25");
				quantity=quantity.replace("1/2", ".5");
				quantity=quantity.replace("1/8",".125");
				quantity=quantity.replace("2/3",".66");
				quantity=quantity.replace("3/4",".75");

				quantity=quantity.replaceAll(" ","");
				String sizeFinal="";
				// Lowercasing only serves the matching below; when no sizeFinal is chosen, the
				// original unit text is returned as it was.
				size = size.toLowerCase();
				if(size.equals("to taste"))
				{
					sizeFinal="to taste";
					calstr="";
				}
				if(size.equals("as required"))
				{
					sizeFinal="As required";
					calstr="";
				}
				if(size.equals("grams")||size.equals("gms"))
				{
					sizeFinal="grams";
				}
				else if (size.equals("milliliter")||size.equals("ml"))
				{
					sizeFinal="milliliter";
				}
				if(quantity.equals(""))
					cal=0;
				else
				{
					float quantityFloat=Float.parseFloat(quantity);
					// Example: 250 grams written for 4 servings and scaled to 6 gives 250/4*6 =
					// 375.0; rounding to two decimals keeps any fractional part at .99 or below.
					cal=(quantityFloat/curr_serve)*serve_change;
					cal= (float) (Math.round(cal * 100.0) / 100.0);
				}
				// The comparison runs after rounding, so a scaled amount under 0.005 also counts
				// as zero and prints no quantity.
				if(cal==0||cal==0.0)
				{
					calstr="";
				}
				else if(cal>=1&&size.equals("number"))
				{
					// Math.round gives a whole count, so 1 egg for 2 servings scaled to 3 gives
					// 1.5, then 2, printed as "2.0" until the trailing ".0" is stripped further
					// down.
					cal=Math.round(cal);
					calstr=String.valueOf(cal);
				}
				else if(cal<1&&size.equals("number"))
				{
					calstr=get_as_fraction(cal);
				}
				else if(cal>1&&(size.equals("grams")||size.equals("gms")||size.equals("milliliter")||size.equals("ml")))
				{
					float fractionPart;
					if(cal>=1000)
					{

						// Example: 1500 grams gives 1.5, split into "1" and 0.5 and shown as "1
						// 1/2" kilograms; a part above .88, as in 1.9, rounds up to 2 instead.
						float calInThousands=cal/1000;

						// Split into integer and fractional parts
						String calstrreplace=String.valueOf(calInThousands);
						calstrreplace=calstrreplace.replace(".",":");
						String arr[]=calstrreplace.split(":");

						fractionPart=Float.parseFloat("0."+arr[1]);
						if(fractionPart>0.88&&fractionPart<=0.99)
						{
							int calint=(int) (Float.parseFloat(arr[0])+1);
							calstr=String.valueOf(calint);
						}
						else
						{
							fractionText=get_as_fraction(fractionPart);
							if((Float.parseFloat(arr[0]))>0)
							{
								calstr=arr[0]+"  "+fractionText;
							}
							else
							{
								calstr=(fractionText);
							}
						}
						if(size.equals("grams")||size.equals("gms"))
						{
							sizeFinal="kilograms";
						}

						else if(size.equals("milliliter")||size.equals("ml"))
						{
							sizeFinal="liter";
						}

					}
					else if(cal<50)
					{
						// From just above 1 to under 50, only whole numbers are shown: 12.5 rounds
						// up to 13 and 12.3 down to 12.
						String calstrreplace=String.valueOf(cal);
						calstrreplace=calstrreplace.replace(".",":");
						String arr[]=calstrreplace.split(":");

						fractionPart=Float.parseFloat("0."+arr[1]);
						if(fractionPart>=0.5&&fractionPart<=0.99)
						{
							cal=Float.parseFloat(arr[0])+1;
							calstr=String.valueOf(cal);
						}
						else
							calstr=arr[0];
					}
					else
					{
						// Round up to the next multiple of 5
						cal= (float)(5 *Math.ceil(Math.abs(cal/5)));
						// Example: 187.5 becomes 190.0, shown as "190".
						calstr=String.valueOf(cal);
					}
				}
				else if(cal<1&&(size.equals("grams")||size.equals("gms")||size.equals("milliliter")||size.equals("ml")))
				{
					// Example: 0.25 grams becomes "1/4".
					calstr=get_as_fraction(cal);

				}
				else
				{
					// Reached for other units and also for exactly 1 gram or ml, since neither
					// cal>1 nor cal<1 holds there; the split makes arr[0] the whole part and
					// arr[1] the decimal digits, so 2.75 gives "2" and 0.75.
					String calstrreplace=String.valueOf(cal);
					calstrreplace=calstrreplace.replace(".",":");
					String arr[]=calstrreplace.split(":");

					float fractionPart=Float.parseFloat("0."+arr[1]);
						if(fractionPart>0)
						{
							// Example: 1.5 cups gives "1 1/2" with the lowercased unit name; a
							// whole amount skips this branch, so sizeFinal stays empty and the
							// original unit text is kept.
							if(size.equals("teaspoon")||size.equals("tablespoon")||size.equals("cups")||size.equals("cup")||size.equals("bunch")||size.equals("kilograms")||size.equals("inch")||size.equals("kg")||size.equals("liter")||size.equals("ltr"))
							{
								if(fractionPart>0.88&&fractionPart<=0.99)
								{
									int calint=(int) (Float.parseFloat(arr[0])+1);
									calstr=String.valueOf(calint);
								}
								else
								{
									fractionText=get_as_fraction(fractionPart);
									if((Float.parseFloat(arr[0]))>0)
									{

										calstr=arr[0]+" "+fractionText;
									}
									else
									{
										calstr=(fractionText);
									}
								}
								// Both kilogram spellings are shown as "Kilograms".
								if(size.equals("kilograms")||size.equals("kg"))
								{
									sizeFinal="Kilograms";
								}
								else
								{
									sizeFinal=size;
								}
							}
							// Other units, such as a pinch, keep the decimal amount; to taste and
							// as required keep none.
							else if(sizeFinal.length()==0)
							{
								calstr = String.valueOf(cal);
							}

						}

						else
						{
							calstr = String.valueOf(cal);

						}

				}
				try
				{
					// Drops a trailing ".0", so "3.0" shows as "3" while "1.05" is left alone; an
					// exception here is printed and the loop carries on.
					calstr = calstr.replaceAll("\\.0$", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				RecipeIngredientsArrayList.setRecipeIngredientTitle(StepsarrayOfListsent.get(y).getRecipeIngredientTitle());

				RecipeIngredientsArrayList.setRecipeIngredientImageUrl(StepsarrayOfListsent.get(y).getRecipeIngredientImageUrl());
                String tempforms=StepsarrayOfListsent.get(y).getRecipeIngredientForms();
				// Forms are copied only when non-null and non-empty; otherwise the new object
				// keeps its default value.
				if(tempforms!=null && (tempforms!="" && !tempforms.equals(""))){
					RecipeIngredientsArrayList.setRecipeIngredienteForms(tempforms);
				}
				RecipeIngredientsArrayList.setRecipeIngredientQuantity(calstr);
				// An empty sizeFinal means no unit was chosen, so the source's unit name is copied
				// untrimmed and in its original case.
				if(sizeFinal.length()>0) {
					RecipeIngredientsArrayList.setRecipeIngredientQuantityName(sizeFinal);
				}
				else
				{
					RecipeIngredientsArrayList.setRecipeIngredientQuantityName(StepsarrayOfListsent.get(y).getRecipeIngredientQuantityName());
				}
				StepsarrayOfListmain.add(RecipeIngredientsArrayList);
			}
			// The caller receives the field itself, so the next valid call on this object clears
			// the list it holds.
			StepsarrayOfListsent=StepsarrayOfListmain;

		}
		else
		{
			return StepsarrayOfListsent;

		}
		return StepsarrayOfListsent;



	}

	// Scales the ingredient quantities of every recipe step.
	public ArrayList<RecipeStepsArrayList> do_serve_calc_for_steps(int serve_change,
																   int curr_serve, ArrayList<RecipeStepsArrayList> StepsarrayOfListsent)
	{

		// Same guard as do_serve_calc: with a count below 1, the steps come back unchanged.
		if(curr_serve>=1 && serve_change>=1)
		{

			StepsarrayOfList.clear();

			for(int y=0;y<StepsarrayOfListsent.size();y++)
			{
				RecipeStepsArrayList RecipeStepsArrayList = new RecipeStepsArrayList();
				ArrayList<RecipeStepsIngredientsArrayList> StepsIngredientsarrayOfList = new ArrayList<RecipeStepsIngredientsArrayList>();
				ArrayList<RecipeIngredientsArrayList> StepsarrayOfListmain = new ArrayList<RecipeIngredientsArrayList>();
				
				// Each step's ingredients run through the same rules as do_serve_calc; the new
				// step object gets only this scaled ingredient list set on it.
				for(int x=0;x<StepsarrayOfListsent.get(y).getRecipeStepsIngredientsArrayList().size();x++)
				{
					RecipeIngredientsArrayList RecipeIngredientsArrayList = new RecipeIngredientsArrayList();
					RecipeStepsIngredientsArrayList RecipeStepsIngredientsArrayList = new RecipeStepsIngredientsArrayList();
					String quantity = StepsarrayOfListsent.get(y).getRecipeStepsIngredientsArrayList().get(x).getStepsRecipeIngredientQuantity().trim();
					String size = StepsarrayOfListsent.get(y).getRecipeStepsIngredientsArrayList().get(x).getStepsRecipeIngredientQuantityName().trim();

					quantity=quantity.replace("1/4", ".25");
					quantity=quantity.replace("1/2", ".5");
					quantity=quantity.replace("1/8",".125");
					quantity=quantity.replace("2/3",".66");
					quantity=quantity.replace("3/4",".75");
					
					quantity=quantity.replaceAll(" ","");
					String sizeFinal="";
					size = size.toLowerCase();
					if(size.equals("to taste"))
					{
						sizeFinal="to taste";
						calstr="";
					}
					// Unlike do_serve_calc, any unit containing "required" matches here, not only
					// "as required".
					if(size.contains("required"))
					{
						sizeFinal="As required";
						calstr="";
					}
					if(size.equals("grams")||size.equals("gms"))
					{
						sizeFinal="grams";
					}
					else if (size.equals("milliliter")||size.equals("ml"))
					{
						sizeFinal="milliliter";
					}
					if(quantity.equals(""))
						cal=0;
					else
					{
						float quantityFloat=Float.parseFloat(quantity);
						cal=(quantityFloat/curr_serve)*serve_change;
						cal= (float) (Math.round(cal * 100.0) / 100.0);
					}

					if(cal==0||cal==0.0)
					{
						calstr="";
					}
					else if(cal>=1&&size.equals("number"))
					{
						cal=Math.round(cal);
						calstr=String.valueOf(cal);
					}
					else if(cal<1&&size.equals("number"))
					{
						calstr=get_as_fraction(cal);
					}
					else if(cal>1&&(size.equals("grams")||size.equals("gms")||size.equals("milliliter")||size.equals("ml")))
					{
						float fractionPart;
						// Same kilogram and liter conversion as the flat list: 2500 ml gives "2
						// 1/2" liter.
						if(cal>=1000)
						{
							float calInThousands=cal/1000;
							// Split into integer and fractional parts
							String calstrreplace=String.valueOf(calInThousands);
							calstrreplace=calstrreplace.replace(".",":");
							String arr[]=calstrreplace.split(":");
							fractionPart=Float.parseFloat("0."+arr[1]);
							if(fractionPart>0.88&&fractionPart<=0.99)
							{
								int calint=(int) (Float.parseFloat(arr[0])+1);
								calstr=String.valueOf(calint);
							}
							else
							{
								fractionText=get_as_fraction(fractionPart);
								if((Float.parseFloat(arr[0]))>0)
								{
									calstr=arr[0]+"  "+fractionText;
								}
								else
								{
									calstr=(fractionText);
								}
							}
							if(size.equals("grams")||size.equals("gms"))
							{
								sizeFinal="kilograms";
							}

							else if(size.equals("milliliter")||size.equals("ml"))
							{
								sizeFinal="liter";
							}

						}
						else if(cal<50)
						{
							// Whole numbers only below 50: 7.5 rounds up to 8 and 7.4 down to 7.
							String calstrreplace=String.valueOf(cal);
							calstrreplace=calstrreplace.replace(".",":");
							String arr[]=calstrreplace.split(":");

							fractionPart=Float.parseFloat("0."+arr[1]);
							if(fractionPart>=0.5&&fractionPart<=0.99)
							{
								cal=Float.parseFloat(arr[0])+1;
								calstr=String.valueOf(cal);
							}
							else
								calstr=arr[0];
						}
						else
						{
							// Round up to the next multiple of 5
							cal= (float)(5 *Math.ceil(Math.abs(cal/5)));
							calstr=String.valueOf(cal);
						}
					}
					else if(cal<1&&(size.equals("grams")||size.equals("gms")||size.equals("milliliter")||size.equals("ml")))
					{
						calstr=get_as_fraction(cal);

					}
					else
					{
						// Other units follow the same split as the flat list, e.g. 0.5 teaspoon
						// gives arr[0] "0", so only "1/2" is shown.
						String calstrreplace=String.valueOf(cal);
						calstrreplace=calstrreplace.replace(".",":");
						String arr[]=calstrreplace.split(":");

						float fractionPart=Float.parseFloat("0."+arr[1]);
						if(fractionPart>0)
						{
							if(size.equals("teaspoon")||size.equals("tablespoon")||size.equals("cups")||size.equals("cup")||size.equals("bunch")||size.equals("kilograms")||size.equals("inch")||size.equals("kg")||size.equals("liter")||size.equals("ltr"))
							{
								if(fractionPart>0.88&&fractionPart<=0.99)
								{
									int calint=(int) (Float.parseFloat(arr[0])+1);
									calstr=String.valueOf(calint);
								}
								else
								{
									fractionText=get_as_fraction(fractionPart);
									if((Float.parseFloat(arr[0]))>0)
									{

										calstr=arr[0]+" "+fractionText;
									}
									else
									{
										calstr=(fractionText);
									}
								}
								if(size.equals("kilograms")||size.equals("kg"))
								{
									sizeFinal="Kilograms";
								}
								else
								{
									sizeFinal=size;
								}
							}
							// Other units, such as a pinch, keep the decimal amount; to taste and
							// as required keep none.
							else if(sizeFinal.length()==0)
							{
								calstr = String.valueOf(cal);
							}

						}

						else
						{
							calstr = String.valueOf(cal);

						}

					}
					try
					{
						calstr = calstr.replaceAll("\\.0$", "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					RecipeStepsIngredientsArrayList.setStepsRecipeIngredientTitle(StepsarrayOfListsent.get(y).getRecipeStepsIngredientsArrayList().get(x).getStepsRecipeIngredientTitle());

					RecipeStepsIngredientsArrayList.setStepsRecipeIngredientImageUrl(StepsarrayOfListsent.get(y).getRecipeStepsIngredientsArrayList().get(x).getStepsRecipeIngredientImageUrl());
					String tempforms=StepsarrayOfListsent.get(y).getRecipeStepsIngredientsArrayList().get(x).getStepsRecipeForms();
					if(tempforms!=null && tempforms!=""&&!tempforms.equals("")){
						RecipeStepsIngredientsArrayList.setStepsRecipeForms(tempforms);
					}
					  RecipeStepsIngredientsArrayList.setStepsRecipeIngredientQuantity(calstr);
					   if(sizeFinal.length()>0) {
					RecipeStepsIngredientsArrayList.setStepsRecipeIngredientQuantityName(sizeFinal);
					
					}
					else
					{
						RecipeStepsIngredientsArrayList.setStepsRecipeIngredientQuantityName(StepsarrayOfListsent.get(y).getRecipeStepsIngredientsArrayList().get(x).getStepsRecipeIngredientQuantityName());
					}
					StepsIngredientsarrayOfList.add(RecipeStepsIngredientsArrayList);
				}
				
				 RecipeStepsArrayList.setRecipeStepsIngredientsArrayList(StepsIngredientsarrayOfList);
				 // Steps are appended to the field StepsarrayOfList, which this method clears first,
				 // and that field is what gets returned.
				 StepsarrayOfList.add(RecipeStepsArrayList);
			}
			StepsarrayOfListsent=StepsarrayOfList;

		}
		else
		{
			return StepsarrayOfListsent;

		}
		return StepsarrayOfListsent;



	}

	// Maps a fractional value to the nearest common kitchen fraction.
	public String get_as_fraction(float cal) {
		String fraction="";
		// Zero gives an empty string.
		if(cal==0)
		{
			fraction="";
			return fraction;
		}
		else
		{
			// Values outside every band below come back as this plain decimal text: at or below
			// 0.01, above 0.88, or negative; for example 0.95 gives "0.95".
			fraction= String.valueOf(cal);

			// Examples: 0.15 gives "1/8", 0.33 gives "1/3", 0.6 gives "2/3" and 0.8 gives "3/4";
			// the split branches above round parts over 0.88 up before calling, so those calls
			// stay inside the bands.
			if(cal>0.01&&cal<=0.2)
				return"1/8";
			if(cal>0.2&&cal<=0.3)
				return"1/4";
			if(cal>0.3&&cal<=0.4)
				return"1/3";
			else if(cal>0.4&&cal<=0.55)
				return	"1/2";
			else if(cal>0.55&&cal<=0.7)
				return"2/3";
			else if(cal > 0.7&&cal<=0.88)
					return "3/4";

			return fraction;
		}

	}

}
