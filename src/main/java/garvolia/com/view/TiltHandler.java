/*
 * Animates a tilt one message at a time, each message re-posting the next until the angle reaches
 * its end. Message 1 starts from 0 and message 2 climbs by 2 degrees up to the view's maximum;
 * message 6 jumps to the maximum and message 3 steps back down.
 */
package garvolia.com.view;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

/*
 * 图片倾斜效果实现的 Handler
 */
final class TiltHandler extends Handler {

	private float offset = 0;
	private RemoteImageView view;

	private Matrix matrix = new Matrix();

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		matrix.set(view.getImageMatrix()); // 获取当前图片矩阵
		
		switch (msg.what) {
		case 1: // 倾斜准备
			offset = 0;
			// Only the dominant axis gets the angle; the other stays 0.
			view.applyTilt(matrix, view.horizontalDominant ? offset : 0,
					view.horizontalDominant ? 0 : offset);
			view.tiltHandler.sendEmptyMessage(2);
			break;

		case 2: // 逐步倾斜
			view.applyTilt(matrix, view.horizontalDominant ? offset : 0,
					view.horizontalDominant ? 0 : offset);
			// With a maximum of 10, message 2 applies 0, 2, 4, 6, 8 and 10, stopping after 10.
			if (offset  < view.getMaxTilt())
				view.tiltHandler.sendEmptyMessage(2);
			else
				view.idle = true; // 倾斜结束
			offset += 2;
			break;

		case 3: // 逐步复位
			view.applyTilt(matrix, view.horizontalDominant ? offset : 0,
					view.horizontalDominant ? 0 : offset);
			if (offset > 0)
				view.tiltHandler.sendEmptyMessage(3);
			else
				view.idle = true; // 结束
			offset -= 2;
			break;

		case 6: // 复位准备
			offset = view.getMaxTilt();
			view.applyTilt(matrix, view.horizontalDominant ? offset : 0,
					view.horizontalDominant ? 0 : offset);
			view.tiltHandler.sendEmptyMessage(3);
			break;
		}

	}

	TiltHandler(RemoteImageView ownerView) {
		view = ownerView;
	}
}
