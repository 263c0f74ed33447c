package garvolia.com.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the no-network dialog. It only closes the dialog.
 */
final class CancelNetworkClickListener implements DialogInterface.OnClickListener {
	private GarvoLia paint;
	
	CancelNetworkClickListener(GarvoLia paint){
		this.paint = paint;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
