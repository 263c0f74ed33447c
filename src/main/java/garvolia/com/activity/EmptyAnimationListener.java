/*
 * Animation listener whose callbacks do nothing; GarvoLia attaches it to the about panel's show
 * animation, where nothing needs to happen at start, repeat or end.
 */
package garvolia.com.activity;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {
	private GarvoLia activity;
	
	EmptyAnimationListener(GarvoLia activity){
		this.activity = activity;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
