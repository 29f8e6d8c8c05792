/*
 * Callbacks from the city list: city taps, site taps and location retries.
 */
package com.fenronix.spring.busy.home.city;

import com.fenronix.library.widget.ItemClickListener;

public interface CitySelectListener extends ItemClickListener<CityBean> {

    void onSiteSelected(SiteDataBean site, boolean fromGroup);

    void onLocationRetry();

}
