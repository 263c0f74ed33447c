package garvolia.com.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放 assets 中的声音文件
 */
public final class SoundPlayer
{
	public static MediaPlayer player = null;
	
	/**
	 * 播放声音
	 */
	public static void play(Context context, String fileName) {
		// Each call puts a new instance in the static field; the completion listener releases
		// the instance that completed, and a failed start releases it here.
		SoundPlayer.player = new MediaPlayer();
		// 打开声音文件
		AssetFileDescriptor fd = openAsset(context, fileName);
		// When the asset can't be opened, nothing is played.
		if (fd != null) {
			try {
				SoundPlayer.player.reset();
				SoundPlayer.player.setDataSource(
					fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close(); // the player keeps its own copy of the descriptor
				// 开始其他的准备工作
				SoundPlayer.player.prepare();
				SoundPlayer.player.setLooping(false); // 设为非重复播放
				SoundPlayer.player.start();
				// 设置播放完成监听器
				SoundPlayer.player.setOnCompletionListener(new PlaybackResetListener());
			} catch (IllegalArgumentException ie) {
				ie.printStackTrace();
				SoundPlayer.player.release();
			} catch (IllegalStateException is) {
				is.printStackTrace();
				SoundPlayer.player.release();
			} catch (IOException io) {
				io.printStackTrace();
				SoundPlayer.player.release();
			}
		}
	}
	
	/**
	 * Returns null when openFd fails, which also happens for assets stored compressed in the
	 * package.
	 */
	private static AssetFileDescriptor openAsset(Context context, String fname) {
		AssetManager assetMgr = context.getAssets();
		AssetFileDescriptor fd=null;
		try {
			fd = assetMgr.openFd(fname);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return fd;
	}
}
