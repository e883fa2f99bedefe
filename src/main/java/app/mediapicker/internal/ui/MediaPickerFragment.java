/*
 * Shows a multi-choice dialog of device media, newest first, with rows already ticked for the
 * items passed in "state_selection". The kinds of media and the selection cap come from
 * MediaPickerBuilder.current. Apply reports the count to the builder's tracker and hands a copy of
 * the ticked items to the listener. The preview button passes the arguments, with the ticked items
 * swapped in, to BasePreviewActivity.
 */
package app.mediapicker.internal.ui;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldatra.advodroid.mediaPicker.internal.entity.Album;
import com.weldatra.advodroid.mediaPicker.internal.entity.Item;
import com.weldatra.gejc.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

import app.mediapicker.MediaPickerBuilder;
import app.mediapicker.MimeType;
import app.mediapicker.preview.BasePreviewActivity;

/**
 * The picker sheet: lists the device's media of the kinds the current {@link MediaPickerBuilder}
 * asks for, newest first, with the collection's items ticked, takes up to its limit and hands the
 * ticked items to the listener when the user applies them, or opens them in the preview.
 */
public class MediaPickerFragment extends DialogFragment {
    private Listener listener;
    /**
     * The rows of the dialog, in query order; a dialog index "which" indexes this list directly.
     */
    private final List<Item> media = new ArrayList<>();
    /**
     * Items in the order they were ticked; it can also hold passed-in items that the query did not
     * return.
     */
    private final ArrayList<Item> selected = new ArrayList<>();

    public interface Listener {
        void onMediaSelected(List<Item> items);
    }

    public static MediaPickerFragment newInstance(Bundle args) {
        MediaPickerFragment fragment = new MediaPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MediaPickerFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MediaPickerBuilder spec = MediaPickerBuilder.getCurrent();
        // Without a current builder the cap is 1, the query is not filtered by type, and there is
        // no preview button or tracker.
        int max = spec == null ? 1 : spec.getMaxSelectable();
        // This is the key MediaCollection.toBundle writes its items under.
        List<Item> picked = requireArguments().getParcelableArrayList("state_selection");
        if (picked != null) selected.addAll(picked);
        loadMedia(spec);
        String[] names = new String[media.size()];
        boolean[] checked = new boolean[media.size()];
        for (int i = 0; i < media.size(); i++) {
            names[i] = media.get(i).getUri().getLastPathSegment();
            // A row is ticked when an equal Item is already selected.
            checked[i] = selected.contains(media.get(i));
        }
        Album album = requireArguments().getParcelable("extra_album");
        return new AlertDialog.Builder(requireContext())
                .setTitle(album == null ? null : album.displayName)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> {
                    Item item = media.get(which);
                    if (!isChecked) {
                        selected.remove(item);
                    } else if (selected.size() < max) {
                        selected.add(item);
                    } else {
                        // Past the limit the tick is taken back.
                        ListView list = ((AlertDialog) dialog).getListView();
                        list.setItemChecked(which, false);
                        checked[which] = false;
                    }
                })
                .setPositiveButton(R.string.apply, (dialog, which) -> {
                    // The tracker runs before the listener and gets only the count.
                    if (spec != null && spec.getListener() != null) spec.getListener().onSelected(selected.size());
                    if (listener != null) listener.onMediaSelected(new ArrayList<>(selected));
                })
                .setNegativeButton(R.string.cancel, null)
                // The preview answers the activity under the picker's request code (23).
                .setNeutralButton(spec != null && spec.getShowPreview() ? getString(R.string.preview) : null, (dialog, which) ->
                        requireActivity().startActivityForResult(BasePreviewActivity.createIntent(requireContext(), selection()), 23))
                .create();
    }

    /** The picker's arguments with the ticked items as the selection. */
    private Bundle selection() {
        // The copy keeps the other arguments, such as "state_collection_type" and
        // "state_effects_enabled", which BasePreviewActivity reads.
        Bundle bundle = new Bundle(requireArguments());
        bundle.putParcelableArrayList("state_selection", new ArrayList<>(selected));
        return bundle;
    }

    private void loadMedia(MediaPickerBuilder spec) {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (spec != null) {
            for (MimeType type : spec.getMimeTypes()) {
                // The first type opens the clause and each later one adds a placeholder, so JPEG
                // and PNG give "mime_type in (?, ?)" with their MIME strings as arguments.
                selection.append(selection.length() == 0 ? "mime_type in (?" : ", ?");
                args.add(type.mimeTypeName);
            }
            if (selection.length() > 0) selection.append(")");
        }
        // try-with-resources closes the cursor and skips a null one; an empty type set leaves the
        // selection null, so every file is listed.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id", "mime_type", "_size", "duration"}, selection.length() == 0 ? null : selection.toString(),
                args.toArray(new String[0]), "date_modified DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // The column order in the projection fixes these indexes: id, MIME type, size,
                // duration.
                media.add(new Item(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3)));
            }
        }
    }
}
