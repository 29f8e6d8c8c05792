/*
 * Tests PagedListPresenter's paging against a MockWebServer. ListScreen is a stub view that
 * records each shown page's size and whether it was marked last, and GamesPresenter sends the
 * game-list request. Each test points the api.host property at the local server before any request
 * and clears it afterwards. The tests check the page and limit fields sent in bodies, the
 * last-page flag derived from current_page against total_page, and the page-1 request with a wider
 * limit that reloadKeepingCount sends.
 */
package com.fenronix.spring.extend;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.busy.home.Answers;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PagedListPresenterTest {

    /**
     * A new server exists for each test instance, so queued replies never cross tests.
     */
    private final MockWebServer server = new MockWebServer();

    /** The list screen as the presenter sees it: the pages shown and whether each was the last. */
    static class ListScreen implements PagedListView<MultiItemEntity> {
        /**
         * Both lists grow by one entry per showPageData call, and the tests wait on the size of
         * sizes.
         */
        final List<Integer> sizes = new ArrayList<>();
        final List<Boolean> last = new ArrayList<>();

        public void showPageData(List<MultiItemEntity> items, boolean append, boolean isLast) {
            sizes.add(items.size());
            last.add(isLast);
        }

        /**
         * These members are left empty or return null or false, since the tests read only what
         * showPageData records.
         */
        public void showListData(IBaseListData result) { }
        public void showLoadError(Exception e, boolean isRefresh) { }
        public void setData(List<MultiItemEntity> data) { }
        public void setRefreshing(boolean refreshing) { }
        public void setLoadingMore(boolean loadingMore) { }
        public void setPullRefreshEnabled(boolean enabled) { }
        public void showEmptyView() { }
        public boolean needTitlePadding() { return false; }
        public void showLoading() { }
        public void showError(ApiException e) { }
        public void hideLoading() { }
        public boolean isStatusViewEnabled() { return false; }
        public <T> LifecycleTransformer<T> bindUntilDestroyView() { return null; }
        public <T> LifecycleTransformer<T> bindToLifecycle() { return null; }
    }

    static class GamesPresenter extends PagedListPresenter<PagedListView<MultiItemEntity>> {
        @Override
        public Observable createRequest(RequestBody body) {
            // The presenter hands in the body it built, so the page and limit fields it adds are
            // what the server receives.
            return RequestUtils.getPromotionService().getGameList(body);
        }
    }

    @Before
    public void setUp() throws IOException {
        server.start();
        // Must be set before the first request, since RetrofitManager redirects to the host in
        // this property.
        System.setProperty("api.host", server.url("/").toString());
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("api.host");
        server.shutdown();
    }

    private static String page(int page) {
        // Every page has two empty items. It sits at the given current_page out of a total_page of
        // 2.
        return "{\"code\":200,\"data\":{\"list\":[{},{}],\"current_page\":" + page + ",\"total_page\":2}}";
    }

    @Test
    public void askingForPageOneThenTheNextStopsAtTheLast() throws Exception {
        ListScreen screen = new ListScreen();
        GamesPresenter presenter = new GamesPresenter();
        presenter.attachView(screen);
        server.enqueue(new MockResponse().setBody(page(1)));
        server.enqueue(new MockResponse().setBody(page(2)));

        // The first request asks for page 1 with limit 20.
        presenter.requestPage(true, false, false);
        Answers.waitFor(() -> screen.sizes.size() == 1);
        // After page 1 has loaded, reloadList(false) sends page 2, as the second body shows.
        presenter.reloadList(false);
        Answers.waitFor(() -> screen.sizes.size() == 2);

        String first = server.takeRequest().getBody().readUtf8();
        String second = server.takeRequest().getBody().readUtf8();
        assertTrue(first, first.contains("\"page\":1") && first.contains("\"limit\":20"));
        assertTrue(second, second.contains("\"page\":2"));
        // Page 1 of 2 is not last. Page 2 of 2 is.
        assertEquals(Boolean.FALSE, screen.last.get(0));
        assertEquals(Boolean.TRUE, screen.last.get(1));
    }

    @Test
    public void aReloadOfTwoPagesLeavesTheThirdToLoad() throws Exception {
        ListScreen screen = new ListScreen();
        GamesPresenter presenter = new GamesPresenter();
        presenter.attachView(screen);
        // Raising total_page to 3 leaves more to load after two pages.
        server.enqueue(new MockResponse().setBody(page(1).replace("\"total_page\":2", "\"total_page\":3")));
        server.enqueue(new MockResponse().setBody(page(2).replace("\"total_page\":2", "\"total_page\":3")));
        // the same 60 items counted in pages of 40: two pages
        server.enqueue(new MockResponse().setBody(page(1)));

        presenter.requestPage(true, false, false);
        Answers.waitFor(() -> screen.sizes.size() == 1);
        presenter.reloadList(false);
        Answers.waitFor(() -> screen.sizes.size() == 2);
        // Two pages of 20 are loaded, so the reload asks for page 1 with limit 40. Its reply says
        // page 1 of 2, so it is not last, and a further page can still be loaded.
        presenter.reloadKeepingCount(false);
        Answers.waitFor(() -> screen.sizes.size() == 3);

        // The first two requests are the ones already checked in the previous test and are
        // skipped.
        server.takeRequest();
        server.takeRequest();
        String reload = server.takeRequest().getBody().readUtf8();
        assertTrue(reload, reload.contains("\"page\":1") && reload.contains("\"limit\":40"));
        assertEquals(Boolean.FALSE, screen.last.get(2));
    }
}
