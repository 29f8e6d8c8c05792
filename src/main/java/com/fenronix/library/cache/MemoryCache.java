/*
 * Process-wide LRU cache of objects by string key, created lazily with double-checked locking on
 * the volatile instance.
 */
package com.fenronix.library.cache;

import android.text.TextUtils;
import android.util.LruCache;

public class MemoryCache {
    private static volatile MemoryCache instance;

    private LruCache<String, Object> cache;

    private MemoryCache() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // The cast binds before the division, and LruCache counts entries by default, so this is
        // an entry limit: a 256 MB heap gives 268435456 / 8 = 33554432 entries.
        int maxSize = (int) maxMemory / 8;
        cache = new LruCache<>(maxSize);
    }

    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public synchronized void put(String key, Object value) {
        // Empty or null keys are ignored; an existing entry is removed before the new value is
        // stored.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (cache.get(key) != null) {
            cache.remove(key);
        }
        cache.put(key, value);
    }

}
