/*
 * Spa sub-page response. It is HotelInnerBaseBean with HotelProjectGroup as the list type, plus
 * expanded spa info, instruction rows, a single guide image and a list of GuideBean entries.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelSpringBean extends HotelInnerBaseBean<HotelProjectGroup> implements Serializable {

    private HotelSpringInfoExpandBean expand;

    private ArrayList<TitleContent> instructions;

    //导览图
    private String guide_img;

    /**
     * A list of guide entries, held separately from the single guide_img string.
     */
    private ArrayList<GuideBean> guide;


    public String getGuideImg() {
        return guide_img;
    }

    public HotelSpringInfoExpandBean getExpand() {
        return expand;
    }

    public ArrayList<GuideBean> getGuides() {
        return guide;
    }

    public ArrayList<TitleContent> getInstructions() {
        return instructions;
    }
}
