/*
 * Shared plumbing that the DAO classes here use against a RoomDatabase. Each DAO's binder and
 * reader are wrapped into Room's insertion and update/delete adapters, and positional arguments go
 * through bind, which maps null, booleans, numbers and other objects to SQLite values. Writes go
 * through execute, insert, insertAll and change, each run in a transaction by inTransaction. Reads
 * acquire a pooled RoomSQLiteQuery, turn every row into an object through a Reader and release the
 * query. The live, flowable and paged wrappers re-run those reads when their named table changes.
 */
package app.data.local.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/**
 * What Room's processor would generate for each DAO, shared by the DAO implementations of this
 * package: statements from SQL and a binder, queries with their values bound as parameters, and
 * the LiveData, Flowable and paging sources that re-run when their table changes.
 */
public final class Rows {
    interface Binder<T> {
        void bind(SupportSQLiteStatement statement, T value);
    }

    interface Reader<T> {
        T read(Cursor cursor);
    }

    private Rows() {
    }

    /**
     * Index is 1-based like SQLite placeholders; a Number is truncated to long, so a Double 2.9 is
     * stored as 2, and any other object is stored as its toString text.
     */
    static void bind(SupportSQLiteProgram statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }

    /**
     * Values fill placeholders 1..n in the order given, so (a, null, true) binds a, NULL and 1.
     */
    static void bindAll(SupportSQLiteProgram statement, Object... values) {
        for (int i = 0; i < values.length; i++) {
            bind(statement, i + 1, values[i]);
        }
    }

    /**
     * createQuery hands Room the fixed SQL, which it compiles once and reuses; the binder fills
     * that statement for each value.
     */
    static <T> EntityInsertionAdapter<T> inserter(RoomDatabase db, String sql, Binder<T> binder) {
        return new EntityInsertionAdapter<T>(db) {
            @Override
            public String createQuery() {
                return sql;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, T value) {
                binder.bind(statement, value);
            }
        };
    }

    /**
     * For updates the binder must bind the WHERE key after the SET values, as each DAO's updater
     * lambda does.
     */
    static <T> EntityDeletionOrUpdateAdapter<T> changer(RoomDatabase db, String sql, Binder<T> binder) {
        return new EntityDeletionOrUpdateAdapter<T>(db) {
            @Override
            public String createQuery() {
                return sql;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, T value) {
                binder.bind(statement, value);
            }
        };
    }

    /** Runs a write in a transaction; returns the rows it changed. */
    static int execute(RoomDatabase db, String sql, Object... args) {
        // Refuses to run from inside one of Room's suspending transactions, before any statement
        // is compiled.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        try {
            bindAll(statement, args);
            // The count comes from executeUpdateDelete: the rows an UPDATE or DELETE touched.
            return inTransaction(db, statement::executeUpdateDelete);
        } finally {
            // Closed even when binding or the write throws.
            try {
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static <T> long insert(RoomDatabase db, EntityInsertionAdapter<T> adapter, T value) {
        db.assertNotSuspendingTransaction();
        return inTransaction(db, () -> adapter.insertAndReturnId(value));
    }

    public static <T> void insertAll(RoomDatabase db, EntityInsertionAdapter<T> adapter, List<T> values) {
        db.assertNotSuspendingTransaction();
        inTransaction(db, () -> {
            adapter.insert(values);
            return null;
        });
    }

    public static <T> void change(RoomDatabase db, EntityDeletionOrUpdateAdapter<T> adapter, Iterable<T> values) {
        db.assertNotSuspendingTransaction();
        inTransaction(db, () -> adapter.handleMultiple(values));
    }

    /**
     * Nested calls join an outer transaction; if work throws, the transaction is not marked
     * successful, endTransaction rolls it back and the exception propagates.
     */
    private static <R> R inTransaction(RoomDatabase db, java.util.function.Supplier<R> work) {
        db.beginTransaction();
        try {
            R result = work.get();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The pooled query is sized to the argument count; list releases it, while paged hands it to
     * the data source.
     */
    static RoomSQLiteQuery query(String sql, Object... args) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        bindAll(query, args);
        return query;
    }

    /**
     * The cursor is closed by try-with-resources even when the reader throws part way.
     */
    static <T> List<T> read(RoomDatabase db, RoomSQLiteQuery query, Reader<T> reader) {
        try (Cursor cursor = DBUtil.query(db, query, false, null)) {
            List<T> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(reader.read(cursor));
            }
            return rows;
        }
    }

    /**
     * Release in finally returns the query to Room's pool even when reading fails.
     */
    static <T> List<T> list(RoomDatabase db, Reader<T> reader, String sql, Object... args) {
        RoomSQLiteQuery query = query(sql, args);
        try {
            return read(db, query, reader);
        } finally {
            query.release();
        }
    }

    /**
     * All matching rows are read before the first is taken, so callers add LIMIT 1 when only one
     * is wanted; null when none match.
     */
    static <T> T first(RoomDatabase db, Reader<T> reader, String sql, Object... args) {
        List<T> rows = list(db, reader, sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The callable re-runs list after each invalidation of the table, producing a fresh query
     * every time.
     */
    static <T> LiveData<List<T>> live(RoomDatabase db, String table, Reader<T> reader, String sql, Object... args) {
        return db.getInvalidationTracker().createLiveData(new String[]{table}, false, () -> list(db, reader, sql, args));
    }

    static <T> LiveData<T> liveFirst(RoomDatabase db, String table, Reader<T> reader, String sql, Object... args) {
        return db.getInvalidationTracker().createLiveData(new String[]{table}, false, () -> first(db, reader, sql, args));
    }

    /**
     * Emits the list on subscription and again after each change to the table.
     */
    static <T> Flowable<List<T>> flowable(RoomDatabase db, String table, Reader<T> reader, String sql, Object... args) {
        return RxRoom.createFlowable(db, false, new String[]{table}, () -> list(db, reader, sql, args));
    }

    static <T> DataSource.Factory<Integer, T> paged(RoomDatabase db, String table, Reader<T> reader, String sql, Object... args) {
        return new DataSource.Factory<Integer, T>() {
            @Override
            public DataSource<Integer, T> create() {
                // Each create builds a new query and data source; with its observer registered, it
                // invalidates itself when the table changes, so paging asks for a new one.
                return new LimitOffsetDataSource<T>(db, query(sql, args), false, true, table) {
                    @Override
                    protected List<T> convertRows(Cursor cursor) {
                        List<T> rows = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            rows.add(reader.read(cursor));
                        }
                        return rows;
                    }
                };
            }
        };
    }

    /**
     * A missing column throws from getColumnIndexOrThrow; a NULL value comes back as null, not an
     * empty string.
     */
    static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Any nonzero integer reads as true, so 2 counts the same as 1.
     */
    static boolean flag(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
    }

    /**
     * NULL stays null instead of becoming 0, so callers can tell an unset value from zero.
     */
    static Integer number(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }
}
