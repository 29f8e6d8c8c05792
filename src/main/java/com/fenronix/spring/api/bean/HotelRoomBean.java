/*
 * Room sub-page response. It is HotelInnerBaseBean with HotelProjectEntry as the list type, plus
 * instruction rows, a single notice and the expanded room info.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelRoomBean extends HotelInnerBaseBean<HotelProjectEntry> implements Serializable {

    private ArrayList<TitleContent> instructions;
    private TitleContent notice;


    private HotelRoomInfoExpandBean expand;


    public ArrayList<TitleContent> getInstructions() {
        return instructions;
    }

    public TitleContent getNotice() {
        return notice;
    }

    public HotelRoomInfoExpandBean getExpand() {
        return expand;
    }

}
