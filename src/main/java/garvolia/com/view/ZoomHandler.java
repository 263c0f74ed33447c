package garvolia.com.view;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

final class ZoomHandler extends Handler {
	private float zoomFactor; // 当次状态缩放改变的步长(比例)
	private RemoteImageView view;

	private Matrix matrix = new Matrix();
	private int step = 0;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Starts from the current image matrix, so each step compounds on the last.
		matrix.set(view.getImageMatrix());

		switch (msg.what) {
		case 1: // 缩放准备
			// A start request that arrives while a zoom runs waits for it, as a release does.
			if (view.idle) { // 检查标志idle以查看上一个状态是否已经结束
				view.idle = false;
				step = 0;

				// Fourth root, applied once here and five times in case 2: 0.95^(6/4) ≈ 0.926 in
				// total.
				zoomFactor = (float) Math.sqrt(Math.sqrt(view.zoomRatio)); // 计算缩放比例
				
				view.applyScale(matrix, zoomFactor);
				view.zoomHandler.sendEmptyMessage(2); // 发送逐步缩放事件
			} else {
				view.zoomHandler.sendEmptyMessage(1);
			}
			break;

		case 2: // 逐步缩放
			view.applyScale(matrix, zoomFactor);
			// Steps 0 to 4 queue five more messages, and idle is set again after the last one.
			if (step < 4) // 未达到步数时继续缩放
				view.zoomHandler.sendEmptyMessage(2);
			else { // 缩放完成
				view.idle = true;
			}
			step++;
			break;

		case 6: // 复原准备
			if (view.idle) {
				view.idle = false;
				step = 0;
				
				zoomFactor = (float) Math.sqrt(Math.sqrt(1 / view.zoomRatio)); // 计算缩放比例
				
				view.applyScale(matrix, zoomFactor);
				view.zoomHandler.sendEmptyMessage(2);
			} else {
				// Requeues until the shrink finishes, so the restore always undoes the full
				// shrink.
				view.zoomHandler.sendEmptyMessage(6); // 上一次缩放未结束，重新发送复原事件
			}
			break;
		}
	}

	ZoomHandler(RemoteImageView ownerView) {
		view = ownerView;
	}
}
