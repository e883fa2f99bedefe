/*
 * Builds a bottom sheet of square tiles at show time: an optional camera tile, an optional picker
 * tile, then up to maxItems of the device's most recently modified videos. The Builder collects
 * settings, with dimension resources turned into pixels as they are set, and create fixes the
 * column count. show then queries MediaStore, lays the tiles out in a GridLayout and hands the
 * sheet to the BottomSheetLayout. Thumbnails come from the optional ImageProvider, and taps go to
 * the tile listener.
 */
package app.submit.picker;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of tiles shown in a BottomSheetLayout: a camera tile, a picker tile and the newest videos
 * on the device. A tapped tile goes to the builder's tile listener.
 */
public class ImagePicker {
    /**
     * The builder's settings are read on each show, so every show queries the videos again.
     */
    private final Builder builder;

    private ImagePicker(Builder builder) {
        this.builder = builder;
    }

    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri uri, int size);
    }

    public interface OnTileSelectedListener {
        void onTileSelected(Tile tile);
    }

    /** One tile of the sheet. */
    public static class Tile {
        /**
         * Camera and picker tiles carry a null uri; only IMAGE tiles hold a media uri.
         */
        static final int CAMERA = 1, PICKER = 2, IMAGE = 3;
        final int type;
        final Uri uri;

        Tile(int type, Uri uri) {
            this.type = type;
            this.uri = uri;
        }

        public boolean isCameraTile() {
            return type == CAMERA;
        }

        public boolean isPickerTile() {
            return type == PICKER;
        }

        public boolean isImageTile() {
            return type == IMAGE;
        }

        public Uri imageUri() {
            return uri;
        }
    }

    public void show() {
        Context context = builder.context;
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(builder.padding[0], builder.padding[1], builder.padding[2], builder.padding[3]);
        TextView title = new TextView(context);
        title.setText(builder.title);
        sheet.addView(title);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(builder.columns);
        // Tile order is camera, picker, then videos newest first, so the grid fills row by row in
        // that order.
        List<Tile> tiles = new ArrayList<>();
        if (builder.showCamera) tiles.add(new Tile(Tile.CAMERA, null));
        if (builder.showPicker) tiles.add(new Tile(Tile.PICKER, null));
        tiles.addAll(recentVideos(context));
        // Each tile is the screen width split by columns, less the spacing in pixels; for example
        // 1080 px, 3 columns and 36 px of spacing give 1080 / 3 - 36 = 324 px square tiles.
        int size = context.getResources().getDisplayMetrics().widthPixels / builder.columns - builder.spacing;
        for (Tile tile : tiles) {
            ImageView view = new ImageView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            view.setLayoutParams(params);
            view.setBackgroundResource(builder.tileBackground);
            if (tile.isCameraTile()) view.setImageResource(builder.cameraDrawable);
            else if (tile.isPickerTile()) view.setImageResource(builder.pickerDrawable);
            else if (builder.imageProvider != null) builder.imageProvider.onProvideImage(view, tile.uri, size);
            // The tile is captured per view, so each click reports its own tile.
            view.setOnClickListener(v -> builder.tileListener.onTileSelected(tile));
            grid.addView(view);
        }
        sheet.addView(grid);
        builder.bottomSheet.showWithSheetView(sheet);
    }

    private List<Tile> recentVideos(Context context) {
        List<Tile> tiles = new ArrayList<>();
        // Only the _id column is read, newest first; try-with-resources closes the cursor and
        // skips a null one.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, null, null, "date_modified DESC")) {
            // A null cursor gives no video tiles, and a maxItems of 0 or below stops the loop
            // before any tile is added.
            while (cursor != null && cursor.moveToNext() && tiles.size() < builder.maxItems) {
                // The tile's uri is the video's content uri, built from the row's _id.
                tiles.add(new Tile(Tile.IMAGE, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))));
            }
        }
        return tiles;
    }

    public static class Builder {
        final Context context;
        /**
         * Left at 0 unless set, in which case the sheet shows no video tiles.
         */
        int maxItems;
        boolean showCamera;
        boolean showPicker;
        int cameraDrawable;
        int pickerDrawable;
        int tileBackground;
        int spacing;
        /**
         * Zero padding until padding() is called.
         */
        int[] padding = new int[4];
        /**
         * create() always overwrites this, so the 3 is never used by a built sheet.
         */
        int columns = 3;
        ImageProvider imageProvider;
        OnTileSelectedListener tileListener;
        String title;
        BottomSheetLayout bottomSheet;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxItems(int maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public Builder showCameraOption(boolean show) {
            showCamera = show;
            return this;
        }

        public Builder showPickerOption(boolean show) {
            showPicker = show;
            return this;
        }

        public Builder cameraDrawable(int resId) {
            cameraDrawable = resId;
            return this;
        }

        public Builder pickerDrawable(int resId) {
            pickerDrawable = resId;
            return this;
        }

        public Builder tileBackground(int resId) {
            tileBackground = resId;
            return this;
        }

        /**
         * Takes a dimension resource id and stores its pixel size at once.
         */
        public Builder spacing(int dimenId) {
            spacing = context.getResources().getDimensionPixelSize(dimenId);
            return this;
        }

        /**
         * The four arguments are dimension resource ids, not pixels.
         */
        public Builder padding(int left, int top, int right, int bottom) {
            padding = new int[]{px(left), px(top), px(right), px(bottom)};
            return this;
        }

        private int px(int dimenId) {
            return context.getResources().getDimensionPixelSize(dimenId);
        }

        public Builder imageProvider(ImageProvider provider) {
            imageProvider = provider;
            return this;
        }

        public Builder onTileSelected(OnTileSelectedListener listener) {
            tileListener = listener;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder bottomSheet(BottomSheetLayout bottomSheet) {
            this.bottomSheet = bottomSheet;
            return this;
        }

        /** Builds the sheet with this many tiles a row. */
        public ImagePicker create(int columns) {
            // The builder itself is passed on, so changing it later also changes this sheet's next
            // show.
            this.columns = columns;
            return new ImagePicker(this);
        }
    }
}
