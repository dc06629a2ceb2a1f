/*
 * Shows a full-screen rating dialog with no title and a transparent background around a custom
 * layout. When the rate button is pressed with a nonzero rating, it hides the soft keyboard, hands
 * the rating as a whole-number string to the fragment stored by newInstance, and closes itself.
 */
package com.zallalio.lookandcook.detailrecipe;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;

import com.lookandcook.lookandcookapp.R;
import com.zallalio.lookandcook.utils.MyService;

public class RateDialog extends DialogFragment {
	
	
	/**
	 * Static, so it holds the fragment given to the latest newInstance call, and every open dialog
	 * reports to that one; it must be set before the button is pressed.
	 */
	private static DetailRecipeFirstItemFragment mContext;
	
	private RatingBar rate_bar;
	
	String text = "";
	
    Button mButtonRate;
	
	private String Rate;
	
	String totalAvgRatting = "";
	
	 String totalUserRatting;
	
	 String totalCommentCount;
	
	 String profilePic;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			
			Dialog dialog = new Dialog(getActivity());
			
			dialog.setCanceledOnTouchOutside(false);

			// Hide the title and show full screen
			Window window = dialog.getWindow();
			// The no-title feature is requested before setContentView, as Android requires window
			// features to be set before content is added.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// Set custom content area
			dialog.setContentView(R.layout.custom_rate_dialog);

			// A transparent background, so only the custom layout is visible.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			// Show dialog
			dialog.show();

			// Setting custom view resources
			mButtonRate = (Button) dialog.findViewById(R.id.b_rate);
			
			rate_bar = (RatingBar) dialog.findViewById(R.id.rate_For_User_dialog);
		
			mButtonRate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// A rating of zero means no star was chosen, so the dialog stays open and only a
				// toast appears.
				if (rate_bar.getRating() == 0){
					
					MyService
					.displayMessageToast(getActivity(),"Please Rate the Product");
			
				}else{
					
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				
					// The cast truncates, so a rating of 3.5 is sent as "3".
					mContext.setOnSubmitListenerRate(String.valueOf((int)rate_bar.getRating()));
				
				dismiss();
				
				}
				
				

			}
			
			
		});
			return dialog;
		}
		
		/**
		 * Puts the rating into the arguments bundle, which onCreate reads back, and keeps the
		 * fragment in the static field rather than the bundle.
		 */
		public static RateDialog newInstance(String Rate, DetailRecipeFirstItemFragment mReviewActivity) {

			RateDialog  data = new RateDialog();

			Bundle args = new Bundle();

			args.putString("rate", Rate);
			
			mContext = mReviewActivity;
			
			data.setArguments(args);

			return data;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			Rate = getArguments().getString("rate");
			
		}
		
		interface onSubmitListenerRate {

			public void setOnSubmitListenerRate(String userRate);

		}
		
	}
