package com.fenronix.spring.util;

/**
 * A login callback that acts only once login finishes; the immediate result is ignored.
 */
public interface LoginCallback extends LoginManager.LoginCallback {

    @Override
    default void onResult(boolean success) {
    }
}
