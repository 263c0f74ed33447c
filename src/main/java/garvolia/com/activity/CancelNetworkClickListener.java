/*
 * Negative button of GarvoLia's no-network prompt; it closes the dialog without opening settings,
 * leaving the menu as it was.
 */
package garvolia.com.activity;

import android.content.DialogInterface;

final class CancelNetworkClickListener implements DialogInterface.OnClickListener {
	private GarvoLia activity;
	
	CancelNetworkClickListener(GarvoLia activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
