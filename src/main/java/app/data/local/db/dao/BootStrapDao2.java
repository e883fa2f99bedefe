/*
 * Caches assistant bootstrap items per program in assistant_bootstrap_redux. Each
 * AssistantCacheItem is written with its key, its item serialised to JSON by AttributesConverter,
 * its order as position, its programId and its primary key; read reverses this by parsing the JSON
 * back into an AssistantBootStrapItem. Queries sort by position, and the per-program query returns
 * at most five items.
 */
package app.data.local.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.assistant.db.AttributesConverter;
import app.assistant.dao.BootStrapDao;
import app.assistant.data.cache.AssistantCacheItem;

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;

import io.reactivex.Flowable;

/** BootStrapDao over `assistant_bootstrap_redux`: the item is kept as JSON, ordered by position. */
public final class BootStrapDao2 extends BootStrapDao {
    final RoomDatabase db;
    final AttributesConverter converter = new AttributesConverter();
    final EntityInsertionAdapter<AssistantCacheItem> inserter;
    final EntityDeletionOrUpdateAdapter<AssistantCacheItem> deleter;
    final EntityDeletionOrUpdateAdapter<AssistantCacheItem> updater;

    public BootStrapDao2(RoomDatabase db) {
        this.db = db;
        // Replace on conflict lets a refreshed item whose unique key clashes overwrite the stored
        // one.
        inserter = Rows.inserter(db, "INSERT OR REPLACE INTO `assistant_bootstrap_redux` (`bootstrap_type`,`bootstrap_data`,`position`,`programId`,`_id`) VALUES (?,?,?,?,?)", this::bind);
        deleter = Rows.changer(db, "DELETE FROM `assistant_bootstrap_redux` WHERE `_id` = ?", (st, row) -> Rows.bind(st, 1, row.getPrimaryKey()));
        // The key for WHERE goes in placeholder 6, after bind's five; OR ABORT stops the statement
        // on a constraint conflict.
        updater = Rows.changer(db, "UPDATE OR ABORT `assistant_bootstrap_redux` SET (`bootstrap_type`,`bootstrap_data`,`position`,`programId`,`_id`) = (?,?,?,?,?) WHERE `_id` = ?", (st, row) -> { bind(st, row); Rows.bind(st, 6, row.getPrimaryKey()); });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(AssistantCacheItem entity) {
        return Rows.insert(db, inserter, entity);
    }

    @Override
    public void insertAll(List<AssistantCacheItem> entities) {
        Rows.insertAll(db, inserter, entities);
    }

    @Override
    public void delete(AssistantCacheItem... entity) {
        Rows.change(db, deleter, Arrays.asList(entity));
    }

    @Override
    public void update(AssistantCacheItem... entities) {
        Rows.change(db, updater, Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<AssistantCacheItem> entities) {
        Rows.change(db, updater, entities);
    }

    void bind(SupportSQLiteStatement st, AssistantCacheItem item) {
        // The item object is stored as one JSON string in bootstrap_data, so its fields are not
        // queryable columns; the values follow the column order of the SQL.
        Rows.bindAll(st, item.getKey(), converter.toJson(item.getItem()), item.getOrder(), item.getProgramId(), item.getPrimaryKey());
    }

    AssistantCacheItem read(Cursor cursor) {
        // The constructor takes the type, the parsed item, the position and the programId; the
        // primary key is not a constructor argument and is set afterwards.
        AssistantCacheItem item = new AssistantCacheItem(Rows.text(cursor, "bootstrap_type"),
                converter.fromJson(Rows.text(cursor, "bootstrap_data"), AssistantBootStrapItem.class),
                Rows.number(cursor, "position"), Rows.text(cursor, "programId"));
        item.setPrimaryKey(Rows.text(cursor, "_id"));
        return item;
    }

    @Override
    public void deleteBootStrapItems(String programId) {
        Rows.execute(db, "DELETE FROM assistant_bootstrap_redux WHERE programId = ?", programId);
    }

    @Override
    public LiveData<List<AssistantCacheItem>> observeBootStrapItems() {
        // Returns the items of all programs, ordered by position only.
        return Rows.live(db, "assistant_bootstrap_redux", this::read, "SELECT * FROM assistant_bootstrap_redux ORDER BY position");
    }

    @Override
    public Flowable<List<AssistantCacheItem>> getBootStrapItems(String programId) {
        // LIMIT 5 keeps the five lowest positions: for example, items at positions 0 to 6 yield
        // positions 0 through 4.
        return Rows.flowable(db, "assistant_bootstrap_redux", this::read,
                "SELECT * FROM assistant_bootstrap_redux WHERE programId = ? ORDER BY position LIMIT 5", programId);
    }
}
