/*
 * Draws a hue ring, a center swatch and a shade bar in a fixed 300 by 350 pixel area, and lets a
 * touch pick a color from the ring or the bar. Touch handling writes the picked color into the
 * center paint and invalidates. onDraw reads that paint to fill the swatch and, unless the last
 * pick came from the bar, rebuilds the bar's black-to-color-to-white gradient around it. Pressing
 * the center and releasing inside it reports the swatch color to the listener.
 */
package garvolia.com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import garvolia.com.activity.R;

final class ColorWheelView extends View {
	private Paint huePaint;
	private Paint centerPaint;
	private Paint shadePaint;
	private final int[] hueColors;
	private int[] shadeColors;
	private ColorPickerDialog.OnColorChangedListener listener;
	private boolean centerHighlight;
	private boolean centerPressed;
	private boolean gradientDirty;

	/**
	 * Blends one 0 to 255 channel; with a = 0, b = 255 and t = 0.5 it returns 0 + round(127.5) =
	 * 128.
	 */
	private static int interpolate(int a, int b, float t)
	{
		return a + Math.round(t * (b - a));
	}
	protected final void onDraw(Canvas canvas)
	{
		// With the stroke width of 80 this gives 150 - 40 - 50 = 60, so the ring's stroke spans
		// radii 20 to 100 around the origin.
		float r1 = (150F - huePaint.getStrokeWidth() * 0.5F) - 50F;
		// All drawing below uses the view point (150, 150) as origin, the same origin onTouchEvent
		// subtracts from touch coordinates.
		canvas.translate(150F, 150F);
		int color = centerPaint.getColor();
		// Skipped right after a pick from the bar, so the bar does not re-center on the color just
		// taken from it; the flag is set again at the end of every draw.
		if(gradientDirty)
		{
			shadeColors[1] = color;
			shadePaint.setShader(new LinearGradient(-50F, 0.0F, 50F, 0.0F, shadeColors, null, Shader.TileMode.CLAMP));
		}
		canvas.drawOval(new RectF(-r1, -r1, r1, r1), huePaint);
		canvas.drawCircle(0.0F, 0.0F, 50F, centerPaint);
		canvas.drawRect(new RectF(-100F, 200F, 100F, 160F), shadePaint);
		if(centerPressed)
		{
			centerPaint.setStyle(Paint.Style.STROKE);
			// The press ring sits 5 pixels outside the swatch: opaque while the finger stays
			// inside, half transparent once it leaves.
			if(centerHighlight)
				centerPaint.setAlpha(255);
			else
				centerPaint.setAlpha(128);
			canvas.drawCircle(0.0F, 0.0F, centerPaint.getStrokeWidth() + 50F, centerPaint);
			// setAlpha changed the paint's color, so the fill style and saved color are restored
			// before the swatch is drawn again.
			centerPaint.setStyle(Paint.Style.FILL);
			centerPaint.setColor(color);
		}
		gradientDirty = true;
	}
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Ignores the parent's constraints and always asks for 300 by 350 pixels, the extent the
		// drawing and hit tests assume.
		setMeasuredDimension(300, 350);
	}
	public final boolean onTouchEvent(MotionEvent motionEvent)
	{
		float x = motionEvent.getX() - 150F;
		float y = motionEvent.getY() - 150F;
		// inCenter means within the swatch radius of 50 from the shifted origin.
		boolean inCenter = Math.sqrt((double)x * (double)x + (double)y * (double)y) <= 50D;
		switch(motionEvent.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			centerPressed = inCenter;
			if(centerPressed)
			{
				centerHighlight = true;
				invalidate();
				break;
			}
			// 未按中心圆时按移动处理，直接选取颜色

		case MotionEvent.ACTION_MOVE:
			// While the center is pressed, moves only update the highlight; otherwise a point in
			// the bar (shifted y from 160 to 200) picks a shade, and any other point within radius
			// 150 picks a hue by angle.
			if(centerPressed)
			{
				if(centerHighlight != inCenter)
				{
					centerHighlight = inCenter;
					invalidate();
				}
			} else
			if(x >= -150F & x <= 150F & y <= 200F && y >= 160F)
			{
				int from;
				int to;
				float fraction;
				// Left half blends shadeColors[0] to [1], right half [1] to [2], over the drawn
				// gradient's -50 to 50, and beyond it keeps the end color as the drawing does. At
				// x = -25, fraction = 0.5.
				if(x < 0.0F)
				{
					from = shadeColors[0];
					to = shadeColors[1];
					fraction = (x + 50F) / 50F;
				} else
				{
					from = shadeColors[1];
					to = shadeColors[2];
					fraction = x / 50F;
				}
				fraction = Math.min(1F, Math.max(0F, fraction));
				int alpha = interpolate(Color.alpha(from), Color.alpha(to), fraction);
				int red = interpolate(Color.red(from), Color.red(to), fraction);
				int green = interpolate(Color.green(from), Color.green(to), fraction);
				int blue = interpolate(Color.blue(from), Color.blue(to), fraction);
				centerPaint.setColor(Color.argb(alpha, red, green, blue));
				gradientDirty = false;
				invalidate();
			} else
				if(Math.pow(x, 2D) + Math.pow(y, 2D) < 22500D)
				{
					// atan2 gives -pi to pi, so turn runs from -0.5 to 0.5 and negatives are
					// wrapped into [0, 1); with y growing downward, turn increases in the same
					// direction as the sweep gradient's angle.
					float turn = (float)Math.atan2(y, x) / 6.283185F;
					if(turn < 0.0F)
						turn++;
					// 按角度在色环颜色之间插值
					int hueColor;
					if(turn <= 0.0F)
					{
						hueColor = hueColors[0];
					} else
					if(turn >= 1.0F)
					{
						hueColor = hueColors[hueColors.length - 1];
					} else
					{
						// With 7 colors and turn = 0.25, scaled = 1.5: halfway between hueColors[1]
						// and [2].
						float scaled = turn * (hueColors.length - 1);
						int index = (int)scaled;
						float fraction = scaled - index;
						int from = hueColors[index];
						int to = hueColors[index + 1];
						hueColor = Color.argb(interpolate(Color.alpha(from), Color.alpha(to), fraction),
								interpolate(Color.red(from), Color.red(to), fraction),
								interpolate(Color.green(from), Color.green(to), fraction),
								interpolate(Color.blue(from), Color.blue(to), fraction));
					}
					centerPaint.setColor(hueColor);
					invalidate();
				}
			break;

		case MotionEvent.ACTION_UP:
			if(centerPressed)
			{
				// Reports only if the finger is released inside the swatch, passing the swatch's
				// current color.
				if(inCenter)
					listener.onColorChanged(centerPaint.getColor());
				centerPressed = false;
				invalidate();
			}
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	ColorWheelView(Context context, ColorPickerDialog.OnColorChangedListener listener, int initialColor)
	{
		super(context);
		setBackgroundColor(context.getResources().getColor(R.color.pink));
		this.listener = listener;
		// Red both starts and ends the list so the sweep closes without a seam and turns near 1
		// blend back toward red.
		hueColors = (new int[] {
				Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED
		});
		Shader shader = new SweepGradient(0.0F, 0.0F, hueColors, null);
		huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		huePaint.setShader(shader);
		huePaint.setStyle(Paint.Style.STROKE);
		huePaint.setStrokeWidth(80F);
		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(initialColor);
		centerPaint.setStrokeWidth(5F);
		// The middle entry is overwritten with the swatch color whenever onDraw rebuilds the bar's
		// gradient.
		shadeColors = (new int[] {
				Color.BLACK, initialColor, Color.WHITE
		});
		shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadePaint.setStrokeWidth(10F);
		gradientDirty = true;
	}
	
}
