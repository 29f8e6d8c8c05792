/*
 * Plain holder for a single piece of share text.
 */
package com.fenronix.spring.busy.common;

public class ShareContent {
    public String content;
}
