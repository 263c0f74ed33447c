package garvolia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GarvoLiaTest {
	private GarvoLia menu;

	@Before
	public void launch() {
		Start.prepareDevice();
		menu = Robolectric.buildActivity(GarvoLia.class).setup().get();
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
}
