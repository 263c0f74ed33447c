/*
 * Displays an image that reacts to touch by driving two handlers that step its image matrix. A
 * press in the middle third of the content area starts a zoom through ZoomHandler; a press
 * elsewhere starts a tilt through TiltHandler, and the release sends the restoring message to the
 * same handler. The view and the handlers share the content size, touch offsets, axis choice and
 * the idle flag.
 */
package garvolia.com.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 自定义图片显示视图。 显示背景图片，在视图边缘或者中央进行触控时，提供不同的反馈（倾斜或缩放）。
 * 
 */
public class RemoteImageView extends ImageView { 

	private boolean touchEnabled = true; // 是否响应触控

	private int maxTilt = 10; // 倾斜的最大角度

	private boolean firstDraw = true; // 是否第一次绘制图像

	/**
	 * Scale reached by a zoom; ZoomHandler applies its fourth root per step and the fourth root of
	 * its inverse when restoring.
	 */
	float zoomRatio = 0.95f;
	boolean idle = true; // 放大-缩小-放大的过程中处理冲突的标识
	private boolean moved = false; // 手指是否移出视图范围
	private boolean centerTouch = false; // 手指落点是否于视图中央

	boolean horizontalDominant = false; // 手指落点与视图中心的水平差值是否大于垂直差值
	private float offsetX = 0, offsetY = 0; // 手指落点与视图中心的差值
	private OnViewClick clickListener = null;// 视图的接触事件监听器
	/**
	 * Content size without padding, set on the first draw; until then both are 0.
	 */
	private int viewWidth, viewHeight;
	private Camera camera = new Camera();

	/*
	 * 在对图片进行倾斜时，利用此Handler
	 */
	Handler tiltHandler = new TiltHandler(this);

	/*
	 * 在对图片进行缩放时，利用此Handler
	 */
	Handler zoomHandler = new ZoomHandler(this);

	public RemoteImageView(Context ctx, AttributeSet attr) {
		super(ctx, attr);
	}

	// 以视图中心缩放图片
	final synchronized void applyScale(Matrix mtx, float ratio) {
		mtx.postScale(ratio, ratio, (int) (viewWidth * 0.5f),
				(int) (viewHeight * 0.5f));
		setImageMatrix(mtx);
	}

	// 倾斜图片
	final synchronized void applyTilt(Matrix mtx, float tiltX, float tiltY) {
		// Camera rotates about the origin, so each branch below moves the pivot onto the edge
		// opposite the touch: a touch left of center (offsetX > 0) hinges on the right edge at
		// (viewWidth, py).
		int px = (int) (viewWidth * 0.5f), py = (int) (viewHeight * 0.5f);
		camera.save();
		camera.rotateX(offsetY > 0 ? tiltY : -tiltY);
		camera.rotateY(offsetX < 0 ? tiltX : -tiltX);
		// getMatrix overwrites mtx, so each call sets an absolute tilt rather than adding to the
		// previous one.
		camera.getMatrix(mtx);
		camera.restore();

		if (offsetX > 0 && tiltX != 0) {
			mtx.preTranslate(-viewWidth, -py);
			mtx.postTranslate(viewWidth, py);
		} else if (offsetY > 0 && tiltY != 0) {
			mtx.preTranslate(-px, -viewHeight);
			mtx.postTranslate(px, viewHeight);
		} else if (offsetX < 0 && tiltX != 0) {
			mtx.preTranslate(0, -py);
			mtx.postTranslate(0, py);
		} else if (offsetY < 0 && tiltY != 0) {
			mtx.preTranslate(-px, 0);
			mtx.postTranslate(px, 0);
		}
		setImageMatrix(mtx);
	}

	public final int getMaxTilt() {
		return maxTilt;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// 第一次绘制时获取视图大小，执行其它初始化
		if (firstDraw) {
			firstDraw = false;
			viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

			((BitmapDrawable) getDrawable()).setAntiAlias(true);
		}

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG
				| Paint.ANTI_ALIAS_FLAG));// 抗锯齿
	}

	/**
	 * 处理屏幕触控事件，触发缩放或倾斜
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		super.onTouchEvent(event);

		if (!touchEnabled) {
			return true;
		}

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			float x = event.getX();
			float y = event.getY();
			// Positive offsets mean the touch lies left of or above the center; for a width of 300
			// and x of 100, offsetX is 150 - 100 = 50.
			offsetX = viewWidth / 2 - x;
			offsetY = viewHeight / 2 - y;
			horizontalDominant = (Math.abs(offsetX) > Math.abs(offsetY)); // 水平方向上偏离更多

			// Strictly inside the middle third on both axes; for a width of 300, x must lie
			// between 100 and 200.
			centerTouch = x > (viewWidth / 3) && x < (viewWidth * 2 / 3)
					&& y > (viewHeight / 3) && y < (viewHeight * 2 / 3);

			moved = false;
			if (centerTouch)
				zoomHandler.sendEmptyMessage(1); // centerTouch触发缩放
			else
				tiltHandler.sendEmptyMessage(1); // !centerTouch触发倾斜
			break;

		case MotionEvent.ACTION_UP:
			if (centerTouch)
				zoomHandler.sendEmptyMessage(6); // centerTouch触发缩放
			else
				tiltHandler.sendEmptyMessage(6);
			break;

		case MotionEvent.ACTION_MOVE:
			x = event.getX();
			y = event.getY();
			if (x > viewWidth || y > viewHeight || x < 0 || y < 0)
				moved = true; // 超出视图范围
			else
				moved = false;
			break;
		}
		return true;
	}

	/**
	 * 自定义View的点击事件监听接口
	 */
	public interface OnViewClick {
	}
}
