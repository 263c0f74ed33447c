/*
 * Shows the saved pictures in a grid. An ImageListAdapter shares the images and paths lists, and
 * LoadImagesTask runs only when external storage is mounted; otherwise a toast is shown. A
 * PicActionReceiver listening for PaintConfig.controlAction is registered in onCreate and removed
 * in onDestroy. The bottom button and the two icons get listeners that return to drawing or finish
 * this screen.
 */
package garvolia.com.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.waps.ag;

import java.io.File;
import java.util.ArrayList;

import garvolia.com.adapter.ImageListAdapter;
import garvolia.com.util.DeviceUtils;
import garvolia.com.util.PaintConfig;

// 显示图片界面
public class MakePicActivity extends Activity
{
	private GridView gridView = null; // 缩略图网格视图
	
	ArrayList images; // 图片Uri列表
	ImageListAdapter adapter = null; // 图片网格适配器
	
	private PicActionReceiver receiver = null; // 自定义广播接收器
	
	File[] files=null; // 文件列表
	
	ArrayList<String> paths = new ArrayList<String>(); // 图片文件路径
	
	LinearLayout buttonLayout = null; // 按钮所在布局
	
	private Button goButton = null; // 返回绘图
	private ImageView backIcon = null; // 图标
	private ImageView topaintIcon = null; 
	
	ProgressDialog progressDialog = null; // 显示加载进程框
	
	// 显示不可取消的加载进度框
	static void showLoadingDialog(MakePicActivity activity)
	{
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("\u6b63\u5728\u52aa\u529b\u52a0\u8f7d\u54e6,\u4eb2!");
		activity.progressDialog.show();
		// With cancelable set to false, the back key does not dismiss the dialog.
		activity.progressDialog.setCancelable(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.makepic_activtiy);
		
		// paths is the path list handed to the adapter. It must stay index-aligned with images.
		this.paths.clear();
		
		gridView = (GridView) findViewById(R.id.image_gridView);
		images=new ArrayList();
		images.clear();
		// The adapter keeps references to these same two list objects, so entries added to them
		// later show in the grid once the adapter is notified.
		adapter = new ImageListAdapter(this, images, paths);
		gridView.setAdapter(adapter);
		
		// Without mounted external storage, no loading task starts and the grid stays empty.
		if(DeviceUtils.isExternalStorageMounted()) // 有SD卡
			new LoadImagesTask(this).execute();
		else
			Toast.makeText(MakePicActivity.this, getString(R.string.nosdcard_read), 3).show();
		
		// 建立广播接收器，接收用户的选择
    	receiver = new PicActionReceiver(MakePicActivity.this);
    	IntentFilter filter = new IntentFilter();
    	filter.addAction(PaintConfig.controlAction);
    	// Each registration here is paired with the unregisterReceiver call in onDestroy.
    	registerReceiver(receiver, filter) ;
    	
    	// 底部按钮
    	this.buttonLayout = (LinearLayout)findViewById(R.id.button_layout);
    				
    	this.goButton = (Button)findViewById(R.id.goDraw);
		// Drawable alpha runs from 0 to 255, so 100 leaves the background about 39% opaque
		// (100/255).
		this.goButton.getBackground().setAlpha(100);
    	goButton.setOnClickListener(new ReturnToDrawClickListener(this));
    	
    	// 图标设置
    	this.backIcon = (ImageView)findViewById(R.id.back_icon);
    	this.topaintIcon = (ImageView)findViewById(R.id.topaint_icon);
    	this.backIcon.setOnClickListener(new FinishClickListener(this));
    	this.topaintIcon.setOnClickListener(new ReturnToDrawFromPicListener(this));
    	
    	// 广告
    	LinearLayout mAdLayout = (LinearLayout)findViewById(R.id.AdLinearLayout_Bar); // 实例化布局对象
    	ag adManager = new ag(this, mAdLayout); // 实例化广告条
    	adManager.a(); // 调用显示广告条的方法
    	
	}
	
	// 退出时注销广播接收器
	@Override
	protected void onDestroy()
	{
		// Unregisters before the superclass teardown, while the receiver is still attached to this
		// activity.
		unregisterReceiver(this.receiver); 
		
		super.onDestroy();
	}
}
