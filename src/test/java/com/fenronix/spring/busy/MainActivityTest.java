/*
 * Tests the main screen's paging by tab and by start call, the contrast of the tab colors, and the
 * double-back exit. Before each test, startWithPage records an intent, and a controller built from
 * that intent gives the screen the extras that entry point sets.
 */
package com.fenronix.spring.busy;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import androidx.viewpager.widget.ViewPager;

import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.widget.SpecialTabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Answers answers = new Answers();
    private ActivityController<MainActivity> main;
    private ViewPager pager;

    @Before
    public void open() throws Exception {
        MainActivity.startWithPage(RuntimeEnvironment.getApplication(), 0);
        // Robolectric records the started activity instead of launching it, so its intent is taken
        // from the application and set up here.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The pager is kept in a field so each test can read the current page.
        pager = main.get().findViewById(R.id.main_viewpager);
    }

    @Test
    public void pagesFollowTheTabsAndTheStartCalls() {
        // Clicking the tab labelled "联盟精选" must move the pager to page 1.
        Answers.click(main.get().findViewById(R.id.main_tab_layout), "联盟精选");
        assertEquals(1, pager.getCurrentItem());

        MainActivity.startWithPage(main.get(), 3);
        // A second start call on the running screen is delivered as a new intent to the same
        // activity, and it must move the page to 3 without rebuilding the screen.
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void theTabLabelsStandOutFromTheBar() {
        SpecialTabLayout tabs = main.get().findViewById(R.id.main_tab_layout);
        // Masking with 0xFFFFFF drops the alpha channel, so colors are compared by RGB alone. For
        // example, 0xFF336699 and 0x80336699 both give 0x336699.
        int bar = ((ColorDrawable) tabs.getBackground()).getColor() & 0xFFFFFF;
        int selected = tabs.getTitleView(0).getCurrentTextColor(), other = tabs.getTitleView(1).getCurrentTextColor();
        assertNotEquals(selected, other);
        // Each label color must differ from the bar in RGB, whatever its alpha.
        assertTrue(bar != (selected & 0xFFFFFF) && bar != (other & 0xFFFFFF));
    }

    @Test
    public void twoBacksWithinThreeSecondsLeave() {
        AppDataManager data = AppDataManager.getInstance();
        main.get().onBackPressed();
        // The first back only shows the toast and keeps the same data manager instance.
        assertEquals("再次点击,退出程序", ShadowToast.getTextOfLatestToast());
        assertSame(data, AppDataManager.getInstance());

        // the second back goes on to the system and the app's data is let go
        main.get().onBackPressed();
        assertNotSame(data, AppDataManager.getInstance());
    }
}
