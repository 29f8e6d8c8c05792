/*
 * Lets a type hand out its paged list; ListData returns itself.
 */
package com.fenronix.library.bean;

public interface IListData<T> extends IBaseListData {
    ListData<T> getListData();
}
