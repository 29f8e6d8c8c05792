package com.fenronix.spring.extend

import com.fenronix.library.http.ApiException
import com.fenronix.spring.network.BaseObserver

class CallbackSubscriber<T> : BaseObserver<T>() {

    private var onCompleteCallback: (() -> Unit)? = null

    /** What a value does, with the value as receiver; also set by onNext { } and setOnNext { }. */
    @set:JvmName("assignOnNext")
    var onNext: (T.() -> Unit)? = null

    /** What an error does, with the ApiException as receiver. */
    @set:JvmName("assignOnError")
    var onError: (ApiException.() -> Unit)? = null

    private var shouldSkipError: (() -> Boolean)? = null

    fun setOnError(onError: ApiException.() -> Unit) {
        this.onError = onError
    }

    fun onError(block: ApiException.() -> Unit) {
        this.onError = block
    }

    fun setOnNext(onNext: T.() -> Unit) {
        this.onNext = onNext
    }

    fun onNext(block: T.() -> Unit) {
        this.onNext = block
    }

    override fun onNext(t: T) {
        onNext?.invoke(t)
    }

    /**
     * Base completion handling runs before the completion callback.
     */
    override fun onComplete() {
        super.onComplete()
        this.onCompleteCallback?.invoke()
    }

    /**
     * The error always reaches onError. shouldSkipError returning true only suppresses the
     * base class display.
     */
    override fun showError(ex: ApiException) {
        if (shouldSkipError?.invoke() != true) {
            super.showError(ex)
        }
        onError?.invoke(ex)
    }
}
