package com.fenronix.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A payload holding one list, under the "list" key.
 */
public class ListSimpleData<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
