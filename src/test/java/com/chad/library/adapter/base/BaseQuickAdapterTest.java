/*
 * Robolectric tests for the quick adapters. Each RecyclerView is laid out at an exact 480 by 2000
 * so rows exist, and row text is read through the layout manager. The first test checks that a
 * header shifts adapter positions by one, while the click listener and the span-size lookup
 * receive data positions. It then checks that an LRecyclerViewAdapter wrapper adds its own row
 * without changing the reported click position. The second test checks that a multi-type adapter
 * sends type 2 to a layout and type 1 to a provider, and that expand and collapse insert and
 * remove sub-items.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {
    /**
     * The text view id of android.R.layout.simple_list_item_1, which every row here inflates.
     */
    private static final int TEXT = android.R.id.text1;
    private final Context context = RuntimeEnvironment.getApplication();

    private RecyclerView layOut(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        return relayout(rv);
    }

    private static RecyclerView relayout(RecyclerView rv) {
        // Exact measure specs let the RecyclerView lay out children without a window. Rows exist
        // only after layout, so findViewByPosition returns null before this call. A height of 2000
        // leaves room for every row the tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    private static String text(RecyclerView rv, int position) {
        // Takes an adapter position, headers included. A position with no laid-out row gives null
        // and fails with a NullPointerException.
        View row = rv.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(TEXT)).getText().toString();
    }

    @Test
    public void headerShiftsRowsWhileClicksAndSpanSizesUseDataPositions() {
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1,
                        new ArrayList<>(Arrays.asList("a", "b", "c"))) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(TEXT, item);
                    }
                };
        // One header at adapter position 0, so "a", "b" and "c" sit at 1 to 3 and getItemCount is
        // 4.
        adapter.addHeaderView(new TextView(context));
        int[] clicked = {-1};
        // Records the position the listener receives; -1 means it was not called.
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        // The lookup spans data position 0 ("a") over both columns and gives every other item one
        // column.
        adapter.setSpanSizeLookup((manager, position) -> position == 0 ? 2 : 1);
        GridLayoutManager grid = new GridLayoutManager(context, 2);
        RecyclerView rv = layOut(adapter, grid);

        assertEquals(4, adapter.getItemCount());
        // Adapter position 2 is data index 1, "b".
        assertEquals("b", text(rv, 2));
        grid.findViewByPosition(2).performClick();
        // A click on adapter row 2 reports 1, the data index, not the adapter position.
        assertEquals(1, clicked[0]);
        // The header row spans the grid; the lookup sees data positions.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        // Adapter position 1 is data position 0, so the lookup above returns 2.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(1));
        // Adapter position 2 is data position 1, which gets one column.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(2));

        // Inside an LRecyclerView the wrapper's refresh-header row does not count either.
        clicked[0] = -1;
        LRecyclerView lrv = new LRecyclerView(context);
        lrv.setLayoutManager(new LinearLayoutManager(context));
        lrv.setAdapter(new LRecyclerViewAdapter(adapter));
        relayout(lrv);
        // The wrapper's refresh header adds one more row in front, so "b" moves from adapter
        // position 2 to 3.
        assertEquals("b", text(lrv, 3));
        lrv.getLayoutManager().findViewByPosition(3).performClick();
        // The click still reports data index 1 through both layers of headers.
        assertEquals(1, clicked[0]);
    }

    /**
     * Item type 2 is mapped to a layout by addItemType and drawn by the adapter's own convert.
     */
    static class Row implements MultiItemEntity {
        final String text;

        Row(String text) {
            this.text = text;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Item type 1 at level 0 with two Row children. The adapter reads and writes its expanded flag
     * through expand and collapse.
     */
    static class Group implements MultiItemEntity, IExpandable<MultiItemEntity> {
        private boolean expanded;
        /**
         * Returned by reference, so expand inserts these same two Row objects.
         */
        private final List<MultiItemEntity> subItems = new ArrayList<>(Arrays.asList(new Row("x"), new Row("y")));

        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public List<MultiItemEntity> getSubItems() {
            return subItems;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }

    /**
     * Handles type 1. convert receives the adapter position, so the Group at position 1 reads
     * "group@1".
     */
    static class GroupProvider extends BaseItemProvider<Group, BaseViewHolder> {
        GroupProvider(MultipleItemRvAdapter adapter) {
            super(adapter);
        }

        @Override
        public int viewType() {
            return 1;
        }

        @Override
        public int layout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(BaseViewHolder helper, Group data, int position) {
            helper.setText(TEXT, "group@" + position);
        }
    }

    @Test
    public void typesGoToTheirProviderOrLayoutAndExpandInsertsSubItems() {
        // The Row sits at position 0 and the Group at 1, which the later expand and collapse calls
        // address.
        List<MultiItemEntity> data = new ArrayList<>(Arrays.asList(new Row("top"), new Group()));
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter =
                new BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
                    {
                        // Runs in an instance initializer, after the superclass constructor has
                        // taken the data, while type 1 comes from registerItemProvider.
                        addItemType(2, android.R.layout.simple_list_item_1);
                        finishInitialize();
                    }

                    @Override
                    public void registerItemProvider() {
                        registerProvider(new GroupProvider(this));
                    }

                    @Override
                    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                        // Only Row items reach this method; Group items go to GroupProvider.
                        helper.setText(TEXT, ((Row) item).text);
                    }
                };
        RecyclerView rv = layOut(adapter, new LinearLayoutManager(context));
        assertEquals("top", text(rv, 0));
        assertEquals("group@1", text(rv, 1));

        // Returns the count inserted, 2, making the list top, group, x, y.
        assertEquals(2, adapter.expand(1));
        // Laid out again so the two inserted rows get views before they are read.
        relayout(rv);
        assertEquals(4, adapter.getItemCount());
        assertEquals("x", text(rv, 2));
        assertEquals("y", text(rv, 3));

        // Collapsing removes the same two rows, and getData shrinks back to the original two
        // items.
        assertEquals(2, adapter.collapse(1));
        assertEquals(2, adapter.getData().size());
    }
}
