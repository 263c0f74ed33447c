// Stand-in for the ad SDK's banner view: a plain text bar, sized to its text, that loads no ads.
package net.youmi.android;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
		setText("广告");
	}
}
