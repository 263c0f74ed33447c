/*
 * Cancel button of GarvoLia's exit confirmation dialog; it only closes the dialog, so the menu
 * stays open.
 */
package garvolia.com.activity;

import android.content.DialogInterface;

final class CancelExitClickListener implements DialogInterface.OnClickListener {
	private GarvoLia activity;
	
	CancelExitClickListener(GarvoLia activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
