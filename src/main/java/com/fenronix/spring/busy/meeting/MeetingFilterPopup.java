/*
 * Spinner content that lists filter options in a vertical RecyclerView and reports taps to the
 * supplied listener. The adapter exists only after bindView runs, so setEditable and search do
 * nothing before then.
 */
package com.fenronix.spring.busy.meeting;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.filter.SpinnerContent;

import java.util.ArrayList;

public class MeetingFilterPopup extends SpinnerContent {

    private ItemClickListener<FilterOption> listener;
    private ArrayList<FilterOption> items;

    public MeetingFilterPopup(Context context, ItemClickListener<FilterOption> listener, ArrayList<FilterOption> items) {
        super( context );

        this.listener = listener;
        // Kept until bindView, where they build the adapter and become its callback.
        this.items = items;
    }

    private RecyclerView recyclerView;
    private FilterOptionAdapter adapter;

    @Override
    protected void bindView(View view) {
        recyclerView = view.findViewById( R.id.recycler_view );
        recyclerView.setLayoutManager( new LinearLayoutManager( view.getContext() ) );
        adapter = new FilterOptionAdapter( items );
        adapter.setCallback( listener );
        recyclerView.setAdapter( adapter );
    }

    public void setEditable(boolean editable) {
        if (adapter != null) {
            adapter.setClickable( editable );
        }
    }

    public void search(String text) {
        if (adapter != null) {
            // Hands the text to the adapter as the selected label; no filtering of the list
            // happens here.
            adapter.setSelectedLabel( text );
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_workstation_filter;
    }
}
