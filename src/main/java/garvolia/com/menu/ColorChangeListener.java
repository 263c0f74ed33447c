/*
 * Receives the color chosen in the full color picker and applies it by mode, either to the pen or
 * to the canvas background, storing it in PaintConfig as well.
 */
package garvolia.com.menu;

import garvolia.com.util.PaintConfig;
import garvolia.com.view.ColorPickerDialog;

/**
 * 设置画笔颜色内点击更多时响应事件内部类
 */
final class ColorChangeListener implements ColorPickerDialog.OnColorChangedListener
{
	private MoreColorClickListener moreColor;
	private final int mode;
	
	ColorChangeListener(MoreColorClickListener moreColor, int mode) {
		this.moreColor = moreColor;
		this.mode = mode;
	}

	@Override
	public final void onColorChanged(int color) {
		// 1 为画笔颜色，其余为背景颜色
		if (this.mode == 1) {
			this.moreColor.menu.canvas.setColor(color);
			PaintConfig.strokeColor = color;
			// Reapplies the last width stored in PaintConfig together with the new pen color.
			this.moreColor.menu.canvas.setStrokeWidth(PaintConfig.strokeWidth);
		} else {
			this.moreColor.menu.canvas.setCanvasColor(color);
			PaintConfig.canvasColor = color;
		}
	}
}
