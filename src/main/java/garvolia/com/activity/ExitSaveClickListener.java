/*
 * Dialog button handler for DrawSelfActivity that saves the drawing view's bitmap through
 * PaintConfig, then finishes the activity.
 */
package garvolia.com.activity;

import android.content.DialogInterface;

import garvolia.com.util.PaintConfig;

final class ExitSaveClickListener implements DialogInterface.OnClickListener {
	private DrawSelfActivity activity;
	
	ExitSaveClickListener(DrawSelfActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The save call comes before finish() inside the click handler, so the drawing is written
		// before the activity is told to close.
		PaintConfig.saveBitmap(activity.drawView.getBitmap(), activity);
		activity.finish();
	}
}
