/*
 * Adds a presenter to BaseDialogFragment: it is created and attached in initListeners before the
 * parent's listeners run, and detached and dropped in onDestroyView before the parent tears down.
 */
package com.fenronix.spring.base;

public abstract class BasePresenterDialogFragment<P extends BasePresenter> extends BaseDialogFragment implements BaseView{

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    protected void initListeners() {
        if ((presenter = createPresenter()) != null) {
            presenter.attachView(this);
        }
        super.initListeners();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
    }
}
