/*
 * Positive button of GarvoLia's no-network prompt. It closes the dialog and launches the system
 * settings screen so the user can turn on a connection.
 */
package garvolia.com.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
	private GarvoLia activity;
	
	OpenSettingsClickListener(GarvoLia activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}
}
