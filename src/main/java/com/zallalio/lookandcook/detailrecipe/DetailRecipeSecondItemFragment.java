/*
 * An empty support-library fragment that adds no views or behaviour of its own.
 */
package com.zallalio.lookandcook.detailrecipe;

import android.support.v4.app.Fragment;

public class DetailRecipeSecondItemFragment extends Fragment {

}
