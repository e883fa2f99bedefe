/*
 * A parcelable value for one media folder, holding its id, cover path, display name and item
 * count. writeToParcel and CREATOR must use the same order, three strings then one long, so
 * changing either one needs the same change in the other. isAll compares the id with ALL_ID as
 * strings, not numbers.
 */
package com.weldatra.advodroid.mediaPicker.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A folder of the device's media the picker opens on; {@link #ALL_ID} stands for all media. */
public class Album implements Parcelable {
    public static final String ALL_ID = "-1";

    public final String id;
    public final String coverPath;
    public final String displayName;
    public final long count;

    public Album(String id, String coverPath, String displayName, long count) {
        this.id = id;
        this.coverPath = coverPath;
        this.displayName = displayName;
        this.count = count;
    }

    public boolean isAll() {
        // equals is called on the constant, so a null id yields false instead of throwing.
        return ALL_ID.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(coverPath);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source.readString(), source.readString(), source.readString(), source.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
