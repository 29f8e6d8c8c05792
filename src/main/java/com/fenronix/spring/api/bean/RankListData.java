/*
 * A ListData that also carries the rank tag list, returned by getChannels.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.library.bean.ListData;

import java.util.List;

public class RankListData<T> extends ListData<T> {

    private List<RankTag> bangdan_type;

    public List<RankTag> getChannels() {
        return bangdan_type;
    }
}
