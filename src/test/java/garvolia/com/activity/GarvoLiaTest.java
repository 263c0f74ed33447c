/*
 * Robolectric tests of the start menu: its four items, the sound each click plays, the about panel
 * that slides in and out, the exit dialog and the status-check callbacks. click() idles the main
 * looper after each click so posted work runs. next() takes the latest started intent off the
 * queue, so null means nothing was started since the last read. prepareDevice gives every sound a
 * 150 ms length, which sets the timings the sound test steps through.
 */
package garvolia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import garvolia.com.util.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GarvoLiaTest {
	private GarvoLia menu;

	@Before
	public void launch() {
		Start.prepareDevice();
		menu = Robolectric.buildActivity(GarvoLia.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void click(int item) {
		menu.findViewById(item).performClick();
		idle();
	}

	private Intent next() {
		return shadowOf(menu).getNextStartedActivity();
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private void back() {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startShowsAnimatedTitleFourItemsAndAdBarWithPanelHidden() {
		assertNotNull(menu.findViewById(R.id.maint_title).getAnimation());
		for (int id : new int[] {R.id.item1, R.id.item2, R.id.item3, R.id.item4})
			assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
		LinearLayout bar = (LinearLayout) menu.getWindow().getDecorView().findViewById(R.id.AdLinearLayout_Bar);
		assertEquals(1, bar.getChildCount());
		assertEquals(View.GONE, menu.aboutView.getVisibility());
	}

	@Test
	public void clickPlaysTheButtonSoundAndReleasesThePlayerAfterIt() {
		click(R.id.item2);
		// SoundPlayer.player is static and a later click replaces it, so the first player is kept
		// here.
		ShadowMediaPlayer player = shadowOf(SoundPlayer.player);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		click(R.id.item1); // a second click while the first tone plays
		ShadowMediaPlayer second = shadowOf(SoundPlayer.player);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// With 150 ms tones, the first has reached END by 200 ms. The second, started at 100 ms,
		// has played only 100 ms and is still STARTED; another 100 ms brings it to END too.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, second.getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(ShadowMediaPlayer.State.END, second.getState());
	}

	@Test
	public void firstTwoItemsOpenDrawingAndPictureListOnlyWithThePanelHidden() {
		click(R.id.item1);
		assertEquals(DrawSelfActivity.class.getName(), next().getComponent().getClassName());
		click(R.id.item2);
		assertEquals(MakePicActivity.class.getName(), next().getComponent().getClassName());
		// Item 4 shows the about panel. While it is up, the first two items start nothing, which
		// the null confirms, because both earlier intents were already taken.
		click(R.id.item4);
		click(R.id.item1);
		click(R.id.item2);
		assertNull(next());
	}

	@Test
	public void thirdItemOpensTheOfferWallWithANetwork() {
		click(R.id.item3);
		// With Robolectric's default active network, item 3 shows a toast with this text.
		assertEquals("积分墙", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thirdItemWithoutNetworkOffersSettings() {
		ConnectivityManager connectivity = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes item 3 show the settings question instead.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(R.id.item3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.set_net_work_msg), shadowOf(dialog).getMessage());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(next());
		click(R.id.item3);
		press(DialogInterface.BUTTON_POSITIVE);
		// The positive button starts the system settings screen; the negative one only dismissed
		// the dialog.
		assertEquals(Settings.ACTION_SETTINGS, next().getAction());
	}

	@Test
	public void fourthItemSlidesTheAboutPanelIn() {
		menu.findViewById(R.id.item4).performClick();
		assertEquals(View.VISIBLE, menu.aboutView.getVisibility());
		assertNotNull(menu.aboutView.getAnimation());
		idle(); // the frames run the slide to its end
		assertEquals(View.VISIBLE, menu.aboutView.getVisibility());
		assertEquals(menu.getString(R.string.context_text),
				((TextView) menu.aboutView.findViewById(R.id.Content)).getText().toString());
	}

	@Test
	public void touchOnThePanelTouchElsewhereOrBackHideItOnceTheSlideEnds() {
		Runnable[] hides = {
			() -> touch(menu.aboutView.findViewById(R.id.QQ), MotionEvent.ACTION_DOWN, 1, 1),
			() -> menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)),
			this::back};
		for (Runnable hide : hides) {
			click(R.id.item4);
			hide.run();
			// Each way of hiding starts the slide-out: the panel stays VISIBLE while the animation
			// runs and becomes GONE only at its end.
			assertEquals(View.VISIBLE, menu.aboutView.getVisibility());
			idle();
			assertEquals(View.GONE, menu.aboutView.getVisibility());
		}
		// Back pressed while the panel was up only hid it, so no exit dialog was ever created.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void secondHideDoesNotStartWhileOneRuns() {
		click(R.id.item4);
		back();
		Animation hiding = menu.aboutView.getAnimation();
		back();
		touch(menu.aboutView, MotionEvent.ACTION_DOWN, 1, 1);
		// Further back presses and a touch during the hide leave the same Animation object in
		// place, so no second hide replaces it; afterwards animating is false again.
		assertSame(hiding, menu.aboutView.getAnimation());
		idle();
		assertEquals(View.GONE, menu.aboutView.getVisibility());
		assertFalse(menu.animating);
	}

	@Test
	public void backWithThePanelHiddenAsksToExit() {
		back();
		press(DialogInterface.BUTTON_NEGATIVE);
		// The negative button keeps the menu open; the second back shows the exit message again,
		// and the positive button finishes.
		assertFalse(menu.isFinishing());
		back();
		assertEquals(menu.getString(R.string.msg_tip_exit),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // no second exit dialog
	}

	@Test
	public void statusCheckCallbacksShowAToastOrTheThreeStates() {
		menu.onCheckStatusConnectionFailed(menu);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("检查App及当前设备状态失败"));
		// With arguments true, false and false, the progress dialog's message holds all three
		// states, each checked below by its label.
		menu.onCheckStatusResponse(menu, true, false, false);
		String states = shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
		assertTrue(states.contains("App状态:[异常]"));
		assertTrue(states.contains("是否为测试模式:[正常模式]"));
		assertTrue(states.contains("当前设备状态:[正常]"));
	}
}
