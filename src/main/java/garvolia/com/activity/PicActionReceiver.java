/*
 * Handles broadcasts for actions on one saved picture in MakePicActivity. The CONTROL_FLAG extra
 * picks the action, and Position indexes the activity's parallel paths and images lists. Flag 0
 * opens LargeActivity with the file path, 1 shares the file through a chooser, and 2 deletes it;
 * other values do nothing.
 */
package garvolia.com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class PicActionReceiver extends BroadcastReceiver {

	/**
	 * 控制标识
	 */
	private final static String CONTROL_FLAG	= "CONTROL_FLAG";
	private MakePicActivity activity;
	
	PicActionReceiver(MakePicActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Bundle.getInt returns 0 for a missing key, so a missing flag or position means "open
		// item 0 in the large viewer".
		int controlFlag = intent.getExtras().getInt(CONTROL_FLAG);
		int position = intent.getExtras().getInt("Position");
		// 按控制标识处理
		switch(controlFlag)
		{
		case 0:
		{
			// 启动大图查看界面
			Intent mIntent = new Intent(activity,LargeActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("path", activity.paths.get(position));
			mIntent.putExtras(mBundle);
			activity.startActivity(mIntent);				
		}break;
		case 1:
		{
			Intent mIntent = new Intent(Intent.ACTION_SEND);
			mIntent.setType("image/*");
			mIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share));
			mIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.paths.get(position))));// 传递图片路径
			activity.startActivity(Intent.createChooser(mIntent, activity.getString(R.string.share)));
		}break;
		case 2:
		{
			// 删除图片操作
			new File(activity.paths.remove(position)).delete();
			activity.images.remove(position);
			activity.adapter.setImages(activity.images);
			Toast.makeText(context, activity.getString(R.string.delete_sucess), 3).show();
			if(activity.images.size() <= 0)
			//提示信息，按钮显示
				activity.buttonLayout.setVisibility(View.VISIBLE);
		}break;
		}
	}
}
