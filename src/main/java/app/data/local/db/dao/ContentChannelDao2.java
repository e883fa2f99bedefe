/*
 * Persists content channels in the contentChannel table through the Rows helpers. bind and read
 * map sixteen columns to and from ContentChannel, reading text, flag and number columns with the
 * matching Rows readers. Every read query orders by sort_index, and results come back as a plain
 * list, a paging source factory, LiveData or a single channel. Inserts replace rows on key
 * clashes, and deleteAll clears the table.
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
import app.assistant.dao.ContentChannelDao;

import com.weldatra.advodroid.api.model.ContentChannel;

/** ContentChannelDao over the `contentChannel` table. */
public final class ContentChannelDao2 extends ContentChannelDao {
    final RoomDatabase db;
    final AttributesConverter converter = new AttributesConverter();
    final EntityInsertionAdapter<ContentChannel> inserter;
    final EntityDeletionOrUpdateAdapter<ContentChannel> deleter;
    final EntityDeletionOrUpdateAdapter<ContentChannel> updater;

    public ContentChannelDao2(RoomDatabase db) {
        this.db = db;
        // bind fills the sixteen placeholders in this column order, so adding a column means
        // changing the SQL, bind and read together.
        inserter = Rows.inserter(db, "INSERT OR REPLACE INTO `contentChannel` (`_id`,`name`,`description`,`background_image_url`,`background_color`,`newContent`,`following_status`,`follower_count`,`last_viewed_feed_item_id`,`sort_index`,`last_published_at`,`last_content_published_at`,`canSubmit`,`canPublishAsOwner`,`autoPublish`,`cropped_background_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", this::bind);
        deleter = Rows.changer(db, "DELETE FROM `contentChannel` WHERE `_id` = ?", (st, row) -> Rows.bind(st, 1, row.getId()));
        // bind fills placeholders 1 to 16 and leaves 17 for the _id in WHERE; because _id is also
        // in the SET list, an update keyed by the row's own id rewrites it to the same value.
        updater = Rows.changer(db, "UPDATE OR ABORT `contentChannel` SET (`_id`,`name`,`description`,`background_image_url`,`background_color`,`newContent`,`following_status`,`follower_count`,`last_viewed_feed_item_id`,`sort_index`,`last_published_at`,`last_content_published_at`,`canSubmit`,`canPublishAsOwner`,`autoPublish`,`cropped_background_image`) = (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) WHERE `_id` = ?", (st, row) -> { bind(st, row); Rows.bind(st, 17, row.getId()); });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(ContentChannel entity) {
        return Rows.insert(db, inserter, entity);
    }

    @Override
    public void insertAll(List<ContentChannel> entities) {
        Rows.insertAll(db, inserter, entities);
    }

    @Override
    public void delete(ContentChannel... entity) {
        Rows.change(db, deleter, Arrays.asList(entity));
    }

    @Override
    public void update(ContentChannel... entities) {
        Rows.change(db, updater, Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<ContentChannel> entities) {
        Rows.change(db, updater, entities);
    }

    void bind(SupportSQLiteStatement st, ContentChannel c) {
        // Values must follow the column list of the insert and update SQL exactly; if two values
        // are swapped and their types fit, they are stored in the wrong columns without any error.
        Rows.bindAll(st, c.getId(), c.getName(), c.getDescription(), c.getBackgroundImageUrl(), c.getBackgroundColor(), c.getNewContent(),
                c.getFollowingStatus(), c.getFollowerCount(), c.getLastViewedFeedItemId(), c.getSortIndex(), c.getLastPublishedAt(),
                c.getLastContentPublisedAt(), c.getCanSubmit(), c.getCanPublishAsOwner(), c.getAutoPublish(), c.getCroppedBackgroundImage());
    }

    ContentChannel read(Cursor cursor) {
        ContentChannel c = new ContentChannel();
        c.setId(Rows.text(cursor, "_id"));
        c.setName(Rows.text(cursor, "name"));
        c.setDescription(Rows.text(cursor, "description"));
        c.setBackgroundImageUrl(Rows.text(cursor, "background_image_url"));
        c.setBackgroundColor(Rows.text(cursor, "background_color"));
        // Boolean columns are read with Rows.flag and the follower count with Rows.number; the
        // other columns are text.
        c.setNewContent(Rows.flag(cursor, "newContent"));
        c.setFollowingStatus(Rows.flag(cursor, "following_status"));
        c.setFollowerCount(Rows.number(cursor, "follower_count"));
        c.setLastViewedFeedItemId(Rows.text(cursor, "last_viewed_feed_item_id"));
        // sort_index is read as text, and the list, paged and live channel queries all order by
        // this column.
        c.setSortIndex(Rows.text(cursor, "sort_index"));
        c.setLastPublishedAt(Rows.text(cursor, "last_published_at"));
        c.setLastContentPublisedAt(Rows.text(cursor, "last_content_published_at"));
        c.setCanSubmit(Rows.flag(cursor, "canSubmit"));
        c.setCanPublishAsOwner(Rows.flag(cursor, "canPublishAsOwner"));
        c.setAutoPublish(Rows.flag(cursor, "autoPublish"));
        c.setCroppedBackgroundImage(Rows.text(cursor, "cropped_background_image"));
        return c;
    }

    @Override
    public void deleteAll() {
        // Removes every channel, with no programId filter.
        Rows.execute(db, "DELETE FROM contentChannel");
    }

    @Override
    public List<ContentChannel> getAllChannels() {
        // Returns the rows as a plain list rather than an observable.
        return Rows.list(db, this::read, "SELECT * FROM contentChannel ORDER BY sort_index");
    }

    /** The table keeps one program's channels, so programId selects nothing. */
    @Override
    public androidx.paging.DataSource.Factory<Integer, ContentChannel> getChannelsPagingSource(String programId) {
        return Rows.paged(db, "contentChannel", this::read, "SELECT * FROM contentChannel ORDER BY sort_index");
    }

    @Override
    public LiveData<List<ContentChannel>> getAllLiveChannels() {
        // Runs the same query as getAllChannels, returned as LiveData.
        return Rows.live(db, "contentChannel", this::read, "SELECT * FROM contentChannel ORDER BY sort_index");
    }

    @Override
    public ContentChannel getById(String id) {
        // Selects by _id, the same key that the delete and update statements use.
        return Rows.first(db, this::read, "SELECT * FROM contentChannel WHERE _id = ?", id);
    }
}
