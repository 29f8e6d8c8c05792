/*
 * Supplies RxLifecycle transformers: one ending at view destruction, one ending at the event that
 * matches the current lifecycle state.
 */
package com.fenronix.spring.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LifecycleProvider {

    <T> LifecycleTransformer<T> bindUntilDestroyView();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
