package com.fenronix.spring.http.api;

import com.fenronix.spring.network.BaseObserver;

/**
 * BaseObserver under the name the message screens use.
 */
public abstract class ApiObserver<T> extends BaseObserver<T> {
}
