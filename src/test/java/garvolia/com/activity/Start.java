/*
 * The launch test resolves the package's launch intent, builds the activity it names and walks the
 * visible view tree of its window. prepareDevice is the shared device setup that the other test
 * classes call before building their activities.
 */
package garvolia.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a launcher does and prints what the screen shows. Not a test: the README's
 * start command runs it on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** The device's part: external storage mounted, media info for the player. */
	static void prepareDevice() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every media source reports a 150 ms length, so sounds end on a known schedule; mounted
		// storage lets saving and loading reach the files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		prepareDevice();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("garvolia.com.activity");
		// The class name comes from the launcher activity the package manager resolved, so the
		// cast is unchecked.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(
				intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println("Started " + launcher.getSimpleName() + ", the screen shows:");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// An invisible or gone view is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// A view with no id (getId not positive, as View.NO_ID is -1) prints no name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		CharSequence words = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
		String text = words != null ? " \"" + words + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
