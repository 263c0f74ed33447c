/*
 * Robolectric tests drive the drawing screen through its tool gallery, popups and dialogs. They
 * check the WriteView's bitmap pixels, its stroke list and the static PaintConfig values. Strokes
 * are synthetic down, move, move, up sequences along a row from x 20 to 200. So pixel (60, y) lies
 * on the stroke, while distant rows keep the background colour. Popups and dialogs are found
 * through Robolectric's record of the latest one shown.
 */
package garvolia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import garvolia.com.util.PaintConfig;
import garvolia.com.view.WriteView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawSelfActivityTest {
	static final int BACKGROUND = 0xFFFFEFD5;
	private DrawSelfActivity activity;
	private WriteView canvas;
	private Gallery tools;

	@Before
	public void open() {
		// PaintConfig fields are static and outlive each test, so they are reset before the
		// activity is built; otherwise a previous test's pen, width or filter would carry over.
		PaintConfig.canvasColor = BACKGROUND;
		PaintConfig.strokeColor = Color.BLACK;
		PaintConfig.strokeWidth = 5;
		PaintConfig.toolMode = 1;
		PaintConfig.maskFilter = null;
		Start.prepareDevice();
		activity = Robolectric.buildActivity(DrawSelfActivity.class).setup().get();
		canvas = (WriteView) activity.findViewById(R.id.drawView);
		tools = (Gallery) activity.getWindow().getDecorView().findViewById(R.id.menu_gallery);
	}

	private void tool(int position) {
		// Tools are picked by gallery position with a null view: in these tests 0 opens colours, 1
		// pen size, 2 clears, 3 undoes, 4 eraser size, 5 background, 6 styles and 7 saves.
		tools.performItemClick(null, position, position);
	}

	private PopupWindow popup() {
		// The latest popup stays reachable after it is dismissed, which lets tests assert that
		// isShowing is false.
		return shadowOf(activity.getApplication()).getLatestPopupWindow();
	}

	private View popupItem(int id) {
		return popup().getContentView().findViewById(id);
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void stroke(float y) {
		touch(canvas, MotionEvent.ACTION_DOWN, 20, y);
		touch(canvas, MotionEvent.ACTION_MOVE, 100, y);
		touch(canvas, MotionEvent.ACTION_MOVE, 200, y);
		touch(canvas, MotionEvent.ACTION_UP, 200, y);
	}

	private int pixel(int x, int y) {
		return canvas.getBitmap().getPixel(x, y);
	}

	private void swatch(int position) {
		GridView grid = (GridView) popupItem(R.id.color_gridView);
		// The swatch row is created from the grid's adapter rather than taken from the laid-out
		// grid, then its cell is clicked; position 4 gives red and 5 green below.
		View row = grid.getAdapter().getView(position, null, grid);
		row.findViewById(R.id.cell).performClick();
	}

	@Test
	public void fingerStrokeIsDrawnAndKept() {
		stroke(50);
		assertEquals(1, canvas.strokes.size());
		assertEquals(Color.BLACK, pixel(60, 50));
		assertEquals(BACKGROUND, pixel(60, 150));
	}

	@Test
	public void colourSwatchSetsPenColour() {
		tool(0);
		assertEquals(20, ((GridView) popupItem(R.id.color_gridView)).getAdapter().getCount());
		swatch(4);
		assertFalse(popup().isShowing());
		stroke(50);
		assertEquals(Color.RED, pixel(60, 50));
	}

	private ViewGroup wheelContainer() {
		// The wheel dialog's content frame holds one container whose first child is the wheel
		// view.
		return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The picker: a hue picked low on the ring, then pressed and released on the centre swatch. */
	private void pickPurpleAndCommit() {
		popupItem(R.id.sel_more_color).performClick();
		View wheel = wheelContainer().getChildAt(0);
		touch(wheel, MotionEvent.ACTION_DOWN, 150, 225);
		touch(wheel, MotionEvent.ACTION_UP, 150, 225);
		touch(wheel, MotionEvent.ACTION_DOWN, 150, 150);
		touch(wheel, MotionEvent.ACTION_UP, 150, 150);
	}

	@Test
	public void moreColoursPicksPenColourOrBackgroundAndCloses() {
		tool(0);
		pickPurpleAndCommit();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0xFF7F00FF, canvas.getColor());
		// After tool 0 the committed colour becomes the pen colour; after tool 5 the same pick
		// fills the background, read at corner (5, 5).
		tool(5);
		pickPurpleAndCommit();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0xFF7F00FF, pixel(5, 5));
	}

	@Test
	public void colourWheelPicksFromRingAndShadeBarAndCommitsOnlyOnTheSwatch() {
		tool(0);
		popupItem(R.id.sel_more_color).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View wheel = wheelContainer().getChildAt(0);
		touch(wheel, MotionEvent.ACTION_DOWN, 150, 225);
		touch(wheel, MotionEvent.ACTION_UP, 150, 225);
		// a frame puts the ring's colour in the middle of the shade bar
		wheel.draw(new android.graphics.Canvas(Bitmap.createBitmap(300, 350, Bitmap.Config.ARGB_8888)));
		// halfway along the bar's drawn gradient from the ring's colour to white
		touch(wheel, MotionEvent.ACTION_DOWN, 175, 330);
		touch(wheel, MotionEvent.ACTION_UP, 175, 330);
		// pressed on the swatch, released outside it: nothing is committed
		touch(wheel, MotionEvent.ACTION_DOWN, 150, 150);
		touch(wheel, MotionEvent.ACTION_UP, 250, 150);
		assertTrue(dialog.isShowing());
		assertEquals(Color.BLACK, canvas.getColor());
		touch(wheel, MotionEvent.ACTION_DOWN, 150, 150);
		touch(wheel, MotionEvent.ACTION_UP, 150, 150);
		assertFalse(dialog.isShowing());
		// Halfway from 0xFF7F00FF to white per channel: red (0x7F + 0xFF) / 2 = 0xBF, green (0x00
		// + 0xFF) / 2 is about 0x80, blue stays 0xFF, giving 0xFFBF80FF.
		assertEquals(0xFFBF80FF, canvas.getColor());
	}

	@Test
	public void penSizeSetsTheWidthOfTheNextStroke() {
		tool(1);
		popupItem(R.id.circle_3).performClick();
		assertFalse(popup().isShowing());
		stroke(50);
		// Circle 3 gives width 9, so the stroke covers y 45.5 to 54.5 around its centre line: row
		// 53 is inside and row 56 outside.
		assertEquals(Color.BLACK, pixel(60, 53));
		assertEquals(BACKGROUND, pixel(60, 56));
	}

	@Test
	public void penAndEraserSizesFollowTheirCircles() {
		int[] circles = {R.id.circle_1, R.id.circle_2, R.id.circle_3, R.id.circle_4, R.id.circle_5};
		// Pen widths and eraser sizes are indexed like the circles; a pen size sets tool mode 1
		// and strokeWidth, an eraser size sets tool mode 2 and brushSize.
		int[] pens = {5, 7, 9, 12, 15};
		int[] erasers = {5, 10, 15, 20, 30};
		for (int i = 0; i < circles.length; i++) {
			tool(1);
			popupItem(circles[i]).performClick();
			assertEquals(pens[i], PaintConfig.strokeWidth);
			assertEquals(1, PaintConfig.toolMode);
			tool(4);
			popupItem(circles[i]).performClick();
			assertEquals(erasers[i], PaintConfig.brushSize);
			assertEquals(2, PaintConfig.toolMode);
		}
	}

	@Test
	public void clearEmptiesTheCanvas() {
		stroke(50);
		tool(2);
		assertEquals(0, canvas.strokes.size());
		assertEquals(BACKGROUND, pixel(60, 50));
	}

	@Test
	public void undoRemovesTheLastStrokeOnly() {
		stroke(50);
		stroke(100);
		tool(3);
		assertEquals(1, canvas.strokes.size());
		assertEquals(Color.BLACK, pixel(60, 50));
		assertEquals(BACKGROUND, pixel(60, 100));
	}

	@Test
	public void eraserPaintsInTheBackgroundColourAndUndoBringsTheStrokeBack() {
		stroke(50);
		tool(4);
		popupItem(R.id.circle_5).performClick();
		stroke(50);
		assertEquals(BACKGROUND, pixel(60, 50));
		tool(3);
		// The eraser pass counts as a stroke of its own, so undoing it redraws the black stroke
		// underneath.
		assertEquals(Color.BLACK, pixel(60, 50));
	}

	@Test
	public void backgroundColourRefillsReplaysStrokesAndRecoloursEraserStrokes() {
		stroke(50);
		stroke(150);
		tool(4);
		popupItem(R.id.circle_5).performClick();
		stroke(150);
		tool(5);
		swatch(5);
		// The background change refills the canvas and replays the kept strokes: the black stroke
		// at row 50 survives, and the eraser stroke over row 150 is redrawn in the new green.
		assertEquals(Color.GREEN, pixel(5, 5));
		assertEquals(Color.BLACK, pixel(60, 50));
		assertEquals(Color.GREEN, pixel(60, 150));
		stroke(250); // the background change put the pen back
		assertEquals(Color.BLACK, pixel(60, 250));
	}

	/** The pixels across a stroke drawn with the current paint, from its middle outward. */
	private String strokeProfile(int y) {
		stroke(y);
		StringBuilder profile = new StringBuilder();
		// Samples every 2 px from the stroke's centre row down to 12 px below, at x 100; blur and
		// emboss change the spread and shading these samples pick up.
		for (int d = 0; d < 14; d += 2)
			profile.append(Integer.toHexString(pixel(100, y + d))).append(' ');
		return profile.toString();
	}

	@Test
	public void eachStyleChangesThePaintOfTheNextStroke() {
		int[] styles = {R.id.blur1, R.id.blur2, R.id.blur3, R.id.blur4, R.id.embos};
		java.util.Set<String> profiles = new java.util.HashSet<>();
		tool(0);
		swatch(4); // emboss shades a colour; black stays black
		String plain = strokeProfile(30);
		profiles.add(plain);
		for (int i = 0; i < styles.length; i++) {
			tool(6);
			popupItem(styles[i]).performClick();
			assertFalse(popup().isShowing());
			profiles.add(strokeProfile(90 + 60 * i));
		}
		// One plain profile plus five styles: 6 distinct strings mean no two styles drew alike.
		assertEquals(6, profiles.size());
		tool(6);
		popupItem(R.id.cancel_special).performClick();
		// Cancelling styles must give back the plain profile, drawn at row 420, clear of the
		// strokes at rows 30 to 330.
		assertEquals(plain, strokeProfile(420));
	}

	private File[] saved() {
		// listFiles gives null when the folder is missing, which counts here as zero saved files.
		File[] files = new File(Environment.getExternalStorageDirectory(), "paint/images").listFiles();
		return files == null ? new File[0] : files;
	}

	@Test
	public void saveWritesThePngOfTheCanvas() {
		stroke(50);
		tool(7);
		assertEquals(1, saved().length);
		Bitmap png = BitmapFactory.decodeFile(saved()[0].getPath());
		assertEquals(canvas.getBitmap().getWidth(), png.getWidth());
		assertEquals(canvas.getBitmap().getHeight(), png.getHeight());
		assertEquals(Color.BLACK, png.getPixel(60, 50));
		assertEquals(activity.getString(R.string.save_over), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveNeedsStrokesAndStorage() {
		tool(7);
		// With no strokes, saving only shows the no-paint toast; with strokes but removed storage,
		// it shows the no-card toast and writes no file.
		assertEquals(activity.getString(R.string.nopaint), ShadowToast.getTextOfLatestToast());
		stroke(50);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		tool(7);
		assertEquals(activity.getString(R.string.nosdcard), ShadowToast.getTextOfLatestToast());
		assertEquals(0, saved().length);
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs the work the click posts to the main looper, such as dismissing the dialog
		// and finishing, before the assertions look.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backClosesAnOpenPopupFirst() {
		stroke(50);
		tool(1);
		back();
		// The first back only dismisses the open size popup: the activity stays, and no save
		// question is shown.
		assertFalse(popup().isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void backWithStrokesAsksSaveWhichSavesAndCloses() {
		stroke(50);
		back();
		assertFalse(activity.isFinishing());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(1, saved().length);
	}

	@Test
	public void backWithStrokesCancelClosesWithoutSaving() {
		stroke(50);
		back();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertEquals(0, saved().length);
	}

	@Test
	public void backWithoutStrokesCloses() {
		back();
		assertTrue(activity.isFinishing());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
