/*
 * Parcelable, so a filter can travel in an intent or bundle. writeToParcel and createFromParcel
 * must read the fields in the order written: the type string first, then the flag as an int.
 */
package com.weldatra.advodroid.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Which feed a list shows (its type), and whether that feed pages. */
public class FeedFilter implements Parcelable {
    @SerializedName("type") private String type;
    @SerializedName("pagination_supported") private boolean paginationSupported;

    public FeedFilter(String type, boolean paginationSupported) {
        this.type = type;
        this.paginationSupported = paginationSupported;
    }

    public String getType() { return type; }
    public boolean isPaginationSupported() { return paginationSupported; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // Parcel has no plain boolean writer here, so the flag goes as 1 or 0.
        dest.writeInt(paginationSupported ? 1 : 0);
    }

    public static final Creator<FeedFilter> CREATOR = new Creator<FeedFilter>() {
        @Override
        public FeedFilter createFromParcel(Parcel in) {
            // Only 1 reads back as true; any other int gives false.
            return new FeedFilter(in.readString(), in.readInt() == 1);
        }

        @Override
        public FeedFilter[] newArray(int size) {
            return new FeedFilter[size];
        }
    };
}
