/*
 * Robolectric tests of the BitmapMesh screen's warp view, drawn with native graphics so its pixels
 * can be read. Each test builds the activity and takes the first child of the content frame. After
 * a single down event, it reads the view's private warpedVerts array by reflection. The assertions
 * therefore check the mesh the next frame would draw, not the pixels.
 */
package garvolia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapMeshTest {
	private View warp;

	@Before
	public void open() {
		Start.prepareDevice();
		BitmapMesh screen = Robolectric.buildActivity(BitmapMesh.class).setup().get();
		warp = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Mesh vertex (column, row) of the 21 by 21 grid, as drawn now. */
	private float[] vertex(int column, int row) throws Exception {
		Field field = warp.getClass().getDeclaredField("warpedVerts");
		field.setAccessible(true);
		float[] verts = (float[]) field.get(warp);
		// Vertices are stored row by row, two floats each: vertex (10, 10) is index 220, so its x
		// sits at 440 and its y at 441.
		int i = row * 21 + column;
		return new float[] {verts[2 * i], verts[2 * i + 1]};
	}

	private void touch(float x, float y) {
		long now = SystemClock.uptimeMillis();
		warp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void showsThePictureThroughTheMeshAndBendsItTowardTheTouch() throws Exception {
		Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		warp.draw(new Canvas(frame));
		assertEquals(0xFF1E5AC8, frame.getPixel(100, 100));
		assertEquals(0xFFCCCCCC, frame.getPixel(250, 250));
		touch(105, 105);
		assertEquals(105, vertex(10, 10)[0], 0.001);
		// The corner vertex stays within half a pixel of 0, so a touch near the centre barely
		// moves the edge of the grid.
		assertEquals(0, vertex(0, 0)[0], 0.5);
	}

	@Test
	public void nearVerticesSnapOntoTheTouchAndFartherOnesArePulledLess() throws Exception {
		touch(105, 105);
		float[] near = vertex(11, 10);
		assertEquals(105, near[0], 0.001);
		assertEquals(105, near[1], 0.001);
		float middle = vertex(15, 10)[0];
		float far = vertex(20, 10)[0];
		assertTrue(middle > 145 && middle < 150);
		assertTrue(far > 198 && far < 200);
		// The middle vertex is pulled further left of its resting x than the far one, so the pull
		// fades with distance.
		assertTrue(150 - middle > 200 - far);
		// A touch far away replaces the earlier warp, and column 15 falls back to about x 150, the
		// resting place the bounds above are measured against.
		touch(20, 20);
		assertEquals(150, vertex(15, 10)[0], 1);
	}
}
