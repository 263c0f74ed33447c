/*
 * Click handler that closes MakePicActivity and opens a fresh DrawSelfActivity in its place, using
 * the finishing activity as the launch context.
 */
package garvolia.com.activity;

import android.content.Intent;
import android.view.View;

final class ReturnToDrawFromPicListener implements View.OnClickListener {
	private MakePicActivity activity;
	
	ReturnToDrawFromPicListener(MakePicActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
		Intent mIntent = new Intent(activity,DrawSelfActivity.class);
		activity.startActivity(mIntent);
	}
}
