/*
 * Base presenter type fixed to SkuDetailView for the sale detail screen.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import com.fenronix.spring.base.BasePresenter;

public abstract class BaseSkuDetailPresenter extends BasePresenter<SkuDetailView> { }
