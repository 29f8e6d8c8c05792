package com.fenronix.spring.api.bean;

import java.io.Serializable;

/**
 * An id with its display name, as filters and categories come from the server.
 */
public class KeyValue implements Serializable {
    public String id;
    public String name;

    public KeyValue() {
    }

    public KeyValue(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
