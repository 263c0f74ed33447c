/*
 * Lets the user draw freehand onto an off-screen bitmap the size of the screen, keeping each
 * finished stroke so it can be undone or replayed. A touch builds a path that onDraw overlays on
 * the bitmap until release; then the path is drawn into the bitmap and recorded with the paint and
 * tool mode current at the press. Undo and background changes repaint the bitmap and replay the
 * recorded strokes, and the paint setters take their other attributes from the shared PaintConfig
 * values.
 */
package garvolia.com.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import garvolia.com.util.DeviceUtils;
import garvolia.com.util.PaintConfig;

/**
 * 自定义view，供用户作画。
 * 
 *
 */
public class WriteView extends View {
	
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	private Paint bitmapPaint;
	private Path currentPath;
	private Paint strokePaint;
	public List strokes; // List<StrokeEntry>
	private StrokeEntry currentStroke;
	private float lastX, lastY;
	private int bitmapWidth, bitmapHeight; // 位图尺寸
	private int[] screenSize;   //屏幕尺寸
	
	
	//构造函数，初始化位图尺寸
	public WriteView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		screenSize = DeviceUtils.getScreenSize(context);
		bitmapWidth = screenSize[0];
		bitmapHeight = screenSize[1];
		bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		bitmapPaint = new Paint(Paint.DITHER_FLAG);
		strokePaint = new Paint();
		bitmapCanvas.drawColor(PaintConfig.canvasColor);
		configurePaint(strokePaint);
		strokePaint.setStrokeWidth(5);
		strokePaint.setColor(Color.BLACK);
		strokes = new ArrayList();
		currentPath = new Path();
		currentStroke = new StrokeEntry(this);
	}
	
	private static void configurePaint(Paint paint)
	{
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}
	
	//在画布上重绘所有已保存的笔划
	private void redraw()
	{
		for(Iterator iterator = strokes.iterator(); iterator.hasNext();)
		{
			StrokeEntry stroke = (StrokeEntry)iterator.next();
			// Mode 1 strokes replay with their own paint; any other mode is repainted in the
			// current canvas color, so erased areas follow a background change.
			if(stroke.mode == 1)
			{
				bitmapCanvas.drawPath(stroke.path, stroke.paint);
			} else
			{
				stroke.paint.setColor(PaintConfig.canvasColor);
				bitmapCanvas.drawPath(stroke.path, stroke.paint);
			}
		}
		
		invalidate();
	}
	
	
	public final Bitmap getBitmap()
	{
		return bitmap;
	}
	
	
	//设置画布背景颜色
	public final void setCanvasColor(int canvasColor)
	{
		// Filling wipes every stroke from the bitmap, so they are replayed on top of the new
		// color.
		bitmapCanvas.drawColor(canvasColor);
		PaintConfig.canvasColor = canvasColor;
		redraw();
	}
	
	//设置画笔模糊滤镜
	public final void setMaskFilter(MaskFilter maskFilter)
	{
		// A new Paint is built instead of changing the old one, because each recorded stroke holds
		// the paint object it was drawn with and changing it would alter that stroke on replay.
		strokePaint = new Paint();
		configurePaint(strokePaint);
		strokePaint.setMaskFilter(maskFilter);
		strokePaint.setColor(PaintConfig.strokeColor);
		strokePaint.setStrokeWidth(PaintConfig.strokeWidth);
		PaintConfig.maskFilter = maskFilter;
	}
	
	
	//撤销画笔
	public final void undo()
	{
		if(strokes.size() > 0)
		{
			// Fills first so the removed stroke disappears, then replays the rest; with no strokes
			// nothing happens.
			bitmapCanvas.drawColor(PaintConfig.canvasColor);
			strokes.remove(strokes.size() - 1);
			redraw();
		}
	}
	
	
	//设置画笔粗细
	public final void setStrokeWidth(int strokeWidth)
	{
		strokePaint = new Paint();
		configurePaint(strokePaint);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(PaintConfig.strokeColor);
		strokePaint.setMaskFilter(PaintConfig.maskFilter);
	}
	
	//返回画笔颜色值
	public final int getColor()
	{
		return strokePaint.getColor();
	}
	
	
	
	//设置橡皮擦大小(使用画布背景色作画)
	public final void setEraserSize(int eraserSize)
	{
		strokePaint = new Paint();
		configurePaint(strokePaint);
		strokePaint.setColor(PaintConfig.canvasColor);
		strokePaint.setStrokeWidth(eraserSize);
		PaintConfig.pendingMode = 1;
	}
	
	
	
	//清空画布
	public final void clear()
	{
		// A fresh bitmap replaces the old one, so a bitmap returned earlier by getBitmap keeps its
		// content and is no longer drawn to.
		bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		bitmapCanvas.setBitmap(bitmap);
		bitmapCanvas.drawColor(PaintConfig.canvasColor);
		strokes.clear();
		invalidate();
	}
	
	
	//设置画笔颜色(使用之前的画笔属性)
	public final void setColor(int color)
	{
		strokePaint = new Paint();
		configurePaint(strokePaint);
		strokePaint.setColor(color);
		strokePaint.setStrokeWidth(PaintConfig.strokeWidth);
		strokePaint.setMaskFilter(PaintConfig.maskFilter);
	}
	
	
	//画图(通过在bitmapCanvas上各种画，再在这里一起画到主canvas上)
	public void onDraw(Canvas canvas)
	{
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, bitmapPaint);
		if(currentPath != null)
			canvas.drawPath(currentPath, strokePaint);
	}
	
	
	//处理触摸事件(在触摸时)
	public boolean onTouchEvent(MotionEvent motionEvent)
	{
		float x = motionEvent.getX();
		float y = motionEvent.getY();
		switch(motionEvent.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			currentPath = new Path();
			currentStroke = new StrokeEntry(this);
			currentStroke.path = currentPath;
			// The stroke keeps this paint object; later setter calls replace strokePaint and leave
			// it untouched.
			currentStroke.paint = strokePaint;
			currentStroke.mode = PaintConfig.toolMode;
			currentPath.moveTo(x, y);
			lastX = x;
			lastY = y;
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(x - lastX);
			float dy = Math.abs(lastY - y);
			// Moves under 4 pixels on both axes are ignored. Otherwise the curve uses the last
			// point as control and ends at the midpoint: from (0, 0) to (10, 0) it ends at (5, 0).
			if(dx >= 4F || dy >= 4F)
			{
				currentPath.quadTo(lastX, lastY, (x + lastX) / 2.0F, (y + lastY) / 2.0F);
				lastX = x;
				lastY = y;
			}
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			// Extends the curve from the last midpoint to the last accepted point before
			// committing it.
			currentPath.lineTo(lastX, lastY);
			bitmapCanvas.drawPath(currentPath, strokePaint);
			strokes.add(currentStroke);
			currentPath = null;
			invalidate();
			break;
		}
		return true;
	}
	
	
	
	

}
