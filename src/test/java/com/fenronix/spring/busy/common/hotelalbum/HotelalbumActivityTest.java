/*
 * Tests the hotel album screen against the mock server in Answers. The server returns photo
 * groups, each with a name and an optional list of photos. The screen posts source_id from its
 * start arguments. It builds an "all" tag plus one tag per group, each with its photo count, and
 * filters the photos when a tag is selected. Tapping a photo opens a pager dialog over the whole
 * list at that photo.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotelalbumActivityTest {
    /**
     * As a rule, Answers starts its mock server before each test, points "api.host" at it and
     * shuts it down afterwards.
     */
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void typeTagsAndPhotosComeFromTheServer() throws Exception {
        // Two groups with 2 and 1 photos, so the tag list should read 全部(3), 外观(2) and 客房(1), in
        // that order.
        answers.on("/api_v2/Hotel/albums", "["
                + "{\"name\":\"外观\",\"list\":[{\"url\":\"https://img.example/a.jpg\",\"place\":\"大门\"},"
                + "{\"url\":\"https://img.example/b.jpg\",\"place\":\"花园\"}]},"
                + "{\"name\":\"客房\",\"list\":[{\"url\":\"https://img.example/c.jpg\",\"place\":\"大床房\"}]}]");

        // "h-9" is the source id and "hotel" the source type; only the id is checked in the
        // request below.
        HotelalbumActivity.start(RuntimeEnvironment.getApplication(), "h-9", "hotel");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HotelalbumActivity activity = Robolectric.buildActivity(HotelalbumActivity.class, intent).setup().get();

        // The request body is form-encoded, hence "source_id=h-9" rather than a JSON field.
        assertTrue(answers.request("/api_v2/Hotel/albums").getBody().readUtf8().contains("source_id=h-9"));
        RecyclerView tags = activity.findViewById(R.id.album_tag_rlv);
        // The album answer arrives on another thread; the adapter is filled only after some looper
        // turns, so the test waits rather than asserting at once.
        Answers.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 0);
        AlbumTypeAdapter tagAdapter = (AlbumTypeAdapter) tags.getAdapter();
        // Index 0 is the "all" tag, whose count 3 is the sum of 2 and 1 across the groups.
        assertEquals("全部(3)", tagAdapter.getData().get(0).getTitle());
        assertEquals("客房(1)", tagAdapter.getData().get(2).getTitle());

        // Selecting 客房 narrows the photo list from 3 to its 1 photo.
        tagAdapter.selectType("客房");
        RecyclerView photos = activity.findViewById(R.id.hotelalbum_rlv);
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void aTypeWithoutPhotosStillGetsItsTag() throws Exception {
        // 餐厅 has no "list" key at all, and it must still be parsed without failing.
        answers.on("/api_v2/Hotel/albums", "[{\"name\":\"外观\",\"list\":[{\"url\":\"https://img.example/a.jpg\",\"place\":\"大门\"}]},"
                + "{\"name\":\"餐厅\"}]");
        HotelalbumActivity.start(RuntimeEnvironment.getApplication(), "h-9", "hotel");
        HotelalbumActivity activity = Robolectric.buildActivity(HotelalbumActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        RecyclerView tags = activity.findViewById(R.id.album_tag_rlv);
        // 3 tags means "all", 外观 and 餐厅, so the group without photos is kept.
        Answers.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 3);
        // A missing list counts as zero photos, giving 餐厅(0).
        assertEquals("餐厅(0)", ((AlbumTypeAdapter) tags.getAdapter()).getData().get(2).getTitle());
    }

    @Test
    public void aTappedPhotoOpensTheViewerAtIt() throws Exception {
        answers.on("/api_v2/Hotel/albums", "[{\"name\":\"外观\",\"list\":[{\"url\":\"https://img.example/a.jpg\",\"place\":\"大门\"},"
                + "{\"url\":\"https://img.example/b.jpg\",\"place\":\"花园\"}]}]");
        HotelalbumActivity.start(RuntimeEnvironment.getApplication(), "h-9", "hotel");
        HotelalbumActivity activity = Robolectric.buildActivity(HotelalbumActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView photos = activity.findViewById(R.id.hotelalbum_rlv);
        Answers.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        // Under Robolectric a RecyclerView creates no item views until it is measured and laid
        // out; 1080 by up to 4000 pixels leaves room for both photos.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 1080, 4000);

        // Position 1 is the second photo, 花园, so the viewer should open at index 1.
        photos.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_album_iv).performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The pager is the first child of the dialog content's first child; a change to the
        // viewer's layout breaks this path.
        ViewPager viewer = (ViewPager) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The viewer pages through the full list of 2 photos, not just the one that was tapped.
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());
        // Opening the viewer lets the screen rotate with the sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
    }
}
