/*
 * Click handler that finishes MakePicActivity and does nothing else.
 */
package garvolia.com.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	private MakePicActivity activity;
	
	FinishClickListener(MakePicActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
