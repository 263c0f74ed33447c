/*
 * Handles a tap on one of five size circles in the stroke-size popup. It restores the pen color on
 * the canvas and closes the popup, then applies the width tied to the tapped id to both the canvas
 * and the shared PaintConfig.strokeWidth, where the color listener later reads it back.
 */
package garvolia.com.menu;

import android.view.View;
import android.widget.PopupWindow;

import garvolia.com.activity.R;
import garvolia.com.util.PaintConfig;
import garvolia.com.view.WriteView;

/**
 * 设置画笔笔触大小内点击响应事件内部类
 */
public final class BrushSizeClickListener implements View.OnClickListener
{
	private PopupWindow popup;
	private WriteView canvas = null;
		
	public BrushSizeClickListener(WriteView canvas , PopupWindow popup) {
		this.canvas = canvas;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		// The pen color is restored first because the eraser menu in PaintMenu leaves the canvas
		// painting in the background color.
		this.canvas.setColor(PaintConfig.strokeColor);
		this.popup.dismiss();
		switch (v.getId()) {
			case R.id.circle_1: {
				this.canvas.setStrokeWidth(5);
				PaintConfig.strokeWidth = 5;
				break;
			}
			case R.id.circle_2: {
				this.canvas.setStrokeWidth(7);
				PaintConfig.strokeWidth = 7;
				break;
			}
			case R.id.circle_3: {
				this.canvas.setStrokeWidth(9);
				PaintConfig.strokeWidth = 9;
				break;
			}
			case R.id.circle_4: {
				this.canvas.setStrokeWidth(12);
				PaintConfig.strokeWidth = 12;
				break;
			}
			case R.id.circle_5: {
				this.canvas.setStrokeWidth(15);
				PaintConfig.strokeWidth = 15;
				break;
			}
		}
	}
}
