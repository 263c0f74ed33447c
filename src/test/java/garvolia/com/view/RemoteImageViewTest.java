/*
 * Tests of a menu item's press feedback on the GarvoLia screen. A press in the middle third
 * shrinks the item through zoomHandler, a press elsewhere tilts it through tiltHandler, and a
 * release undoes either. Touches are sent at fractions of the item's size. The main looper is
 * idled to run the handlers' queued steps, and the image matrix's X scale is read. hasMessages on
 * each handler shows which effect a press queued.
 */
package garvolia.com.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import garvolia.com.activity.GarvoLia;
import garvolia.com.activity.R;

/**
 * The menu items' touch feedback. The host's graphics Camera computes no rotation, so a tilt
 * leaves the matrix as it was here: the tilt is seen by TiltHandler running its steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteImageViewTest {
	private RemoteImageView item;

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
		GarvoLia menu = Robolectric.buildActivity(GarvoLia.class).setup().get();
		item = (RemoteImageView) menu.findViewById(R.id.item2);
		// the first frame, where the item takes its size
		item.draw(new Canvas(Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private void touch(int action, float fx, float fy) {
		long now = SystemClock.uptimeMillis();
		// Fractions map to pixels, so (0.5, 0.5) is the item's centre whatever size it measured.
		item.dispatchTouchEvent(MotionEvent.obtain(now, now, action, item.getWidth() * fx, item.getHeight() * fy, 0));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private float scale() {
		float[] values = new float[9];
		item.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void middleTouchShrinksTheItemAndReleaseRestoresIt() {
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		idle();
		// A shrunk item reads 0.95 to the power 1.5, about 0.926; the release brings the scale
		// back to 1 and leaves idle true.
		assertEquals(Math.pow(0.95, 1.5), scale(), 0.0001);
		touch(MotionEvent.ACTION_UP, 0.5f, 0.5f);
		idle();
		assertEquals(1, scale(), 0.0001);
		assertTrue(item.idle);
	}

	@Test
	public void edgeTouchTiltsAndReleaseTiltsBack() {
		touch(MotionEvent.ACTION_DOWN, 0.05f, 0.5f);
		assertTrue(item.tiltHandler.hasMessages(1));
		idle();
		assertTrue(item.horizontalDominant);
		touch(MotionEvent.ACTION_UP, 0.05f, 0.5f);
		assertTrue(item.tiltHandler.hasMessages(6));
		idle();
		assertFalse(item.tiltHandler.hasMessages(3));
		assertEquals(1, scale(), 0.0001);
	}

	@Test
	public void onlyTheMiddleThirdOnBothAxesZooms() {
		// The values 0.2 and 0.8 lie outside the middle third (about 0.333 to 0.667) on one axis,
		// so each press queues a tilt and no zoom; (0.4, 0.6) is inside on both axes and zooms.
		float[][] edges = {{0.5f, 0.2f}, {0.5f, 0.8f}, {0.2f, 0.5f}, {0.8f, 0.5f}};
		for (float[] at : edges) {
			touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
			assertTrue(item.tiltHandler.hasMessages(1));
			assertFalse(item.zoomHandler.hasMessages(1));
			idle();
			touch(MotionEvent.ACTION_UP, at[0], at[1]);
			idle();
		}
		touch(MotionEvent.ACTION_DOWN, 0.4f, 0.6f);
		assertTrue(item.zoomHandler.hasMessages(1));
		assertFalse(item.tiltHandler.hasMessages(1));
	}

	@Test
	public void releaseDuringTheShrinkWaitsForItThenRestoresFully() {
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		// The release arrives before any shrink step has run, yet after idling the item still ends
		// at scale 1.
		touch(MotionEvent.ACTION_UP, 0.5f, 0.5f);
		idle();
		assertEquals(1, scale(), 0.0001);
	}

	@Test
	public void pressDuringTheRestoreWaitsForItAndTheItemEndsAtItsSize() {
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		idle();
		touch(MotionEvent.ACTION_UP, 0.5f, 0.5f);
		shadowOf(Looper.getMainLooper()).runOneTask(); // the restore has begun
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		idle();
		// A press during the restore still reaches the full shrink, and the next release returns
		// to 1, so overlapping steps leave no partial scale.
		assertEquals(Math.pow(0.95, 1.5), scale(), 0.0001);
		touch(MotionEvent.ACTION_UP, 0.5f, 0.5f);
		idle();
		assertEquals(1, scale(), 0.0001);
	}
}
