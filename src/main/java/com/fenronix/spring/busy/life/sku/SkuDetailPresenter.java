/*
 * Abstract presenter that fixes BasePresenter's view type to SkuDetailView and adds no members.
 */
package com.fenronix.spring.busy.life.sku;

import com.fenronix.spring.base.BasePresenter;

public abstract class SkuDetailPresenter extends BasePresenter<SkuDetailView>
{
}
