/*
 * Forwards a confirmed color to the dialog's own listener, then dismisses the dialog.
 */
package garvolia.com.view;

final class DialogColorListener implements ColorPickerDialog.OnColorChangedListener {
	private ColorPickerDialog dialog;

	@Override
	public final void onColorChanged(int color) {
		dialog.listener.onColorChanged(color);
		dialog.dismiss();
	}

	DialogColorListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}
}
