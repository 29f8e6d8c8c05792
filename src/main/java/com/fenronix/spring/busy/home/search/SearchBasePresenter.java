/*
 * Base for search presenters that fixes the view type to SearchView and adds no members.
 */
package com.fenronix.spring.busy.home.search;

import com.fenronix.spring.base.BasePresenter;

public abstract class SearchBasePresenter extends BasePresenter<SearchView> {

}
