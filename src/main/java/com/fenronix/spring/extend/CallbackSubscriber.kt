package com.fenronix.spring.extend

import com.fenronix.library.http.ApiException
import com.fenronix.spring.network.BaseObserver

class CallbackSubscriber<T> : BaseObserver<T>() {

    private var onCompleteCallback: (() -> Unit)? = null
    private var onNextCallback: ((T) -> Unit)? = null
    private var onErrorCallback: ((ApiException) -> Unit)? = null

    private var shouldSkipError: (() -> Boolean)? = null

    fun setOnError(onError: (ApiException) -> Unit) {
        this.onErrorCallback = onError
    }

    fun setOnNext(onNext: (T) -> Unit) {
        this.onNextCallback = onNext
    }

    override fun onNext(t: T) {
        onNextCallback?.invoke(t)
    }

    /**
     * Base completion handling runs before the completion callback.
     */
    override fun onComplete() {
        super.onComplete()
        this.onCompleteCallback?.invoke()
    }

    /**
     * The error always reaches onErrorCallback. shouldSkipError returning true only suppresses the
     * base class display.
     */
    override fun showError(ex: ApiException) {
        if (shouldSkipError?.invoke() != true) {
            super.showError(ex)
        }
        onErrorCallback?.invoke(ex)
    }
}
