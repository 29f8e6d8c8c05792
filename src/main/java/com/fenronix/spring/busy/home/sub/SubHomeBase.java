package com.fenronix.spring.busy.home.sub;

import com.fenronix.spring.extend.SpecialTipPagedPresenter;

/**
 * Fixes the paged presenter's item type to Object for the home sub-lists.
 */
public abstract class SubHomeBase extends SpecialTipPagedPresenter<Object> {
}
