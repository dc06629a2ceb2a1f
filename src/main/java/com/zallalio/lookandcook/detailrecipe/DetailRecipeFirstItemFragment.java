/*
 * Shows the first page of a recipe's detail screen: it takes the current recipe from the
 * application object, fills the views with its text and images, and wires up three actions. Rating
 * opens a RateDialog whose answer comes back through setOnSubmitListenerRate, which posts it to
 * the server with PostRatings. The favourite icon starts an add or delete background task
 * depending on the stored status. The video button hands the URL to DetailRecipeActivity. The
 * tasks fetch JSON off the UI thread, then change both the views and the recipe object in
 * onPostExecute, so later taps see the new rating and favourite status.
 */
package com.zallalio.lookandcook.detailrecipe;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.categoryfragments.FragmentLatestRecipe;
import com.zallalio.lookandcook.categoryfragments.RecipeArrayList;
import com.zallalio.lookandcook.utils.CircularImageView;
import com.zallalio.lookandcook.utils.JSONParser;
import com.zallalio.lookandcook.utils.LookAndCookSetting;
import com.zallalio.lookandcook.utils.MyService;
import com.zallalio.lookandcook.utils.NetworkStatus;
import com.zallalio.lookandcook.utils.RecipeDetailApplication;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailRecipeFirstItemFragment extends Fragment implements Youtubedialog.onSubmitListener, RateDialog.onSubmitListenerRate {

	/**
	 * Set only from the constructor.
	 */
	private int mPosition = 0;
	private View itemFragmentDetailRecipe;
	private CircularImageView circularImageView;
	private RecipeDetailApplication app;
	private RecipeArrayList value;
	private TextView photo_tag, txt__Cook_time, txt__Prepare_time;
	TextView txt_recipe_title, txt_timeto_Prepare, txt_rating, txt_author_name;
	/**
	 * Static, as are the favourite icon and rate layout below, so all instances share one
	 * reference, which each onActivityCreated call replaces with its own view.
	 */
	static ScrollView scrollview;
	TextView txt_desc, txt_detail_deal_name; TextView txtPageCount;
	static  ImageView txt_fav_add_or_delete;
	private FragmentLatestRecipe fragmentLatestRecipe;
	private ArrayList<RecipeArrayList> values=new ArrayList<RecipeArrayList>();
	private ImageButton watchvideo;
	ImageView recipeImg;
	/**
	 * Takes the page position and stores it in mPosition.
	 */
	public DetailRecipeFirstItemFragment(int position) {
		mPosition = position;
	}

	static LinearLayout lyt_rate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Inflated without attaching, since the container adds it. It is kept in a field because
		 // onActivityCreated looks up every child view from it, so onCreateView must run first.
		 itemFragmentDetailRecipe = inflater.inflate(
				R.layout.item_fragment_first_detail_recipe, container, false);
		getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
		return itemFragmentDetailRecipe;
	}
	/**
	 * Holds the rating string last returned by the rate dialog.
	 */
	private String updateUserRating;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		 scrollview = (ScrollView)itemFragmentDetailRecipe.findViewById(R.id.scrollview);
		 lyt_rate = (LinearLayout)itemFragmentDetailRecipe.findViewById(R.id.lyt_rate);
		 txtPageCount = (TextView)itemFragmentDetailRecipe.findViewById(R.id.txt_page_count);
		 recipeImg = (ImageView)itemFragmentDetailRecipe.findViewById(R.id.image_banner_detail_deal_fragment);
		txt_recipe_title = (TextView)itemFragmentDetailRecipe.findViewById(R.id.txt_recipe_title_fragment);
		txt_timeto_Prepare = (TextView)itemFragmentDetailRecipe.findViewById(R.id.txt_timeto_Prepare_fragment);
		txt__Prepare_time = (TextView)itemFragmentDetailRecipe.findViewById(R.id.txt__Prepare_time);
		txt__Cook_time = (TextView)itemFragmentDetailRecipe.findViewById(R.id.txt__Cook_time);
		txt_rating = (TextView)itemFragmentDetailRecipe.findViewById(R.id.txt_rating_fragment);
		txt_author_name = (TextView)itemFragmentDetailRecipe.findViewById(R.id.txt_author_name_fragment);
		txt_desc = (TextView)itemFragmentDetailRecipe.findViewById(R.id.txt_desc);
		txt_detail_deal_name = (TextView)itemFragmentDetailRecipe.findViewById(R.id.txt_detail_deal_name);
		txt_fav_add_or_delete = (ImageView) itemFragmentDetailRecipe.findViewById(R.id.txt_fav_add_or_delete);
		
		circularImageView = (CircularImageView)itemFragmentDetailRecipe.findViewById(R.id.iv_catogory_icon_detail_recipe);
		photo_tag = (TextView)itemFragmentDetailRecipe.findViewById(R.id.photo_tag) ;
		// The application object holds the recipe being shown. The callbacks below read and change
		// the recipe through value, and the rating flag through app.
		app = (RecipeDetailApplication) getActivity().getApplicationContext();
		value = app.getRecipeArrayList();

		// CUSTOM FONT
		((TextView) itemFragmentDetailRecipe.findViewById(R.id.txt__Prepare_time_label)).setTypeface(MyService.getTyfaceBoldFont(getActivity()));
		((TextView) itemFragmentDetailRecipe.findViewById(R.id.txt__Cook_time_label)).setTypeface(MyService.getTyfaceBoldFont(getActivity()));
		((TextView) itemFragmentDetailRecipe.findViewById(R.id.photo_tag)).setTypeface(MyService.getTyfaceRegularFont(getActivity()));
		
		txt_recipe_title.setTypeface(MyService.getTyfaceBoldFont(getActivity()));
		txt_timeto_Prepare.setTypeface(MyService.getTyfaceBoldFont(getActivity()));
		txt__Prepare_time.setTypeface(MyService.getTyfaceRegularFont(getActivity()));
		txt__Cook_time.setTypeface(MyService.getTyfaceRegularFont(getActivity()));
		txt_rating.setTypeface(MyService.getTyfaceBoldFont(getActivity()));
		txt_author_name.setTypeface(MyService.getTyfaceAuthorNameFont(getActivity()));
		txt_desc.setTypeface(MyService.getTyfaceRegularFont(getActivity()));
		txt_detail_deal_name.setTypeface(MyService.getTyfaceRegularFont(getActivity()));
	
		
		// With no credit, the tag keeps the text the layout gives it.
		if(value.getRecipePhotoCredit()!=null){
			photo_tag.setText("©Photo: " +value.getRecipePhotoCredit() + "  ");
		}
		
		Picasso.with(getActivity()).load(value.getRecipeImageUrl()).placeholder(R.drawable.default_store).fit().into(recipeImg);
		txt_recipe_title.setText(value.getRecipeTitle());
		txt_timeto_Prepare.setText(value.getRecipeTimeToPrepare());
		// The server value gets a unit suffix, e.g. "15" shows as "15 mins".
		txt__Prepare_time.setText(value.getRecipePrepareTime()+" mins");
		txt__Cook_time.setText(value.getRecipeCookTime()+" mins");
		txt_rating.setText(value.getRecipeRating());
		txt_author_name.setText("by " + value.getRecipeAuthourName());
		if(value.getRecipeDescription()!=null){
		// The description is parsed as HTML so its markup renders as styled text. With no
		// description, the layout text stays.
		txt_desc.setText(Html.fromHtml(value.getRecipeDescription()));
		}
		Picasso.with(getActivity()).load(value.getRecipeCategoryTypeURL()).placeholder(R.drawable.default_store).fit().into(circularImageView);
		// This fragment is always page 1, so with 5 pages the counter reads "1/5".
		txtPageCount.setText("1" +"/"+DetailRecipeActivity.getTotalPageCount());
		 watchvideo=(ImageButton) itemFragmentDetailRecipe.findViewById(R.id.ib_watch_video);

		 RelativeLayout lyt_video=(RelativeLayout) itemFragmentDetailRecipe.findViewById(R.id.lyt_video);

		// The user rating must be an integer string, or parseInt throws. The parsed value seeds
		// the flag that the rate listener checks with getTemprating.
		if (value.getRecipeUserRating()!=null) {
			app.setTemprating(Integer.parseInt(value.getRecipeUserRating()));
		}	
		// Rating needs a login and a network. When offline, the tap does nothing. A stored user
		// rating of "1" or a flag of 1 means the user has already rated. Otherwise the dialog is
		// shown with this fragment as its listener, so the chosen value arrives in
		// setOnSubmitListenerRate.
		lyt_rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(LookAndCookSetting.getUserLoginStatus(getActivity())){

					if(NetworkStatus.isNetworkAvailable(getActivity())){
						if ("1".equals(value.getRecipeUserRating())) {
							MyService.showAlertMessage(getActivity(), "Already Rated");
						}else if (app.getTemprating()==1) {
							MyService.showAlertMessage(getActivity(), "Already Rated");
						}else{
							RateDialog newFragmentrate = RateDialog.newInstance("",DetailRecipeFirstItemFragment.this);
							newFragmentrate.show(getFragmentManager(),"");
						}
					}
				}else{
					MyService.showAlertMessagetologinfinish(getActivity(), "Please login to rate.", 2);
				}

			}
		});

		// "0" shows the save icon and any other non-null status shows the favourite icon. A null
		// status keeps the layout's image.
		if(value.getRecipeFavoriteStatus()!=null){
			if (value.getRecipeFavoriteStatus().equals("0")) {
				txt_fav_add_or_delete.setImageResource(R.drawable.ico_save);
			}else{
				txt_fav_add_or_delete.setImageResource(R.drawable.ico_fav);
			}
		}

		txt_fav_add_or_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(LookAndCookSetting.getUserLoginStatus(getActivity())){

					if(NetworkStatus.isNetworkAvailable(getActivity())){
						//Favourite Add And Delete 
						String URL=null; 
						// A status of "1" sends a del_favourite request. Any other status, null
						// included, sends add_favourite, which also carries the current rating.
						if("1".equals(value.getRecipeFavoriteStatus()) || value.getRecipeFavoriteStatus()=="1"){
							URL = MyService.getBaseURL()+"term_id=del_favourite"+"&userid="+MyService.getUserLoginID(getActivity())+"&postid="+value.getRecipeID();

							if(NetworkStatus.isNetworkAvailable(getActivity())){
								new setFavouriteStatustodelete().execute(URL);	
							}

						}else{
							URL = MyService.getBaseURL()+"term_id=add_favourite"+"&userid="+MyService.getUserLoginID(getActivity())+"&postid="+value.getRecipeID()+"&rate="+value.getRecipeRating();
							if(NetworkStatus.isNetworkAvailable(getActivity())){
								new setFavouriteStatustoadd().execute(URL);	
							}

						}
					}
				}else{
					
					// When the user is not logged in, the prompt gets code 5 if the calling
					// activity id is 11 and code 4 otherwise. setFavouriteStatustoadd checks for
					// these same two ids after a successful add.
					if(DetailRecipeActivity.getcallingActivityid()==11){
						MyService.showAlertMessagetologinfinish(getActivity(), "Please login to Recipe Book", 5);
					}else{
						MyService.showAlertMessagetologinfinish(getActivity(), "Please login to Recipe Book", 4);								
					}
				}

				
			}
		});

		// An empty video URL hides the video block. A null URL leaves it visible. For any non-null
		// URL, the recipe image is loaded into the button as its thumbnail.
		if (value.getRecipeVideoURL()!=null) {
			if(value.getRecipeVideoURL().equals("") ||value.getRecipeVideoURL()==""){
				lyt_video.setVisibility(View.GONE);
			}
			
					if (value.getRecipeImageUrl()!=null) {
						Picasso.with(getActivity()).load(value.getRecipeImageUrl()).placeholder(R.drawable.default_store).fit().into(watchvideo);
					}
					
		}

		// When the device is online, a tap passes the recipe's video URL to DetailRecipeActivity,
		// which handles playback.
		watchvideo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					if(NetworkStatus.isNetworkAvailable(getActivity())){
						DetailRecipeActivity.videoclick(value.getRecipeVideoURL());

					}
				
			}
		});
		
		super.onActivityCreated(savedInstanceState);
	}
	
	
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
	@Override
	public void setOnSubmitListener(String arg) {
		
	}
	/**
	 * Written by PostRatings in doInBackground and read in its onPostExecute, which runs after it.
	 */
	public String Avg_rate;
	/**
	 * Gets the dialog's rating as a string, which must parse as an integer. A positive rating
	 * marks the recipe as rated before the request is sent, so a second tap says "Already Rated"
	 * either way. For "4", the flag becomes 1, the user rating becomes "1", and the URL ends
	 * "&rate=4&comment=".
	 */
	@Override
	public void setOnSubmitListenerRate(String arg) {
		
		updateUserRating = arg;
		
		if(Integer.parseInt(arg) > 0){
			app.setTemprating(1);
			value.setRecipeUserRating("1");
		}
		
		if(NetworkStatus.isNetworkAvailable(getActivity())){
			String URL= null;
			try {
				// Each query value is URL-encoded as UTF-8, and the comment is sent empty.
				URL = MyService.getBaseURL()+
						"term_id=comment_rate&"+
						"postid="+URLEncoder.encode(app.getRecipeArrayList().getRecipeID(),"UTF-8")+ 
						"&cookie="+ URLEncoder.encode(LookAndCookSetting.getUserProfileCookie(getActivity()),"UTF-8")+
						"&uid="+URLEncoder.encode(MyService.getUserLoginID(getActivity()),"UTF-8")+
						"&rate="+URLEncoder.encode(arg,"UTF-8")+
						"&comment=";
			} catch (UnsupportedEncodingException e1) {
				
				e1.printStackTrace();
			}


			new PostRatings().execute(URL);

		}
	}

	/**
	 * Sends the rating request and, on success, shows the server's new average.
	 */
	class PostRatings extends AsyncTask<String, String, Boolean>{

		private Context context = getActivity();
		private JSONObject jsonObject;
		private String msg;

		@Override
		protected void onPreExecute() {
			
			MyService.showProgressWithMessage(getActivity(), "Please Wait...");
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			
			JSONParser jParser = new JSONParser();
			// A null parse result, such as a failed request, counts as failure.
			JSONObject json = jParser.getJSONFromUrl(arg0[0]);
			if(json==null){
				return false;
			}
			boolean result = true;
			try {
				// A missing status, msg or Avg_rate key throws JSONException, which the catch
				// below turns into a failure.
				String commnetPostStatus = json.getString("status");
				msg=json.getString("msg");
				// strip "You" and "Rated" from the server message
				msg=msg.replace("You", "");
				msg=msg.replace("Rated", "").trim();

				Avg_rate = json.getString("Avg_rate");
				// Status is compared after lowercasing, so "OK" and "ok" both succeed.
				if(commnetPostStatus.toLowerCase().equals("ok") || commnetPostStatus.toLowerCase()=="ok" ){
					result = true;
				}else {
					result = false;
				}	

			} catch (JSONException e) {				
				e.printStackTrace();
				result = false;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			
			super.onPostExecute(result);

			if(result){

				// The average is cut to a whole number, e.g. "3.7" becomes "3". It is then stored
				// on the recipe, so a later add_favourite request sends that value as its rate.
				txt_rating.setText(String.valueOf((int)Float.parseFloat(Avg_rate)));
				value.setRecipeRating(txt_rating.getText().toString());
			}else {
				MyService.displayMessageToast(context, "Rate Not Succesfully");
			}
			// The progress dialog is closed on both success and failure.
			MyService.dismissProgressDialog();
		}

	}
	/**
	 * Set from the add_favourite response and read in that task's onPostExecute.
	 */
	private String isAlreadyAdded;
	// Adds the recipe to the favourites
	class setFavouriteStatustoadd extends AsyncTask<String, String, Boolean>{

		/**
		 * Captured when the task is created, for toasts shown after the request ends.
		 */
		private Context context = getActivity();
		private JSONObject jsonObject;

		@Override
		protected void onPreExecute() {
			
			MyService.showProgressWithMessage(getActivity(), "Please Wait...");
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			
			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(arg0[0]);
			MyService.printMSG(arg0[0]);
			boolean result = true;
			if(json==null){
				result=false;
			}else{
				try {
					// Unlike PostRatings, this compares the status exactly, so only lowercase "ok"
					// succeeds.
					String Result = json.getString("status");
					if(Result.equals("ok") || Result=="ok" ){
						result = true;
					}else {
						result = false;
					}	

					// It is read after the status, so a reply without isAlreadyAdded fails even
					// when its status is "ok".
					isAlreadyAdded=json.getString("isAlreadyAdded");

				} catch (JSONException e) {				
					e.printStackTrace();
					result = false;
				}
			}
			return result;
		}


		@Override
		protected void onPostExecute(Boolean result) {
			
			super.onPostExecute(result);

			// The status flips from whatever it is now: "0" or none, which the layout shows as not a
			// favourite, becomes "1", and anything else becomes "0".
			if(result){
				if (value.getRecipeFavoriteStatus()==null || value.getRecipeFavoriteStatus().equals("0")) {
					MyService.displayMessageToast(context, "Added to Favourite");
					value.setRecipeFavoriteStatus("1");
					txt_fav_add_or_delete.setImageResource(R.drawable.ico_fav);
				}else{
					MyService.displayMessageToast(context, "Removed from Favourite");
					value.setRecipeFavoriteStatus("0");
					txt_fav_add_or_delete.setImageResource(R.drawable.ico_save);
				}

				// Calling ids 4 and 5 are reset to 2 here, so this override runs once. Then the
				// server's isAlreadyAdded decides the status: "1" restores the favourite state and
				// reports it as already added.
				if (DetailRecipeActivity.getcallingActivityid()==4 ||DetailRecipeActivity.getcallingActivityid()==5 ) {
					DetailRecipeActivity.setcallingActivityid(2);
					if(isAlreadyAdded.equals("1")){
						value.setRecipeFavoriteStatus("1");
						txt_fav_add_or_delete.setImageResource(R.drawable.ico_fav);
						MyService.displayMessageToast(context, "Already added");
					}else{
						value.setRecipeFavoriteStatus("0");
						txt_fav_add_or_delete.setImageResource(R.drawable.ico_fav);

					}
				}

			}else {
				// A null reply, a non-"ok" status or a missing key all end up here.
				Toast.makeText(context, "Network Problem ", Toast.LENGTH_LONG).show();			
			}
			MyService.dismissProgressDialog();
		}

	}
	// Removes the recipe from the favourites
	class setFavouriteStatustodelete extends AsyncTask<String, String, Boolean>{

		private Context context = getActivity();
		private JSONObject jsonObject;

		@Override
		protected void onPreExecute() {
			
			MyService.showProgressWithMessage(getActivity(), "Please Wait...");
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			
			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(arg0[0]);
			MyService.printMSG(arg0[0]);
			boolean result = true;
			if(json==null){
				result=false;
			}else{
				try {
					String Result = json.getString("status");
					if(Result.equals("ok") || Result=="ok" ){
						result = true;
					}else {
						result = false;
					}	

				} catch (JSONException e) {				
					e.printStackTrace();
					result = false;
				}
			}
			return result;
		}


		@Override
		protected void onPostExecute(Boolean result) {
			
			super.onPostExecute(result);

			if(result){
				// This task only starts when the status is "1", so the value is non-null here and
				// the removal branch is the usual path.
				if (value.getRecipeFavoriteStatus().equals("0")) {
					MyService.displayMessageToast(context, "Added to Favourite");
					value.setRecipeFavoriteStatus("1");
					txt_fav_add_or_delete.setImageResource(R.drawable.ico_fav);
				}else{
					MyService.displayMessageToast(context, "Removed from Favourite");
					value.setRecipeFavoriteStatus("0");
					txt_fav_add_or_delete.setImageResource(R.drawable.ico_save);
				}
			}else {
				Toast.makeText(context, "Network Problem ", Toast.LENGTH_LONG).show();			
			}
			// The progress dialog shown in onPreExecute is closed whatever the result.
			MyService.dismissProgressDialog();
		}

	}



}
