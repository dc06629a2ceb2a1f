package com.zallalio.lookandcook.detailrecipe;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.ingredients.RecipeIngredientsArrayList;
import com.zallalio.lookandcook.utils.IngredientsCaluculations;
import com.zallalio.lookandcook.utils.JSONParser;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;
import com.zallalio.lookandcook.utils.NetworkStatus;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;
import com.zallalio.lookandcook.utils.YourFragmentInterface;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This FragmentClass is used to populate each Steps ListView for each Step of the Recipe
 */
public class DetailRecipeItemFragment extends Fragment implements
		YourFragmentInterface {

	/** A member view for each Fragment */
	private View itemFragmentDetailRecipe;
	private TextView tv_details;
	private GridViewWithHeaderAndFooter listRecipeIngredientItems;

	private ImageView image_banner_detail_deal;

	/** A member variable to hold each StepsItems per ListView */
	RecipeStepsArrayList RecipeStepsArrayList;

	/** An integer Variable to hold Position Number of the List **/
	private int mPositionsent = 0;

	/** A String Variable to hold SteplevelComment **/
	private String stepComment;

	/**
	 * A String Variable to hold SteplevelComment after trimming the user
	 * input text
	 **/
	private String updateUserNote;

	/** Interface Variable to implement the Interface which passes the userNote */
	private CommentDialog fragment1 = null;

	private TextView txtPageCount;

	private IngredientsCaluculations IngredientsCaluculationsobj;
	int value = 0;

	private int positionsent;

	/** An list to store all Ingredients with Quantity **/
	ArrayList<RecipeIngredientsArrayList> StepsarrayOfListmain = new ArrayList<RecipeIngredientsArrayList>();

	ArrayList<RecipeStepsArrayList> StepsarrayOfListchanged = new ArrayList<RecipeStepsArrayList>();

	/** A String to hold the Recipe ID **/
	private String mrecipeID;

	private ImageView mButton;

	private View headerView;

	private ArrayList<RecipeStepsArrayList> arrayOfList;

	private ArrayList<RecipeStepsArrayList> values;

	private RecipeStepsAdapter RecipeStepsAdapter;

	private RecipeDetailApplication app;

	/*** TextView for count items */
	TextView tv_count;

	/*** Integer Value to store the passed Parameter */
	int valuecurrent;

	int mPositionrefresh;

	/** Overriding the Constructor to pass the Parameters */
	public DetailRecipeItemFragment(int initialPosition, Activity context,
			RecipeStepsArrayList RecipeStepsArrayListsent, String recipeID) {
		this.RecipeStepsArrayList = RecipeStepsArrayListsent;
		this.mPositionsent = initialPosition;
		this.mrecipeID = recipeID;
	}

	public void setTags(int positionsent) {
		this.positionsent = positionsent;

	}

	public int getTags() {
		return positionsent;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registers this page in a single static slot of FragmentDetailRecipeSteps, so whichever
		// item fragment attached last holds the slot.
		FragmentDetailRecipeSteps.itemFragmentCallback = this;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getActivity().overridePendingTransition(R.anim.right_slide_in,
				R.anim.right_slide_out);
		itemFragmentDetailRecipe = inflater.inflate(
				R.layout.item_fragment_detail_recipe, container, false);

		return itemFragmentDetailRecipe;
	}

	/**
	 * Initializing the Layout WIdgets and Setting Layout Params to view by
	 * Fitting the view to the Screen.
	 */

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		listRecipeIngredientItems = (GridViewWithHeaderAndFooter) itemFragmentDetailRecipe
				.findViewById(R.id.grid_ingredient_items);

		// HeaderView

		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.test_header_view, null);

		ImageView img_front1 = (ImageView) headerView
				.findViewById(R.id.img_front);

		// Pages are shown 1-based. mPositionsent 4 gives "5", and with a total of 5 the next-page
		// arrow is hidden.
		String result = String.valueOf(mPositionsent + 1);

		// Hide the next-page arrow on the last page
		if (result.equals(String.valueOf(DetailRecipeActivity.getTotalPageCount()))) {

			img_front1.setVisibility(View.INVISIBLE);

		} else {

			img_front1.setVisibility(View.VISIBLE);

		}

		// For example, position 2 of 7 pages shows "3/7".
		String count1 = String.valueOf(mPositionsent + 1) + "/"
				+ DetailRecipeActivity.getTotalPageCount();

		((TextView) headerView.findViewById(R.id.txt_page_count1))
				.setText(count1);

		((TextView) headerView.findViewById(R.id.txt_page_count1))
				.setTypeface(MyService.getTyfaceRegularFont(getActivity()));

		((TextView) headerView.findViewById(R.id.txt_detail_deal_name))
				.setTypeface(MyService.getTyfaceRegularFont(getActivity()));

		((TextView) headerView.findViewById(R.id.tv_details))
				.setTypeface(MyService.getTyfaceRegularFont(getActivity()));
		((TextView) headerView.findViewById(R.id.txt_ingredients))
				.setTypeface(MyService.getTyfaceRegularFont(getActivity()));

		listRecipeIngredientItems.addHeaderView(headerView);

		arrayOfList = new ArrayList<RecipeStepsArrayList>();

		app = (RecipeDetailApplication) getActivity().getApplication();

		// getServingSize() is stored as a String and must parse as an int, or this throws
		// NumberFormatException.
		valuecurrent = Integer.parseInt(app.getServingSize());

		tv_count = (TextView) headerView.findViewById(R.id.tv_count);

		tv_count.setTypeface(MyService.getTyfaceRegularFont(getActivity()));

		IngredientsCaluculationsobj = new IngredientsCaluculations();

		// This order is required. setupHeaderListview assigns mButton and tv_details, and
		// setupDealsListview then uses tv_count, app and IngredientsCaluculationsobj, which are
		// set above.
		setupHeaderListview();

		setupDealsListview(mPositionsent);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Context : DetailRecipeItemFragment MethodName : setOnSubmitListener
	 * MethodParams : String [parsedString] Response : Nil Description : This
	 * Implemented Method is used to get the Text input for the userNote, update
	 * the comment icon and send the note to the server.
	 */
	public void setOnSubmitListener(String parsedString) {

		// The note is trimmed, so a note of only whitespace is treated as empty.
		updateUserNote = parsedString.trim();

		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard left open by the comment dialog, using this fragment's window token.
		imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);

		// An empty note switches the icon back to "add comment". The empty note is still sent
		// below when the network is available.
		if (updateUserNote.equals("") || updateUserNote == ""
				|| updateUserNote.length() == 0) {

			mButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ico_add_comment));
			Toast.makeText(getActivity(), "Note not added", 1000).show();

		} else {

			mButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ico_readcomment));
		}

		// Adding the Step User Note For The User
		if (NetworkStatus.isNetworkAvailable(getActivity())) {

			new GetRecipeAddNote(DetailRecipeItemFragment.this).execute();

		}

	}

	/**
	 * Context : DetailRecipeItemFragment MethodName : setupHeaderListview
	 * MethodParams : Nil Response : Nil Description : This Implemented Method
	 * is used to set up the header View and populate it as first item of each
	 * List
	 */
	private void setupHeaderListview() {

		image_banner_detail_deal = (ImageView) headerView
				.findViewById(R.id.image_banner_detail_deal);

		tv_details = (TextView) headerView.findViewById(R.id.tv_details);

		tv_details.setText(Html.fromHtml(RecipeStepsArrayList
				.getRecipeStepsDescription())); // Recipe Steps
		// Description

		// Setting the Image with a help of Open source Library PiCasso
		Picasso.with(getActivity())
				.load(RecipeStepsArrayList.getRecipeStepsImageUrl())
				.placeholder(R.drawable.default_store).fit()
				.into(image_banner_detail_deal);

		// Trimmed so that whitespace-only notes show the "add comment" icon.
		stepComment = RecipeStepsArrayList.getRecipeStepsUserNoteDescription()
				.trim();

		// Setting the Images for the Comment with a ICON and also the function

		mButton = (ImageView) headerView.findViewById(R.id.iv_readcomment);

		if (stepComment.equals("") || stepComment == ""
				|| stepComment.length() == 0) {

			mButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ico_add_comment));

		} else {

			mButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ico_readcomment));
		}

		mButton.setOnClickListener(new View.OnClickListener() {

			// The Buttons Will do its Function Only if there is a Internet
			// Connection.

			public void onClick(View v) {

				// The comment dialog opens only when online. Otherwise the tap does nothing.
				if (NetworkStatus.isNetworkAvailable(getActivity())) {

					// This fragment is handed to the dialog together with the current stepComment.
					CommentDialog newFragment = CommentDialog
							.newInstance(stepComment,
									DetailRecipeItemFragment.this);
					newFragment.show(getActivity().getFragmentManager(), "");

				}

			}
		});
	}

	/**
	 * Context : DetailRecipeItemFragment MethodName : setupDealsListview
	 * MethodParams : int [mPosition] Response : Nil Description : This Function
	 * is used to set up the Individual StepList and add it to the Master List
	 * to be displayed in each Fragment
	 */
	private void setupDealsListview(int mPosition) {

		value = LookAndCookSetting.getServingSize(getActivity());

		mPositionrefresh = mPosition;

		// Every step page, from page 1 on, lists its step's ingredients; the grid shows its header
		// only once it has an adapter.
		if (mPosition >= 1) {

			RecipeStepsAdapter = new RecipeStepsAdapter(getActivity(),
					RecipeStepsArrayList.getRecipeStepsIngredientsArrayList());

			RecipeStepsAdapter.addItems(RecipeStepsArrayList
					.getRecipeStepsIngredientsArrayList());// add items to the
															// adapter

			listRecipeIngredientItems.setAdapter(RecipeStepsAdapter);

			int prefvalue = LookAndCookSetting.getServingSize(getActivity());

			// Scaling runs only when a preferred serving size above 0 is stored.
			if (value > 0) {

				tv_count.setText(String.valueOf(prefvalue));

				StepsarrayOfListchanged.clear();

				// The scaled list is computed from app.getStepsarrayOfList() using the preferred
				// size and the app's base serving size.
				StepsarrayOfListchanged = IngredientsCaluculationsobj
						.do_serve_calc_for_steps(
								prefvalue,
								Integer.parseInt(app.getServingSize()),
								app.getStepsarrayOfList());

				// The page position is one ahead of the step index. Page 3 reads element 2, and
				// since mPosition >= 1 the index is at least 0.
				RecipeStepsAdapter.addItems(StepsarrayOfListchanged.get(
						mPosition - 1)
						.getRecipeStepsIngredientsArrayList());// add items to
																// the adapter

			}

			// Re-reads the note so that a saved note reaches the dialog after onPostExecute calls
			// this method again.
			stepComment = RecipeStepsArrayList
					.getRecipeStepsUserNoteDescription().trim();

		}

	}

	/**
	 * Context : DetailRecipeItemFragment MethodName : onResumeFragment
	 * MethodParams : int [id] Response : Nil Description : This Implemented
	 * Method is used to refresh the List for any changes
	 */
	@Override
	public void onResumeFragment(int id) {

		String value = String.valueOf(LookAndCookSetting
				.getServingSize(getActivity()));

		// Only id 2 refreshes the ingredient list. The pager passes the page position as id.
		if (id != 0) {

			if (id == 2) {

				int prefvalue = LookAndCookSetting.getServingSize(getActivity());

				if (Integer.parseInt(value) > 0) {

					tv_count.setText(String.valueOf(prefvalue));

					StepsarrayOfListchanged.clear();

					StepsarrayOfListchanged = IngredientsCaluculationsobj
							.do_serve_calc_for_steps(
									prefvalue,
									Integer.parseInt(app.getServingSize()),
									app.getStepsarrayOfList());
					// Guards against get() on an empty scaled list. mPositionrefresh - 1 must
					// still be a valid index.
					if (StepsarrayOfListchanged.size() != 0) {

						RecipeStepsAdapter.addItems(StepsarrayOfListchanged
								.get(mPositionrefresh - 1)
								.getRecipeStepsIngredientsArrayList());// add
																		// items
																		// to
																		// the
																		// adapter

					}

				}

			}

		}

	}

	/**
	 * A class for sending the user note of the current step to the server
	 **/

	class GetRecipeAddNote extends AsyncTask<String, String, Boolean> {

		/**
		 * Stays false when the status field is missing or unreadable, so JSON errors are reported
		 * as a failed save.
		 */
		boolean result = false;

		/** An Object of JSON */
		private JSONObject jsonObject;

		/** A String Variable to hold the Parsed Response */
		private String Result;

		/** A Variable of Context for the Class */
		private Context context;

		public GetRecipeAddNote(DetailRecipeItemFragment activity) {
			context = getActivity();
		}

		/*
		 * This method is a predefined method of AsyncTask which will be called
		 * for Progress animation to be displayed to the user.
		 */
		protected void onPreExecute() {
			MyService.showProgressWithMessage(getActivity(), "Please Wait...");
		}

		/*
		 * This method is a predefined method of AsyncTask which will be called
		 * for Parsing the JSOn URL passed and return True or false which does
		 * the callback for onPostExecute
		 */

		@Override
		protected Boolean doInBackground(String... params) {

			String URL = null;

			try {

				// Each parameter is URL-encoded as UTF-8, so spaces and '&' in the note cannot
				// split the query.
				URL = MyService.getBaseURL() + "term_id=" + "usernote" + "&uid="
						+ URLEncoder.encode(MyService.getUserLoginID(getActivity()), "UTF-8")
						+ "&postid="
						+ URLEncoder.encode(mrecipeID, "UTF-8")
						+ "&sid="
						+ URLEncoder.encode(RecipeStepsArrayList.getRecipeStepsID(), "UTF-8")
						+ "&note=" + URLEncoder.encode(updateUserNote, "UTF-8");

			} catch (UnsupportedEncodingException e1) {

				e1.printStackTrace();
			}

			JSONParser jParser = new JSONParser();

			JSONObject jsonObjectresult = jParser.getJSONFromUrl(URL);
			// No reply at all is a failed save too.
			if (jsonObjectresult == null) {
				return result;
			}

			try {

				Result = jsonObjectresult.getString("status");

				// Only a status of exactly "ok" counts as success.
				if (Result.equals("ok") || Result == ("ok")) {

					result = true;
				} else {

					result = false;
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

			return result;
		}

		/*
		 * This method is a predefined postexecutes method of AsyncTask which
		 * will be called to Activate the Callback from the DoinBackground after
		 * execution and to update the step with the saved note.
		 */

		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);

			if (result) {

				// The note is stored on the step only after the server confirms it, so a failed
				// save leaves the old note in place.
				RecipeStepsArrayList
						.setRecipeStepsUserNoteDescription(updateUserNote);

				if (updateUserNote.equals("") || updateUserNote == ""
						|| updateUserNote.length() == 0) {

					mButton.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.ico_add_comment));

				} else {

					Toast.makeText(context, "Note added successfully",
							Toast.LENGTH_LONG).show();

					// setting Comment text for user

					mButton.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.ico_readcomment));
				}

				// Rebuilds the list and refreshes stepComment so the next dialog shows the saved
				// note, while the page is still on screen.
				if (isAdded()) {
					setupDealsListview(mPositionsent);
				}

			} else {

				Toast.makeText(context, "Error !", Toast.LENGTH_LONG)
						.show();

			}

			// The progress dialog is dismissed on both success and failure.
			MyService.dismissProgressDialog();
		}

	}

}
