/*
 * Opens the spring list for the city 南京 against an answer with one item. It checks that the city
 * label shows the city, that the request body carries the city as a JSON field, and that the
 * hotel's name appears once the reply is shown.
 */
package com.fenronix.spring.busy.spring.list;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpringListActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void listsTheSpringsOfTheCity() {
        answers.on("/api_v3/hotel/hotelList", "{\"list\":[{\"product_name\":\"汤山温泉\",\"hotel\":{\"hotel_id\":\"h1\",\"name\":\"汤山颐尚\"}}],\"total\":1}");
        SpringListActivity.launch(RuntimeEnvironment.getApplication(), "南京", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SpringListActivity list = Robolectric.buildActivity(SpringListActivity.class, intent).setup().get();

        // The label is set from the launch argument, so it is read at once without waiting for the
        // reply.
        assertEquals("南京", ((TextView) list.findViewById(R.id.city_name_tv)).getText().toString());
        String body = answers.request("/api_v3/hotel/hotelList").getBody().readUtf8();
        // The city is sent as the field "city", not only somewhere in the text.
        assertTrue(body, body.contains("\"city\":\"南京\""));
        View root = list.getWindow().getDecorView();
        // Waits for 汤山颐尚, the name nested inside the item's hotel object, rather than its
        // product_name.
        Answers.waitFor(() -> Answers.shows(root, "汤山颐尚"));
    }
}
