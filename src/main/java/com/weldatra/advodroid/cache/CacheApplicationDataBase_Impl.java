/*
 * Opens a SQLite database through the open helper factory in Room's configuration, with a
 * version-1 schema holding only the `feed` table. RoomOpenHelper creates the table on first open
 * and checks the identity hash stored in room_master_table against the one passed in. On open it
 * hands the connection to Room and starts the invalidation tracker, which watches `feed` so that
 * query observers refresh after writes. The single FeedDao is built lazily from FeedDao2, which
 * also supplies the type converters.
 */
package com.weldatra.advodroid.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.assistant.dao.FeedDao;
import app.data.local.db.dao.FeedDao2;

/** Room's code for {@link CacheApplicationDataBase}, written by hand: the `feed` table only, a row per item and list. */
public final class CacheApplicationDataBase_Impl extends CacheApplicationDataBase {
    private volatile FeedDao feedDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The key pairs item id with filter type, so the same item can be stored once for
                // each list it is cached under.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`_id` TEXT NOT NULL, `filter_type` TEXT, `featured` INTEGER NOT NULL, `program_id` TEXT, `published_at` TEXT, `content_chanel` TEXT, `cached_feed` INTEGER NOT NULL, `type` TEXT, `attributes` TEXT, `feed_item_id` TEXT, `viewedImagesSet` TEXT, PRIMARY KEY(`_id`, `filter_type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the one given to RoomOpenHelper below; if they differ, Room
                // refuses to open the database.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'feed-cache-1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `feed`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's own queries run on mDatabase, and the tracker must be set up on this
                // connection before changes to `feed` can be noticed.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts any existing table without comparing its columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "feed-cache-1", "feed-cache-1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; only `feed` is observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "feed");
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows but keeps the table, so nothing has to be re-created afterwards.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `feed`");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.singletonMap(FeedDao.class, FeedDao2.getRequiredConverters());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return Collections.emptyList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    @Override
    public FeedDao feedDao() {
        // Double-checked locking: volatile makes a finished DAO visible to other threads, and the
        // second check inside the lock stops two threads from each building one.
        if (feedDao == null) {
            synchronized (this) {
                if (feedDao == null) feedDao = new FeedDao2(this);
            }
        }
        return feedDao;
    }
}
