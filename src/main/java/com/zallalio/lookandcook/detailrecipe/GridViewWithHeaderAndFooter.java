/*
 * Only forwards the inflation constructor to the library grid, so a layout file can name this
 * class as its view.
 */
package com.zallalio.lookandcook.detailrecipe;

import android.content.Context;
import android.util.AttributeSet;

// The step page's ingredient grid, below the step's header.
public class GridViewWithHeaderAndFooter extends in.srain.cube.views.GridViewWithHeaderAndFooter {

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
