// Stand-in for Broccoli 1.0's Broccoli (me.samlss:broccoli, library not served).
package me.samlss.broccoli;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows placeholders over views while their content loads: each view gets the placeholder as its
 * background (text hidden) until the placeholders are cleared.
 */
public class Broccoli {
    private final List<PlaceholderParameter> parameters = new ArrayList<>();
    private final Map<View, Drawable> savedBackgrounds = new HashMap<>();
    private final Map<TextView, Integer> savedTextColors = new HashMap<>();

    public Broccoli addPlaceholder(PlaceholderParameter... placeholderParameters) {
        for (PlaceholderParameter parameter : placeholderParameters) {
            if (parameter != null && parameter.getView() != null) {
                parameters.add(parameter);
            }
        }
        return this;
    }

    public void show() {
        for (PlaceholderParameter parameter : parameters) {
            View view = parameter.getView();
            if (savedBackgrounds.containsKey(view)) {
                continue;
            }
            savedBackgrounds.put(view, view.getBackground());
            view.setBackground(parameter.getDrawable());
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                savedTextColors.put(textView, textView.getCurrentTextColor());
                textView.setTextColor(Color.TRANSPARENT);
            }
        }
    }

    /** Takes the placeholders off the views; they can be shown again. */
    public void clearAllPlaceholders() {
        for (Map.Entry<View, Drawable> entry : savedBackgrounds.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        for (Map.Entry<TextView, Integer> entry : savedTextColors.entrySet()) {
            entry.getKey().setTextColor(entry.getValue());
        }
        savedBackgrounds.clear();
        savedTextColors.clear();
    }

    /** Takes the placeholders off the views and forgets them. */
    public void removeAllPlaceholders() {
        clearAllPlaceholders();
        parameters.clear();
    }
}
