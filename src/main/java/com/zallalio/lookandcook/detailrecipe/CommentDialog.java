/*
 * Builds and shows the note dialog. newInstance must be called first: it puts the note in the
 * arguments bundle and the target page in the static field. onCreateDialog then builds a dialog
 * without a title, prefills the note, and wires the save button. Save passes the edited text to
 * the page's setOnSubmitListener and then dismisses.
 */
package com.zallalio.lookandcook.detailrecipe;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.lookandcook.lookandcookapp.R;

// Edits the user's note on a step and hands it to the step's page on save.
public class CommentDialog extends DialogFragment {

	/**
	 * Static, so it holds the page from the latest newInstance call, as in RateDialog.
	 */
	private static DetailRecipeItemFragment mContext;

	public static CommentDialog newInstance(String note, DetailRecipeItemFragment mStepFragment) {
		CommentDialog data = new CommentDialog();
		Bundle args = new Bundle();
		args.putString("note", note);
		mContext = mStepFragment;
		data.setArguments(args);
		return data;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		// A window feature must be requested before setContentView; requesting it afterwards
		// throws AndroidRuntimeException.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.comment_dialog);

		final EditText txt_note = (EditText) dialog.findViewById(R.id.txt_note);
		// The note is read from the arguments, which the framework keeps across re-creation,
		// rather than from a field.
		txt_note.setText(getArguments().getString("note"));

		dialog.findViewById(R.id.b_save).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mContext.setOnSubmitListener(txt_note.getText().toString());
				dismiss();
			}
		});
		return dialog;
	}

}
