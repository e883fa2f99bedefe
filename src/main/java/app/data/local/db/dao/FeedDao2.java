/*
 * Maps Feed objects to rows of the feed table and back, and runs the list, channel, paging and
 * live queries over those rows. bind writes a Feed's fields in COLUMNS order and read rebuilds a
 * Feed column by column, with attributes and the viewed-image set held as JSON text through one
 * converter. Each write goes through Rows, which runs it in a transaction on the same
 * RoomDatabase. The live and paged sources re-query when the feed table changes. The cached_feed
 * flag ties updateByType, deleteStale and getPagingSourceByType together: flagged rows are hidden
 * from that paging source and later removed.
 */
package app.data.local.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.assistant.dao.FeedDao;
import app.assistant.db.AttributesConverter;

/**
 * FeedDao over the `feed` table. The table has no owner column, so the feedOwnerUserId arguments
 * select nothing here.
 */
public final class FeedDao2 extends FeedDao {
    /**
     * Eleven columns, in the order bind passes its values; the inserter's eleven placeholders and
     * the updater's SET list must keep this same order.
     */
    static final String COLUMNS = "`_id`,`filter_type`,`featured`,`program_id`,`published_at`,`content_chanel`,`cached_feed`,`type`,`attributes`,`feed_item_id`,`viewedImagesSet`";
    final RoomDatabase db;
    /**
     * One converter is shared by bind and read, so attributes and the viewed-image set round-trip
     * through the same JSON form.
     */
    final AttributesConverter converter = new AttributesConverter();
    final EntityInsertionAdapter<Feed> inserter;
    final EntityDeletionOrUpdateAdapter<Feed> deleter;
    final EntityDeletionOrUpdateAdapter<Feed> updater;

    public FeedDao2(RoomDatabase db) {
        this.db = db;
        // INSERT OR REPLACE means an item whose _id is already stored replaces the old row,
        // cached_feed included, instead of failing.
        inserter = Rows.inserter(db, "INSERT OR REPLACE INTO `feed` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)", this::bind);
        deleter = Rows.changer(db, "DELETE FROM `feed` WHERE `_id` = ?", (st, feed) -> Rows.bind(st, 1, feed.getId()));
        // bind fills placeholders 1 to 11 and the id goes to 12 for the WHERE clause, so the row
        // is found and rewritten under the same _id.
        updater = Rows.changer(db, "UPDATE OR ABORT `feed` SET `_id` = ?,`filter_type` = ?,`featured` = ?,`program_id` = ?,`published_at` = ?,`content_chanel` = ?,`cached_feed` = ?,`type` = ?,`attributes` = ?,`feed_item_id` = ?,`viewedImagesSet` = ? WHERE `_id` = ?",
                (st, feed) -> { bind(st, feed); Rows.bind(st, 12, feed.getId()); });
    }

    void bind(androidx.sqlite.db.SupportSQLiteStatement st, Feed feed) {
        Rows.bindAll(st, feed.getId(), feed.getFilterType(), feed.getFeatured(), feed.getProgramId(), feed.getPublishedAt(),
                feed.getContentChannel(), feed.getCachedFeed(), feed.getType(), converter.toJson(feed.getAttributes()),
                feed.getFeedItemId(), converter.toJson(feed.getViewedImagesSet()));
    }

    Feed read(Cursor cursor) {
        Feed feed = new Feed();
        feed.setId(Rows.text(cursor, "_id"));
        feed.setFilterType(Rows.text(cursor, "filter_type"));
        feed.setFeatured(Rows.flag(cursor, "featured"));
        feed.setProgramId(Rows.text(cursor, "program_id"));
        feed.setPublishedAt(Rows.text(cursor, "published_at"));
        feed.setContentChannel(Rows.text(cursor, "content_chanel"));
        feed.setCachedFeed(Rows.flag(cursor, "cached_feed"));
        feed.setType(Rows.text(cursor, "type"));
        feed.setAttributes(converter.fromJson(Rows.text(cursor, "attributes"), Attributes.class));
        feed.setFeedItemId(Rows.text(cursor, "feed_item_id"));
        // The anonymous TypeToken keeps the Set<String> element type, which fromJson needs to
        // rebuild a typed set rather than a raw collection.
        feed.setViewedImagesSet(converter.fromJson(Rows.text(cursor, "viewedImagesSet"), new TypeToken<Set<String>>() { }.getType()));
        return feed;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(Feed entity) {
        return Rows.insert(db, inserter, entity);
    }

    @Override
    public void insertAll(List<Feed> entities) {
        Rows.insertAll(db, inserter, entities);
    }

    @Override
    public void delete(Feed... entity) {
        Rows.change(db, deleter, Arrays.asList(entity));
    }

    @Override
    public void update(Feed... entities) {
        Rows.change(db, updater, Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<Feed> entities) {
        Rows.change(db, updater, entities);
    }

    @Override
    public void deleteAll() {
        Rows.execute(db, "DELETE FROM feed");
    }

    /** Marks the program's stored items as cached, before fresh ones arrive. */
    @Override
    public void updateByProgram(String programId, String feedOwnerUserId) {
        Rows.execute(db, "UPDATE feed SET cached_feed = 1 WHERE program_id = ?", programId);
    }

    @Override
    public void updateByType(String feedType, String feedOwnerUserId) {
        // Flags all of the list's rows; a later insert with the same _id replaces the row and its
        // flag, so calling this, storing fresh items with cached_feed false, then deleteStale
        // leaves only rows written in between.
        Rows.execute(db, "UPDATE feed SET cached_feed = 1 WHERE filter_type = ?", feedType);
    }

    @Override
    public void deleteStale(String feedType, String feedOwnerUserId) {
        // Removes only the rows still flagged after a refresh of this list; rows of other lists
        // keep their flags.
        Rows.execute(db, "DELETE FROM feed WHERE filter_type = ? AND cached_feed = 1", feedType);
    }

    @Override
    public void deleteById(String id) {
        Rows.execute(db, "DELETE FROM feed WHERE _id = ?", id);
    }

    @Override
    public void deleteByIds(List<String> idsList) {
        // One outer transaction: each deleteById opens a nested transaction through Rows that
        // joins it, so either all deletes commit or, if one throws, none are kept.
        db.beginTransaction();
        try {
            for (String id : idsList) {
                deleteById(id);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteByProgram(String programId) {
        Rows.execute(db, "DELETE FROM feed WHERE program_id = ?", programId);
    }

    @Override
    public void deleteByType(String feedType) {
        Rows.execute(db, "DELETE FROM feed WHERE filter_type = ?", feedType);
    }

    @Override
    public DataSource.Factory<Integer, Feed> getPagingSourceByProgram(String programId, String feedOwnerUserId) {
        // Unlike the by-type source this keeps flagged cached rows, and puts featured items ahead
        // of the newest ones.
        return Rows.paged(db, "feed", this::read, "SELECT * FROM feed WHERE program_id = ? ORDER BY featured DESC, published_at DESC", programId);
    }

    /** The list's rows, leaving out those a first page replaced (updateByProgram flags them cached). */
    @Override
    public DataSource.Factory<Integer, Feed> getPagingSourceByType(String feedType, String feedOwnerUserId) {
        return Rows.paged(db, "feed", this::read, "SELECT * FROM feed WHERE filter_type = ? AND cached_feed = 0 ORDER BY published_at DESC", feedType);
    }

    @Override
    public LiveData<Feed> getLiveById(String id) {
        // The LiveData holds null while no row has this id and re-queries on any change to the
        // feed table.
        return Rows.liveFirst(db, "feed", this::read, "SELECT * FROM feed WHERE _id = ?", id);
    }

    @Override
    public List<Feed> getByProgramId(String programId) {
        return Rows.list(db, this::read, "SELECT * FROM feed WHERE program_id = ? ORDER BY published_at DESC", programId);
    }

    @Override
    public List<Feed> getByFeedItemId(String feedItemId) {
        // The same value is bound twice, so a row matches when either its feed_item_id or its own
        // _id equals it.
        return Rows.list(db, this::read, "SELECT * FROM feed WHERE feed_item_id = ? OR _id = ?", feedItemId, feedItemId);
    }

    /** Replaces what was stored under the same list key and channel with these items. */
    @Override
    public void insertForChannel(List<Feed> feeds, String filterType, String channelId) {
        db.runInTransaction(() -> {
            // IS, unlike =, also matches NULL, so a null filterType or channelId clears rows whose
            // column is NULL.
            Rows.execute(db, "DELETE FROM feed WHERE filter_type IS ? AND content_chanel IS ?", filterType, channelId);
            // insertAll runs inside the same transaction, so if it throws the delete above is
            // rolled back too.
            insertAll(feeds);
        });
    }

    /** Every row is the signed-in user's (there is no owner or session column). */
    @Override
    public void deleteForUser(String userId, String sessionId) {
        deleteAll();
    }

    /** A channel's items: kept under it as their channel or as their list key. */
    @Override
    public void deleteByChannel(String channelId) {
        // With = a null channelId matches no row, unlike insertForChannel's IS.
        Rows.execute(db, "DELETE FROM feed WHERE content_chanel = ? OR filter_type = ?", channelId, channelId);
    }

    @Override
    public List<Feed> getByChannel(String channelId) {
        return Rows.list(db, this::read, "SELECT * FROM feed WHERE content_chanel = ? OR filter_type = ? ORDER BY featured DESC, published_at DESC", channelId, channelId);
    }

    /** The channel's first item, as getByChannel orders them. */
    @Override
    public LiveData<Feed> observeFeed(String channelId) {
        // The LiveData holds null while the channel has no rows.
        return Rows.liveFirst(db, "feed", this::read, "SELECT * FROM feed WHERE content_chanel = ? OR filter_type = ? ORDER BY featured DESC, published_at DESC LIMIT 1", channelId, channelId);
    }
}
