package com.zallalio.lookandcook.search;

import android.app.Activity;

// The search screen; the detail screen's back route returns here for a recipe found by search.
public class SearchActivity extends Activity {

}
