/*
 * Persists AssistantEmptyInboxAction rows in the assistant_empty_inbox table through the androidx
 * Room runtime. The constructor compiles one adapter per kind of write, and each adapter binds the
 * entity's getters to the SQL placeholders in column order. The action object is turned into text
 * by converter.actionToString on the way in and rebuilt by stringToAction when rows are read.
 * insertAll and the delete by program id each wrap one statement in a transaction, and
 * saveEmptyInboxActions wraps the inherited method in one transaction. getEmptyInboxActions
 * returns a Flowable whose query is bound once and re-run by RxRoom whenever the table changes.
 */
package app.assistant.dao;

import android.database.Cursor;

import app.assistant.db.AttributesConverter;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.local.db.dao.Rows;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public final class AssistantEmptyInboxDao extends EmptyInboxActionDao {
    /**
     * Used by all three full-row adapters and by the query's row mapping, so the stored text form
     * of an action is written and read by the same object.
     */
    public final AttributesConverter converter = new AttributesConverter();
    /**
     * Every adapter and statement below is built against this database, and each method's
     * transaction calls go to it.
     */
    public final RoomDatabase database;
    /**
     * Used by insertAll and insert. OR REPLACE makes a row whose _id already exists get replaced
     * by the new values instead of failing.
     */
    public final EntityInsertionAdapter<AssistantEmptyInboxAction> insertionAdapter;
    /**
     * Binds exactly like insertionAdapter, but OR IGNORE keeps an existing row with the same _id
     * and silently skips the new one.
     */
    public final EntityInsertionAdapter<AssistantEmptyInboxAction> insertOrIgnoreAdapter;
    /**
     * Binds only the primary key, so a delete matches rows by _id alone and the other fields of
     * the passed entity play no part.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<AssistantEmptyInboxAction> deletionAdapter;
    /**
     * Rewrites all six columns of the row whose _id matches. An entity whose _id matches no row
     * changes nothing.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<AssistantEmptyInboxAction> updateAdapter;
    /**
     * One compiled DELETE that deleteEmptyInboxActions reuses across calls through acquire() and
     * release().
     */
    public final SharedSQLiteStatement deleteByProgramIdStatement;

    public AssistantEmptyInboxDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<AssistantEmptyInboxAction>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AssistantEmptyInboxAction action) {
                // Placeholder numbers follow the column list in createQuery: title 1, description
                // 2, icon 3, action 4, programId 5, _id 6. Reordering either side would store
                // values in the wrong columns.
                if (action.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, action.getTitle());
                }
                if (action.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, action.getDescription());
                }
                if (action.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, action.getIcon());
                }
                // The action is stored as the converter's string. A null result is written as SQL
                // NULL, and the read path passes it back through stringToAction.
                String storedAction = converter.actionToString(action.getAction());
                if (storedAction == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, storedAction);
                }
                if (action.getProgramId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, action.getProgramId());
                }
                if (action.getPrimaryKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, action.getPrimaryKey());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `assistant_empty_inbox` (`title`,`description`,`icon`,`action`,`programId`,`_id`) VALUES (?,?,?,?,?,?)";
            }
        };
        insertOrIgnoreAdapter = new EntityInsertionAdapter<AssistantEmptyInboxAction>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AssistantEmptyInboxAction action) {
                // The binding is identical to insertionAdapter's; only the conflict clause in
                // createQuery differs.
                if (action.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, action.getTitle());
                }
                if (action.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, action.getDescription());
                }
                if (action.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, action.getIcon());
                }
                String storedAction = converter.actionToString(action.getAction());
                if (storedAction == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, storedAction);
                }
                if (action.getProgramId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, action.getProgramId());
                }
                if (action.getPrimaryKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, action.getPrimaryKey());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `assistant_empty_inbox` (`title`,`description`,`icon`,`action`,`programId`,`_id`) VALUES (?,?,?,?,?,?)";
            }
        };
        deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<AssistantEmptyInboxAction>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AssistantEmptyInboxAction action) {
                if (action.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, action.getPrimaryKey());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `assistant_empty_inbox` WHERE `_id` = ?";
            }
        };
        updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<AssistantEmptyInboxAction>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AssistantEmptyInboxAction action) {
                // Placeholders 1 to 6 are the SET values in createQuery's order. Because the same
                // key fills both 6 and 7, _id is written back with its own value and cannot be
                // changed through this adapter.
                if (action.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, action.getTitle());
                }
                if (action.getDescription() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, action.getDescription());
                }
                if (action.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, action.getIcon());
                }
                String storedAction = converter.actionToString(action.getAction());
                if (storedAction == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, storedAction);
                }
                if (action.getProgramId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, action.getProgramId());
                }
                if (action.getPrimaryKey() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, action.getPrimaryKey());
                }
                // the primary key is bound again for the WHERE clause
                if (action.getPrimaryKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, action.getPrimaryKey());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo only this statement's
                // changes.
                return "UPDATE OR ABORT `assistant_empty_inbox` SET `title` = ?,`description` = ?,`icon` = ?,`action` = ?,`programId` = ?,`_id` = ? WHERE `_id` = ?";
            }
        };
        // A null programId is bound as NULL, and since programId = NULL is never true in SQL, such
        // a call deletes nothing.
        deleteByProgramIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM assistant_empty_inbox WHERE programId = ?";
            }
        };
    }

    /**
     * Returns no converter classes; the AttributesConverter used here is created directly in the
     * converter field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<AssistantEmptyInboxAction> list) {
        // setTransactionSuccessful() is reached only when every insert returns without throwing. endTransaction() runs in finally
        // either way.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An empty list opens and commits a transaction that writes no rows.
            insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteEmptyInboxActions(String programId) {
        database.assertNotSuspendingTransaction();
        // The statement comes from deleteByProgramIdStatement and goes back through release() in
        // finally, even when the delete throws. It is bound before beginTransaction() is called.
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByProgramIdStatement.acquire();
        if (programId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, programId);
        }
        database.beginTransaction();
        try {
            // The number of removed rows that executeUpdateDelete returns is ignored.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByProgramIdStatement.release(statement);
        }
    }

    @Override
    public Flowable<List<AssistantEmptyInboxAction>> getEmptyInboxActions(String programId) {
        // The query has one argument slot. It is bound here once per call of this method, not once
        // per emission.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM assistant_empty_inbox WHERE programId = ?", 1);
        if (programId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, programId);
        }
        // The SELECT runs only when call() runs, not when this method returns. The bound query is
        // handed to release() only from finalize, so every call reuses it.
        return RxRoom.createFlowable(database, false, new String[]{"assistant_empty_inbox"}, new Callable<List<AssistantEmptyInboxAction>>() {
            @Override
            public List<AssistantEmptyInboxAction> call() {
                // false for maybeCopy and a null cancellation signal, so the cursor is read
                // directly and cannot be cancelled from outside.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List<AssistantEmptyInboxAction> list;
                try {
                    // Columns are found by name, not by position, so the mapping does not depend
                    // on the order that SELECT * returns. A missing column throws.
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int actionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                    int programIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
                    int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    // Sized from the row count. An empty result, including the one a null
                    // programId gives, yields an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        AssistantEmptyInboxAction action = new AssistantEmptyInboxAction();
                        action.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                        action.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        action.setIcon(cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex));
                        String storedAction = cursor.isNull(actionIndex) ? null : cursor.getString(actionIndex);
                        // The stored text, which may be null, goes through stringToAction so the
                        // entity gets back the type it was written with.
                        action.setAction(converter.stringToAction(storedAction));
                        action.setProgramId(cursor.isNull(programIdIndex) ? null : cursor.getString(programIdIndex));
                        action.setPrimaryKey(cursor.isNull(primaryKeyIndex) ? null : cursor.getString(primaryKeyIndex));
                        list.add(action);
                    }
                } finally {
                    // Closed in finally, so a failing getter or converter does not leave the
                    // cursor open.
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    // runs the inherited replacement inside a single transaction
    @Override
    public void saveEmptyInboxActions(List<AssistantEmptyInboxAction> list, String programId) {
        // super.saveEmptyInboxActions runs between beginTransaction() and endTransaction(). setTransactionSuccessful() follows only if it completes
        // without throwing.
        database.beginTransaction();
        try {
            super.saveEmptyInboxActions(list, programId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // GenericDao's single-row and update operations, through the adapters built above.
    @Override
    public long insert(AssistantEmptyInboxAction entity) {
        // A single-row insert through the OR REPLACE adapter, so an existing _id is replaced. The
        // returned value is whatever Rows.insert gives back.
        return Rows.insert(database, insertionAdapter, entity);
    }

    @Override
    public void delete(AssistantEmptyInboxAction... entities) {
        // Arrays.asList wraps the varargs array as a list view without copying it. A call with no
        // arguments passes an empty list.
        Rows.change(database, deletionAdapter, java.util.Arrays.asList(entities));
    }

    @Override
    public void update(AssistantEmptyInboxAction... entities) {
        Rows.change(database, updateAdapter, java.util.Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<AssistantEmptyInboxAction> entities) {
        // Uses the same UPDATE adapter as update and takes the caller's list as given.
        Rows.change(database, updateAdapter, entities);
    }
}
