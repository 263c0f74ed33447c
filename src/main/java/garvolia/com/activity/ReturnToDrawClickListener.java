/*
 * Click handler that replaces MakePicActivity with a new DrawSelfActivity by finishing the current
 * activity and starting the drawing screen from it.
 */
package garvolia.com.activity;

import android.content.Intent;
import android.view.View;

final class ReturnToDrawClickListener implements View.OnClickListener {

	private MakePicActivity activity;
	
	ReturnToDrawClickListener(MakePicActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// finish() only schedules the close, so calling startActivity on the same activity
		// afterward still launches the drawing screen.
		activity.finish();
		Intent mIntent = new Intent(activity,DrawSelfActivity.class);
		activity.startActivity(mIntent);
	}
}
