/*
 * Card right scene that adds a usage status and supplies its hotel field as a paged list through
 * IListData.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.library.bean.IListData;
import com.fenronix.library.bean.ListData;

public class CardRightsHotelListBean extends CardRightScene implements IListData<HotelItemBean> {
    private UseStatus content;
    private ListData<HotelItemBean> hotel;


    @Override
    public ListData<HotelItemBean> getListData() {
        return hotel;
    }


    public UseStatus getUseStatus() {
        return content;
    }
}
