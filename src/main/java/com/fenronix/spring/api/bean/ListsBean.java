/*
 * Wraps a generic list in a public field, with no accessors or null handling.
 */
package com.fenronix.spring.api.bean;

import java.util.List;

public class ListsBean<T> {
    public List<T> list;

}
