/*
 * Parcelable record of a download's total and downloaded byte counts, with BigInteger constants
 * for binary size units from kilobytes to exabytes.
 */
package com.fenronix.library.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;

public class DownProgress implements Parcelable {

    /**
     * 下载总大小
     */
    private long totalSize;
    /**
     * 下载大小
     */
    private long downloadSize;

    /**
     * Each unit is 1024 times the one before: KB is 1024, MB 1048576, GB 1073741824, up to EB at 2
     * to the power 60.
     */
    public static final BigInteger KB = BigInteger.valueOf(1024l);
    public static final BigInteger MB = KB.multiply(KB);
    public static final BigInteger GB = KB.multiply(MB);
    public static final BigInteger TB = KB.multiply(GB);
    public static final BigInteger PB = KB.multiply(TB);
    public static final BigInteger EB = KB.multiply(PB);


    public DownProgress() {

    }

    @Override
    public String toString() {
        return "DownProgress{" +
                "downloadSize=" + downloadSize +
                ", totalSize=" + totalSize +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Total is written before downloaded size, and the Parcel constructor reads them in that
        // same order; changing one side alone swaps the two values.
        dest.writeLong(this.totalSize);
        dest.writeLong(this.downloadSize);
    }

    protected DownProgress(Parcel in) {
        this.totalSize = in.readLong();
        this.downloadSize = in.readLong();
    }

    /**
     * Creator required by the Parcelable contract to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DownProgress> CREATOR = new Creator<DownProgress>() {
        @Override
        public DownProgress createFromParcel(Parcel source) {
            return new DownProgress(source);
        }

        @Override
        public DownProgress[] newArray(int size) {
            return new DownProgress[size];
        }
    };
}
