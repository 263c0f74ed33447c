/*
 * Robolectric tests of the picture list. Drawings saved through PaintConfig.saveBitmap load into a
 * thumbnail grid, where they can be opened large, shared or deleted, and buttons show when the
 * folder is empty. prepare() makes AsyncTask work run inline, so building the activity and idling
 * the looper finish the load before the checks. One test swaps in a real thread instead. The
 * fields paths, images, progressDialog and buttonLayout are read directly.
 */
package garvolia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import garvolia.com.util.PaintConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakePicActivityTest {
	private MakePicActivity list;

	@Before
	public void prepare() {
		Start.prepareDevice();
		// Runnable::run executes each AsyncTask's background step at once, on the thread that
		// submits it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Saves drawings as the drawing screen does, milliseconds apart, and a file that is no PNG. */
	private static void save(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			// Each drawing is one pixel wider than the last, so a decoded width tells the files
			// apart.
			Bitmap drawing = Bitmap.createBitmap(20 + i, 20, Bitmap.Config.ARGB_8888);
			PaintConfig.saveBitmap(drawing, RuntimeEnvironment.getApplication());
			Thread.sleep(2); // the file name is the time in milliseconds
		}
		// The text file sits beside the PNGs; the counts of 3 after save(3) show it is not listed.
		new FileWriter(new File(Environment.getExternalStorageDirectory(), "paint/images/notes.txt")).close();
	}

	private void open() {
		list = Robolectric.buildActivity(MakePicActivity.class).setup().get();
		// Idling 100 ms of main-looper time runs what the load posted back before the tests look
		// at the grid.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private GridView grid() {
		return (GridView) list.findViewById(R.id.image_gridView);
	}

	private ImageView thumbnail(int position) {
		// getChildAt counts laid-out children, so a position matches the adapter position only
		// while the grid is unscrolled.
		return (ImageView) grid().getChildAt(position).findViewById(R.id.img_item);
	}

	private Intent next() {
		return shadowOf(list).getNextStartedActivity();
	}

	private void longPress(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Waiting past the long-press timeout fires the long click while the finger is still down;
		// the up then ends the gesture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Long-presses a thumbnail and picks View (0), Share (1) or Delete (2) in its menu. */
	private void control(int position, int action) {
		longPress(thumbnail(position));
		pick(action);
	}

	private void pick(int action) {
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		// The long-press dialog has exactly three entries, and choosing one must also dismiss it.
		assertEquals(3, menu.getAdapter().getCount());
		menu.performItemClick(menu.getChildAt(action), action, action);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private String shown(int position) {
		// images holds Uri objects, so the cast and getPath give the file path the intents are
		// compared with.
		return ((Uri) list.images.get(position)).getPath();
	}

	@Test
	public void savedPngsLoadAsThumbnailsBehindAWaitDialog() throws Exception {
		save(3);
		open();
		assertEquals(3, grid().getAdapter().getCount());
		// The wait dialog was shown during the load and dismissed after it; the buttons stay
		// hidden while pictures exist.
		assertTrue(ShadowDialog.getShownDialogs().contains(list.progressDialog));
		assertFalse(list.progressDialog.isShowing());
		assertEquals(View.GONE, list.buttonLayout.getVisibility());
		for (int i = 0; i < 3; i++)
			assertTrue(list.paths.get(i).endsWith(".png"));
	}

	@Test
	public void theLoaderThreadLeavesTheGridsListsToTheMainThread() throws Exception {
		save(3);
		// The background step runs on a separate thread that is joined, so the work is done when
		// execute returns, but its results reach the lists only through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(work -> {
			Thread loader = new Thread(work);
			loader.start();
			try {
				loader.join();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		list = Robolectric.buildActivity(MakePicActivity.class).create().get();
		// After create() alone both lists are empty; idling the main looper delivers the three
		// results.
		assertEquals(0, list.paths.size() + list.images.size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, grid().getAdapter().getCount());
		assertEquals(3, list.paths.size());
	}

	@Test
	public void emptyFolderShowsTheButtons() {
		open();
		assertEquals(0, grid().getAdapter().getCount());
		assertFalse(list.progressDialog.isShowing());
		assertEquals(View.VISIBLE, list.buttonLayout.getVisibility());
	}

	@Test
	public void removedStorageLoadsNothingAndSaysSo() throws Exception {
		save(1);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		open();
		assertEquals(0, grid().getAdapter().getCount());
		assertEquals(list.getString(R.string.nosdcard_read), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOpensThePictureLarge() throws Exception {
		save(2);
		open();
		thumbnail(1).performClick();
		Intent large = next();
		assertEquals(LargeActivity.class.getName(), large.getComponent().getClassName());
		assertEquals(shown(1), large.getStringExtra("path"));
		LargeActivity screen = Robolectric.buildActivity(LargeActivity.class, large).setup().get();
		// The large screen shows the same file: its drawable's intrinsic width equals the width
		// decoded from that path.
		assertEquals(BitmapFactory.decodeFile(shown(1)).getWidth(),
				((ImageView) screen.findViewById(R.id.larger)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void longPressViewOpensOnlyThePictureFromTheMenu() throws Exception {
		save(2);
		open();
		longPress(thumbnail(1));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The long press alone starts nothing; only choosing View (0) starts the large screen.
		assertNull(next());
		pick(0);
		assertEquals(shown(1), next().getStringExtra("path"));
	}

	@Test
	public void longPressShareOffersTheFile() throws Exception {
		save(2);
		open();
		control(1, 1);
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps an ACTION_SEND intent, with the file as EXTRA_STREAM, in a chooser.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(shown(1), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void deleteRemovesFileAndThumbnailAndKeepsTheRestInStep() throws Exception {
		save(3);
		open();
		File first = new File(shown(0));
		control(0, 2);
		assertFalse(first.exists());
		assertEquals(2, grid().getAdapter().getCount());
		assertEquals(list.getString(R.string.delete_sucess), ShadowToast.getTextOfLatestToast());
		// After item 0 is deleted, position 0 names a file that still exists and is the one
		// opened, so paths, images and the grid shifted together.
		control(0, 0);
		Intent large = next();
		assertEquals(shown(0), large.getStringExtra("path"));
		assertTrue(new File(large.getStringExtra("path")).exists());
	}

	@Test
	public void deletingTheLastPictureShowsTheButtons() throws Exception {
		save(1);
		open();
		File only = new File(shown(0));
		control(0, 2);
		assertFalse(only.exists());
		// Removing the only picture shows the buttons, just as an empty folder does at launch.
		assertEquals(View.VISIBLE, list.buttonLayout.getVisibility());
	}

	@Test
	public void backIconClosesTheList() {
		open();
		list.findViewById(R.id.back_icon).performClick();
		assertTrue(list.isFinishing());
		assertNull(next());
	}

	@Test
	public void goDrawAndPaintIconOpenANewDrawingScreen() {
		for (int button : new int[] {R.id.goDraw, R.id.topaint_icon}) {
			// Each button finishes its list, so a fresh activity is built for every button.
			open();
			list.findViewById(button).performClick();
			assertTrue(list.isFinishing());
			assertEquals(DrawSelfActivity.class.getName(), next().getComponent().getClassName());
		}
	}
}
