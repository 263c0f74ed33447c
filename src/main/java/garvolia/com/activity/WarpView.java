/*
 * Draws a bitmap through a 20-by-20 mesh whose vertices bend toward the touch point. The
 * constructor lays an evenly spaced vertex grid over the bitmap into two arrays. Each touch is
 * mapped back through the inverse matrix, warp recomputes the bent copy from the untouched
 * originals, and invalidate has onDraw render the mesh. Because warp always starts from origVerts,
 * distortion from earlier touches never accumulates.
 */
package garvolia.com.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

final class WarpView extends View
{
    private static final int				MESH_CELLS = 20;
    /**
     * 20 cells per side need 21 vertices per side, so each vertex array holds 21*21 points, or 882
     * floats.
     */
    private static final int				MESH_VERTICES = MESH_CELLS + 1;
    
    private BitmapMesh						mesh;
    /**
     * 缓冲区，存储经过计算后的顶点的新坐标
     */
    private final float[]					warpedVerts = new float[MESH_VERTICES*MESH_VERTICES*2];
    /**
     * 缓冲区，存储原来的顶点坐标
     */
    private final float[]					origVerts = new float[MESH_VERTICES*MESH_VERTICES*2];
    /**
     * 绘制时使用的变换矩阵
     */
    private final Matrix					matrix = new Matrix();
    /**
     * 变换矩阵的逆矩阵，用于把触摸点映射回位图坐标
     */
    private final Matrix					inverseMatrix = new Matrix();
    private int								lastX;
    private int								lastY;
    private final Bitmap 					bitmap;
    private Canvas							canvas = null;
    
    public WarpView(BitmapMesh mesh, Context context) {
        super(context);
        
        this.mesh = mesh;
        setFocusable(true);
        
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a);
        
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        int index = 0;
        for (int y = 0; y <= MESH_CELLS; y++) {
            float fy = bitmapHeight * y / MESH_CELLS;
            for (int x = 0; x <= MESH_CELLS; x++) {
                // For a 200-pixel-wide bitmap, fx = 200*x/20 puts a column every 10 pixels from 0
                // to 200, so the last vertex lands on the right edge.
                float fx = bitmapWidth * x / MESH_CELLS;
                setPoint(warpedVerts, index, fx, fy);
                setPoint(origVerts, index, fx, fy);
                index++;
            }
        }
        // The start value lies far outside the view, so the first touch registers as a new
        // position and triggers a warp.
        lastX = -9999;
        
        // The inverse is computed only once here; any later change to matrix would need this
        // repeated for touch mapping to stay in step.
        matrix.invert(inverseMatrix);
    }
    
    /**
     * 以索引2i，2i+1存储第i个点坐标
     * @param dst 要修改坐标的数组
     * @param i 要操作的索引
     * @param x 点的x坐标
     * @param y 点的y坐标
     */
    private static void setPoint(float dst[], int i, float x, float y) {
        dst[i*2 + 0] = x;
        dst[i*2 + 1] = y;
    }
    @Override protected final void onDraw(Canvas canvas) {
    	canvas.drawColor(0xFFCCCCCC);
    	canvas.concat(matrix);
    	// With 20 by 20 cells, drawBitmapMesh reads (20+1)*(20+1) vertex pairs, exactly the size
    	// of warpedVerts; no colors or offsets are passed.
    	canvas.drawBitmapMesh(bitmap, MESH_CELLS,
    			MESH_CELLS,
    			warpedVerts,
    			0, null, 0, null);
    	
        // Each draw also writes the decoded source bitmap, not the bent mesh, as a full-quality
        // PNG named test.png in external storage; failures are only printed.
        String mSaveHDPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/test.png";
    	try (FileOutputStream fos = new FileOutputStream(new File(mSaveHDPath))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
	    	fos.flush();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override public final boolean onTouchEvent(MotionEvent event) {
        float[] pt = { event.getX(), event.getY() };
        inverseMatrix.mapPoints(pt);
        int x = (int)pt[0];
        int y = (int)pt[1];
        // Positions are compared after truncation to int, so a move from 10.2 to 10.8 stays on
        // pixel 10 and skips the warp and redraw.
        if (lastX != x || lastY != y) {
            lastX = x;
            lastY = y;
            warp(pt[0], pt[1]);
            invalidate();
        }
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true for every action keeps the view receiving the rest of the gesture; the
        // switch itself takes no action.
        return true;
    }

    private void warp(float cx, float cy) {
        final float K = 10000;
        float[] src = origVerts;
        float[] dst = warpedVerts;
        for (int i = 0; i < MESH_VERTICES*MESH_VERTICES; i++) {
            float x = src[i*2 + 0];
            float y = src[i*2 + 1];
            float dx = cx - x;
            float dy = cy - y;
            float dd = dx*dx + dy*dy;
            float d = FloatMath.sqrt(dd);
            // pull is about K/d³, and the tiny offsets avoid dividing by zero at the touch point.
            // At d=50, dd=2500 and pull=10000/2500/50=0.08, so the vertex moves 8% of the way
            // toward the touch. pull reaches 1 near d≈21.5.
            float pull = K / (dd + 0.000001f) / (d + 0.000001f);
            
            // Vertices close enough that the pull would overshoot are snapped onto the touch point
            // instead of passing beyond it.
            if (pull >= 1) {
                dst[i*2 + 0] = cx;
                dst[i*2 + 1] = cy;
            } else {
                dst[i*2 + 0] = x + dx * pull;
                dst[i*2 + 1] = y + dy * pull;
            }
        }
    }
}
