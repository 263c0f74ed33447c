/*
 * Handles the "more" entry of a color popup: it closes the popup and opens a color picker seeded
 * with the canvas's current color, whose result goes to ColorChangeListener with the same mode.
 */
package garvolia.com.menu;

import android.view.View;
import android.widget.PopupWindow;

import garvolia.com.view.ColorPickerDialog;

/**
 * 【更多】选择颜色时点击响应事件内部类
 */
final class MoreColorClickListener implements View.OnClickListener
{
	private final PopupWindow popup;
	private final int mode;
	final PaintMenu menu;
	
	MoreColorClickListener(PaintMenu menu , PopupWindow popup , int mode) {
		this.menu = menu;
		this.popup = popup;
		this.mode = mode;
	}

	@Override
	public final void onClick(View arg0) {
		this.popup.dismiss();
		ColorPickerDialog dialog = new ColorPickerDialog(
				this.menu.activity , new ColorChangeListener(this , this.mode), this.menu.canvas.getColor());
		dialog.show();
	}
}
