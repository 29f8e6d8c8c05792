/*
 * Callback through which the presenter delivers the built album category list.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import com.fenronix.spring.base.BaseView;

import java.util.List;

public interface AlbumView extends BaseView {
    void showAlbumTypes(List<AlbumFakeTypeBean> typeBeans);
}
