/*
 * An empty support-library fragment that adds no views or behaviour of its own.
 */
package com.zallalio.lookandcook.categoryfragments;

import android.support.v4.app.Fragment;

public class FragmentLatestRecipe extends Fragment {

}
