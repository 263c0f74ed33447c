/*
 * Runs when the about panel's hide animation ends. It sets the panel GONE and clears GarvoLia's
 * animating flag, which allows the next hide.
 */
package garvolia.com.activity;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelAnimationListener implements Animation.AnimationListener {
	private GarvoLia activity;
	
	HidePanelAnimationListener(GarvoLia activity){
		this.activity = activity;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		//动画播放结束后，隐藏面板
		activity.aboutView.setVisibility(View.GONE);
		// Clearing the flag re-arms hideAboutView; until this runs, further hide requests are
		// ignored.
		activity.animating = false;
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
