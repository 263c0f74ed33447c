// Stand-in for the ad SDK's status-check callback interface, with the two callbacks the app implements.
package net.youmi.android.appoffers;

import android.content.Context;

public interface CheckStatusNotifier {
	void onCheckStatusConnectionFailed(Context context);

	void onCheckStatusResponse(Context context, boolean isAppAbnormal, boolean isTestMode,
			boolean isDeviceAbnormal);
}
