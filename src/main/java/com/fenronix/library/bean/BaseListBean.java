/*
 * Response type whose BaseData payload is a paged ListData of T.
 */
package com.fenronix.library.bean;

public class BaseListBean<T> extends BaseData<ListData<T>> {
}
