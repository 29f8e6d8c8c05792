/*
 * Screen where the user types a query. While the box is empty it shows search history and ranked
 * suggestions in one list; once text is entered it shows server results in a second list. Each
 * text change goes to SearchPresenter.onQueryChanged, which debounces it and later calls back into
 * showResults. History changes come back through showSuggestions. Tapping a suggestion writes its
 * name into the box, which fires the same text watcher and so starts a search. Tapping a result
 * saves it to history, then opens a detail screen or returns a result to the caller, depending on
 * its type.
 */
package com.fenronix.spring.busy.home.search;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.KeyboardHelper;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.SimpleTextWatcher;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.SearchItem;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.prize.detail.VoteDetailActivity;

import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView, ItemClickListener<SearchItem> {

    @BindView(R.id.search_edit)
    ClearEditText searchEdit;
    @BindView(R.id.search_rlv)
    RecyclerView searchRlv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SearchSuggestAdapter suggestAdapter;
    private SearchResultAdapter resultAdapter;

    /**
     * Read from the "tag" extra in createPresenter. Only startFromActivity sets that extra, so
     * launches from a fragment leave it false and the presenter uses its other search URL.
     */
    private boolean tagMode;
    /**
     * Caller-supplied "type" extra. It is forwarded to the presenter as "source" and checked in
     * onBackPressed to reset the box text size for "spa" and "hotel".
     */
    private String sourceType;

    /**
     * Starts for a result with request code 100 and sets "tag" so the presenter runs in tag mode.
     * The hint travels in "data" and becomes the edit hint in initView. With a non-null view, that
     * view is the shared element named "searchView"; with null, a plain start is used.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void startFromActivity(String hint, String type, Activity activity, View searchView) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("data", hint);
        intent.putExtra("type", type);
        intent.putExtra("tag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (searchView != null) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, searchView, "searchView");
            activity.startActivityForResult(intent, 100, options.toBundle());
        } else {
            activity.startActivityForResult(intent, 100);
        }
    }

    /**
     * Same as startFromActivity, but it starts through the fragment so the fragment receives the
     * result. It leaves "tag" unset, so tag mode stays off, and it takes the transition's activity
     * from the fragment.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void startFromFragment(String hint, String type, Fragment fragment, View searchView) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        intent.putExtra("data", hint);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (searchView != null) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), searchView, "searchView");
            fragment.startActivityForResult(intent, 100, options.toBundle());
        } else {
            fragment.startActivityForResult(intent, 100);
        }
    }

    /**
     * The first call builds the adapter and its click handling; initView makes that call with
     * null. Later calls only swap in the new keyword and data. A null or empty list shows the
     * status view's empty state, and anything else hides loading.
     */
    @Override
    public void showResults(List<SearchResultBean> beans, String keyword) {
        if (resultAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            resultAdapter = new SearchResultAdapter(beans, keyword);
            resultAdapter.setCallback(new ItemClickListener<SearchResultBean>() {
                @Override
                public void onItemClick(SearchResultBean item) {
                    // History is saved on every result tap, before the type-specific action runs.
                    saveHistory(new SearchItem(item.getName()));
                    // Type 1 opens the hotel detail, 2 the activity SKU screen, 3 returns ids to
                    // the caller, and 4 opens the vote detail in a cleared task. Any other type
                    // only saves history.
                    if (item.toHotelDetail()) {
                        HotelDetailActivity.startHotelDetail(SearchActivity.this, item.getHotelId(), item.getSkuType());
                    } else if (item.getType() == 2) {
                        ActivitySkuActivity.start(SearchActivity.this, item.getActivityId(), true, item.getHotelId());
                    } else if (item.getType() == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("tag_id", item.getPid());
                        intent.putExtra("tag", item.getClassifyId());
                        // The caller gets "tag_id" and "tag" in onActivityResult under request
                        // code 100, the code both start methods use.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (item.getType() == 4) {
                        Intent intent = new Intent(SearchActivity.this, VoteDetailActivity.class);
                        intent.putExtra("data", item.getDetailId());
                        intent.putExtra("tag_id", item.getClassifyId());
                        BaseActivity.startActivityClearTask(SearchActivity.this, intent, VoteDetailActivity.class);
                    }
                }
            });
            recyclerView.setAdapter(resultAdapter);
        } else {
            resultAdapter.setKeyword(keyword);
            resultAdapter.setNewData(beans, false);
        }

        // Empty-state display needs the status view from the base class, which may be null.
        if (beans == null || beans.size() == 0) {
            if (multipleStatusView != null) {
                multipleStatusView.showEmpty();
            }
        } else {
            hideLoading();
        }
    }

    @Override
    protected void initView() {
        setEmptyImage(R.mipmap.ic_busyw_empty);
        // Binding an empty list first makes sure the adapter exists, so every later update goes
        // through setNewData.
        showResults(null, "");

        Intent intent = getIntent();
        sourceType = intent.getStringExtra("type");
        // Stored on the presenter next to the "keywords" value it sets for each debounced query.
        presenter.putExtra("source", sourceType);

        String text = intent.getStringExtra("data");
        if (!TextUtils.isEmpty(text)) {
            searchEdit.setHint(text);
        }

        // Fills the suggestion list before the user types anything.
        loadHistory();
        // Posted on the edit view, so it runs on the main thread 500 ms later, after layout.
        searchEdit.postDelayed(() -> KeyboardUtils.showKeyboard(this, searchEdit), 500);
    }

    @Override
    protected void onPreInit() {
        // Non-empty text hides the suggestions and sends the trimmed text to the presenter. The
        // reset branch runs only when the box goes from text to empty while suggestions are
        // hidden: it clears the results, hides the status view and reloads history.
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() > 0) {
                    if (searchRlv.getVisibility() != View.GONE)
                        searchRlv.setVisibility(View.GONE);
                    presenter.onQueryChanged(editable.toString().trim());
                } else {
                    if (searchRlv.getVisibility() != View.VISIBLE) {
                        searchRlv.setVisibility(View.VISIBLE);
                        showResults(null, "");
                        multipleStatusView.setVisibility(View.GONE);
                        loadHistory();
                    }
                }
            }
        });

        // Touching the result list drops focus and closes the keyboard. Returning false lets the
        // list still scroll and handle row clicks.
        recyclerView.setOnTouchListener((view, event) -> {
            View v = getCurrentFocus();//获取当前获得焦点的View
            if (v != null) {
                v.clearFocus();
                //获取输入法管理者
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    //隐藏输入法
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return false;
        });

        // When the keyboard closes some other way, the box also loses focus, so focus and keyboard
        // state stay together.
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                searchEdit.clearFocus();
            }
        });
    }

    private void saveHistory(SearchItem item) {
        presenter.saveHistory(item);
    }

    private void loadHistory() {
        presenter.refreshHistory();
    }

    /**
     * The adapter is built once, on a two-column grid: type 0 items take one column and all others
     * span both. Later calls only replace the data. The activity is the click listener, so taps
     * arrive in onItemClick.
     */
    @Override
    public void showSuggestions(List<MultiItemEntity> items) {
        if (suggestAdapter != null) {
            suggestAdapter.setNewData(items, false);
        } else {
            suggestAdapter = new SearchSuggestAdapter(items);
            searchRlv.setLayoutManager(new GridLayoutManager(this, 2));
            suggestAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    if (suggestAdapter.getData().get(position).getItemType() == 0)
                        return 1;
                    return 2;
                }
            });
            searchRlv.setAdapter(suggestAdapter);
            suggestAdapter.setItemClickListener(this);
        }
    }

    /**
     * Setting the text fires the text watcher, which hides suggestions and queues a search, so
     * nothing else starts one. The cursor goes to the trimmed length: for the name "spa " it sits
     * at 3, before the trailing space.
     */
    @Override
    public void onItemClick(SearchItem item) {
        searchEdit.setText(item.getName());
        int length = item.getName().trim().length();
        searchEdit.setSelection(length);
        saveHistory(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations suppress the exit transition; onCreate does the same for the entry
        // transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Resubmits the current trimmed text through the same 200 ms debounce that typing uses.
     */
    @Override
    protected void onCountDownFinished() {
        presenter.onQueryChanged(searchEdit.getText().toString().trim());
    }

    /**
     * Status states apply only while the status view is shown and the result list is not visible.
     */
    @Override
    public boolean isStatusViewEnabled() {
        return multipleStatusView.getVisibility() == View.VISIBLE
                && recyclerView.getVisibility() != View.VISIBLE;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        // Read here because the presenter takes tagMode in its constructor, before initView runs.
        tagMode = getIntent().getBooleanExtra("tag", false);
        return new SearchPresenter(multipleStatusView, tagMode);
    }

    /**
     * Sets the box text to 13 dp for "spa" or 12 dp for "hotel" before leaving; any other source
     * keeps the current size.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.equals(sourceType, "spa")) {
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else if (TextUtils.equals(sourceType, "hotel")) {
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the entry animation is suppressed.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // Drops adapter references so that a later showResults or showSuggestions call would build
        // fresh ones.
        resultAdapter = null;
        suggestAdapter = null;
        super.onDestroy();
    }

    /**
     * The search button closes the keyboard and leaves through onBackPressed, so the text-size
     * reset also applies here.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                KeyboardUtils.hideKeyboard(this);
                onBackPressed();
                break;
        }
    }
}
