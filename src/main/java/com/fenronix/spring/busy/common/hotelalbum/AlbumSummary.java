/*
 * Holds a name and a count exposed only through getters.
 */
package com.fenronix.spring.busy.common.hotelalbum;

public class AlbumSummary {
	private String name;
	private int count;

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}
}
