/*
 * Lets a pager page react when it becomes the selected one; it is given an int id.
 */
package com.zallalio.lookandcook.utils;

// Called by the steps pager on the page that has just been selected.
public interface YourFragmentInterface {

	void onResumeFragment(int id);

}
