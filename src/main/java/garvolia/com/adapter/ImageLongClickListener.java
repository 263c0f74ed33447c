package garvolia.com.adapter;

import android.view.View;

// 长按图片时事件处理
final class ImageLongClickListener implements View.OnLongClickListener 
{
	private final int position; // 记录位置
	private ImageListAdapter adapter; // 图片列表适配器
	
	ImageLongClickListener(ImageListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(View v) 
	{
		
		// The position must be set before show() so the menu acts on this image.
		this.adapter.listener.setPosition(this.position);
		this.adapter.dialog.show();
		
		// Consumes the long press, so the release does not also open the picture.
		return true;
	}

}
