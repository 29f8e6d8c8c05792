/*
 * Response whose JSON "data" array becomes the list returned by getList.
 */
package com.fenronix.library.bean;

import java.util.List;

public class BaseListData<T> extends BaseBean {
    private List<T> data;

    public List<T> getList() {
        return data;
    }

}
