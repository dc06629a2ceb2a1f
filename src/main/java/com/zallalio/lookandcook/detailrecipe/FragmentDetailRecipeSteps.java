package com.zallalio.lookandcook.detailrecipe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.categoryfragments.RefreshViewAPagerAdapter;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;
import com.zallalio.lookandcook.utils.YourFragmentInterface;

import java.util.ArrayList;

public class FragmentDetailRecipeSteps extends Fragment implements
		View.OnClickListener, RefreshViewAPagerAdapter {

	/** A Variable for the Class */
	private View rootView;

	/** An Instance of the base Application Class **/
	private RecipeDetailApplication app;

	// The fragment registered as a call back for each ListItemFragment
	// which gets Called in the PageChange Listener of Viewpager to onRefresh
	// the List Items that is wants to be Refreshed

	public static DetailRecipeItemFragment itemFragmentCallback;

	/**
	 * Static, so it refers to one fragment at a time, shared by every instance of this class.
	 */
	public static DetailRecipeSecondItemFragment secondItemFragmentCallback;

	// The fragment Variable of each Fragment
	public Fragment fr;

	private int positionsent;

	/**
	 * A member variable for the DetailRecipeAdapter of the DetailRecipe
	 * ViewPager
	 */
	DetailRecipeAdapter mAdapterRecipeDetail;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.detail_recipe_fragment, container,
				false);

		return rootView;
	}

	/**
	 * Context : FragmentDetailRecipeSteps MethodName : onActivityCreated
	 * MethodParams : Response : Nil Description : Initializing the Layout
	 * WIdgets and Setting Layout Params to view by Fitting the view to the
	 * Screen.
	 */

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupDetailRecipeViewPager();
		setUpViews();
	}

	private void setUpViews() {

	}

	public void setTags(int positionsent) {
		this.positionsent = positionsent;

	}

	public int getTags() {
		return positionsent;
	}

	@Override
	public void onAttach(Activity activity) {
		((DetailRecipeActivity) getActivity()).mRefreshViewAPagerAdapter = this;
		super.onAttach(activity);
	}

	/**
	 * Context : FragmentDetailRecipeSteps MethodName :
	 * setupDetailRecipeViewPager MethodParams : Response : Nil Description :
	 * Setting Up the Viewpager with a help CustomAdapter- Detail Recipe Adapter
	 * and call back created for OnRefresh Listener
	 */

	private void setupDetailRecipeViewPager() {

		app = (RecipeDetailApplication) getActivity().getApplicationContext();

		/**
		 * A member variable for the ViewpagerDetailRecipe which displays the
		 * ListFragment Gettting the id of the ViewPager Declared in the layout
		 */

		final ViewPager recipePager = (ViewPager) rootView
				.findViewById(R.id.viewpager_detail_recipe);

		/**
		 * Passing Member Variable of StepsArrayList and TitleArrayList to
		 * DetailRecipeAdapter as an array OfArrayList for the Data creation and
		 * Display
		 * 
		 * passing FragmentManager as parameter
		 */

		mAdapterRecipeDetail = new DetailRecipeAdapter(getActivity(),
				getActivity().getSupportFragmentManager(),
				app.getStepsarrayOfList(), app.getRecipeArrayList());

		/*
		 * Binding the detailrecipeadapter to viewpager
		 */

		recipePager.setAdapter(mAdapterRecipeDetail);
		// ViewPager raises limits below 1 to 1, so one page on each side is still kept alive.
		recipePager.setOffscreenPageLimit(0);

		/**
		 * Pagelistener - which Will have a call back to the implemented method
		 * onResumeFragment With a help of interface
		 * 
		 * and the helps with the instance of each fragment and with the id
		 * 
		 * Which addressed explicitly for each fragments
		 */
		recipePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			private int tempcount = 0;

			private int positionstore;

			@Override
			public void onPageSelected(final int position) {

				// Checking the instance of each fragment and then calling the
				// methods with the help of the framefragment interface

				fr = getActivity()
						.getSupportFragmentManager()
						.findFragmentByTag(
								"android:switcher:"
										+ R.id.viewpager_detail_recipe + ":"
										+ recipePager.getCurrentItem());

				tempcount = 0;

				if (position > 1 && fr instanceof YourFragmentInterface) {
				
					((YourFragmentInterface) fr).onResumeFragment(position);

				}

				if (position == 1 && fr instanceof YourFragmentInterface) {
					((YourFragmentInterface) fr).onResumeFragment(position);

				}

				if (position == 2) {

					if  (fr instanceof YourFragmentInterface) {
						((YourFragmentInterface) fr).onResumeFragment(position);

					}
					
					// The whole adapter is refreshed every time page 2 is selected.
					mAdapterRecipeDetail.notifyDataSetChanged();
				
				}

				// Every page from index 1 onward asks logged-out users to sign up.
				if (position >= 1) {

					if (!LookAndCookSetting.getUserLoginStatus(getActivity())) {

						MyService
								.showAlertMessagetologinfinish(getActivity(),
										"Sign Up for free to view the Steps", 2);
					}

				}

				// The keyboard is hidden again after each page change.
				getActivity().getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			}

			@Override
			public void onPageScrolled(final int position, final float offset,
					final int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(final int state) {
			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(final View v) {

	}

	@Override
	public void refreshViewPagerAdapter(ArrayList<RecipeStepsArrayList> msg) {
		// mAdapterRecipeDetail is only set in onActivityCreated. A call before that finds it null.
		mAdapterRecipeDetail.refreshAdapter(msg);
	}

}
