/*
 * Marker interface with no members; IListData extends it.
 */
package com.fenronix.library.bean;

public interface IBaseListData {

}
