/*
 * Abstract presenter base whose view type is DiscoverFilterView; it adds nothing else.
 */
package com.fenronix.spring.busy.discover;

import com.fenronix.spring.base.BasePresenter;

public abstract class DiscoverBasePresenter extends BasePresenter<DiscoverFilterView> {
}
