/*
 * Plain holder for one album category's name, count and photo items.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import java.util.List;

public class AlbumTypeBean {
    public String name;
    public String count;
    public List<AlbumItemBean> list;
}
