package com.zallalio.lookandcook.detailrecipe;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.AppTestSupport;

import org.junit.Test;

public class DetailRecipeActivityTest extends AppTestSupport {

	@Test
	public void opensRecipeById() throws Exception {
		DetailRecipeActivity activity = openRecipe("101", "Tomato Lentil Soup");
		assertEquals("Tomato Lentil Soup", ((TextView) activity.findViewById(R.id.txt_recipe_name)).getText().toString());
		assertEquals("1/5", ((TextView) activity.findViewById(R.id.txt_page_count)).getText().toString());
	}

}
