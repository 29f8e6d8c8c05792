package com.fenronix.spring.http.api;

import com.fenronix.spring.network.RequestUtils;

/**
 * RequestUtils under the name the message screens use.
 */
public class ApiManager extends RequestUtils {
}
