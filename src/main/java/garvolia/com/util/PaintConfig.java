/*
 * Holds the drawing state that the menu listeners and the canvas share through static fields. It
 * also saves a bitmap as a PNG in the images folder on external storage.
 */
package garvolia.com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.MaskFilter;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import garvolia.com.activity.R;

/**
 * 绘图工具类
 * 用于对绘图的各种属性值进行设置与保存的工具类
 */
public final class PaintConfig
{
	// 控制广播的 Action 名称
	public static String controlAction = "paint.com.control";
	public static int brushSize = 5;
	public static int canvasColor = 0xFFFFEFD5;
	/**
	 * Taken from brushSize once at class load; after that, the two are set independently.
	 */
	public static int strokeWidth = brushSize;
	public static int strokeColor = android.graphics.Color.BLACK;
	// 1 为画笔模式，2 为橡皮擦模式
	public static int toolMode = 1;
	public static int pendingMode = 1;
	public static MaskFilter maskFilter = null;
	
	// 图片保存目录；画册从同一目录读取
	public static String imagesFolder() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/paint/images/";
	}
	
	/**
	 * Creates the folder when it is missing and names the file by the current time in milliseconds
	 * plus ".png". A file error shows the no-SD-card message instead of the success toast.
	 */
	public static void saveBitmap(Bitmap bm, Context context) {
		String dirUri = imagesFolder();
		try {
			File destDir=new File(dirUri); 
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
			dirUri = dirUri + System.currentTimeMillis()+".png";
			File f=new File(dirUri);
			f.createNewFile();
			// try-with-resources closes the stream even when compress or flush throws.
			try (FileOutputStream out=new FileOutputStream(f)) {
				bm.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			}
			Toast.makeText(context, context.getString(R.string.save_over), 3).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, context.getString(R.string.nosdcard), 3).show();
		} catch (IOException e) {
			e.printStackTrace ();
			Toast.makeText(context, context.getString(R.string.nosdcard), 3).show();
		}
	}
}
