/*
 * What the presenter calls on the city screen: replace all the rows, or redraw rows changed in
 * place.
 */
package com.fenronix.spring.busy.home.city;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.BaseView;

import java.util.ArrayList;

public interface CityView extends BaseView {

    void showCities(ArrayList<MultiItemEntity> cities);

    void notifyDataChanged();
}
