/*
 * Supplies one colour swatch per boxed Integer in colors for a popup picker. Each swatch's
 * ColorClickListener reads this adapter's package fields colors, writeView, popup and mode to
 * apply the pick.
 */
package garvolia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import garvolia.com.activity.R;
import garvolia.com.view.WriteView;

// 颜色列表适配器
public final class ColorAdapter extends BaseAdapter 
{
	private Context context; // 上下文
	ArrayList colors=null; // 存放颜色
	WriteView writeView; // 画布
	PopupWindow popup; // 画笔颜色选择菜单
	/**
	 * ColorClickListener treats 1 as the stroke colour and any other value as the canvas colour.
	 */
	int mode; // 画笔颜色还是画布颜色
	
	public ColorAdapter(Context context,ArrayList colors,WriteView writeView,PopupWindow popup,int mode)
	{
		this.context = context;
		this.colors=colors;
		this.writeView =writeView;
		this.popup=popup;
		this.mode=mode;
	}

	@Override
	public final int getCount() 
	{
		return colors.size();
	}

	@Override
	public final Object getItem(int position)
	{
		// Items are identified only by position, and listeners read colors directly.
		return null;
	}

	@Override
	public final long getItemId(int position) 
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		View layout=LayoutInflater.from(context).inflate(R.layout.color_item_view,parent,false);	
		// Both the item layout and its inner cell get the colour, so the whole item shows the
		// swatch.
		layout.setBackgroundColor((Integer)colors.get(position));		
		//为对应单元格设置图片颜色
		final ImageView cell = (ImageView) layout.findViewById(R.id.cell);
		cell.setBackgroundColor((Integer)colors.get(position));
		// 设置点击监听器
		cell.setOnClickListener(new ColorClickListener(this, position));
		
		return layout;
	}
	
}
