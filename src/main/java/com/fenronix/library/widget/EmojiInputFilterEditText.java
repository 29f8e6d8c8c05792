/*
 * Builds an AppCompat edit text that refuses inserted text containing certain emoji. Each
 * constructor leads to the three-argument one, which appends an EmojiFilter after the filters the
 * base class already holds, so the emoji check runs last in the chain.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.fenronix.library.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiInputFilterEditText extends AppCompatEditText {


    public EmojiInputFilterEditText(Context context) {
        this(context, null);
    }

    public EmojiInputFilterEditText(Context context, AttributeSet attrs) {
        // Falls back to the theme's edit text style attribute so the view is styled like a plain
        // EditText.
        this(context, attrs, R.attr.editTextStyle);
    }

    public EmojiInputFilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addEmojiFilter();
    }

    private void addEmojiFilter() {
        InputFilter[] inputFilters = getFilters();
        List<InputFilter> filterList = inputFilters != null ? Arrays.asList(inputFilters) : null;
        int oldFilterSize = 0;
        if (filterList != null && filterList.size() > 0) {
            oldFilterSize += filterList.size();
        }

        InputFilter[] filters = new InputFilter[oldFilterSize + 1];
        int pos = 0;
        if (oldFilterSize > 0) {
            while (pos < oldFilterSize) {
                filters[pos] = filterList.get(pos);
                pos++;
            }
        }

        // The new filter takes the last slot; a later setFilters call on this view replaces the
        // whole array and drops it.
        filters[pos] = new EmojiFilter();
        setFilters(filters);
    }

    public static class EmojiFilter implements InputFilter {

        /**
         * Matches one surrogate pair whose high half is one of three listed values and whose low
         * half lies between dc00 and dfff.
         */
        private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            // The whole source is searched, not only start to end, and one match rejects the
            // entire insertion by returning an empty string.
            if (emojiMatcher.find()) {
                return "";
            }
            return source;
        }
    }
}
