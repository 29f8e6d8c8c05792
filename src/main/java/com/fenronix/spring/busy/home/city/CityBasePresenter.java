/*
 * Ties the shared presenter base to CityView as its view type.
 */
package com.fenronix.spring.busy.home.city;

import com.fenronix.spring.base.BasePresenter;

public abstract class CityBasePresenter extends BasePresenter<CityView> {
}
