/*
 * Shows the comments and star ratings for the recipe held by the application object, and lets a
 * logged-in user rate it and post a comment. onActivityCreated binds the views, picks between the
 * comment input and a login prompt, and wires the rating bar and the post button. It then loads
 * comments either through GetRecipeCommentsList, which also caches the raw reply to a local file,
 * or, when offline, by parsing that cached file directly. Both paths fill arrayOfList and the
 * total fields, which setupDealsListview then renders. PostComment sends a comment_rate request
 * and, on success, marks the recipe as rated and starts a fresh load.
 */
package com.zallalio.lookandcook.comments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.login.Login;
import com.zallalio.lookandcook.utils.JSONParser;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;
import com.zallalio.lookandcook.utils.NetworkStatus;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two AsyncTask inner classes write into these fields from their background threads, so
 * setupDealsListview always renders whatever the most recent load or post left behind.
 */
public class FragmentComments extends Fragment {
	View rootView;
	private RecipeDetailApplication app;
	private ListView lsiviewCommentRecipe;
	private RecipeCommentsAdapter RecipeCommentsAdapter;
	private ArrayList<RecipeCommentsArrayList> arrayOfList;
	/**
	 * Only totalUserRatting starts at "0"; totalCommentCount stays null until a reply is parsed,
	 * and setupDealsListview writes it into the count view as it is.
	 */
	String totalCommentCount, totalUserRatting = "0";
	/**
	 * Kept empty until a reply is parsed, so that setupDealsListview skips the stars and the
	 * adapter until then.
	 */
	String totalAvgRatting = "";
	float userRating;
	private TextView txt_comment_count, txt_star_count;
	private JSONArray Result;
	private RatingBar rate_bar;
	private EditText txt_comment;
	private RelativeLayout lyt_rate_For_User;
	private TextView post_Commnet;
	/**
	 * The same file name is used when GetRecipeCommentsList writes the reply and when
	 * onActivityCreated reads it back offline.
	 */
	private String filename = "FragmentComments.json";
	private RelativeLayout login_alert_layout;
	private LinearLayout lyt_comment;
	String profilePic;
	/**
	 * Written on the PostComment background thread and read there only to decide the result.
	 */
	private String commnetPostStatus, commnetPostID;
	int temp = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.comments_fragment, container,
				false);

		// Applies the slide animations to the hosting activity's pending transition.
		getActivity().overridePendingTransition(R.anim.right_slide_in,
				R.anim.right_slide_out);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The application object holds the current recipe; its ID, user-rating flag and session
		// rating flag drive every request and branch below.
		app = (RecipeDetailApplication) getActivity().getApplication();
		lsiviewCommentRecipe = (ListView) rootView
				.findViewById(R.id.lsiview_comment_recipe);
		txt_comment_count = (TextView) rootView
				.findViewById(R.id.txt_comment_count);
		txt_star_count = (TextView) rootView.findViewById(R.id.txt_star_count);
		rate_bar = (RatingBar) rootView.findViewById(R.id.rate_For_User);
		txt_comment = (EditText) rootView.findViewById(R.id.txt_comment);
		lyt_rate_For_User = (RelativeLayout) rootView
				.findViewById(R.id.lyt_rate_For_User);
		post_Commnet = (TextView) rootView.findViewById(R.id.post_Commnet);
		login_alert_layout = (RelativeLayout) rootView
				.findViewById(R.id.login_alert_layout);
		lyt_comment = (LinearLayout) rootView.findViewById(R.id.lyt_comment);

		// Login state is read only here, so which of the two layouts is shown is fixed until this
		// method runs again.
		if (LookAndCookSetting.getUserLoginStatus(getActivity())) {
			lyt_comment.setVisibility(View.VISIBLE);
			login_alert_layout.setVisibility(View.GONE);
		} else {
			lyt_comment.setVisibility(View.GONE);
			login_alert_layout.setVisibility(View.VISIBLE);
		}

		login_alert_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent IntentLogin = new Intent(getActivity(), Login.class);
				// The extra's value is passed as is to Login.
				IntentLogin.putExtra("LoginIntent", 1);
				startActivity(IntentLogin);
			}
		});

		rate_bar.setOnTouchListener(new View.OnTouchListener() {
			private float xDown;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_UP is handled, and the listener returns true for every event, so the
				// RatingBar's own dragging never changes the value; the rating is set only by the
				// calculation below.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (LookAndCookSetting.getUserLoginStatus(getActivity())) {

						// With no network the touch is silently ignored.
						if (NetworkStatus.isNetworkAvailable(getActivity()) == true) {
							
							// A user rating of "1" marks a recipe this user has already rated;
							// PostComment sets it after a successful post.
							if (app.getRecipeArrayList().getRecipeUserRating()
									.equals("1")) {
								MyService.showAlertMessage(getActivity(),
										"Already Rated");
							} else {
								// Map the touch position across the bar to a 1-5 star value
								float touchPositionX = event.getX();
								float width = rate_bar.getWidth();
								// Example: width 500 and a touch at x=230 gives 230/500*5 = 2.3,
								// truncated to 2, plus one makes 3 stars; a touch at x=0 gives 1
								// star.
								float starsf = (touchPositionX / width) * 5.0f;
								int stars = (int) starsf + 1;
								rate_bar.setRating(stars);
							}
						}
					} else {
						MyService
								.showAlertMessagetologinfinish(getActivity(),
										getResources()
												.getString(
														R.string.txt_msg_favourite_login),
										1);
					}

				}
				// Consuming every event keeps the bar from reacting to touches in any of the
				// branches above.
				return true;
			}
		});

		// Hides the keyboard, then checks login and network, then branches on the session rating
		// flag: with it set only a comment is needed, otherwise a positive rating is required and
		// the comment is optional.
		post_Commnet.setOnClickListener(new View.OnClickListener() {

			// One URL field is shared by every click on this listener and is reset to null before
			// each build.
			String URL = null;

			@Override
			public void onClick(View v) {
				if (txt_comment != null) {
					InputMethodManager in = (InputMethodManager) getActivity()
							.getSystemService(
									Context.INPUT_METHOD_SERVICE);
					in.hideSoftInputFromWindow(
							txt_comment.getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					
				}

				if (LookAndCookSetting.getUserLoginStatus(getActivity())) {
					if (NetworkStatus.isNetworkAvailable(getActivity()) == true) {
						// Once the recipe has been rated, only a comment is required
						if (app.getTemprating() == 1) {
							if (!(txt_comment.getText().toString().trim() != "")
									|| txt_comment.getText().toString().trim()
											.equals("")) {
								MyService.displayMessageToast(getActivity(),
										"Please Write Your Comment");

							} else {
								if (NetworkStatus
										.isNetworkAvailable(getActivity()) == true) {
									
									URL = null;
									try {
										// Builds a GET query with term_id=comment_rate and
										// URL-encoded postid, cookie, uid, rate and comment;
										// getRating returns a float, so 3 stars is sent as "3.0".
										// UTF-8 is a charset every Java platform must support, so
										// the catch does not run in practice.
										URL = MyService.getBaseURL()
												+ "term_id=comment_rate&"
												+ "postid="
												+ URLEncoder.encode(
														app.getRecipeArrayList()
																.getRecipeID(),
														"UTF-8")
												+ "&cookie="
												+ URLEncoder
														.encode(LookAndCookSetting
																.getUserProfileCookie(getActivity()),
																"UTF-8")
												+ "&uid="
												+ URLEncoder.encode(
														MyService
																.getUserLoginID(getActivity()),
														"UTF-8")
												+ "&rate="
												+ URLEncoder.encode(
														String.valueOf(rate_bar
																.getRating()),
														"UTF-8")
												+ "&comment="
												+ URLEncoder.encode(
														txt_comment.getText()
																.toString()
																.trim(),
														"UTF-8");

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}

									
									// The post runs asynchronously; its onPostExecute shows the
									// outcome and reloads the list.
									new PostComment(FragmentComments.this).execute(URL);

								} else {
									URL = null;
									if ((txt_comment.getText().toString().trim() != "")
											&& !txt_comment.getText()
													.toString().trim()
													.equals("")) {
										MyService.displayMessageToast(
												getActivity(),
												"Alredy rated the recipe!");

										try {
											URL = MyService.getBaseURL()
													+ "term_id=comment_rate&"
													+ "postid="
													+ URLEncoder
															.encode(app.getRecipeArrayList()
																	.getRecipeID(),
																	"UTF-8")
													+ "&cookie="
													+ URLEncoder
															.encode(LookAndCookSetting
																	.getUserProfileCookie(getActivity()),
																	"UTF-8")
													+ "&uid="
													+ URLEncoder.encode(
															MyService
																	.getUserLoginID(getActivity()),
															"UTF-8")
													+ "&rate="
													+ URLEncoder.encode("0",
															"UTF-8")
													+ "&comment="
													+ URLEncoder
															.encode(txt_comment
																	.getText()
																	.toString()
																	.trim(),
																	"UTF-8");

										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}
										new PostComment(FragmentComments.this).execute(URL);
									} else {
										MyService.displayMessageToast(
												getActivity(),
												"Please enter the comment");

									}
								}
							}
						} else {
							// Without the session rating flag, a non-empty comment still requires
							// a positive rating before anything is sent.
							if ((txt_comment.getText().toString().trim() != "")
									&& !txt_comment.getText().toString().trim()
											.equals("")) {
								if (rate_bar.getRating() > 0) {
									if ((txt_comment.getText().toString()
											.trim() != "")
											&& !txt_comment.getText()
													.toString().trim()
													.equals("")) {
										if (NetworkStatus
												.isNetworkAvailable(getActivity()) == true) {
											URL = null;
											try {
												URL = MyService.getBaseURL()
														+ "term_id=comment_rate&"
														+ "postid="
														+ URLEncoder
																.encode(app.getRecipeArrayList()
																		.getRecipeID(),
																		"UTF-8")
														+ "&cookie="
														+ URLEncoder
																.encode(LookAndCookSetting
																		.getUserProfileCookie(getActivity()),
																		"UTF-8")
														+ "&uid="
														+ URLEncoder.encode(
																MyService
																		.getUserLoginID(getActivity()),
																"UTF-8")
														+ "&rate="
														+ URLEncoder.encode(
																String.valueOf(rate_bar
																		.getRating()),
																"UTF-8")
														+ "&comment="
														+ URLEncoder
																.encode(txt_comment
																		.getText()
																		.toString()
																		.trim(),
																		"UTF-8");

											} catch (UnsupportedEncodingException e) {
												e.printStackTrace();
											}
											
											// The flag is set before the request is sent, so later
											// clicks take the comment-only branch whatever this
											// post's outcome.
											app.setTemprating(1);
											new PostComment(FragmentComments.this).execute(URL);

										} else {
											URL = null;
											if ((txt_comment.getText()
													.toString().trim() != "")
													&& !txt_comment.getText()
															.toString()
															.trim()
															.equals("")) {
												MyService
														.displayMessageToast(
																getActivity(),
																"Alredy rated the recipe!");

												try {
													URL = MyService
															.getBaseURL()
															+ "term_id=comment_rate&"
															+ "postid="
															+ URLEncoder
																	.encode(app.getRecipeArrayList()
																			.getRecipeID(),
																			"UTF-8")
															+ "&cookie="
															+ URLEncoder
																	.encode(LookAndCookSetting
																			.getUserProfileCookie(getActivity()),
																			"UTF-8")
															+ "&uid="
															+ URLEncoder
																	.encode(MyService
																			.getUserLoginID(getActivity()),
																			"UTF-8")
															+ "&rate="
															+ URLEncoder
																	.encode("0",
																			"UTF-8")
															+ "&comment="
															+ URLEncoder
																	.encode(txt_comment
																			.getText()
																			.toString()
																			.trim(),
																			"UTF-8");

												} catch (UnsupportedEncodingException e) {
													e.printStackTrace();
												}
												new PostComment(FragmentComments.this)
														.execute(URL);
											} else {
												MyService
														.displayMessageToast(
																getActivity(),
																"Please enter the comment");

											}
										}
									} else {
										MyService.displayMessageToast(
												getActivity(),
												"Please Write Your Comment");

									}
								} else {
									MyService.displayMessageToast(getActivity(),
											"Please Rate the Product");

								}

							} else {

								// An empty comment is allowed here only as a rating-only post,
								// which still needs at least one star.
								if (rate_bar.getRating() <= 0) {
									MyService.displayMessageToast(getActivity(),
											"Please Rate the Product");

								} else {
									if (NetworkStatus
											.isNetworkAvailable(getActivity()) == true) {

										// Rating only, sent with an empty comment
										URL = null;
										try {
											// Same query as above, but the comment parameter is
											// left empty.
											URL = MyService.getBaseURL()
													+ "term_id=comment_rate&"
													+ "postid="
													+ URLEncoder
															.encode(app.getRecipeArrayList()
																	.getRecipeID(),
																	"UTF-8")
													+ "&cookie="
													+ URLEncoder
															.encode(LookAndCookSetting
																	.getUserProfileCookie(getActivity()),
																	"UTF-8")
													+ "&uid="
													+ URLEncoder.encode(
															MyService
																	.getUserLoginID(getActivity()),
															"UTF-8")
													+ "&rate="
													+ URLEncoder.encode(
															String.valueOf(rate_bar
																	.getRating()),
															"UTF-8")
													+ "&comment=";

										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}
										// Marks the session as rated, as in the
										// rating-with-comment branch.
										app.setTemprating(1);
										new PostComment(FragmentComments.this).execute(URL);

									} else {
										URL = null;
										if ((txt_comment.getText().toString()
												.trim() != "")
												&& !txt_comment.getText()
														.toString().trim()
														.equals("")) {
											MyService.displayMessageToast(
													getActivity(),
													"Alredy rated the recipe!");

											try {
												URL = MyService.getBaseURL()
														+ "term_id=comment_rate&"
														+ "postid="
														+ URLEncoder
																.encode(app.getRecipeArrayList()
																		.getRecipeID(),
																		"UTF-8")
														+ "&cookie="
														+ URLEncoder
																.encode(LookAndCookSetting
																		.getUserProfileCookie(getActivity()),
																		"UTF-8")
														+ "&uid="
														+ URLEncoder
																.encode(MyService
																		.getUserLoginID(getActivity()),
																		"UTF-8")
														+ "&rate="
														+ URLEncoder.encode(
																"0", "UTF-8")
														+ "&comment="
														+ URLEncoder
																.encode(txt_comment
																		.getText()
																		.toString()
																		.trim(),
																		"UTF-8");

											} catch (UnsupportedEncodingException e) {
												e.printStackTrace();
											}
											new PostComment(FragmentComments.this).execute(URL);
										} else {
											MyService.displayMessageToast(
													getActivity(),
													"Please enter the comment");

										}
									}
								}
							}

						}
					}
				}

				else {

					MyService.showAlertMessagetologinfinish(
							getActivity(),
							getResources()
									.getString(R.string.txt_msg_favourite_login),
							1);
				}

			}
		});

		// Created before the load starts; the background task, the offline parser and the adapter
		// all work on this same list.
		arrayOfList = new ArrayList<RecipeCommentsArrayList>();

		txt_comment_count.setTypeface(MyService
				.getTyfaceRegularFont(getActivity()));
		txt_star_count.setTypeface(MyService
				.getTyfaceRegularFont(getActivity()));

		// Online loads run in the background; the offline path parses the cached file
		// synchronously on the UI thread.
		if (NetworkStatus.isNetworkAvailable(getActivity()) == true) {
			new GetRecipeCommentsList(this).execute();
		} else {

			// Offline: fall back to the last cached response
			String myData = MyService.getJsonResponseFromLocalFile(
					getActivity(), filename);
			if (myData != null) {

				try {
					JSONObject json = new JSONObject(myData);

					// The reply holds a "posts" array plus total_count, avg_rating and
					// user_rating; a missing key throws and stops parsing at that point.
					Result = json.getJSONArray("posts");

					totalCommentCount = json.getString("total_count");
					totalAvgRatting = json.getString("avg_rating");
					totalUserRatting = json.getString("user_rating");

					// A user_rating of the text "null" means no rating and is shown as zero stars.
					if (totalUserRatting == null
							|| totalUserRatting.equals("null")) {
						totalUserRatting = "0";
					}

					// Each post becomes one list item carrying author, content, date and profile
					// picture URL.
					for (int i = 0; i < Result.length(); i++) {
						JSONObject c = Result.getJSONObject(i);
						RecipeCommentsArrayList objItem = new RecipeCommentsArrayList();
						objItem.setUserName(c.getString("comment_author"));
						objItem.setComment(c.getString("comment_content"));
						objItem.setcommentPostedDate(c
								.getString("comment_date"));
						objItem.setcommentUserImgUrl(c.getString("profile_pic"));
						arrayOfList.add(objItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// If parsing failed before user_rating was read, this uses the value the field
				// already held, "0" at first.
				rate_bar.setRating(Float.parseFloat(totalUserRatting));
				setupDealsListview();
			} else

			{
				MyService.displayMessageToast(getActivity(), "NO Network");
			}

		}
	}

	/**
	 * Binds the totals to the views and rebuilds the adapter; nothing past the count is bound
	 * while totalAvgRatting is empty.
	 */
	private void setupDealsListview() {
		txt_comment_count.setText(totalCommentCount);

		if (!totalAvgRatting.equals("")) {
			if (!(totalAvgRatting != "")) {
			} else {

				if (totalUserRatting == "null"
						|| totalUserRatting.equals("null")) {
					totalUserRatting = "0";
				}

				// The average is truncated, not rounded: an avg_rating of "3.8" shows as 3.
				txt_star_count.setText(String.valueOf((int) Float
						.parseFloat(totalAvgRatting)));
				// Stores the truncated average on the shared recipe object.
				app.getRecipeArrayList().setRecipeRating(
						txt_star_count.getText().toString());
				rate_bar.setRating(Float.parseFloat(totalUserRatting));
				// A new adapter is created on every call, so a reload replaces the list contents
				// instead of adding to them.
				RecipeCommentsAdapter = new RecipeCommentsAdapter(getActivity());
				RecipeCommentsAdapter.addItems(arrayOfList);
				lsiviewCommentRecipe.setAdapter(RecipeCommentsAdapter);
			}
		}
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

	/**
	 * Fetches comments and totals for the current recipe and user; the constructor ignores its
	 * argument, and the context is the activity at the time the task is created.
	 */
	class GetRecipeCommentsList extends AsyncTask<String, String, Boolean> {
		private Context context = getActivity();
		String URL = null;
		private JSONObject jsonObject;
		private float totalUserRattingfloat;

		public GetRecipeCommentsList(FragmentComments activity) {
		}

		@Override
		protected void onPreExecute() {

			// The progress dialog is dismissed at the end of onPostExecute whatever the result.
			MyService.showProgressWithMessage(getActivity(), "Please Wait...");

		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean result = true;

			try {
				// Same base URL as posting, but with term_id=comment and only postid and uid.
				URL = MyService.getBaseURL()
						+ "term_id=comment&"
						+ "postid="
						+ URLEncoder.encode(app.getRecipeArrayList()
								.getRecipeID(), "UTF-8") + "&uid="
						+ URLEncoder.encode(MyService
								.getUserLoginID(getActivity()), "UTF-8");

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			JSONParser jParser = new JSONParser();
			// A null reply makes the task report failure before the list is touched, so the items
			// already shown remain.
			JSONObject json = jParser.getJSONFromUrl(URL);

			if (json != null) {

				// Only a non-null reply is cached, so the offline path always reads the last reply
				// that arrived.
				MyService.writeJsonResponseToLocalFile(json.toString(), context, filename);
			} else {
				return false;
			}

			// Cleared only after a reply arrives, then refilled from it.
			arrayOfList.clear();

			try {
				Result = json.getJSONArray("posts");

				totalCommentCount = json.getString("total_count");
				totalAvgRatting = json.getString("avg_rating");
				totalUserRatting = json.getString("user_rating");

				// The float is worked out here so onPostExecute can set the bar without parsing
				// again.
				if (totalUserRatting == null
						|| totalUserRatting.equals("null")) {
					totalUserRatting = "0";
					totalUserRattingfloat = 0;
				} else {
					totalUserRattingfloat = Float.parseFloat(totalUserRatting);
				}

				if (Result.length() != 0) {

					for (int i = 0; i < Result.length(); i++) {
						JSONObject c = Result.getJSONObject(i);
						RecipeCommentsArrayList objItem = new RecipeCommentsArrayList();
						objItem.setUserName(c.getString("comment_author"));
						objItem.setComment(c.getString("comment_content"));
						objItem.setcommentPostedDate(c
								.getString("comment_date"));
						objItem.setcommentUserImgUrl(c.getString("profile_pic"));
						arrayOfList.add(objItem);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// getActivity is null once the fragment is detached, so the keyboard call is wrapped
			// to catch that.
			if (txt_comment != null) {
				try {
					InputMethodManager in = (InputMethodManager) getActivity()
							.getSystemService(
									Context.INPUT_METHOD_SERVICE);
					in.hideSoftInputFromWindow(
							txt_comment.getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (result) {
				rate_bar.setRating(totalUserRattingfloat);

				try {
					// Wrapped because parsing the average or user rating can throw on values that
					// are not numbers.
					setupDealsListview();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Uses the context captured when the task was created rather than calling
				// getActivity again.
				Toast.makeText(context, "Error !", Toast.LENGTH_LONG)
						.show();
			}
			MyService.dismissProgressDialog();
		}
	}

	/**
	 * Sends one prepared comment_rate URL and reports success only when the reply's status equals
	 * "ok".
	 */
	class PostComment extends AsyncTask<String, String, Boolean> {
		private Context context = getActivity();
		private JSONObject jsonObject;
		private String msg;

		public PostComment(FragmentComments activity) {
		}

		@Override
		protected void onPreExecute() {

			MyService.showProgressWithMessage(getActivity(), "Please Wait...");

		}

		@Override
		protected Boolean doInBackground(String... posturl) {

			
			boolean result = true;

			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(posturl[0]);
			if (json == null) {
				return false;
			}

			try {
				// Both keys must be present; if either is missing the JSONException path marks the
				// post as failed.
				commnetPostStatus = json.getString("status");
				commnetPostID = json.getString("comment_id");

				if (commnetPostStatus.equals("ok")
						|| commnetPostStatus == "ok") {
					result = true;
				} else {
					result = false;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A reply without the status or comment ID counts as a failed post too.
				result = false;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				// The flag is read before it is set below: "1" means a comment on a recipe rated
				// earlier, anything else means this post was the first rating.
				if (app.getRecipeArrayList().getRecipeUserRating().equals("1")) {
					MyService.displayMessageToast(context,
							"Comment posted succesfully");
				} else {
					MyService.displayMessageToast(context,
							"Thanks for Rate");
				}
				// Setting the flag makes the rating bar's touch listener show "Already Rated" from
				// now on.
				app.getRecipeArrayList().setRecipeUserRating("1");
				txt_comment.setText("");
				if (isAdded() && NetworkStatus.isNetworkAvailable(context) == true) {
					// Reloads from the server so the new comment and the new average appear. When
					// offline, or when the user has left the screen, the list stays as it was.
					new GetRecipeCommentsList(FragmentComments.this).execute();
				}
			} else {

				// On failure the view is rebuilt from the fields as they stand, without a new
				// request.
				setupDealsListview();
				MyService.displayMessageToast(context,
						"Comment not posted succesfully");

			}

			// Dismissed after both outcomes, pairing with the dialog shown in onPreExecute.
			MyService.dismissProgressDialog();

		}

	}

}
