/*
 * Handles a tap on one swatch. Mode 1 sets the stroke colour, and any other mode sets the canvas
 * colour. The colour goes to both the WriteView and the shared PaintConfig field, and then the
 * popup is closed.
 */
package garvolia.com.adapter;

import android.view.View;

import garvolia.com.util.PaintConfig;

// 颜色点击监听器
final class ColorClickListener implements View.OnClickListener {

	private ColorAdapter adapter; 
	private final int position;	
	
	ColorClickListener(ColorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) 
	{
		if(adapter.mode==1)
		{
			adapter.writeView.setColor((Integer) adapter.colors.get(position));
			PaintConfig.strokeColor=(Integer) adapter.colors.get(position);
		}
		else
		{
			adapter.writeView.setCanvasColor((Integer) adapter.colors.get(position));
			PaintConfig.canvasColor=(Integer) adapter.colors.get(position);
		}
		// Closing the popup after every pick means one tap both applies the colour and ends the
		// picker.
		adapter.popup.dismiss();
	}
}
