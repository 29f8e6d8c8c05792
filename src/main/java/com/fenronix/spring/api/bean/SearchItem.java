package com.fenronix.spring.api.bean;

/**
 * A stored search keyword (greenDAO entity of SearchItemDao, keyed by name).
 */
public class SearchItem {
    private String name;

    public SearchItem() {
    }

    public SearchItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
