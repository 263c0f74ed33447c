/*
 * Backs the long-press control list with three fixed rows. Each row shows an icon and a title,
 * both resource ids taken from two parallel lists at the same index.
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

// 控制菜单
public final class ControlMenuAdapter extends BaseAdapter {
	
	private Context context; // 上下文
	private ArrayList drawables; // 图标
	private ArrayList titles; // 显示的字符
	
	private ImageListAdapter owner = null; // 主界面列表适配器
	
	public ControlMenuAdapter(Context context,ImageListAdapter owner)
	{
		this.owner = owner;
		this.context = context;
		
		drawables=new ArrayList();
		titles =new ArrayList();
		// Titles and icons must stay index-aligned: row 0 is look, row 1 is share and row 2 is
		// delete.
		titles.add(R.string.lookat);titles.add(R.string.share);titles.add(R.string.delete);
		drawables.add(R.drawable.lookat);drawables.add(R.drawable.share);drawables.add(R.drawable.delete);
	}

	@Override
	public final int getCount() 
	{
		// The row count comes from titles, so drawables needs at least as many entries.
		return titles.size();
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
        View layout= LayoutInflater.from(context).inflate(R.layout.control_item,parent,false);	
		
		ImageView img = (ImageView)layout.findViewById(R.id.title_img);
		TextView title = (TextView)layout.findViewById(R.id.title_msg);
		
		// The raw lists hold boxed resource ids, so each is cast back to Integer before use.
		img.setImageResource((Integer)drawables.get(position));
		title.setText((Integer)titles.get(position));
		
		return layout;
	}

}
