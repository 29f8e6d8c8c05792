/*
 * Carries one album photo's URL, place, size and type as strings. It is parcelable so it can
 * travel in intents and bundles, and it reports item type 1 to multi-type adapters.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AlbumItemBean implements MultiItemEntity, Parcelable {

    public String url;
    public String place;
    public String high;
    public String width;
    public String type;

    protected AlbumItemBean(Parcel in) {
        // The read order must match the write order in writeToParcel: url, place, high, width,
        // type.
        url = in.readString();
        place = in.readString();
        high = in.readString();
        width = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(place);
        dest.writeString(high);
        dest.writeString(width);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        // Type 1 puts it in a single grid column through HotelalbumActivity's span lookup.
        return 1;
    }

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel, through the protected
     * constructor.
     */
    public static final Creator<AlbumItemBean> CREATOR = new Creator<AlbumItemBean>() {
        @Override
        public AlbumItemBean createFromParcel(Parcel in) {
            return new AlbumItemBean(in);
        }

        @Override
        public AlbumItemBean[] newArray(int size) {
            return new AlbumItemBean[size];
        }
    };
}
