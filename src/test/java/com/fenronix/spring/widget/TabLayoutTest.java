/*
 * Checks that clicking a tab view in SpecialTabLayout and in RankSlidingTabLayout reports its
 * index through OnTabSelectListener and moves the current tab. Both tests share one listener that
 * logs each callback as a string in events, so the assertions check both the order and the kind of
 * the callbacks. JUnit makes a fresh instance for each test, so the log starts empty each time.
 */
package com.fenronix.spring.widget;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.fenronix.spring.api.bean.RankTag;
import com.flyco.tablayout.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabLayoutTest {
    /**
     * Callbacks in the order they arrive, logged as "select n" or "reselect n".
     */
    private final List<String> events = new ArrayList<>();
    private final OnTabSelectListener listener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            events.add("select " + position);
        }

        @Override
        public void onTabReselect(int position) {
            events.add("reselect " + position);
        }
    };

    @Test
    public void bottomTabClickSelectsItsIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialTabLayout tabs = new SpecialTabLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_height, "50dp").build());
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (String title : new String[]{"首页", "联盟精选", "限时抢购", "我的"}) {
            entities.add(new TabEntity(title, 0, 0));
        }
        tabs.setTabData(entities);
        tabs.setOnTabSelectListener(listener);

        // The first child is taken as the row that holds one view per tab, so its child 2 is the
        // third tab.
        ViewGroup container = (ViewGroup) tabs.getChildAt(0);
        container.getChildAt(2).performClick();
        // A second click on the tab that is already current is reported as a reselect, not as a
        // second select.
        container.getChildAt(2).performClick();
        assertEquals(List.of("select 2", "reselect 2"), events);
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void slidingTagTabClickSelectsItsIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RankSlidingTabLayout tabs = new RankSlidingTabLayout(activity);
        List<RankTag> tags = new ArrayList<>();
        for (String title : new String[]{"温泉", "酒店", "美食"}) {
            // Gson fills RankTag from a JSON object that holds only the title, so every other
            // field stays unset.
            tags.add(new Gson().fromJson("{\"title\":\"" + title + "\"}", RankTag.class));
        }
        tabs.setTitles(tags);
        tabs.setOnTabSelectListener(listener);

        ViewGroup container = (ViewGroup) tabs.getChildAt(0);
        // Clicking a tab that is not current gives exactly one select and no reselect.
        container.getChildAt(1).performClick();
        assertEquals(List.of("select 1"), events);
        assertEquals(1, tabs.getCurrentTab());
    }
}
