/*
 * Model for one filter tab: a title, a key that the activity sends to the presenter as the
 * category, a count string taken from the response, and a checked flag.
 */
package com.fenronix.spring.busy.mine.comment.list;

import com.flyco.tablayout.listener.ITabEntity;

public class CommentTabEntity implements ITabEntity {
    private String title;
    private boolean checked;
    private String count;
    private String key;

    public CommentTabEntity(String title, String key, boolean checked, String count) {
        this.title = title;
        this.key = key;
        this.checked = checked;
        this.count = count;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }
}
