/*
 * Shows one recipe as a tab bar over a shared frame, where the steps, ingredients, equipment,
 * serve-with and comments fragments replace each other, plus a YouTube player box that can cover
 * the screen. The recipe comes in one of two ways. Usually it is a serialized extra, and its
 * details are then fetched with Volley and cached to a file, or read back from that file when
 * offline. For a push notification, an AsyncTask first fetches the recipe summary and relaunches
 * this activity with it as the extra. Parsing fills the public lists and the application object,
 * and sets the static step count used for the page count. The video box is driven through static
 * fields shared by videoclick, the fullscreen callback, the close handlers and onBackPressed, so
 * onCreate must set them before any of those run.
 */
package com.zallalio.lookandcook.detailrecipe;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.HomeActivity;
import com.zallalio.lookandcook.categoryfragments.RecipeArrayList;
import com.zallalio.lookandcook.categoryfragments.RefreshViewAPagerAdapter;
import com.zallalio.lookandcook.comments.FragmentComments;
import com.zallalio.lookandcook.equipments.FragmentEquipments;
import com.zallalio.lookandcook.equipments.RecipeEquipmentsArrayList;
import com.zallalio.lookandcook.ingredients.FragmentIngredients;
import com.zallalio.lookandcook.ingredients.RecipeIngredientsArrayList;
import com.zallalio.lookandcook.ingredients.RecipeIngredientsSections;
import com.zallalio.lookandcook.search.SearchActivity;
import com.zallalio.lookandcook.servewith.FragmentServeWith;
import com.zallalio.lookandcook.servewith.RecipeServeWithArrayList;
import com.zallalio.lookandcook.utils.JSONParser;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;
import com.zallalio.lookandcook.utils.NetworkStatus;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the player's fullscreen changes, clicks from the seven tab layouts, and the share
 * dialog's submit callback, which setOnSubmitListener takes and does nothing with.
 */
public class DetailRecipeActivity extends FragmentActivity implements YouTubePlayer.OnFullscreenListener,
		View.OnClickListener, Sharedialog.onSubmitListener {
	/**
	 * Request code given to the YouTube error dialog; onActivityResult matches it and recreates
	 * the activity so the API check runs again.
	 */
	private static final int RECOVERY_DIALOG_REQUEST = 1;
	/**
	 * Gap, converted to pixels, taken off the video width in the landscape branch of layout.
	 */
	private static final int LANDSCAPE_VIDEO_PADDING_DP = 5; // 5dp
	/**
	 * Length of the slide-in that videoclick runs when the box is still moved down.
	 */
	private static final int ANIMATION_DURATION_MILLIS = 300;

	/**
	 * Static so the static videoclick can reach it; each onCreate assigns it again from the
	 * framework fragment manager.
	 */
	private static VideoFragment videoFragment;
	/**
	 * Written by onFullscreen; layout reads it before orientation, so fullscreen wins over both
	 * portrait and landscape sizing.
	 */
	private boolean isFullscreen;

	/**
	 * Comes from the "CallingClassid" extra. It is passed back to HomeActivity as "LoginIntent" on
	 * the default back path, and a value of 1 opens the comments tab once the online response is
	 * parsed.
	 */
	private static int callingActivityid;
	/**
	 * Set only on the push-notification path; the background task builds its request URL from
	 * them.
	 */
	private static String recipe_name, id;
	/**
	 * Static handles on the tab layouts, each wired to this activity's onClick in setUpTabButtons.
	 */
	public static LinearLayout lyt_detail_btn, lyt_ingredient_btn, lyt_equipment_btn, lyt_servewith_btn,
			lyt_comments_btn, lyt_back_btn, lyt_share_btn;
	private TextView label_img_step, label_ingredient_btn, label_equipment_btn, label_servewith_btn,
			label_comments_btn, txt_recipe_name;
	DetailRecipeAdapter DetailRecipeAdapter;
	/**
	 * The recipe from the "RecipeArrayListobj" extra. Its ID forms the cache name and its content
	 * forms the request URL. It stays null on the push path, where GetData is never called.
	 */
	private RecipeArrayList value;
	/**
	 * Only refreshed when non-null: each parse pushes the new step list into it, and otherwise the
	 * refresh is skipped.
	 */
	public RefreshViewAPagerAdapter mRefreshViewAPagerAdapter;
	public static String callingActivity;
	private ArrayList<RecipeArrayList> values = new ArrayList<RecipeArrayList>();
	/**
	 * Equipment and serve-with lists are cleared at the start of each parse, while the steps and
	 * sections lists below are only appended to, so they hold whatever this instance has parsed so
	 * far.
	 */
	public ArrayList<RecipeEquipmentsArrayList> EquipmentsarrayOfList = new ArrayList<RecipeEquipmentsArrayList>();
	public ArrayList<RecipeServeWithArrayList> ServeWitharrayOfList = new ArrayList<RecipeServeWithArrayList>();
	/**
	 * One entry per step across all sections in JSON order; its size sets totalStepCount.
	 */
	public ArrayList<RecipeStepsArrayList> StepsarrayOfList = new ArrayList<RecipeStepsArrayList>();
	public ArrayList<RecipeIngredientsSections> RecipeIngredientsSectionsarray = new ArrayList<RecipeIngredientsSections>();
	/**
	 * The "post" object of the last parsed response, kept so the parsing code can read its
	 * children.
	 */
	private JSONObject Result;
	/**
	 * Compact preparation time built by the push task before it is stored on the recipe.
	 */
	private String TimetoPrepare;
	private RecipeDetailApplication app;
	private Sharedialog fragment1;
	/**
	 * Static so the static getTotalPageCount can read it; it stays 0 until a parse, or the offline
	 * no-cache branch, sets it.
	 */
	private static int totalStepCount = 0;
	/**
	 * Found in onCreate before layout() runs, because layout shows it in portrait and hides it
	 * otherwise.
	 */
	private View closeButton;
	private Intent intentnew;
	/**
	 * Takes one of three values: the "ZDisable" value (box hidden), "VideoStatusEnable" (box
	 * shown) or "VideoStatusEnableFullScreen". onBackPressed picks its branch from it.
	 */
	public static String VideoStatus = "VideoStatusZDisable";
	String recipe;
	private int recipeIntenetStatus;
	/**
	 * Prefix for the cache. With recipe ID "123" the file and its entry in the cached-IDs setting
	 * are both named "DetaileRecipe.json123".
	 */
	private String filename = "DetaileRecipe.json";
	final String KEY_PARAM = "Key";
	final String EMAIL_PARAM = "EmailId";
	final String IMEI_PARAM = "IMEINumber";
	final String STATE = "State";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen is built again from its intent and the service each time, so no fragment is
		// restored from saved state: its step pages and dialogs can't be made without the recipe.
		super.onCreate(null);
		// Must be called before setContentView; the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_recipe);
		intentnew = getIntent();
		// Decides the data source (the push branch below) and where both back paths go.
		callingActivity = intentnew.getStringExtra("Calling Class");
		callingActivityid = intentnew.getIntExtra("CallingClassid", 0);
		setcallingActivity(callingActivity);
		setcallingActivityid(callingActivityid);
		// Shared holder for the parsed lists, share URL and serving size for the open recipe.
		app = (RecipeDetailApplication) getApplication();
		// Runs before the data branch because the non-push path writes txt_recipe_name, which is
		// only found here.
		setUpTabButtons();
		// CHECK IF COMES FROM PUSH NOTIFICATIONS
		if (callingActivity.equals("PUSH_NOTIFICATION")) {
			recipe_name = intentnew.getStringExtra("recipe_name");
			id = intentnew.getStringExtra("id");

			if (NetworkStatus.isNetworkAvailable(DetailRecipeActivity.this)) {
				try {
					new GetRecipeDetailPushnotificationVolleyMethod(DetailRecipeActivity.this).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Stored on the application object before GetData so the recipe is there as soon as
			// loading starts.
			value = (RecipeArrayList) intentnew.getSerializableExtra("RecipeArrayListobj");
			app.setRecipeArrayList(value);
			GetData();
			txt_recipe_name.setText(value.getRecipeTitle());
		}

		// Found through the framework manager because the player fragment is a framework fragment,
		// not a support one.
		videoFragment = (VideoFragment) getFragmentManager().findFragmentById(R.id.video_fragment_container);
		videoBox = findViewById(R.id.video_box);

		closeButton = findViewById(R.id.close_button);

		// Hidden until videoclick shows it.
		videoBox.setVisibility(View.GONE);
		// Sizes the hidden box for the current orientation so it already fits when first shown.
		layout();
		checkYouTubeApi();
	}

	/**
	 * The support library's factory takes every fragment tag for a support fragment; the video
	 * box's fragment is a framework one, which the framework's own factory makes.
	 */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		if ("fragment".equals(name)) {
			return null;
		}
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * Chooses the data source by connectivity. When offline it shows the steps tab, then parses
	 * the cached JSON for this recipe if the cached-IDs setting lists it. When online it starts
	 * the Volley request, whose response replaces the steps fragment once parsing is done.
	 */
	private void GetData() {
		if (!NetworkStatus.isNetworkAvailable(DetailRecipeActivity.this)) {
			// Shown before parsing so the screen has a fragment at once; setUpDefaultView replaces
			// it after a cache hit.
			firstFragment();
			String localResultString = null;
			// Offline: use the cached recipe JSON if one was stored for this recipe

			String recipeId = value.getRecipeID();

			MyService.printMSG("chachedIDsArray  Present====" + String.valueOf(chekItemInList(filename + recipeId)));

			MyService.printMSG("chachedIDsArray  Present====" + String.valueOf(chekItemInList(filename + recipeId)));
			MyService.printMSG("chachedIDsArray  Present ITEM ====" + filename + recipeId);
			// An entry is listed only after an earlier online response for this recipe was
			// written, so a hit means the file should exist.
			if (chekItemInList(filename + recipeId) == true) {
				localResultString = MyService.getJsonResponseFromLocalFile(DetailRecipeActivity.this, filename
						+ recipeId);
			} else {
				
				// Without a cache the steps list is still empty, so totalStepCount becomes 0 and
				// getTotalPageCount returns 1.
				totalStepCount = StepsarrayOfList.size();
				if (mRefreshViewAPagerAdapter != null) {
					mRefreshViewAPagerAdapter.refreshViewPagerAdapter(StepsarrayOfList);
				}
			}
			// Null only when nothing was cached, which ends in the "NO Network" toast below.
			if (localResultString != null) {
				try {
					JSONObject json = new JSONObject(localResultString);
					EquipmentsarrayOfList.clear();
					ServeWitharrayOfList.clear();
					// Expected shape: post holds curr_url, is_Equipment and acf; acf holds
					// equipments, served_withh, recipe_sections and serving_size. A missing key
					// throws JSONException and ends the parse early.
					Result = json.getJSONObject("post");
					String curr_url = Result.getString("curr_url");
					// curr_url is the text the share tab sends.
					app.setRecipeCurrentUrl(curr_url);
					JSONObject acfobj = Result.getJSONObject("acf");
					// "0" means no equipment and empties the application list; any other value
					// reads acf.equipments.
					String is_Equipmentobj = Result.getString("is_Equipment");

					/********* Process equipments tag ************/
					if (is_Equipmentobj.equals("0")) {
						app.getEquipmentsarrayOfList().clear();
					} else {
						JSONArray equipments = acfobj.getJSONArray("equipments");
						if (equipments.length() != 0) {
							for (int k = 0; k < equipments.length(); k++) {
								JSONObject equipmentsobj = equipments.getJSONObject(k);
								RecipeEquipmentsArrayList RecipeEquipmentsArrayList = new RecipeEquipmentsArrayList();
								RecipeEquipmentsArrayList.setRecipeEquipmentID(equipmentsobj.getString("term_id"));
								RecipeEquipmentsArrayList.setRecipeEquipmentTitle(equipmentsobj.getString("name"));
								RecipeEquipmentsArrayList.setRecipeEquipmentImageUrl(equipmentsobj
										.getString("equp_url"));
								EquipmentsarrayOfList.add(RecipeEquipmentsArrayList);
								// The same list object is handed over on every pass, so after the
								// loop the application holds every equipment item.
								app.setEquipmentsarrayOfList(EquipmentsarrayOfList);
							}
						} else {
							app.getEquipmentsarrayOfList().clear();
						}

					}

					/********* Process Served-with tag ************/
					JSONArray served_withh = acfobj.getJSONArray("served_withh");
					MyService.printMSG(String.valueOf(served_withh.length()));
					if (served_withh.length() != 0) {
						for (int k = 0; k < served_withh.length(); k++) {
							JSONObject served_withhobj = served_withh.getJSONObject(k);
							String served = served_withhobj.getString("served_withh1");
							JSONObject servedobj = new JSONObject(served);
							RecipeServeWithArrayList RecipeServeWithArrayList = new RecipeServeWithArrayList();
							RecipeServeWithArrayList.setRecipeServeWithTitle(servedobj.getString("post_title"));
							RecipeServeWithArrayList.setRecipeServeWithImageUrl(servedobj.getString("serve_url"));
							RecipeServeWithArrayList.setRecipeServeWithID(servedobj.getString("ID"));
							ServeWitharrayOfList.add(RecipeServeWithArrayList);
							app.setServeWitharrayOfList(ServeWitharrayOfList);
						}
					} else {
						app.getServeWitharrayOfList().clear();
					}

					/********* Process recipe_sections tag ************/
					JSONArray recipe_sections = acfobj.getJSONArray("recipe_sections");
					for (int j = 0; j < recipe_sections.length(); j++) {
						RecipeIngredientsSections RecipeIngredientsSections = new RecipeIngredientsSections();
						JSONObject recipe_sectionsobj = recipe_sections.getJSONObject(j);
						/*********** Process section_steps Array Values *****************/
						JSONArray section_steps = recipe_sectionsobj.getJSONArray("section_steps");
						// Made once per section, not per step, so every step in a section shares
						// one growing list. With steps A (2 ingredients) and B (1), both end up
						// holding the same list of 3.
						ArrayList<RecipeIngredientsArrayList> IngredientsarrayOfList = new ArrayList<RecipeIngredientsArrayList>();
						for (int k = 0; k < section_steps.length(); k++) {
							RecipeStepsArrayList RecipeStepsArrayList = new RecipeStepsArrayList();

							JSONObject section_stepsobj = section_steps.getJSONObject(k);
							RecipeStepsArrayList.setRecipeStepsDescription(section_stepsobj
									.getString("step_description"));
							String Stepsfor = section_stepsobj.getString("step_for");
							// step_image supplies the step's numeric id, its "watermark" image URL
							// and the trimmed user note.
							JSONObject acf = section_stepsobj.getJSONObject("step_image");
							RecipeStepsArrayList.setRecipeStepsID(String.valueOf(acf.getInt("id")));
							RecipeStepsArrayList.setRecipeStepsImageUrl(acf.getString("watermark"));
							RecipeStepsArrayList.setRecipeStepsUserNoteDescription(acf.getString("user_note").trim());

							/*********** Process section_steps.step_ingredients Array Values *****************/
							JSONArray step_ingredients = section_stepsobj.getJSONArray("step_ingredients");
							// Per-step list, so each step page has only its own ingredients.
							ArrayList<RecipeStepsIngredientsArrayList> StepsIngredientsarrayOfList = new ArrayList<RecipeStepsIngredientsArrayList>();

							if (step_ingredients.length() != 0) {
								for (int m = 0; m < step_ingredients.length(); m++) {
									RecipeStepsIngredientsArrayList RecipeStepsIngredientsArrayList = new RecipeStepsIngredientsArrayList();
									// Each ingredient is copied into two objects: a step copy that
									// also carries term_id, and a section copy for the ingredient
									// tab.
									RecipeIngredientsArrayList RecipeIngredientsArrayList = new RecipeIngredientsArrayList();
									JSONObject stepingredobj = step_ingredients.getJSONObject(m);
									JSONObject ingredientobj = stepingredobj.getJSONObject("ingredient");

									RecipeStepsIngredientsArrayList.setStepsRecipeIngredientID(ingredientobj
											.getString("term_id").trim());
									RecipeStepsIngredientsArrayList.setStepsRecipeIngredientTitle(ingredientobj
											.getString("name").trim());
									RecipeStepsIngredientsArrayList.setStepsRecipeIngredientQuantityName(ingredientobj
											.getString("sizes").trim());
									RecipeStepsIngredientsArrayList.setStepsRecipeIngredientQuantity(ingredientobj
											.getString("quantitys").trim());
									RecipeStepsIngredientsArrayList.setStepsRecipeForms(ingredientobj
											.getString("forms").trim());
									RecipeStepsIngredientsArrayList.setStepsRecipeIngredientImageUrl(ingredientobj
											.getString("Step_ing_url"));
									StepsIngredientsarrayOfList.add(RecipeStepsIngredientsArrayList);
									// Set only inside the ingredient loop, so a section whose
									// steps have no ingredients never gets a name.
									RecipeIngredientsSections.setRecipeIngredientSectionName(recipe_sectionsobj
											.getString("section_name"));
									RecipeIngredientsArrayList.setRecipeIngredientTitle(ingredientobj
											.getString("name").trim());
									RecipeIngredientsArrayList.setRecipeIngredientQuantityName(ingredientobj
											.getString("sizes").trim());
									RecipeIngredientsArrayList.setRecipeIngredientQuantity(ingredientobj.getString(
											"quantitys").trim());
									RecipeIngredientsArrayList.setRecipeIngredienteForms(ingredientobj.getString(
											"forms").trim());
									RecipeIngredientsArrayList.setRecipeIngredientImageUrl(ingredientobj
											.getString("Step_ing_url"));
									IngredientsarrayOfList.add(RecipeIngredientsArrayList);
									// Replaced with each section's list, so after the loops the
									// application holds the last section that had ingredients.
									app.setIngredientsarrayOfList(IngredientsarrayOfList);
								}
							}

							RecipeStepsArrayList.setRecipeStepsIngredientsArrayList(StepsIngredientsarrayOfList);
							RecipeStepsArrayList.setIngredientsarrayOfList(IngredientsarrayOfList);
							RecipeIngredientsSections.setRecipeIngredientsArrayListSection(IngredientsarrayOfList);
							StepsarrayOfList.add(RecipeStepsArrayList);
						}
						RecipeIngredientsSectionsarray.add(RecipeIngredientsSections);
						app.setStepsarrayOfList(StepsarrayOfList);
					}
					// The full section list; this is where ingredients from every section can be
					// read.
					app.setRecipeIngredientsSectionsarrayOfList(RecipeIngredientsSectionsarray);
					// END SECTIONS HERE
					String SERVING_SIZE = acfobj.getString("serving_size");
					// An empty serving size becomes "4". It is stored as text on the application
					// and, through Integer.parseInt, as 4 in settings.
					if (SERVING_SIZE == "" || SERVING_SIZE.equals("")) {
						SERVING_SIZE = "4";
					}
					app.setServingSize(SERVING_SIZE);
					LookAndCookSetting.setServingSize(getApplicationContext(), Integer.parseInt(SERVING_SIZE));
					MyService.printMSG("Size === " + StepsarrayOfList.size());
					// Page count follows: 6 parsed steps give 6 here and 7 from getTotalPageCount.
					totalStepCount = StepsarrayOfList.size();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (mRefreshViewAPagerAdapter != null) {
					mRefreshViewAPagerAdapter.refreshViewPagerAdapter(StepsarrayOfList);
				}
				// A new steps fragment replaces the one shown earlier so it is built from the
				// filled lists.
				setUpDefaultView();
			} else {
				MyService.displayMessageToast(getApplicationContext(), "NO Network");
			}
		} else {
			/*
			 * Server API call
			 */
			GetRecipeIngredientListVolleyMethod();
			firstFragment();
		}
	}

	/**
	 * Static so callers without the activity can start playback; it needs onCreate to have set
	 * videoBox and videoFragment. Each call replaces the box's click listener, so a tap on the
	 * shown box closes it like the close button.
	 */
	public static void videoclick(String VideoURL) {
		// Leave User click event
		videoBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (videoBox != null && videoBox.getVisibility() == View.VISIBLE) {
					// Pause Player if it is playing.

					VideoStatus = "VideoStatusZDisable";
					videoFragment.pause();
					videoBox.setVisibility(View.GONE);

				}

			}
		});

		// Marks the box as open so the next back press closes it instead of leaving the screen.
		VideoStatus = "VideoStatusEnable";

		String yid = VideoURL.replace("http://youtu.be/", "");

		// Cued right away if the player is ready; otherwise the id is kept and cued when
		// initialization succeeds.
		videoFragment.setVideoId(yid);
		if (videoBox.getVisibility() != View.VISIBLE) {
			videoBox.setVisibility(View.VISIBLE);
		}

		// Start the animation
		if (videoBox.getTranslationY() > 0) {
			videoBox.animate().translationY(0).setDuration(ANIMATION_DURATION_MILLIS);
		}
	}

	/**
	 * Static for the same reason as videoFragment; onCreate assigns it.
	 */
	static View videoBox;

	/**
	 * Checks the YouTube service. A user-fixable problem shows the platform dialog, whose result
	 * recreates the activity; any other failure shows a toast; on SUCCESS it does nothing.
	 */
	private void checkYouTubeApi() {
		YouTubeInitializationResult errorReason = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this);
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else if (errorReason != YouTubeInitializationResult.SUCCESS) {
			String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code counts: the activity is rebuilt and the API is checked again in
		// onCreate.
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			// Retry initialization if user performed a recovery action
			recreate();
		}
	}

	/**
	 * When the platform sends a configuration change here instead of restarting the activity, the
	 * video box is resized and the screen goes back to the steps tab.
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		MyService.printMSG("VideoStatus ===  onConfigurationChanged " + VideoStatus);
		layout();
		firstFragment();

	}

	/**
	 * Registered on the player in VideoFragment.onInitializationSuccess. It updates VideoStatus so
	 * back in fullscreen asks for portrait, then resizes the box.
	 */
	@Override
	public void onFullscreen(boolean isFullscreen) {
		this.isFullscreen = isFullscreen;
		MyService.printMSG("VideoStatus ===  onFullscreen " + isFullscreen);
		if (isFullscreen) {
			VideoStatus = "VideoStatusEnableFullScreen";

		} else {
			VideoStatus = "VideoStatusEnable";

		}
		layout();

	}

	/**
	 * Sizes the box three ways. In fullscreen both the box and the player fill the screen. In
	 * portrait the box fills and centres a wrap-height player. In landscape it uses three quarters
	 * of the width minus padding, aligned right. Example: 640dp width at density 2 gives 1280px,
	 * and 1280 - 320 - 10 = 950px.
	 */
	private void layout() {
		boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		closeButton.setVisibility(isPortrait ? View.VISIBLE : View.GONE);

		if (isFullscreen) {
			videoBox.setTranslationY(0); // Reset any translation that was
											// applied in portrait.
			setLayoutSize(videoFragment.getView(), MATCH_PARENT, MATCH_PARENT);
			setLayoutSizeAndGravity(videoBox, MATCH_PARENT, MATCH_PARENT, Gravity.TOP | Gravity.LEFT);
		} else if (isPortrait) {
			setLayoutSize(videoFragment.getView(), MATCH_PARENT, WRAP_CONTENT);
			setLayoutSizeAndGravity(videoBox, MATCH_PARENT, MATCH_PARENT, Gravity.CENTER);
		} else {
			videoBox.setTranslationY(0); // Reset any translation that was
											// applied in portrait.
			int screenWidth = dpToPx(getResources().getConfiguration().screenWidthDp);
			int width = screenWidth - (screenWidth / 4) - dpToPx(LANDSCAPE_VIDEO_PADDING_DP);
			setLayoutSize(videoFragment.getView(), width, WRAP_CONTENT);
			setLayoutSizeAndGravity(videoBox, width, WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}
	}

	/**
	 * Closes the video like a tap on the shown box: the status goes back to disabled, the player
	 * pauses and the box is hidden.
	 */
	public void onClickClose(View view) {
		VideoStatus = "VideoStatusZDisable";
		videoFragment.pause();
		videoBox.setVisibility(View.GONE);
	}

	/**
	 * The 0.5 rounds to the nearest pixel: 5dp at density 1.5 is 7.5 + 0.5 = 8.
	 */
	private int dpToPx(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Reuses the view's own params, so the view must already have layout params when this is
	 * called.
	 */
	private static void setLayoutSize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}

	private static void setLayoutSizeAndGravity(View view, int width, int height, int gravity) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		params.gravity = gravity;
		view.setLayoutParams(params);
	}

	/**
	 * 
	 * This fragment shows a video that can be played either in fullscreen or
	 * not. It is managed by callbacks on the parent activity.
	 */
	public static final class VideoFragment extends YouTubePlayerFragment implements
			YouTubePlayer.OnInitializedListener {

		/**
		 * Null until initialization succeeds and again after a failure; pause and setVideoId check
		 * it before use.
		 */
		private YouTubePlayer player;
		/**
		 * Kept so an id set before the player is ready can be cued once it is.
		 */
		private String videoId;

		public static YouTubePlayerFragment newInstance() {
			return newVideoFragment();
		}

		public static VideoFragment newVideoFragment() {
			return new VideoFragment();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Starts asynchronous player setup, which ends in one of the two initialization
			// callbacks below.
			initialize("YOUR_YOUTUBE_API_KEY", this);

		}

		@Override
		public void onDestroy() {
			// Releases the player's resources before the fragment goes away.
			if (player != null) {
				player.release();
			}
			super.onDestroy();
		}

		public void setVideoId(String videoId) {
			// Null or the same id is ignored, so opening the same video again does not cue it
			// again.
			if (videoId != null && !videoId.equals(this.videoId)) {
				this.videoId = videoId;
				if (player != null) {
					player.cueVideo(videoId);
				}
			}
		}

		public void pause() {
			if (player != null) {
				player.pause();
			}
		}

		@Override
		public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
			this.player = player;
			// With the custom-layout flag the player leaves resizing to the activity, which does
			// it in layout() from onFullscreen.
			player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
			// The cast requires the host activity to be DetailRecipeActivity.
			player.setOnFullscreenListener((DetailRecipeActivity) getActivity());
			// A restored player keeps its own video, so a stored id is cued only on a fresh setup.
			if (!wasRestored && videoId != null) {
				player.cueVideo(videoId);
			}
		}

		@Override
		public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
			this.player = null;
		}

	}

	/**
	 * Finds each tab, makes this activity its click listener and gives the labels the regular
	 * font; it must run after setContentView.
	 */
	private void setUpTabButtons() {
		lyt_detail_btn = (LinearLayout) findViewById(R.id.lyt_detail_btn);
		lyt_detail_btn.setOnClickListener(this);
		lyt_ingredient_btn = (LinearLayout) findViewById(R.id.lyt_ingredient_btn);
		lyt_ingredient_btn.setOnClickListener(this);
		lyt_equipment_btn = (LinearLayout) findViewById(R.id.lyt_equipment_btn);
		lyt_equipment_btn.setOnClickListener(this);
		lyt_servewith_btn = (LinearLayout) findViewById(R.id.lyt_servewith_btn);
		lyt_servewith_btn.setOnClickListener(this);
		lyt_comments_btn = (LinearLayout) findViewById(R.id.lyt_comments_btn);
		lyt_comments_btn.setOnClickListener(this);
		lyt_back_btn = (LinearLayout) findViewById(R.id.lyt_back_btn);
		lyt_back_btn.setOnClickListener(this);
		lyt_share_btn = (LinearLayout) findViewById(R.id.lyt_share_btn);
		lyt_share_btn.setOnClickListener(this);

		label_img_step = (TextView) findViewById(R.id.label_img_step);
		label_img_step.setTypeface(MyService.getTyfaceRegularFont(getApplicationContext()));
		label_ingredient_btn = (TextView) findViewById(R.id.label_ingredient_btn);
		label_ingredient_btn.setTypeface(MyService.getTyfaceRegularFont(getApplicationContext()));
		label_equipment_btn = (TextView) findViewById(R.id.label_equipment_btn);
		label_equipment_btn.setTypeface(MyService.getTyfaceRegularFont(getApplicationContext()));
		label_servewith_btn = (TextView) findViewById(R.id.label_servewith_btn);
		label_servewith_btn.setTypeface(MyService.getTyfaceRegularFont(getApplicationContext()));
		label_comments_btn = (TextView) findViewById(R.id.label_comments_btn);
		label_comments_btn.setTypeface(MyService.getTyfaceRegularFont(getApplicationContext()));
		txt_recipe_name = (TextView) findViewById(R.id.txt_recipe_name);
		txt_recipe_name.setTypeface(MyService.getTyfaceRegularFont(getApplicationContext()));
	}

	/**
	 * Tabs swap the fragment in root_frame. The comments tab only opens when online, and offline
	 * taps do nothing. Share sends the current recipe URL as plain text through a chooser.
	 */
	@Override
	public void onClick(View v) {
		Intent DetailRecipe;
		switch (v.getId()) {
		case R.id.lyt_detail_btn:
			setUpDefaultView();

			break;

		case R.id.lyt_ingredient_btn:
			secondFragment();

			break;

		case R.id.lyt_equipment_btn:
			thirdFragment();

			break;

		case R.id.lyt_servewith_btn:
			fourthFragment();

			break;

		case R.id.lyt_comments_btn:
			if (NetworkStatus.isNetworkAvailable(DetailRecipeActivity.this)) {
				fifthFragment();
			}
			break;

		case R.id.lyt_share_btn:

			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, "LOOK AND COOK");
			i.putExtra(Intent.EXTRA_TEXT, app.getRecipeCurrentUrl());
			startActivity(Intent.createChooser(i, "LOOK AND COOK"));

			break;

		case R.id.lyt_back_btn:
			// Favourites return to HomeActivity with "LoginIntent" 9 in a cleared new task, and
			// search returns to SearchActivity with 11 the same way. Any other caller goes to
			// HomeActivity with the stored caller id and no flags.
			if (callingActivity.equals("FAV_LIST") || callingActivity == "FAV_LIST") {
				DetailRecipe = new Intent(DetailRecipeActivity.this, HomeActivity.class);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

				DetailRecipe.putExtra("LoginIntent", 9);
				startActivity(DetailRecipe);
				finish();
			} else if (callingActivity.equals("SEARCH_LIST") || callingActivity == "SEARCH_LIST") {
				DetailRecipe = new Intent(DetailRecipeActivity.this, SearchActivity.class);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

				DetailRecipe.putExtra("LoginIntent", 11);
				startActivity(DetailRecipe);
				finish();
			} else {
				DetailRecipe = new Intent(DetailRecipeActivity.this, HomeActivity.class);
				DetailRecipe.putExtra("LoginIntent", getcallingActivityid());
				startActivity(DetailRecipe);
				finish();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Does the same as firstFragment: a new steps fragment under the tag "Detaile Recipe", with
	 * the detail indicator in login_button colour and the other four in time_btn_background.
	 */
	private void setUpDefaultView() {
		FragmentDetailRecipeSteps detaile_recipe = new FragmentDetailRecipeSteps();
		getSupportFragmentManager().beginTransaction().replace(R.id.root_frame, detaile_recipe, "Detaile Recipe")
				.commit();

		findViewById(R.id.lyt_detail_btn_view).setBackgroundColor(getResources().getColor(
				R.color.login_button));
		findViewById(R.id.lyt_ingredient_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_equipment_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_servewith_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_comments_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {

		// Resets the stored serving size to 0 when the screen is destroyed; the next parse writes
		// it again.
		LookAndCookSetting.setServingSize(getApplicationContext(), 0);
		super.onDestroy();

	}

	@Override
	public void setOnSubmitListener(String arg) {

	}

	/************************************************************************************************************/
	/*********************
	 * 
	 * Get detail recipe...
	 */

	private void GetRecipeIngredientListVolleyMethod() {
		RequestQueue queue = Volley.newRequestQueue(this);
		MyService.showProgressWithMessage(DetailRecipeActivity.this, "Please wait...");
		String URL = null;
		recipe = value.getRecipeContent();

		MyService.printMSG("setUserCachingRecipeID====" + value.getRecipeID());
		LookAndCookSetting.setUserCachingRecipeID(DetailRecipeActivity.this, value.getRecipeID().trim());
		MyService.printMSG("getUserCachingRecipeID====" + LookAndCookSetting.getUserCachingRecipeID(this));
		try {
			// Query is base + "term_id=ingredients&recipe=" + encoded content + "&uid=" + login
			// id; URLEncoder turns "Pasta bake" into "Pasta+bake".
			URL = MyService.getBaseURL() + "term_id=ingredients" + "&recipe=" + URLEncoder.encode(recipe, "UTF-8")
					+ "&uid=" + MyService.getUserLoginID(getApplicationContext());

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// Request a JSON response from the provided URL.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, URL, null,

		new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				boolean result = true;

				// A null body gets the network toast, and the progress dialog is still dismissed
				// below.
				if (response == null) {
					Toast.makeText(DetailRecipeActivity.this, "Network Problem please try again", Toast.LENGTH_LONG)
							.show();
				} else {
					try {

						// Add item to chaceid array
						ArrayList<String> chachedIDsArray = LookAndCookSetting.getUserCachingRecipeIDs(DetailRecipeActivity.this);
						MyService.printMSG("chachedIDsArray SIZE BEFORE ADDING====" + chachedIDsArray.size());
						MyService.printMSG("chachedIDsArray SIZE BEFORE ADDING Present===="
								+ String.valueOf(chekItemInList(filename + value.getRecipeID())));

						// The name is added to the cached-IDs setting only once; later loads of
						// the same recipe just overwrite the file.
						if (chekItemInList(filename + value.getRecipeID()) != true) {
							chachedIDsArray.add(filename + value.getRecipeID());
							LookAndCookSetting.setUserCachingRecipeIDs(DetailRecipeActivity.this, chachedIDsArray);
						}
						chachedIDsArray = LookAndCookSetting.getUserCachingRecipeIDs(DetailRecipeActivity.this);
						MyService.printMSG("chachedIDsArray SIZE AFTER ADDING====" + chachedIDsArray.size());

						// The raw response is stored so the offline branch of GetData can parse
						// the same text without a network.
						MyService.writeJsonResponseToLocalFile(response.toString(), DetailRecipeActivity.this, filename
								+ value.getRecipeID());

						EquipmentsarrayOfList.clear();
						ServeWitharrayOfList.clear();
						// From here on the parse mirrors the offline branch: it clears equipment
						// and serve-with, fills the lists and the application object, and sets the
						// serving size and step count.
						Result = response.getJSONObject("post");
						String curr_url = Result.getString("curr_url");
						app.setRecipeCurrentUrl(curr_url);
						JSONObject acfobj = Result.getJSONObject("acf");
						String is_Equipmentobj = Result.getString("is_Equipment");

						/********* Process equipments tag ************/
						if (is_Equipmentobj.equals("0")) {
							app.getEquipmentsarrayOfList().clear();
						} else {
							JSONArray equipments = acfobj.getJSONArray("equipments");
							if (equipments.length() != 0) {
								for (int k = 0; k < equipments.length(); k++) {
									JSONObject equipmentsobj = equipments.getJSONObject(k);
									RecipeEquipmentsArrayList RecipeEquipmentsArrayList = new RecipeEquipmentsArrayList();
									RecipeEquipmentsArrayList.setRecipeEquipmentID(equipmentsobj.getString("term_id"));
									RecipeEquipmentsArrayList
											.setRecipeEquipmentTitle(equipmentsobj.getString("name"));
									RecipeEquipmentsArrayList.setRecipeEquipmentImageUrl(equipmentsobj
											.getString("equp_url"));
									EquipmentsarrayOfList.add(RecipeEquipmentsArrayList);
									app.setEquipmentsarrayOfList(EquipmentsarrayOfList);
								}
							} else {
								app.getEquipmentsarrayOfList().clear();
							}

						}

						/********* Process Served-with tag ************/
						JSONArray served_withh = acfobj.getJSONArray("served_withh");
						MyService.printMSG(String.valueOf(served_withh.length()));
						if (served_withh.length() != 0) {
							for (int k = 0; k < served_withh.length(); k++) {
								JSONObject served_withhobj = served_withh.getJSONObject(k);
								String served = served_withhobj.getString("served_withh1");
								// The serve-with entry is again a JSON string inside the JSON, so
								// it is parsed a second time.
								JSONObject servedobj = new JSONObject(served);
								RecipeServeWithArrayList RecipeServeWithArrayList = new RecipeServeWithArrayList();
								RecipeServeWithArrayList.setRecipeServeWithTitle(servedobj.getString("post_title"));
								RecipeServeWithArrayList.setRecipeServeWithImageUrl(servedobj.getString("serve_url"));
								RecipeServeWithArrayList.setRecipeServeWithID(servedobj.getString("ID"));
								ServeWitharrayOfList.add(RecipeServeWithArrayList);
								app.setServeWitharrayOfList(ServeWitharrayOfList);
							}
						} else {
							app.getServeWitharrayOfList().clear();
						}

						/********* Process recipe_sections tag ************/
						JSONArray recipe_sections = acfobj.getJSONArray("recipe_sections");
						for (int j = 0; j < recipe_sections.length(); j++) {
							RecipeIngredientsSections RecipeIngredientsSections = new RecipeIngredientsSections();
							JSONObject recipe_sectionsobj = recipe_sections.getJSONObject(j);
							/*********** Process section_steps Array Values *****************/
							JSONArray section_steps = recipe_sectionsobj.getJSONArray("section_steps");
							// Shared by every step in the section, as in the offline parse.
							ArrayList<RecipeIngredientsArrayList> IngredientsarrayOfList = new ArrayList<RecipeIngredientsArrayList>();
							for (int k = 0; k < section_steps.length(); k++) {
								RecipeStepsArrayList RecipeStepsArrayList = new RecipeStepsArrayList();

								JSONObject section_stepsobj = section_steps.getJSONObject(k);
								RecipeStepsArrayList.setRecipeStepsDescription(section_stepsobj
										.getString("step_description"));
								String Stepsfor = section_stepsobj.getString("step_for");
								JSONObject acf = section_stepsobj.getJSONObject("step_image");

								RecipeStepsArrayList.setRecipeStepsID(String.valueOf(acf.getInt("id")));
								RecipeStepsArrayList.setRecipeStepsImageUrl(acf.getString("watermark"));
								RecipeStepsArrayList.setRecipeStepsUserNoteDescription(acf.getString("user_note")
										.trim());

								/*********** Process section_steps.step_ingredients Array Values *****************/
								JSONArray step_ingredients = section_stepsobj.getJSONArray("step_ingredients");
								ArrayList<RecipeStepsIngredientsArrayList> StepsIngredientsarrayOfList = new ArrayList<RecipeStepsIngredientsArrayList>();

								if (step_ingredients.length() != 0) {
									for (int m = 0; m < step_ingredients.length(); m++) {
										RecipeStepsIngredientsArrayList RecipeStepsIngredientsArrayList = new RecipeStepsIngredientsArrayList();
										RecipeIngredientsArrayList RecipeIngredientsArrayList = new RecipeIngredientsArrayList();
										JSONObject stepingredobj = step_ingredients.getJSONObject(m);
										JSONObject ingredientobj = stepingredobj
												.getJSONObject("ingredient");

										RecipeStepsIngredientsArrayList.setStepsRecipeIngredientID(ingredientobj
												.getString("term_id").trim());
										RecipeStepsIngredientsArrayList.setStepsRecipeIngredientTitle(ingredientobj
												.getString("name").trim());
										RecipeStepsIngredientsArrayList
												.setStepsRecipeIngredientQuantityName(ingredientobj.getString("sizes")
														.trim());
										RecipeStepsIngredientsArrayList.setStepsRecipeIngredientQuantity(ingredientobj
												.getString("quantitys").trim());
										RecipeStepsIngredientsArrayList.setStepsRecipeForms(ingredientobj.getString(
												"forms").trim());
										RecipeStepsIngredientsArrayList
												.setStepsRecipeIngredientImageUrl(ingredientobj
														.getString("Step_ing_url"));
										StepsIngredientsarrayOfList.add(RecipeStepsIngredientsArrayList);
										RecipeIngredientsSections.setRecipeIngredientSectionName(recipe_sectionsobj
												.getString("section_name"));
										RecipeIngredientsArrayList.setRecipeIngredientTitle(ingredientobj.getString(
												"name").trim());
										RecipeIngredientsArrayList
												.setRecipeIngredientQuantityName(ingredientobj.getString("sizes")
														.trim());
										RecipeIngredientsArrayList.setRecipeIngredientQuantity(ingredientobj
												.getString("quantitys").trim());
										RecipeIngredientsArrayList.setRecipeIngredienteForms(ingredientobj.getString(
												"forms").trim());
										RecipeIngredientsArrayList.setRecipeIngredientImageUrl(ingredientobj
												.getString("Step_ing_url"));
										IngredientsarrayOfList.add(RecipeIngredientsArrayList);
										app.setIngredientsarrayOfList(IngredientsarrayOfList);
									}
								}

								RecipeStepsArrayList.setRecipeStepsIngredientsArrayList(StepsIngredientsarrayOfList);
								RecipeStepsArrayList.setIngredientsarrayOfList(IngredientsarrayOfList);
								RecipeIngredientsSections.setRecipeIngredientsArrayListSection(IngredientsarrayOfList);
								StepsarrayOfList.add(RecipeStepsArrayList);
							}
							RecipeIngredientsSectionsarray.add(RecipeIngredientsSections);
							app.setStepsarrayOfList(StepsarrayOfList);
						}
						app.setRecipeIngredientsSectionsarrayOfList(RecipeIngredientsSectionsarray);
						// END SECTIONS HERE

						String SERVING_SIZE = acfobj.getString("serving_size");
						if (SERVING_SIZE == "" || SERVING_SIZE.equals("")) {
							SERVING_SIZE = "4";
						}
						app.setServingSize(SERVING_SIZE);
						LookAndCookSetting.setServingSize(getApplicationContext(), Integer.parseInt(SERVING_SIZE));
						MyService.printMSG("Size === " + StepsarrayOfList.size());
						totalStepCount = StepsarrayOfList.size();

						if (result) {
							if (mRefreshViewAPagerAdapter != null) {
								// Wrapped separately so an exception from the adapter does not
								// stop the default view from being shown.
								try {
									mRefreshViewAPagerAdapter.refreshViewPagerAdapter(StepsarrayOfList);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							try {
								// Replaces the placeholder steps fragment with one built from the
								// parsed lists.
								setUpDefaultView();
							} catch (Exception e) {
								e.printStackTrace();
							}

							// A caller id of 1 goes to the comments tab after loading instead of
							// staying on the steps tab.
							if (callingActivityid == 1) {
								fifthFragment();
							}

						} else {
							Toast.makeText(getApplicationContext(), "Error !", Toast.LENGTH_LONG).show();
						}
					} catch (android.content.res.Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Error !", Toast.LENGTH_LONG).show();
					}
				}
				// Reached after every path through the listener, so the dialog shown at the start
				// never stays up.
				MyService.dismissProgressDialog();
			}
		}, new Response.ErrorListener() {

			// On a network or server error the lists stay as they were; only the dialog and a
			// toast change.
			@Override
			public void onErrorResponse(VolleyError error) {
				MyService.dismissProgressDialog();
				Toast.makeText(DetailRecipeActivity.this, "Please try again", Toast.LENGTH_LONG).show();
			}
		});

		// Adding request to request queue
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MyService.MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsObjRequest);

	}

	/************************************************************************************************************/
	// ViewPager

	public static int getTotalPageCount() {

		// One page more than the step count, e.g. 4 steps give 5 pages.
		return totalStepCount + 1;
	}

	/**
	 * Builds the first pager item with constructor value 0 and the title and message under
	 * "EXTRA_TITLE" and "EXTRA_MESSAGE".
	 */
	public final DetailRecipeFirstItemFragment newInstance(int title, String message) {
		DetailRecipeFirstItemFragment f = new DetailRecipeFirstItemFragment(0);
		Bundle bdl = new Bundle(2);
		bdl.putInt("EXTRA_TITLE", title);
		bdl.putString("EXTRA_MESSAGE", message);
		f.setArguments(bdl);

		return f;
	}

	/**
	 * Maps "1" to "5" to the five tabs and "6" to the steps view again; any other string leaves
	 * the current fragment in place.
	 */
	public void setUpConfigDefaultView(String CompVal) {

		if (CompVal == "1" || CompVal.equals("1")) {
			firstFragment();
		} else if (CompVal == "2" || CompVal.equals("2")) {
			secondFragment();
		} else if (CompVal == "3" || CompVal.equals("3")) {
			thirdFragment();
		} else if (CompVal == "4" || CompVal.equals("4")) {
			fourthFragment();
		} else if (CompVal == "5" || CompVal.equals("5")) {
			fifthFragment();
		} else if (CompVal == "6" || CompVal.equals("6")) {
			ViewpagerSecondFragment();
		}
	}

	/**
	 * Reads the cached-IDs list from settings on every call and scans it for an exact match of the
	 * full file name; it returns false when no entry matches.
	 */
	private boolean chekItemInList(String checkProduct) {
		boolean Status = false;
		List<String> listIDs = LookAndCookSetting.getUserCachingRecipeIDs(this);
		MyService.printMSG("SIZE====" + listIDs.size());
		if (listIDs != null) {
			for (String product : listIDs) {
				if (product.equals(checkProduct)) {
					Status = true;
					break;
				}
			}
		}
		return Status;
	}

	/**
	 * Replaces root_frame with a new steps fragment tagged "Detaile Recipe" and marks the detail
	 * tab. The commit is asynchronous, so the swap happens after this method returns.
	 */
	private void firstFragment() {
		FragmentDetailRecipeSteps detaile_recipe = new FragmentDetailRecipeSteps();
		getSupportFragmentManager().beginTransaction().replace(R.id.root_frame, detaile_recipe, "Detaile Recipe")
				.commit();

		findViewById(R.id.lyt_detail_btn_view).setBackgroundColor(getResources().getColor(
				R.color.login_button));
		findViewById(R.id.lyt_ingredient_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_equipment_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_servewith_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_comments_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));

	}

	/**
	 * Shows the ingredients fragment and marks only the ingredient tab with login_button colour.
	 */
	private void secondFragment() {
		FragmentIngredients detaile_recipe = new FragmentIngredients();
		getSupportFragmentManager().beginTransaction().replace(R.id.root_frame, detaile_recipe, "Ingredients").commit();

		findViewById(R.id.lyt_detail_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_ingredient_btn_view).setBackgroundColor(getResources().getColor(
				R.color.login_button));
		findViewById(R.id.lyt_equipment_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_servewith_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_comments_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
	}

	/**
	 * Shows the equipment fragment and marks only the equipment tab.
	 */
	private void thirdFragment() {
		FragmentEquipments equipments = new FragmentEquipments();
		getSupportFragmentManager().beginTransaction().replace(R.id.root_frame, equipments, "Equipments").commit();

		findViewById(R.id.lyt_detail_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_ingredient_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_equipment_btn_view).setBackgroundColor(getResources().getColor(
				R.color.login_button));
		findViewById(R.id.lyt_servewith_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_comments_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
	}

	/**
	 * Shows the serve-with fragment and marks only the serve-with tab.
	 */
	private void fourthFragment() {
		FragmentServeWith servewith = new FragmentServeWith();
		getSupportFragmentManager().beginTransaction().replace(R.id.root_frame, servewith, "Servewith").commit();

		findViewById(R.id.lyt_detail_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_ingredient_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_equipment_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_servewith_btn_view).setBackgroundColor(getResources().getColor(
				R.color.login_button));
		findViewById(R.id.lyt_comments_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
	}

	/**
	 * Shows the comments fragment and marks only the comments tab. Besides the tab, it is reached
	 * after loading when the caller id is 1.
	 */
	private void fifthFragment() {
		FragmentComments comments = new FragmentComments();
		getSupportFragmentManager().beginTransaction().replace(R.id.root_frame, comments, "Comments").commit();

		findViewById(R.id.lyt_detail_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_ingredient_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_equipment_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_servewith_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_comments_btn_view).setBackgroundColor(getResources().getColor(
				R.color.login_button));
	}

	/**
	 * Gives the same result as firstFragment; setUpConfigDefaultView uses it for "6".
	 */
	private void ViewpagerSecondFragment() {
		FragmentDetailRecipeSteps detaile_recipe = new FragmentDetailRecipeSteps();
		getSupportFragmentManager().beginTransaction().replace(R.id.root_frame, detaile_recipe, "Detaile Recipe")
				.commit();

		findViewById(R.id.lyt_detail_btn_view).setBackgroundColor(getResources().getColor(
				R.color.login_button));
		findViewById(R.id.lyt_ingredient_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_equipment_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_servewith_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
		findViewById(R.id.lyt_comments_btn_view).setBackgroundColor(getResources().getColor(
				R.color.time_btn_background));
	}

	/**
	 * The caller fields are static, so these accessors return the values from the most recent
	 * onCreate, which the push task and back navigation rely on.
	 */
	public static void setcallingActivityid(int val) {
		callingActivityid = val;
	}

	public static int getcallingActivityid() {
		return callingActivityid;
	}

	public static void setcallingActivity(String string) {
		callingActivity = string;
	}

	public static String getcallingActivity() {
		return callingActivity;
	}

	/**
	 * Push-notification loader. It fetches the recipe summary by id and name on a background
	 * thread and keeps only the first post as a RecipeArrayList. It then restarts this activity
	 * with that recipe so the normal path loads the details.
	 */
	class GetRecipeDetailPushnotificationVolleyMethod extends AsyncTask<String, String, Boolean> {
		private ArrayList<RecipeArrayList> arrayOfListdetail;
		private JSONObject jsonObject ;
		private Context context;
		private RecipeArrayList objItem;

		public GetRecipeDetailPushnotificationVolleyMethod(DetailRecipeActivity activity) {
			this.context = activity;
		}

		@Override
		protected void onPreExecute() {
			// Any dialog already shown is dismissed first so only this one stays up.
			MyService.dismissProgressDialog();
			MyService.showProgressWithMessage(DetailRecipeActivity.this, "Please Wait...");
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			String URL = null;
			try {
				// Built from the serve-with base URL plus id, encoded recipe name and user id;
				// JSONParser fetches it synchronously, which is why this runs in doInBackground.
				URL = MyService.getSERVEWITHURL() + "&id=" + id + "&recipe=" + URLEncoder.encode(recipe_name, "UTF-8")
						+ "&uid=" + MyService.getUserLoginID(DetailRecipeActivity.this);

			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(URL);
			// A null reply returns false, which shows the "Error !" toast. A non-null one is
			// written under the bare prefix before parsing.
			if (json != null) {
				MyService.writeJsonResponseToLocalFile(json.toString(), context, filename);
			} else {
				return false;
			}
			// Getting Array of Listdetail
			try {
				JSONArray recipeDetails = json.getJSONArray("posts");
				arrayOfListdetail = new ArrayList<RecipeArrayList>();

				// only the first post is used
				if (recipeDetails.length() != 0) {
					JSONObject c = recipeDetails.getJSONObject(0);

					objItem = new RecipeArrayList();
					objItem.setRecipeID((c.getString("post_id")));
					objItem.setRecipeTitle((c.getString("title")));
					objItem.setRecipeImageUrl(c.getString("url"));
					objItem.setRecipeThumbnilImageUrl(c.getString("thumbnail_url"));
					objItem.setRecipePrepareTime(c.getString("prep"));
					objItem.setRecipeCookTime(c.getString("cook"));
					objItem.setRecipeContent(c.getString("content"));
					objItem.setRecipePhotoCredit(c.getString("photo_credit"));
					// Compacts the time. "1 Hour, 20 Min" becomes "1H,20M", which is 6 long and
					// keeps its comma. "12 hour, 30 min" becomes "12H,30M", which is 7 long, so
					// the comma turns into a space: "12H 30M".
					TimetoPrepare = c.getString("time").toLowerCase();
					TimetoPrepare = TimetoPrepare.replace("hour", "H");
					TimetoPrepare = TimetoPrepare.replace("min", "M");
					TimetoPrepare = TimetoPrepare.replace("   ", "");
					TimetoPrepare = TimetoPrepare.replace(" ", "");
					if (TimetoPrepare.length() > 6) {
						TimetoPrepare = TimetoPrepare.replace(" ", "");
						TimetoPrepare = TimetoPrepare.replace(",", " ");
					}
					objItem.setRecipeTimeToPrepare(TimetoPrepare);
					objItem.setRecipeAuthourName(c.getString("author"));
					objItem.setRecipeRating(String.valueOf(c.getInt("ratings")));
					objItem.setRecipeCategoryTypeURL(c.getString("category_url"));
					objItem.setRecipeFavoriteStatus((c.getString("favourite_recipe")));
					objItem.setRecipeDescription(c.getString("descriptions"));
					objItem.setRecipeVideoURL(c.getString("video"));
					objItem.setRecipeUserRating(String.valueOf(c.getInt("user_rate")));

					arrayOfListdetail.add(objItem);

				} else {
					app.getEquipmentsarrayOfList().clear();
				}

				// A JSONException also ends in true, so a partly filled objItem is still used and
				// a null one gets "Unable to load".
				return true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {

				if (objItem != null) {
					// When started from onCreate's push branch the caller is "PUSH_NOTIFICATION".
					// The new screen is therefore marked "RECIPE_LIST" and takes the normal,
					// non-push path.
					Intent DetailRecipe = new Intent(DetailRecipeActivity.this, DetailRecipeActivity.class);
					DetailRecipe.putExtra("RecipeArrayListobj", objItem);

					if (getcallingActivity().equals("FAV_LIST")) {
						DetailRecipe.putExtra("Calling Class", "FAV_LIST");
					} else if (getcallingActivity().equals("SEARCH_LIST")) {
						DetailRecipe.putExtra("Calling Class", "SEARCH_LIST");
					} else {
						DetailRecipe.putExtra("Calling Class", "RECIPE_LIST");
					}
					DetailRecipe.putExtra("CallingClassid", getcallingActivityid());
					// Clearing the task and finishing removes this push instance, so back from the
					// new screen does not return to it.
					DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(DetailRecipe);

					finish();
				} else {
					Toast.makeText(DetailRecipeActivity.this, "Unable to load", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(DetailRecipeActivity.this, "Error !", Toast.LENGTH_LONG).show();
			}
			MyService.dismissProgressDialog();

		}
	}

	/**
	 * Back closes an open video first and asks for portrait while in fullscreen. Only with no
	 * video does it navigate like the back tab. super is never called, so leaving always goes
	 * through startActivity and finish.
	 */
	@Override
	public void onBackPressed() {

		MyService.printMSG("VideoStatus ===   " + VideoStatus);

		if (VideoStatus == "VideoStatusEnable" || VideoStatus.equals("VideoStatusEnable")) {

			VideoStatus = "VideoStatusZDisable";
			videoFragment.pause();
			videoBox.setVisibility(View.GONE);
		} else if (VideoStatus == "VideoStatusEnableFullScreen" || VideoStatus.equals("VideoStatusEnableFullScreen")) {

			// Only the orientation request is made here; VideoStatus is left to the fullscreen
			// callback.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		} else {

			Intent DetailRecipe;
			if (callingActivity.equals("FAV_LIST") || callingActivity == "FAV_LIST") {
				DetailRecipe = new Intent(DetailRecipeActivity.this, HomeActivity.class);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

				DetailRecipe.putExtra("LoginIntent", 9);
				startActivity(DetailRecipe);
				finish();
			} else if (callingActivity.equals("SEARCH_LIST") || callingActivity == "SEARCH_LIST") {
				DetailRecipe = new Intent(DetailRecipeActivity.this, SearchActivity.class);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DetailRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

				DetailRecipe.putExtra("LoginIntent", 11);
				startActivity(DetailRecipe);
				finish();
			} else {
				DetailRecipe = new Intent(DetailRecipeActivity.this, HomeActivity.class);
				DetailRecipe.putExtra("LoginIntent", getcallingActivityid());
				startActivity(DetailRecipe);
				finish();
			}
		}
	}

}
