/*
 * Backs the drawing screen's tool gallery. Icon and label resource ids come from DeviceUtils lists
 * fetched once in the constructor, and each item shows the icon and the label found at the same
 * index.
 */
package garvolia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import garvolia.com.activity.R;
import garvolia.com.util.DeviceUtils;

// Gallery适配器
public final class MenuGalleryAdapter extends BaseAdapter
{
	private Context context; // 窗口上下文
	
	private ArrayList icons=null; // 图标
	private ArrayList texts=null; // 字符串

	public MenuGalleryAdapter(Context context)
	{
		this.context = context;
		icons = DeviceUtils.getIconIds();
		texts = DeviceUtils.getLabelIds();
	}
	
	@Override
	public final int getCount() 
	{
		// The count follows icons, so the label list must be at least as long, or getView fails on
		// the extra positions.
		return icons.size();
	}

	@Override
	public final Object getItem(int position) 
	{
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
	    View layout = LayoutInflater.from(context).inflate(R.layout.menu_gallery_item,parent,false);
    	ImageView iconView=(ImageView)layout.findViewById(R.id.item_icon);
    	TextView  textView=(TextView) layout.findViewById(R.id.item_text);
    	
    	// Both lists hold boxed resource ids, which are cast back to Integer for the view setters.
    	iconView.setImageResource((Integer)icons.get(position));
    	textView.setText((Integer)texts.get(position));
		
		return layout;
	}

}
