/*
 * On a short tap on a thumbnail, opens LargeActivity and passes the file path found at this
 * position in the adapter's paths list as the "path" extra.
 */
package garvolia.com.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import garvolia.com.activity.LargeActivity;

// 短按图片
final class ImageClickListener implements View.OnClickListener 
{
	private final int position; // 记录位置
	private ImageListAdapter adapter; // 图片列表适配器
	
	ImageClickListener(ImageListAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	 
	// 启动大图显示窗口
	@Override
	public final void onClick(View v) 
	{
		
		Intent intent=new Intent(this.adapter.context,LargeActivity.class);
	
		Bundle bundle=new Bundle();
		// The position is fixed when the cell is bound, so this depends on paths being
		// index-aligned with the grid's images.
		bundle.putString("path",(String)this.adapter.paths.get(this.position));
	
		intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);		
	}

}
