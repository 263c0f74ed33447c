// Stand-in for the ad SDK's banner: a() puts a plain text bar into the given layout, with no ads.
package com.waps;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ag {
	private final Context context;
	private final LinearLayout layout;

	public ag(Context context, LinearLayout layout) {
		this.context = context;
		this.layout = layout;
	}

	public void a() {
		TextView bar = new TextView(context);
		bar.setText("广告");
		layout.addView(bar);
	}
}
