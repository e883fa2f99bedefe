/*
 * Stores assistant actions in the assistant_actions_redux table through the shared Rows helpers.
 * The constructor builds one insert, one delete and one update statement, each fed by a binder.
 * bind and read map the five columns to and from AssistantActions, and the query methods pass read
 * to Rows to get lists, LiveData or an RxJava Flowable.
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
import app.assistant.dao.AssistantActionDao;

import com.weldatra.advodroid.api.model.assistant.AssistantActions;

import io.reactivex.Flowable;

/** AssistantActionDao over `assistant_actions_redux`. */
public final class AssistantActionDao2 extends AssistantActionDao {
    final RoomDatabase db;
    final AttributesConverter converter = new AttributesConverter();
    final EntityInsertionAdapter<AssistantActions> inserter;
    final EntityDeletionOrUpdateAdapter<AssistantActions> deleter;
    final EntityDeletionOrUpdateAdapter<AssistantActions> updater;

    public AssistantActionDao2(RoomDatabase db) {
        this.db = db;
        // INSERT OR REPLACE replaces a row that clashes on a unique key, so inserting the same
        // action again overwrites it instead of failing.
        inserter = Rows.inserter(db, "INSERT OR REPLACE INTO `assistant_actions_redux` (`assistant_action`,`endpoint`,`method`,`programId`,`_id`) VALUES (?,?,?,?,?)", this::bind);
        deleter = Rows.changer(db, "DELETE FROM `assistant_actions_redux` WHERE `_id` = ?", (st, row) -> Rows.bind(st, 1, row.getPrimaryKey()));
        // bind fills placeholders 1 to 5 in column order, so the WHERE key goes in 6; OR ABORT
        // makes a constraint conflict abort the statement.
        updater = Rows.changer(db, "UPDATE OR ABORT `assistant_actions_redux` SET (`assistant_action`,`endpoint`,`method`,`programId`,`_id`) = (?,?,?,?,?) WHERE `_id` = ?", (st, row) -> { bind(st, row); Rows.bind(st, 6, row.getPrimaryKey()); });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(AssistantActions entity) {
        return Rows.insert(db, inserter, entity);
    }

    @Override
    public void insertAll(List<AssistantActions> entities) {
        Rows.insertAll(db, inserter, entities);
    }

    @Override
    public void delete(AssistantActions... entity) {
        Rows.change(db, deleter, Arrays.asList(entity));
    }

    @Override
    public void update(AssistantActions... entities) {
        Rows.change(db, updater, Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<AssistantActions> entities) {
        Rows.change(db, updater, entities);
    }

    void bind(SupportSQLiteStatement st, AssistantActions a) {
        // The argument order must match the column lists in the insert and update SQL: action,
        // endpoint, method, programId, _id.
        Rows.bindAll(st, a.getAction(), a.getEndpoint(), a.getMethod(), a.getProgramId(), a.getPrimaryKey());
    }

    AssistantActions read(Cursor cursor) {
        AssistantActions a = new AssistantActions();
        a.setAction(Rows.text(cursor, "assistant_action"));
        a.setEndpoint(Rows.text(cursor, "endpoint"));
        a.setMethod(Rows.text(cursor, "method"));
        a.setProgramId(Rows.text(cursor, "programId"));
        a.setPrimaryKey(Rows.text(cursor, "_id"));
        return a;
    }

    @Override
    public void deleteAssistantActions(String programId) {
        // Removes every action of one program and leaves other programs' rows in place.
        Rows.execute(db, "DELETE FROM assistant_actions_redux WHERE programId = ?", programId);
    }

    @Override
    public LiveData<List<AssistantActions>> observeAssistantActions() {
        return Rows.live(db, "assistant_actions_redux", this::read, "SELECT * FROM assistant_actions_redux");
    }

    @Override
    public Flowable<AssistantActions> getAssistantAction(String action, String programId) {
        // The placeholders take programId first and then action, the reverse of the parameter
        // order; empty results are filtered out before mapping, so an emission with no match is
        // dropped and get(0) never sees an empty list.
        return Rows.flowable(db, "assistant_actions_redux", this::read,
                "SELECT * FROM assistant_actions_redux WHERE programId = ? AND assistant_action = ? LIMIT 1", programId, action)
                .filter(rows -> !rows.isEmpty()).map(rows -> rows.get(0));
    }
}
