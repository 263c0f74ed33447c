/*
 * Grid adapter whose cells show the Uri at their position. Each cell gets a short-tap listener
 * that opens the full image and a long-press listener that sets the position on the shared
 * ControlBroadcaster and shows the control dialog. That dialog, its ControlMenuAdapter list and
 * the broadcaster are built once in the constructor and reused for every cell.
 */
package garvolia.com.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import garvolia.com.activity.R;
import garvolia.com.menu.ControlBroadcaster;

// 缩略图适配器
public final class ImageListAdapter extends BaseAdapter 
{
	/**
	 * One dialog is shared by all cells, and only the position recorded in the broadcaster changes
	 * between long presses.
	 */
	Dialog dialog = null; // 控制菜单对话框
	private ArrayList images; // 图片Uri列表
	ControlBroadcaster listener = null;
	
	Context context;
	
	/**
	 * Must line up with images index by index, because both click listeners look up entries by
	 * grid position.
	 */
	ArrayList paths = null;  // 图片路径

	public ImageListAdapter(Context context,ArrayList images,ArrayList paths)
	{
		this.images=images;
		this.context = context;
		this.paths = paths;
		
		dialog = new Dialog(this.context);
		dialog.setTitle(R.string.msg_control);
		View layout = LayoutInflater.from(this.context).inflate(R.layout.dialog_layout, null);
		dialog.setContentView(layout);
		
		ListView dialogList = (ListView)layout.findViewById(R.id.dialog_list);
		dialogList.setAdapter(new ControlMenuAdapter(this.context, this));
		listener = new ControlBroadcaster(dialog, this.context);
		dialogList.setOnItemClickListener(listener);
		
	}
	
	
	// 设置适配器数据源，可以重复使用
	public final void setImages(ArrayList images) 
	{
		// Only images is replaced, so the caller must keep paths aligned with the new list.
		this.images=images;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() 
	{
		// The cell count follows images, so paths needs at least as many entries.
		return images.size();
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

		View layout = LayoutInflater.from(context).inflate(R.layout.imgview_item, parent,false);
		final ImageView imgview = (ImageView)layout.findViewById(R.id.img_item);
		// Each entry in images must be a Uri, or this cast throws.
		imgview.setImageURI((Uri)images.get(position));
		
		imgview.setOnClickListener(new ImageClickListener(this,position)); // 设置点击监听器
		imgview.setOnLongClickListener(new ImageLongClickListener(this,position)); // 设置长按监听器
		
		return layout;
	}
}
