/*
 * Dialog button handler for DrawSelfActivity that closes the dialog and then finishes the activity
 * without saving the drawing.
 */
package garvolia.com.activity;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	private DrawSelfActivity activity;
	
	ExitClickListener(DrawSelfActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
