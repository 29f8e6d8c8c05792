/*
 * Checks that the MemoryCache singleton keeps the last value put for a key, and that a put with an
 * empty key stores nothing, so get("") returns null.
 */
package com.fenronix.library.cache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {

    @Test
    public void keepsTheLastValueOfAKeyAndIgnoresEmptyKeys() {
        MemoryCache cache = MemoryCache.getInstance();
        cache.put("city", "Hangzhou");
        // The second put for "city" replaces "Hangzhou".
        cache.put("city", "Anji");
        cache.put("", "lost");
        assertEquals("Anji", cache.get("city"));
        assertNull(cache.get(""));
    }
}
