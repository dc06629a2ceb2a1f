/*
 * Feeds a list view its rows. The adapter starts empty, and addItems swaps in the comments and
 * notifies the view. The view then asks getCount and getView for each visible row. getView reuses
 * a recycled row when one is given, fills its three texts and starts an asynchronous picture load.
 */
package com.zallalio.lookandcook.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lookandcook.lookandcookapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

// The recipe's comments, a row each: author, date, text and the author's picture.
public class RecipeCommentsAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts as an empty list, so getCount is 0 and no row is drawn until addItems is called.
	 */
	private ArrayList<RecipeCommentsArrayList> arrayOfList = new ArrayList<RecipeCommentsArrayList>();

	public RecipeCommentsAdapter(Context context) {
		this.mContext = context;
	}

	public void addItems(ArrayList<RecipeCommentsArrayList> arrayOfList) {
		// Replaces rather than appends, and takes a copy, so later changes to the caller's list
		// show only after the next addItems.
		this.arrayOfList = new ArrayList<RecipeCommentsArrayList>(arrayOfList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return arrayOfList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayOfList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable across an addItems call.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the list view has no recycled row to reuse; a reused row has every
		// field overwritten below, so it never keeps old text.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item, parent, false);
		}
		RecipeCommentsArrayList comment = arrayOfList.get(position);
		((TextView) convertView.findViewById(R.id.txt_name)).setText(comment.getUserName());
		((TextView) convertView.findViewById(R.id.txt_date)).setText(comment.getcommentPostedDate());
		((TextView) convertView.findViewById(R.id.txt_comment_text)).setText(comment.getComment());
		// The placeholder shows until the download finishes, and fit() waits for the view's size
		// before resizing. Loading into a recycled ImageView cancels that view's earlier request,
		// so a fast scroll cannot put a stale picture on the row.
		Picasso.with(mContext).load(comment.getcommentUserImgUrl()).placeholder(R.drawable.default_store).fit()
				.into((ImageView) convertView.findViewById(R.id.iv_picture));
		return convertView;
	}

}
