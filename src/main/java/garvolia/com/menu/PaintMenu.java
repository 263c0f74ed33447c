/*
 * Drives the top menu of the drawing screen. onItemClick maps each menu position to an action: it
 * either acts on the WriteView directly (clear, undo, save) or builds a bottom popup whose items
 * are wired to listeners. The popup field holds the last popup shown, so onClick can close it.
 * Tool state is written into the static PaintConfig fields, with toolMode 1 for the pen and 2 for
 * the eraser, and other listeners read it back.
 */
package garvolia.com.menu;

import android.app.Activity;
import android.graphics.BlurMaskFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import garvolia.com.activity.R;
import garvolia.com.adapter.ColorAdapter;
import garvolia.com.util.DeviceUtils;
import garvolia.com.util.PaintConfig;
import garvolia.com.view.WriteView;

/**
 * 顶部菜单类
 */
public final class PaintMenu implements View.OnClickListener , AdapterView.OnItemClickListener
{
	 /**
	  * These fields are package-private so the color listeners in this package can reach the
	  * canvas and activity.
	  */
	 WriteView canvas = null;
	 /**
	  * Holds the last popup shown by showPopup; getPopup and onClick read it, and it stays null
	  * until a popup has opened.
	  */
	 PopupWindow popup = null;
	 Activity activity = null;
	
	public PaintMenu(Activity activity , WriteView canvas) {
		this.canvas=canvas;
		this.activity=activity;
	}
	
	/**
	 * Shows the layout as a full-width popup anchored at the bottom of the view with id
	 * drawself_id, raised by 70 pixels, and records it in the popup field.
	 */
	private PopupWindow showPopup(View layout) {
		this.popup = new PopupWindow(layout
				, LayoutParams .FILL_PARENT , LayoutParams.WRAP_CONTENT);
		// A background drawable is set because on Android a PopupWindow without a background does
		// not close on outside touches.
		this.popup.setBackgroundDrawable (new BitmapDrawable());
		this.popup.setOutsideTouchable (true);
		View parent = this.activity.findViewById(R.id.drawself_id);
		this.popup.showAtLocation(parent , Gravity.BOTTOM, 0, 70);
		return this.popup;
	}
	
	/**
	 * mode 1 edits the stroke color and any other value edits the background color (see
	 * ColorChangeListener); the tool is set back to the pen either way.
	 */
	private void showColorPopup(int mode) {
		PaintConfig.toolMode = 1;
		this.canvas.setColor(PaintConfig.strokeColor);
		ArrayList mColors = DeviceUtils.getColorValues();
		View colorLayout = LayoutInflater.from(
				this.activity.getBaseContext()).inflate(R.layout.colors_layout, null);
		GridView gridView = (GridView)colorLayout.findViewById(R.id.color_gridView);
		PopupWindow pop = this.showPopup(colorLayout);
		ColorAdapter adapter = new ColorAdapter(this.activity, mColors, this.canvas, pop, mode);
		gridView.setAdapter(adapter);
		TextView mView = (TextView)colorLayout.findViewById(R.id.sel_more_color);
		// The "more" entry opens the full picker with the same mode, so it edits the same target
		// as the grid.
		mView.setOnClickListener(new MoreColorClickListener(this , pop , mode));
	}
	
	public final PopupWindow getPopup() {
		return this.popup;
	}

	/**
	 * 橡皮擦大小及画笔样式菜单
	 * **/
	@Override
	public final void onClick(View v) {
		// Runs for every id, so any click here makes the drawing color the background color;
		// erasing works by painting with it, and the style items' setMaskFilter then rebuilds the
		// paint in the pen color.
		this.canvas.setColor(PaintConfig.canvasColor);
		// Eraser sizes are 5, 10, 15, 20 and 30 for circle_1 to circle_5, and each sets toolMode
		// to 2. Style items set a blur of radius 8 with the named style, or clear it, and switch
		// back to the pen.
		switch (v.getId()) {  
		case R.id.circle_1:
			this.canvas.setEraserSize(5);
			PaintConfig.brushSize = 5;
			PaintConfig.toolMode = 2;
			break;
		case R.id.circle_2:
			this.canvas.setEraserSize(10);
			PaintConfig.brushSize = 10;
			PaintConfig.toolMode = 2;
			break;
		case R.id.circle_3:
			this.canvas.setEraserSize(15);
			PaintConfig.brushSize = 15;
			PaintConfig.toolMode = 2;
			break;
		case R.id.circle_4:
			this.canvas.setEraserSize(20);
			PaintConfig.brushSize = 20;
			PaintConfig.toolMode = 2;
			break;
		case R.id.circle_5:
			this.canvas.setEraserSize(30);
			PaintConfig.brushSize = 30;
			PaintConfig.toolMode = 2;
			break;
		case R.id.blur1:
			this.canvas.setMaskFilter(new BlurMaskFilter(8 ,BlurMaskFilter.Blur.NORMAL));
			PaintConfig.toolMode = 1;
			break;
		case R.id.blur2:
			this.canvas.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID));
			PaintConfig.toolMode = 1;
			break;
		case R.id.blur3:
			this.canvas.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.INNER));
			PaintConfig.toolMode = 1;
			this.popup.dismiss();
			break;
		case R.id.blur4:
			this.canvas.setMaskFilter( new BlurMaskFilter(8, BlurMaskFilter.Blur.OUTER));
			PaintConfig.toolMode = 1;
			break;
		case R.id.cancel_special:
			// A null mask filter removes any blur style.
			this.canvas.setMaskFilter(null);
			PaintConfig.toolMode = 1;
			break;
		}
		// Closes the popup opened by the eraser or style menu, which is the one held in the popup
		// field.
		this.popup.dismiss();
	}

	/**
	 * 菜单项点击事件
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position follows the getIconIds/getLabelIds order.
		switch (position) {
			case 0:
				this.showColorPopup(1);
				break;
			case 1: {
				PaintConfig.toolMode = 1;
				View sizeLayout = LayoutInflater.from(
						this.activity.getBaseContext()).inflate(R.layout.circle_layout, null);
				ImageView view1 = (ImageView)sizeLayout.findViewById(R.id.circle_1);
				ImageView view2 = (ImageView)sizeLayout.findViewById(R.id.circle_2);
				ImageView view3 = (ImageView)sizeLayout.findViewById(R.id.circle_3);
				ImageView view4 = (ImageView)sizeLayout.findViewById(R.id.circle_4);
				ImageView view5 = (ImageView)sizeLayout.findViewById(R.id.circle_5);
				PopupWindow pop = this.showPopup(sizeLayout);
				// Each size circle gets its own BrushSizeClickListener bound to this popup, so the
				// listener closes the popup itself.
				view1.setOnClickListener(new BrushSizeClickListener(this.canvas , pop));
				view2.setOnClickListener(new BrushSizeClickListener(this.canvas , pop));
				view3.setOnClickListener(new BrushSizeClickListener(this.canvas , pop));
				view4.setOnClickListener(new BrushSizeClickListener(this.canvas , pop));
				view5.setOnClickListener(new BrushSizeClickListener(this.canvas , pop));
				break;
			}
			// Clear and undo act at once without a popup.
			case 2: {
				this.canvas.clear();
				break;
			}
			case 3: {
				this.canvas.undo();
				break;
			}
			case 4: {
				View eraserLayout = LayoutInflater.from(
						this.activity.getBaseContext()).inflate(R.layout.circle_layout, null);
				ImageView view1 = (ImageView)eraserLayout.findViewById(R.id.circle_1);
				ImageView view2 = (ImageView)eraserLayout.findViewById(R.id.circle_2);
				ImageView view3 = (ImageView)eraserLayout.findViewById(R.id.circle_3);
				ImageView view4 = (ImageView)eraserLayout.findViewById(R.id.circle_4);
				ImageView view5 = (ImageView)eraserLayout.findViewById(R.id.circle_5);
				// The eraser popup reuses the size-circle layout but routes its circles to
				// onClick, where the same ids mean eraser sizes.
				view1.setOnClickListener(this);
				view2.setOnClickListener(this);
				view3.setOnClickListener(this);
				view4.setOnClickListener(this);
				view5.setOnClickListener(this);
				this.showPopup(eraserLayout);
				break;
			}
			case 5: {
				this.showColorPopup(2);
				break;
			}
			case 6: {
				View styleLayout = LayoutInflater.from(
						this.activity.getBaseContext()).inflate(R.layout.style_layout, null);
				TextView tview1 = (TextView)styleLayout.findViewById(R.id.blur1);
				TextView tview2 = (TextView)styleLayout.findViewById(R.id.blur2);
				TextView tview3 = (TextView)styleLayout.findViewById(R.id.blur3);
				TextView tview4 = (TextView)styleLayout.findViewById(R.id.blur4);
				TextView emboss = (TextView)styleLayout.findViewById(R.id.embos);
				TextView cancel = (TextView)styleLayout.findViewById(R.id.cancel_special);
				tview1.setOnClickListener(this);
				tview2.setOnClickListener(this);
				tview3.setOnClickListener(this);
				tview4.setOnClickListener(this);
				cancel.setOnClickListener(this);
				// The emboss item has its own listener, so it does not pass through onClick.
				emboss.setOnClickListener(new EmbossClickListener(this));
				PaintConfig.toolMode = 1;
				this.showPopup(styleLayout);
				break;
			}
			case 7: {
				// Saving needs at least one stroke and mounted external storage; otherwise a toast
				// names the missing condition.
				if (this.canvas.strokes.size() > 0) {
					if (DeviceUtils.isExternalStorageMounted()) {
						// The file goes to PaintConfig.imagesFolder under a time-based name.
						PaintConfig.saveBitmap(this.canvas.getBitmap(), this.activity);
					} else {
						Toast.makeText(
								this.activity, this.activity.getString(R.string.nosdcard), 3).show();
					}
				} else {
					Toast.makeText(
							this.activity, this.activity.getString(R.string.nopaint), 3).show();
				}
				break;
			}
		}
	}
}
