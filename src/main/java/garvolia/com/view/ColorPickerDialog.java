/*
 * Shows a centered dialog holding a color wheel and reports the color the user confirms. onCreate
 * wraps the dialog in a DialogColorListener and gives it to the wheel; on confirmation that
 * listener forwards the color to the listener passed to the constructor and dismisses the dialog.
 * Touching outside the dialog cancels it.
 */
package garvolia.com.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import garvolia.com.activity.R;

public class ColorPickerDialog extends Dialog {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setGravity(Gravity.CENTER);
		
		final OnColorChangedListener lst = new DialogColorListener(this);
		
		final LinearLayout layout = (LinearLayout)
			LayoutInflater.from(context).inflate(R.layout.container_layout, null);
		layout.addView(new ColorWheelView(getContext(), lst, initialColor));
		
		
		this.setContentView(layout);
		layout.setBackgroundColor(Color.TRANSPARENT);
		this.setCanceledOnTouchOutside(true);
	}
	
	private int initialColor;
	/**
	 * Package-private so DialogColorListener can read it when forwarding a confirmed color.
	 */
	OnColorChangedListener listener;
	private Context context;

	public ColorPickerDialog(Context context,
			OnColorChangedListener listener, int initialColor) {
		super(context);
		
		this.context = context;
		this.listener = listener;
		this.initialColor = initialColor;
	}

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}
}
