/*
 * A list row with a title and tags parsed once, at construction, from the raw tag string.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Arrays;
import java.util.List;

public class TaggedTitleItem implements MultiItemEntity {
    private List<String> tags;
    private String tagsText;
    private String title;

    public TaggedTitleItem(String title, String tagsText) {
        this.title = title;
        this.tagsText = tagsText;
        // Tags arrive as one semicolon-separated string
        if (!TextUtils.isEmpty(tagsText)) {
            // For example, "wifi;parking" becomes [wifi, parking]. split drops trailing empty
            // parts, so "a;b;" gives [a, b], but ";a" gives ["", a]. The list from Arrays.asList
            // has a fixed size, and add or remove throws UnsupportedOperationException.
            this.tags = Arrays.asList(tagsText.split(";"));
        }
    }

    /**
     * Returns null when tagsText was null or empty, so callers must check before they iterate.
     */
    public List<String> getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int getItemType() {
        return 61;
    }
}
