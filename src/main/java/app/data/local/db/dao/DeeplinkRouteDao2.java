/*
 * Stores assistant deeplink routes in assistant_deeplinks_redux with the shared Rows helpers. The
 * constructor builds insert, delete and update statements around bind. bind and read map route,
 * endpoint, type, programId and the primary key to and from AssistantDeeplinkRoute, and the two
 * queries delete one program's routes or observe all routes as LiveData.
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
import app.assistant.dao.DeeplinkRouteDao;

import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;

/** DeeplinkRouteDao over `assistant_deeplinks_redux`. */
public final class DeeplinkRouteDao2 extends DeeplinkRouteDao {
    final RoomDatabase db;
    final AttributesConverter converter = new AttributesConverter();
    final EntityInsertionAdapter<AssistantDeeplinkRoute> inserter;
    final EntityDeletionOrUpdateAdapter<AssistantDeeplinkRoute> deleter;
    final EntityDeletionOrUpdateAdapter<AssistantDeeplinkRoute> updater;

    public DeeplinkRouteDao2(RoomDatabase db) {
        this.db = db;
        // INSERT OR REPLACE overwrites a stored route that clashes on a unique key instead of
        // failing.
        inserter = Rows.inserter(db, "INSERT OR REPLACE INTO `assistant_deeplinks_redux` (`route`,`endpoint`,`type`,`programId`,`_id`) VALUES (?,?,?,?,?)", this::bind);
        deleter = Rows.changer(db, "DELETE FROM `assistant_deeplinks_redux` WHERE `_id` = ?", (st, row) -> Rows.bind(st, 1, row.getPrimaryKey()));
        // bind takes placeholders 1 to 5, so the _id for WHERE is bound at 6; OR ABORT stops the
        // statement on a constraint conflict.
        updater = Rows.changer(db, "UPDATE OR ABORT `assistant_deeplinks_redux` SET (`route`,`endpoint`,`type`,`programId`,`_id`) = (?,?,?,?,?) WHERE `_id` = ?", (st, row) -> { bind(st, row); Rows.bind(st, 6, row.getPrimaryKey()); });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(AssistantDeeplinkRoute entity) {
        return Rows.insert(db, inserter, entity);
    }

    @Override
    public void insertAll(List<AssistantDeeplinkRoute> entities) {
        Rows.insertAll(db, inserter, entities);
    }

    @Override
    public void delete(AssistantDeeplinkRoute... entity) {
        Rows.change(db, deleter, Arrays.asList(entity));
    }

    @Override
    public void update(AssistantDeeplinkRoute... entities) {
        Rows.change(db, updater, Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<AssistantDeeplinkRoute> entities) {
        Rows.change(db, updater, entities);
    }

    void bind(SupportSQLiteStatement st, AssistantDeeplinkRoute r) {
        // The order here must match the column lists in both the insert and the update SQL.
        Rows.bindAll(st, r.getRoute(), r.getEndpoint(), r.getType(), r.getProgramId(), r.getPrimaryKey());
    }

    /**
     * Every column is read as text, including programId and the key.
     */
    AssistantDeeplinkRoute read(Cursor cursor) {
        AssistantDeeplinkRoute r = new AssistantDeeplinkRoute();
        r.setRoute(Rows.text(cursor, "route"));
        r.setEndpoint(Rows.text(cursor, "endpoint"));
        r.setType(Rows.text(cursor, "type"));
        r.setProgramId(Rows.text(cursor, "programId"));
        r.setPrimaryKey(Rows.text(cursor, "_id"));
        return r;
    }

    @Override
    public void deleteDeeplinkRoutes(String programId) {
        // Deletes only the given program's routes; rows of other programs stay.
        Rows.execute(db, "DELETE FROM assistant_deeplinks_redux WHERE programId = ?", programId);
    }

    @Override
    public LiveData<List<AssistantDeeplinkRoute>> observeDeeplinkRoutes() {
        // Observes the routes of every program with no ORDER BY, so the list order is whatever
        // SQLite returns.
        return Rows.live(db, "assistant_deeplinks_redux", this::read, "SELECT * FROM assistant_deeplinks_redux");
    }
}
