/*
 * Builds the drawing screen by loading the layout, adding an ad view to its slot, and finding the
 * WriteView canvas. It then lays a gallery toolbar over the window, and gallery item clicks go to
 * a PaintMenu bound to that canvas. The back key works in three steps: an open PaintMenu popup is
 * closed first, a canvas holding strokes asks whether to save, and an empty canvas just finishes.
 */
package garvolia.com.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;

import net.youmi.android.AdView;

import garvolia.com.adapter.MenuGalleryAdapter;
import garvolia.com.menu.PaintMenu;
import garvolia.com.view.WriteView;

// 主窗口
public class DrawSelfActivity extends Activity {
    // 自定义画布
	WriteView drawView = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {  			  					
        super.onCreate(savedInstanceState);  
		setContentView(R.layout.drawself_activity);
		
		// 获取广告布局
		LinearLayout adLayout=(LinearLayout)findViewById(R.id.adView_Layout);
		// 创建广告栏
		AdView adView=new AdView(this);
		// 加入布局
		adLayout.addView(adView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

		// The canvas must be looked up before the PaintMenu is created below, because the menu is
		// built around this reference.
		drawView = (WriteView)findViewById(R.id.drawView);

        // 获取窗口视图
		ViewGroup overViewGroup=(ViewGroup)getWindow().getDecorView();
        // 获取叠加视图
		View view = LayoutInflater.from(DrawSelfActivity.this).inflate(R.layout.over_gallery, null);
		// 初始化Gallery对象
    	final Gallery gallery =(Gallery)view.findViewById(R.id.menu_gallery);
       	// 为Gallery设置适配器
    	gallery.setAdapter(new MenuGalleryAdapter(this));
    	// 设置Gallery初始对象
    	gallery.setSelection(3);
    	
    	// 当点击工具栏时弹出菜单
    	toolMenu = new PaintMenu(this,drawView);
    	// The same PaintMenu instance handles gallery clicks and the back key, which asks it for
    	// its popup.
    	gallery.setOnItemClickListener(toolMenu);
    	
		// 添加叠加视图
	    overViewGroup.addView(view); 
    }

	/**
	 * Stays null until onCreate runs, and onKeyDown dereferences it without a check.
	 */
	private PaintMenu toolMenu;
	
    // 返回到主界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {   	
    	 if (keyCode == KeyEvent.KEYCODE_BACK)
    	 {
    		       
			// The popup is checked first, so back with an open popup only closes it and never
			// prompts or exits.
			if(toolMenu.getPopup() != null && toolMenu.getPopup().isShowing())
				toolMenu.getPopup().dismiss();
			else if(drawView.strokes.size()>0)
			{
				 // 返回提示对话框
	   		     AlertDialog.Builder dialog = new AlertDialog.Builder(DrawSelfActivity.this);
	   		     dialog.setIcon(R.drawable.icon_title);
	   		     dialog.setTitle(R.string.title_tip);
	   		     dialog.setMessage(R.string.msg_tip);
	   		     // The save button and the cancel button each get a listener that holds this
	   		     // activity.
	   		     dialog.setPositiveButton(R.string.save, new ExitSaveClickListener(this));
	   		     dialog.setNegativeButton(R.string.cancel, new ExitClickListener(this));
	   		     dialog.show();
			}
			else
			{
				// Reached only when no popup is showing and the canvas has no strokes.
				DrawSelfActivity.this.finish(); // 关闭绘图窗口
				super.onKeyDown(keyCode, event);
			}    		    		 
    	 }
		// Returns false for every key, the handled back key included.
		return false;
    }
    
}
