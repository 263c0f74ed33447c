/*
 * Supplies the lists behind the menu and the color grid, plus small device checks for network,
 * screen size and external storage. Each list getter clears and refills one shared static list and
 * returns that same object. Callers therefore hold a list that the next call to the same getter
 * rebuilds in place.
 */
package garvolia.com.util;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.util.ArrayList;

import garvolia.com.activity.R;

/**
 * 工具类
 * 用于提供网络、SD卡各种状态及其他一些图片ID值的获取
 */
public final class DeviceUtils
{
	/**
	 * Shared static instances that the getters refill in place.
	 */
	private static ArrayList iconIds = new ArrayList();
	private static ArrayList labelIds = new ArrayList();
	private static ArrayList colorValues = new ArrayList();
	private static ArrayList pendingList = new ArrayList();
	private static ArrayList tempList = new ArrayList();
	
	public static ArrayList getIconIds() {
		// Icon order must match getLabelIds and the positions handled in PaintMenu.onItemClick: 0
		// colors, 1 line size, 2 clear, 3 undo, 4 eraser, 5 background color, 6 style, 7 save.
		DeviceUtils.iconIds.clear();
		DeviceUtils.iconIds.add(R.drawable.colors);
		DeviceUtils.iconIds.add(R.drawable.line_size);
		DeviceUtils.iconIds.add(R.drawable.clear_screen);
		DeviceUtils.iconIds.add(R.drawable.back);
		DeviceUtils.iconIds.add(R.drawable.clear_line);
		DeviceUtils.iconIds.add(R.drawable.back_color);
		DeviceUtils.iconIds.add(R.drawable.style);
		DeviceUtils.iconIds.add(R.drawable.save);
		return DeviceUtils.iconIds;
	}
	
	/**
	 * Returns true only when an active network exists and reports itself available; with no active
	 * network, getActiveNetworkInfo gives null and the result is false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = 
			(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
				return true;
		} else {
				return false;
		}
	}
	
	public static ArrayList getLabelIds() {
		DeviceUtils.labelIds.clear();
		DeviceUtils.labelIds.add(R.string.colors);
		DeviceUtils.labelIds.add(R.string.line_size);
		DeviceUtils.labelIds.add(R.string.clear_screen);
		DeviceUtils.labelIds.add(R.string.back);
		DeviceUtils.labelIds.add(R.string.clear_line);
		DeviceUtils.labelIds.add(R.string.back_color);
		DeviceUtils.labelIds.add(R.string.style);
		DeviceUtils.labelIds.add(R.string.save);
		return DeviceUtils.labelIds;
	}
	
	/**
	 * 得到屏幕分辨率大小
	 */
	public static int[] getScreenSize(Context context) {
		// Returns the width and height in pixels from the display metrics, as {width, height}.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		return new int[]{width , height};
	}
	
	/**
	 * Builds the palette for the color popup: twelve Color constants followed by eight explicit
	 * ARGB values, twenty entries in all.
	 */
	public static ArrayList getColorValues() {
		DeviceUtils.colorValues.clear();
		DeviceUtils.colorValues.add(Color.WHITE);
		DeviceUtils.colorValues.add(Color.BLACK);
		DeviceUtils.colorValues.add(Color.DKGRAY);
		DeviceUtils.colorValues.add(Color.GRAY);
		DeviceUtils.colorValues.add(Color.RED);
		DeviceUtils.colorValues.add(Color.GREEN);
		DeviceUtils.colorValues.add(Color.BLUE);
		DeviceUtils.colorValues.add(Color.YELLOW);
		DeviceUtils.colorValues.add(Color.MAGENTA);
		DeviceUtils.colorValues.add(Color.LTGRAY);
		DeviceUtils.colorValues.add(Color.CYAN);
		DeviceUtils.colorValues.add(Color.YELLOW);
		
		DeviceUtils.colorValues.add(0xFFEE7AE9);
		DeviceUtils.colorValues.add(0xFFCDC673);
		DeviceUtils.colorValues.add(0xFFCDC1C5);
		DeviceUtils.colorValues.add(0xFFB03060);
		DeviceUtils.colorValues.add(0xFF8B7500);
		DeviceUtils.colorValues.add(0xFF8A2BE2);
		DeviceUtils.colorValues.add(0xFF3CB371);
		DeviceUtils.colorValues.add(0xFF00008B);
		return DeviceUtils.colorValues;
	}
	
	/**
	 * 判断SD卡有没插入或有没读写权限
	 */
	public static boolean isExternalStorageMounted() {
		// Only MEDIA_MOUNTED counts, so a read-only mount gives false.
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}
}
