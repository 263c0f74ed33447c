package garvolia.com.menu;

import android.graphics.EmbossMaskFilter;
import android.view.View;

import garvolia.com.util.PaintConfig;

/**
 * 画笔样式中【浮雕】的点击响应事件
 */
final class EmbossClickListener implements View.OnClickListener
{
	private final PaintMenu menu;

	EmbossClickListener(PaintMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		// Like the blur items, it replaces the mask filter of the strokes that follow.
		this.menu.canvas.setMaskFilter(new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, 3.5f));
		PaintConfig.toolMode = 1;
		this.menu.popup.dismiss();
	}
}
