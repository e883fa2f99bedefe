/*
 * Stores TlcEntity rows in assistant_tlc and reads them back as ItemRecord values, keyed by the
 * entity's key in _id and grouped by program_identifier. bind writes buttons, the action button
 * and the TLC config's channel list as JSON text, and its linkToAssistant through Rows.bind; both
 * config columns are NULL when there is no config. read turns them back, treating a NULL or zero
 * link as false. Queries list or observe one program's rows in _id order, with an optional type
 * filter and a limit, and saveTlcResponse runs the base class's save as one transaction.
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
import app.assistant.dao.TlcDao;
import app.ui.model.ItemRecord;
import app.ui.model.TlcEntity;

import com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import java.lang.reflect.Type;

/** TlcDao over `assistant_tlc`: buttons as JSON, the TLC config embedded as channels and linkToAssistant. */
public final class TlcDao2 extends TlcDao {
    /**
     * Static type tokens keep the element types of the button and channel lists for Gson.
     */
    static final Type BUTTONS = new TypeToken<List<ApiButtonModel>>() { }.getType();
    static final Type CHANNELS = new TypeToken<List<String>>() { }.getType();

    final RoomDatabase db;
    final AttributesConverter converter = new AttributesConverter();
    final EntityInsertionAdapter<TlcEntity> inserter;
    final EntityDeletionOrUpdateAdapter<TlcEntity> deleter;
    final EntityDeletionOrUpdateAdapter<TlcEntity> updater;

    public TlcDao2(RoomDatabase db) {
        this.db = db;
        // Ten columns in the order bind passes its values; an existing _id is replaced.
        inserter = Rows.inserter(db, "INSERT OR REPLACE INTO `assistant_tlc` (`_id`,`program_identifier`,`type`,`title`,`description`,`imageUrl`,`buttons`,`actionButton`,`channels`,`linkToAssistant`) VALUES (?,?,?,?,?,?,?,?,?,?)", this::bind);
        deleter = Rows.changer(db, "DELETE FROM `assistant_tlc` WHERE `_id` = ?", (st, row) -> Rows.bind(st, 1, row.getKey()));
        // bind fills 1 to 10 and the key goes to 11 for the WHERE clause.
        updater = Rows.changer(db, "UPDATE OR ABORT `assistant_tlc` SET (`_id`,`program_identifier`,`type`,`title`,`description`,`imageUrl`,`buttons`,`actionButton`,`channels`,`linkToAssistant`) = (?,?,?,?,?,?,?,?,?,?) WHERE `_id` = ?", (st, row) -> { bind(st, row); Rows.bind(st, 11, row.getKey()); });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(TlcEntity entity) {
        return Rows.insert(db, inserter, entity);
    }

    @Override
    public void insertAll(List<TlcEntity> entities) {
        Rows.insertAll(db, inserter, entities);
    }

    @Override
    public void delete(TlcEntity... entity) {
        Rows.change(db, deleter, Arrays.asList(entity));
    }

    @Override
    public void update(TlcEntity... entities) {
        Rows.change(db, updater, Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<TlcEntity> entities) {
        Rows.change(db, updater, entities);
    }

    void bind(SupportSQLiteStatement st, TlcEntity t) {
        // Without a TLC config both channels and linkToAssistant are bound as NULL.
        Rows.bindAll(st, t.getKey(), t.getProgramId(), t.getType(), t.getTitle(), t.getDescription(), t.getImageUrl(),
                converter.toJson(t.getButtons()), converter.toJson(t.getActionButton()),
                t.getTlcConfig() == null ? null : converter.toJson(t.getTlcConfig().getChannels()),
                t.getTlcConfig() == null ? null : t.getTlcConfig().getLinkToAssistant());
    }

    ItemRecord read(Cursor cursor) {
        // Kept nullable so a NULL link, from a row with no config, reads as false: stored 1 gives
        // true, NULL or 0 gives false.
        Integer link = Rows.number(cursor, "linkToAssistant");
        return new ItemRecord(Rows.text(cursor, "_id"), Rows.text(cursor, "program_identifier"), Rows.text(cursor, "type"),
                Rows.text(cursor, "title"), Rows.text(cursor, "description"), Rows.text(cursor, "imageUrl"),
                converter.fromJson(Rows.text(cursor, "buttons"), BUTTONS),
                converter.fromJson(Rows.text(cursor, "actionButton"), ApiButtonModel.class),
                converter.fromJson(Rows.text(cursor, "channels"), CHANNELS), link != null && link != 0);
    }

    @Override
    public List<ItemRecord> getTlcForProgram(String programId) {
        // Only this program's rows, ascending by _id.
        return Rows.list(db, this::read, "SELECT * FROM assistant_tlc WHERE program_identifier = ? ORDER BY _id ASC", programId);
    }

    @Override
    public void deleteTlcForProgram(String programId) {
        Rows.execute(db, "DELETE FROM assistant_tlc WHERE program_identifier = ?", programId);
    }

    @Override
    public LiveData<List<ItemRecord>> queryTlcLiveData(String programId, String channelType, int limit) {
        // channelType is bound twice: when it is null the IS NULL test is true for every row, so
        // all types pass. The limit is bound as a long, and SQLite treats a negative LIMIT as
        // none, so -1 returns every row.
        return Rows.live(db, "assistant_tlc", this::read,
                "SELECT * FROM assistant_tlc WHERE program_identifier = ? AND (? IS NULL OR type = ?) ORDER BY _id ASC LIMIT ?",
                programId, channelType, channelType, limit);
    }

    // Runs the base implementation inside a single transaction.
    @Override
    public void saveTlcResponse(List<AssistantMessageApiModel> tlcResponse, String programId) {
        // If the base method throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back every write it made.
        db.beginTransaction();
        try {
            super.saveTlcResponse(tlcResponse, programId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
