package com.fenronix.spring;

import com.fenronix.spring.util.AppUtils;

import java.lang.reflect.Field;

/**
 * The app's and ButterKnife's click throttles keep their last time in statics, which outlive a
 * test in Robolectric's JVM (ButterKnife's re-enable message is dropped with the looper's queue
 * between tests): a test that clicks or opens a page through them starts by opening them.
 */
public final class Throttles {

    public static void open() throws Exception {
        set(AppUtils.class, "lastClickTime", 0L);
        set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    public static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
