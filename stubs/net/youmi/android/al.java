// Stand-in for the ad SDK's start-up call: it keeps nothing and reaches no server.
package net.youmi.android;

import android.content.Context;

public final class al {
	public static void a(Context context, String appId, String appSecret) {
	}
}
