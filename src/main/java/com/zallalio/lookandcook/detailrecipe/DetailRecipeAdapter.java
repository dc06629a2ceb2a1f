/*
 * Pages reach the pager through instantiateItem. It looks a page up under the framework's tag and
 * replaces any page that this adapter did not build with a fresh one from getItem. getItem builds
 * the page for a position and records it in mPages, which is how later lookups recognise this
 * adapter's own pages. The page count comes from DetailRecipeActivity, not from the steps list, so
 * the two must agree. With a count of n, positions 1 to n - 1 read steps 0 to n - 2, so the list
 * needs at least n - 1 entries.
 */
package com.zallalio.lookandcook.detailrecipe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zallalio.lookandcook.categoryfragments.RecipeArrayList;
import com.zallalio.lookandcook.utils.MyService;

import java.util.ArrayList;

/**
 * The steps pager's pages: page 0 is the recipe overview, page p from 1 on shows step p - 1.
 * Pages are tagged "android:switcher:" + pager id + ":" + position in the activity's fragment
 * manager.
 */
public class DetailRecipeAdapter extends FragmentPagerAdapter {

	private FragmentActivity mActivity;
	private FragmentManager mFragmentManager;
	private ArrayList<RecipeStepsArrayList> StepsarrayOfList;
	private RecipeArrayList mRecipeArrayList;
	/**
	 * Every page this adapter has built; entries are only ever added, and instantiateItem checks
	 * membership to tell its own pages from pages left under the same tag.
	 */
	private ArrayList<Fragment> mPages = new ArrayList<Fragment>();

	public DetailRecipeAdapter(FragmentActivity activity, FragmentManager fragmentManager,
			ArrayList<RecipeStepsArrayList> StepsarrayOfList, RecipeArrayList RecipeArrayList) {
		super(fragmentManager);
		this.mActivity = activity;
		this.mFragmentManager = fragmentManager;
		this.StepsarrayOfList = StepsarrayOfList;
		this.mRecipeArrayList = RecipeArrayList;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment page;
		if (position == 0) {
			page = new DetailRecipeFirstItemFragment(0);
		} else {
			// Shifts by one for the overview page: position 3 reads StepsarrayOfList.get(2). Each
			// step page also gets the page position, the activity and the recipe's ID.
			page = new DetailRecipeItemFragment(position, mActivity, StepsarrayOfList.get(position - 1),
					mRecipeArrayList.getRecipeID());
		}
		mPages.add(page);
		return page;
	}

	/**
	 * The pages of an earlier pager on this screen stay in the activity's fragment manager under
	 * the same tags, with that pager's views and steps: a page of this adapter takes the place of
	 * such a page.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// This is the tag FragmentPagerAdapter itself gives pages, because getItemId defaults to
		// the position, so a page found here is one a pager put in this container at this
		// position.
		String tag = "android:switcher:" + container.getId() + ":" + position;
		Fragment page = mFragmentManager.findFragmentByTag(tag);
		// With nothing under the tag, super builds the page through getItem; with one of this
		// adapter's pages, super attaches it again as usual.
		if (page == null || mPages.contains(page)) {
			return super.instantiateItem(container, position);
		}
		Fragment newPage = getItem(position);
		// Removing and adding in one transaction keeps the tag pointing at the new page only.
		// commitAllowingStateLoss does not throw after the activity has saved its state, but the
		// change is then not kept in that saved state.
		mFragmentManager.beginTransaction().remove(page).add(container.getId(), newPage, tag)
				.commitAllowingStateLoss();
		return newPage;
	}

	/**
	 * The steps tab sets this adapter while the fragment manager runs the tab's own transaction,
	 * and this library's finishUpdate then asks it to run the pages' transaction at once, which it
	 * refuses. That transaction is committed by then, and runs right after the tab's.
	 */
	@Override
	public void finishUpdate(ViewGroup container) {
		try {
			super.finishUpdate(container);
		} catch (IllegalStateException e) {
			// The exception is logged and swallowed, so the pager carries on and the pages'
			// transaction still runs afterwards.
			MyService.printMSG("Pages are added after the steps tab: " + e.getMessage());
		}
	}

	@Override
	public int getCount() {
		return DetailRecipeActivity.getTotalPageCount();
	}

	public void refreshAdapter(ArrayList<RecipeStepsArrayList> StepsarrayOfList) {
		this.StepsarrayOfList = StepsarrayOfList;
		// The default getItemPosition answers POSITION_UNCHANGED, so pages already built keep
		// their old step objects; only pages built after this call read the new list.
		notifyDataSetChanged();
	}

}
