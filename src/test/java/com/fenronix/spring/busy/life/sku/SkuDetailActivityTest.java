package com.fenronix.spring.busy.life.sku;

import android.content.Intent;
import android.view.View;

import com.fenronix.spring.busy.home.Answers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkuDetailActivityTest {
    static final String GOODS = "{\"product_id\":\"g1\",\"address\":{\"address\":\"汤山路1号\",\"distance_name\":\"1.2km\"},\"product_name\":\"温泉蛋礼包\",\"product_desc\":\"<p>好吃</p>\",\"ordering_terms\":\"<p>须知</p>\","
            + "\"lives_specs\":[{\"specs_id\":\"sp1\",\"specs_name\":\"六枚装\",\"price\":\"36\",\"market_price\":\"48\",\"product_id\":\"g1\",\"number\":9}]}";
    private final Answers answers = new Answers();

    @Before
    public void start() throws Exception {
        answers.start();
    }

    @After
    public void stop() throws Exception {
        answers.stop();
    }

    private View open() {
        SkuDetailActivity.start(RuntimeEnvironment.getApplication(), "g1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SkuDetailActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void showsTheGoodsAndTheirSpecs() {
        answers.on("/api_v2/Lives/show", GOODS);
        View screen = open();

        assertTrue(answers.request("/api_v2/Lives/show").getBody().readUtf8().contains("\"product_id\":\"g1\""));
        Answers.waitFor(() -> Answers.shows(screen, "六枚装"));
        assertTrue(Answers.shows(screen, "温泉蛋礼包"));
    }

    @Test
    public void anErrorAnswerShowsTheServersMessage() {
        answers.fail("/api_v2/Lives/show", "商品不存在");
        View screen = open();

        Answers.waitFor(() -> Answers.shows(screen, "商品不存在"));
    }
}
