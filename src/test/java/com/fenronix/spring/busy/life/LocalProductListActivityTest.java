/*
 * Checks that the local product list turns each stubbed category into a tab and asks for that
 * category's goods. Both stubs are registered before the screen is built from a plain intent. The
 * list request is read only after the category name has been drawn.
 */
package com.fenronix.spring.busy.life;

import android.content.Intent;
import android.view.View;

import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalProductListActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void eachCategoryIsATabThatAsksForItsGoods() {
        // The list answer is empty and has a single page, so only the request body matters: it
        // must carry the classify_id c1 taken from the category stub.
        answers.on("/api_v2/Lives/livesCategory", "[{\"classify_id\":\"c1\",\"classify_name\":\"温泉美食\"}]")
                .on("/api_v2/Lives/liveslist", "{\"list\":[],\"banner_img\":\"\",\"current_page\":1,\"total_page\":1,\"totalCount\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalProductListActivity.class);
        View screen = Robolectric.buildActivity(LocalProductListActivity.class, intent).setup().get().getWindow().getDecorView();

        Answers.waitFor(() -> Answers.shows(screen, "温泉美食"));
        String body = answers.request("/api_v2/Lives/liveslist").getBody().readUtf8();
        assertTrue(body, body.contains("\"classify_id\":\"c1\""));
    }
}
