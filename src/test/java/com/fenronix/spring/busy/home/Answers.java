package com.fenronix.spring.busy.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.Throttles;
import com.fenronix.spring.widget.dialog.ConfirmDialog;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server of the home part's tests: answers each path with its data in the success envelope,
 * or with the error envelope when the test gave none, and keeps what was asked. As a test's
 * {@code @Rule} it opens the click throttles and serves each test from start to stop, logged out at the end.
 */
public class Answers extends Dispatcher implements TestRule {
    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new ArrayList<>();
    private final Map<String, String> bodies = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private boolean loggedIn;

    /** As a rule: each test runs logged in (every test ends logged out). */
    public Answers loggedIn() {
        loggedIn = true;
        return this;
    }

    /** Logs in the way the login screen leaves it; logOut undoes it. */
    public static void logIn() {
        SpUtils.putBoolean("IS_LOGIN", true);
        SpUtils.putString("USER_INFO", "{\"nickname\":\"小明\",\"phone\":\"13800000000\"}");
    }

    public static void logOut() {
        SpUtils.putBoolean("IS_LOGIN", false);
        SpUtils.putString("USER_INFO", "");
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Throttles.open();
                if (loggedIn) logIn();
                start();
                try {
                    test.evaluate();
                } finally {
                    logOut();
                    stop();
                }
            }
        };
    }

    public Answers start() throws Exception {
        server.setDispatcher(this);
        server.start();
        System.setProperty("api.host", server.url("/").toString());
        return this;
    }

    public void stop() throws Exception {
        try {
            // answers still on their way reach the screens while this test stands, not in the next one's
            // set-up; the looper also runs what the last click posted (ButterKnife's debounce reset, a static)
            int asked;
            do {
                asked = server.getRequestCount();
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            } while (asked != server.getRequestCount());
            // a confirm dialog left open (a static too) would keep the next test's one shut
            ConfirmDialog.release();
            // so would the pickers that keep the one showing in a static (PeopleCountDialog...)
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) dialog.dismiss();
            }
        } finally {
            System.clearProperty("api.host");
            server.shutdown();
        }
    }

    public Answers on(String path, String data) {
        bodies.put(path, "{\"success\":true,\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
        return this;
    }

    /** Answers path with body as it stands, for the services that take no envelope. */
    public Answers raw(String path, String body) {
        bodies.put(path, body);
        return this;
    }

    /** The path of a small picture written under context's cache, as the photo picker hands one back. */
    public static String picture(Context context, String name) throws IOException {
        File photo = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getPath();
    }

    /** Answers the upload token and the Qiniu SDK's form upload (a POST to "/") with url. */
    public Answers uploads(String url) {
        on("/api_v2/upload/getToken", "{\"uptoken\":\"ak:sign:eyJzY29wZSI6InNwcmluZyIsImRlYWRsaW5lIjoyMDAwMDAwMDAwfQ==\"}");
        return raw("/", "{\"url\":\"" + url + "\"}");
    }

    public Answers fail(String path, String msg) {
        bodies.put(path, "{\"code\":500,\"msg\":\"" + msg + "\"}");
        return this;
    }

    /** Answers path with the bytes of a file, such as an image. */
    public Answers file(String path, byte[] bytes) {
        files.put(path, bytes);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        synchronized (requests) {
            requests.add(request);
        }
        byte[] file = files.get(request.getRequestUrl().encodedPath());
        if (file != null) return new MockResponse().setBody(new Buffer().write(file));
        String body = bodies.get(request.getRequestUrl().encodedPath());
        // JSON by its type too: the Qiniu SDK reads no other answer
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body != null ? body : "{\"code\":404,\"msg\":\"no answer\"}");
    }

    /** The latest request made to path, waiting for one; its body can be read once. */
    public RecordedRequest request(String path) {
        RecordedRequest[] found = new RecordedRequest[1];
        waitFor(() -> {
            synchronized (requests) {
                for (RecordedRequest r : requests) {
                    if (r.getRequestUrl().encodedPath().equals(path)) found[0] = r;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public int count(String path) {
        int n = 0;
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if (r.getRequestUrl().encodedPath().equals(path)) n++;
            }
        }
        return n;
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The soft keyboard opens over the lower half of the window, or closes, as KeyboardHelper sees it. */
    public static void keyboard(Activity screen, boolean open) {
        View decor = screen.getWindow().getDecorView();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(open ? decor.getHeight() / 2 : decor.getHeight());
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /** Waits until the date picker's days list at least {@code atLeast} bookable days, and returns their positions. */
    public static List<Integer> bookableDays(List<?> data, int atLeast) {
        List<Integer> bookable = new ArrayList<>();
        waitFor(() -> {
            bookable.clear();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof CalendarDay && ((CalendarDay) data.get(i)).isSelectable()) bookable.add(i);
            }
            return bookable.size() >= atLeast;
        });
        return bookable;
    }

    /** Whether a text view under root that is not gone shows text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Whether view lies under parent in the view tree. */
    public static boolean inside(View view, View parent) {
        for (Object at = view.getParent(); at instanceof View; at = ((View) at).getParent()) if (at == parent) return true;
        return false;
    }

    /** Clicks the text view under root that shows text, or its nearest parent that takes clicks. */
    public static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View root, String text) {
        if (root.getVisibility() == View.GONE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
