/*
 * Drives a full start in Robolectric against a backend that runs in a separate JVM. The class
 * hooks launch that process before the test and destroy it after, and they publish its address as
 * the api.host system property. The test goes from the launcher through the agreement dialog to
 * the main screen and each of its tabs. Between steps, settle alternates real sleeps with
 * main-looper idling, so that replies from the other process can arrive and be handled. show
 * renders each view tree to a PNG and prints the visible texts, which it collects with the same
 * recursive walk that find uses.
 */
package com.fenronix.spring;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.common.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in backend of stubs/backend, points the server
 * setting at it, launches the manifest's launcher activity, agrees to the first-install dialog and
 * goes through MainActivity's four tabs, saving a screenshot of each screen under
 * target/screens/ and printing the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTheAppTest {

    /**
     * The child JVM is held in a static, so it is shared by both class hooks and lives across
     * every test in the class.
     */
    private static Process backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // Runs the current JDK's java launcher on a single source file. Merging stderr into stdout
        // lets one reader see all output, so the first line read below must be the startup banner.
        backend = new ProcessBuilder(java, "stubs/backend/StubBackend.java", "stubs/backend/data", "0")
                .redirectErrorStream(true).start();
        // "stub backend on http://127.0.0.1:PORT from DIR"
        String line = new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine();
        System.setProperty("api.host", line.split(" ")[3]);
    }

    @AfterClass
    public static void stopBackend() {
        // Kills the child and clears the property, so later classes in the same JVM do not see a
        // dead address.
        backend.destroy();
        System.clearProperty("api.host");
    }

    @Test
    public void startsThroughTheFirstInstallDialogToEveryTab() throws Exception {
        SplashActivity.resetSession(); // a fresh start, as in a new process
        // The launcher comes from the manifest, so the test follows whichever activity the
        // manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        // The class name is loaded reflectively and narrowed to Activity so that Robolectric can
        // build it with the launch intent.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();

        // The agreement is taken as the latest dialog Robolectric recorded, so it must be the last
        // one shown while the splash starts.
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("agreement", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.tv_confirm).performClick();
        settle();

        // Robolectric records started activities instead of launching them, so the recorded intent
        // is built into a new controller here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = find(main.getWindow().getDecorView(), ViewPager.class);
        // Four pages are expected, which matches the bound of the loop below.
        assertEquals(4, pager.getAdapter().getCount());
        for (int tab = 0; tab < 4; tab++) {
            // Passing false switches pages without a scroll animation, so no animation has to run
            // out before the screenshot.
            pager.setCurrentItem(tab, false);
            settle();
            show("main-tab" + tab, main.getWindow().getDecorView());
        }
    }

    /** Lets the requests to the backend come back and the main looper run what they posted. */
    private static void settle() throws InterruptedException {
        // Fifteen rounds give about 1.5 s of real time for other threads. Each round then runs the
        // main-looper tasks that fall due within 100 ms of simulated time.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private static void show(String name, View root) throws Exception {
        // Each size is clamped to at least 1 because createBitmap rejects a zero width or height,
        // which is what a view that has not been laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs creates any missing parents, and its result is ignored, so an existing folder is
        // fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // Prints a line such as "[main-tab0] | a | b", with the texts in view-tree order.
        System.out.println("[" + name + "]" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are appended, each one prefixed with " | ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first, pre-order search that checks a view before its children and returns the first
     * match, or null if there is none. From the decor view, the first ViewPager in the tree wins.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
