package app.mediapicker.internal.collection;

import android.content.Context;
import android.os.Bundle;

import com.weldatra.advodroid.mediaPicker.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.mediapicker.MediaSelectionState;
import app.util.AssetUtils;

/**
 * The media picked for a post (Matisse's selected-item collection): the items in the order picked,
 * the collection type and whether image effects are offered. It goes to the picker as a bundle.
 */
public class MediaCollection {
    private final Context context;
    private final ArrayList<Item> items = new ArrayList<>();
    private int collectionType = 0;
    private boolean effectsEnabled;

    public MediaCollection(Context context) {
        this.context = context;
    }

    /** Forgets the picked items, then takes those of a saved bundle if one is given. */
    public void reset(Bundle state) {
        items.clear();
        if (state != null && state.getParcelableArrayList("state_selection") != null) {
            items.addAll(state.<Item>getParcelableArrayList("state_selection"));
            collectionType = state.getInt("state_collection_type", 0);
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int getItemCount() {
        return items.size();
    }

    public void addItem(Item item) {
        if (!items.contains(item)) items.add(item);
    }

    public void addItems(List<Item> list) {
        for (Item item : list) addItem(item);
    }

    public void setItems(List<Item> list, int collectionType) {
        items.clear();
        items.addAll(list);
        this.collectionType = collectionType;
    }

    public int collectionType() {
        return collectionType;
    }

    public void setEffectsEnabled(boolean effectsEnabled) {
        this.effectsEnabled = effectsEnabled;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("state_selection", new ArrayList<>(items));
        bundle.putInt("state_collection_type", collectionType);
        bundle.putBoolean("state_effects_enabled", effectsEnabled);
        return bundle;
    }

    /** The picked items copied into the cache folder (the upload deletes its copies); items that can't be read are left out. */
    public List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (Item item : items) {
            String path = pathOf(item);
            if (path != null) paths.add(path);
        }
        return paths;
    }

    /** Each picked item with its file, so a saved draft can pick it again. */
    public List<MediaSelectionState> getSelectedStates() {
        List<MediaSelectionState> states = new ArrayList<>();
        for (Item item : items) {
            MediaSelectionState state = new MediaSelectionState();
            state.setPath(pathOf(item));
            state.setName(state.getPath() == null ? null : new File(state.getPath()).getName());
            state.setItem(item);
            states.add(state);
        }
        return states;
    }

    private String pathOf(Item item) {
        android.net.Uri file = AssetUtils.resolveFileUri(item.getUri(), context);
        return file == null ? null : file.getPath();
    }
}
