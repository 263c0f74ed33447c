package garvolia.com.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * OK button of the exit dialog. It keeps the back key event that opened the dialog; OK only
 * finishes the menu.
 */
final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
	private GarvoLia activity;
	private final int keyCode;
	private final KeyEvent event;
	
	ExitConfirmClickListener(GarvoLia activity, int keyCode, KeyEvent event){
		this.activity = activity;
		this.keyCode = keyCode;
		this.event = event;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
