/*
 * Drives the search screen: it keeps search history in the local database and fetches results from
 * the server. Keystrokes enter through onQueryChanged into a subject; attachView subscribes to it
 * with a 200 ms debounce and then calls search. Before attachView there is no subscriber, so
 * queries sent earlier are lost. saveHistory and refreshHistory rebuild the suggestion list and
 * push it through showSuggestions, and search results go back through showResults.
 */
package com.fenronix.spring.busy.home.search;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.spring.App;
import com.fenronix.spring.api.bean.HistroysBean;
import com.fenronix.spring.api.bean.SearchItem;
import com.fenronix.spring.api.bean.SearchItemDao;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.MultipleStatusView;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchPresenter extends SearchBasePresenter {
    /**
     * The same instance is cleared, refilled and passed to the view on every refresh.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    SearchItemDao searchItemDao;
    PublishSubject<String> querySubject;
    private MultipleStatusView statusView;
    private boolean tagMode;

    public SearchPresenter(MultipleStatusView statusView, boolean tagMode) {
        querySubject = PublishSubject.create();
        this.statusView = statusView;
        this.tagMode = tagMode;
    }

    /**
     * Reverses the DAO's list order and wraps all entries in a single history row. With no stored
     * entries the list stays empty, so no history row appears.
     */
    private void loadHistory() {
        items.clear();
        List<SearchItem> histroys = searchItemDao.queryBuilder().list();
        if (histroys != null && histroys.size() > 0) {
            Collections.reverse(histroys);
            items.add(new HistroysBean(histroys));
        }
    }

    @Override
    public void attachView(SearchView view) {
        super.attachView(view);

        searchItemDao = App.getDaoSession().getSearchItemDao();
        // Debounce keeps only the last keyword of a burst. Typing "s", "sp" and "spa" less than
        // 200 ms apart gives one search, for "spa". Results are observed on the main thread
        // because the subscriber touches views, and bindToLifecycle ends the subscription with the
        // lifecycle.
        querySubject.debounce(200, TimeUnit.MILLISECONDS).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(keyword -> {
                    putExtra("keywords", keyword);
                    if (statusView != null) {
                        // Making the status view visible lets the loading state appear. The
                        // activity hides it again when the box is cleared.
                        boolean gone = statusView.getVisibility() != View.VISIBLE;
                        if (gone)
                            statusView.setVisibility(View.VISIBLE);
                    }
                    search(keyword);
                });
    }

    /**
     * A name already stored is deleted and inserted again. The store is then trimmed to 8 by
     * deleting the first entry the query returns: with 8 stored, a new name makes 9, one is
     * deleted and 8 remain. Before attachView sets the DAO, this does nothing.
     */
    void saveHistory(SearchItem item) {
        if (searchItemDao == null)
            return;
        if (searchItemDao.hasKey(item)) {
            searchItemDao.delete(item);
        }

        searchItemDao.insert(item);
        long count = searchItemDao.queryBuilder().count();
        if (count > 8) {
            searchItemDao.delete(searchItemDao.queryBuilder().list().get(0));
        }
        refreshHistory();
    }

    void refreshHistory() {
        loadHistory();
        getView().showSuggestions(items);
    }


    void search(final String keyword) {
        showLoading();
        // tagMode chooses between the two search URLs.
        String api = tagMode ? "https://api.example/api_v3/search/index" : "https://api.example/api_v2/search/index";
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().searchResults(api, keyword), bindUntilDestroyView())
                .subscribe(new BaseObserver<List<SearchResultBean>>() {

                    @Override
                    protected void showError(ApiException apiException) {
                        SearchPresenter.this.showError(apiException);
                    }

                    @Override
                    public void onNext(List<SearchResultBean> results) {
                        // Passing the keyword along lets the adapter highlight the term these
                        // results came from.
                        getView().showResults(results, keyword);
                    }
                });
    }

    /**
     * Only feeds the subject; the search itself waits for the debounce in attachView.
     */
    void onQueryChanged(String keyword) {
        querySubject.onNext(keyword);
    }


    @Override
    public void detachView() {
        super.detachView();
    }
}
