package com.fenronix.spring.busy.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenronix.spring.busy.home.Answers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opens the screens of the mine part as the app starts them, and reads what they show. */
public final class Screens {
    private Screens() {
    }

    /** The screen that the last start call asked for, built from its intent and resumed. */
    public static <T extends Activity> T started(Class<T> type) {
        return build(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), type);
    }

    /** The screen that from starts for a result, waiting for it (the queue also holds plain starts). */
    public static <T extends Activity> T startedFor(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        Answers.waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (type.getName().equals(next.intent.getComponent().getClassName())) found[0] = next.intent;
            }
            return found[0] != null;
        });
        return build(found[0], type);
    }

    private static <T extends Activity> T build(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the laid-out screen shows text. */
    public static void waitShows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        Answers.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return Answers.shows(root, text);
        });
    }

    /** A tap; the looper runs first, as ButterKnife takes one click a frame. */
    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }
}
