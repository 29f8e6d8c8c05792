/*
 * Fixes the paged list presenter's view type to PreviewView for preview presenters.
 */
package com.fenronix.spring.busy.mine.extra.sale.notice;

import com.fenronix.spring.extend.PagedListPresenter;

public abstract class BasePreviewPresenter extends PagedListPresenter<PreviewView>
{

}
