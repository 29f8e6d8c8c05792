/*
 * Checks the pay-way list adapter by creating and binding three rows by hand, outside any
 * RecyclerView, from a Gson-parsed list whose first entry has valid "0" and whose next two have
 * valid "1". The test then reads the second row's balance text, the first row's enabled state, and
 * what the select listener has recorded after a click on the third row.
 */
package com.fenronix.spring.busy.pay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.PayWayBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PayWayAdapterTest {

    @Test
    public void theFirstUsableWayIsChosenAndAnUnusableOneCannotBeTapped() {
        List<PayWayBean> ways = new Gson().fromJson("[{\"id\":1,\"valid\":\"0\"},{\"id\":3,\"valid\":\"1\"},{\"id\":2,\"valid\":\"1\"}]",
                new TypeToken<List<PayWayBean>>() {
                }.getType());
        // Only the second way gets an icon, label and balance, and its 12.50 is expected back in
        // that row as 可用余额¥12.50.
        ways.get(1).update(R.mipmap.ic_money, "余额支付", "12.50");
        PayWayAdapter adapter = new PayWayAdapter(R.layout.item_pay, ways);
        List<Integer> chosen = new ArrayList<>();
        adapter.setSelectListener(way -> chosen.add(way.getPayWay()));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<BaseViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)));
            adapter.onBindViewHolder(rows.get(i), i);
        }

        assertEquals("可用余额¥12.50", ((TextView) rows.get(1).getView(R.id.tvwallet_money)).getText().toString());
        assertFalse(rows.get(0).itemView.isEnabled());
        rows.get(2).itemView.performClick();
        // The expected order puts 3 before 2: id 3, the first way with valid "1", is reported
        // without any click, and id 2 comes from the click, while the invalid id 1 never appears.
        assertEquals(List.of(3, 2), chosen);
        assertEquals(View.GONE, rows.get(2).getView(R.id.biyibi).getVisibility());
    }
}
