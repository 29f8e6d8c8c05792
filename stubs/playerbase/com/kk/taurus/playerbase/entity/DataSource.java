// Stand-in for PlayerBase's DataSource: what to play, its title and start position.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

/**
 * Only data, title and start position are kept; PlayerBase's DataSource also holds a uri and more.
 */
public class DataSource implements Serializable {
    private String data;
    private String title;
    private int startPos;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
}
