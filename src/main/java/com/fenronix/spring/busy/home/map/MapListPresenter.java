/*
 * Abstract presenter typed to MapListView that adds no members of its own.
 */
package com.fenronix.spring.busy.home.map;

import com.fenronix.spring.base.BasePresenter;

public abstract class MapListPresenter extends BasePresenter<MapListView> {
}
