package garvolia.com.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the exit dialog. Closes the dialog and stays on the menu.
 */
final class CancelExitClickListener implements DialogInterface.OnClickListener {
	private GarvoLia paint;
	
	CancelExitClickListener(GarvoLia paint){
		this.paint = paint;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
