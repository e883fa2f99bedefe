package com.weldatra.advodroid.mediaPicker.internal.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.MotionEntity;

import java.io.Serializable;
import java.util.ArrayList;

/** One image or video of the device's media store, as the media picker lists and returns it. */
public class Item implements Parcelable, Serializable {
    public final long id;
    public final String mimeType;
    public final long size;
    public final long duration;
    /** Set once the item is edited: the file it now stands for (a crop or a render with stickers). */
    private String editedUri;
    /** The image stickers are drawn on (a render keeps the image it was drawn from); null for the original. */
    public String baseContentPath;
    public boolean useImageLoader;
    public int width;
    public int height;
    private String stickerIds;
    /** The stickers placed in the preview; kept while the picker is open, never saved. */
    private transient ArrayList<MotionEntity> entities = new ArrayList<>();

    public Item(long id, String mimeType, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    /** A copy of the item standing for another file, such as its cropped image. */
    public static Item withUri(Item item, Uri uri) {
        Item copy = new Item(item.id, item.mimeType, item.size, item.duration);
        copy.editedUri = uri.toString();
        copy.width = item.width;
        copy.height = item.height;
        return copy;
    }

    /** A copy standing for its render with stickers; stickers are placed again on the image they were drawn on. */
    public static Item withEffectsUri(Item item, Uri uri) {
        Item copy = withUri(item, uri);
        copy.baseContentPath = item.baseContentPath != null ? item.baseContentPath : item.getUri().toString();
        copy.stickerIds = item.stickerIds;
        copy.entities = new ArrayList<>(item.entities());
        return copy;
    }

    public ArrayList<MotionEntity> entities() {
        if (entities == null) entities = new ArrayList<>();
        return entities;
    }

    public void setEntities(ArrayList<MotionEntity> entities) {
        this.entities = entities;
    }

    public String stickerIds() {
        return stickerIds;
    }

    public void setStickerIds(String stickerIds) {
        this.stickerIds = stickerIds;
    }

    public Uri getUri() {
        if (editedUri != null) return Uri.parse(editedUri);
        Uri contentUri = isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(contentUri, id);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Item && ((Item) other).getUri().equals(getUri());
    }

    @Override
    public int hashCode() {
        return getUri().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(editedUri);
        dest.writeString(baseContentPath);
        dest.writeString(stickerIds);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            Item item = new Item(source.readLong(), source.readString(), source.readLong(), source.readLong());
            item.editedUri = source.readString();
            item.baseContentPath = source.readString();
            item.stickerIds = source.readString();
            item.width = source.readInt();
            item.height = source.readInt();
            return item;
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
