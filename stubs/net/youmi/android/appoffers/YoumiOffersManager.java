// Stand-in for the ad SDK's offer wall: init keeps nothing, and showOffers shows a toast in place of
// the wall; no server is reached.
package net.youmi.android.appoffers;

import android.content.Context;
import android.widget.Toast;

public final class YoumiOffersManager {
	public static void init(Context context, String appId, String appSecret) {
	}

	public static void showOffers(Context context, int type) {
		Toast.makeText(context, "积分墙", Toast.LENGTH_SHORT).show();
	}
}
