/*
 * Abstract presenter base fixed to AlbumView, giving album presenters one shared view type.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import com.fenronix.spring.base.BasePresenter;

public abstract class AlbumBasePresenter extends BasePresenter<AlbumView> {

}
