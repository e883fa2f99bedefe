/*
 * Persists FeatureFlag entities in the featureFlags table through the androidx Room runtime. Each
 * flag's optional FeatureFlagAttribute is flattened into the key, value and programId columns. The
 * constructor compiles adapters for replace-insert, ignore-insert, delete by primaryKey and
 * full-row update, plus a shared delete by programIdentifier, and each adapter binds getters to
 * placeholders in column order. observeFeatureFlags returns LiveData that re-runs its bound query
 * when the table changes and rebuilds the attribute object from the three columns. Bulk insert,
 * the delete by program and the inherited saveFeatureFlags each run inside one transaction.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.weldatra.advodroid.model.FeatureFlag;
import com.weldatra.advodroid.model.FeatureFlagAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.local.db.dao.Rows;
import java.util.concurrent.Callable;

public final class FeatureFlagDao2 extends FeatureFlagDao {
    /**
     * Every adapter, the shared statement and the LiveData query run against this database.
     */
    public final RoomDatabase database;
    /**
     * Used by insertAll and insert. OR REPLACE replaces a row whose primaryKey already exists.
     */
    public final EntityInsertionAdapter<FeatureFlag> insertionAdapter;
    /**
     * Binds exactly like insertionAdapter, but OR IGNORE keeps an existing row with the same
     * primaryKey and drops the new one.
     */
    public final EntityInsertionAdapter<FeatureFlag> insertOrIgnoreAdapter;
    /**
     * Matches on primaryKey only; the other fields of the passed flag are not bound.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<FeatureFlag> deletionAdapter;
    /**
     * Rewrites all seven columns of the row whose primaryKey equals the flag's.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<FeatureFlag> updateAdapter;
    /**
     * One compiled DELETE that deleteFeatureFlags reuses through acquire() and release().
     */
    public final SharedSQLiteStatement deleteByProgramIdentifierStatement;

    public FeatureFlagDao2(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<FeatureFlag>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, FeatureFlag flag) {
                // Placeholders follow createQuery's column list: primaryKey 1, id 2, type 3,
                // programIdentifier 4, then the attribute's key, value and programId at 5 to 7.
                if (flag.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, flag.getPrimaryKey());
                }
                if (flag.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, flag.getId());
                }
                if (flag.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, flag.getType());
                }
                if (flag.getProgramIdentifier() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, flag.getProgramIdentifier());
                }
                // A null attributes object writes NULL into all three of its columns, and
                // observeFeatureFlags reads that back as a null attributes object.
                FeatureFlagAttribute attributes = flag.getAttributes();
                if (attributes != null) {
                    // Each attribute field is checked on its own, so an attribute that is present
                    // can still leave some of its columns NULL.
                    if (attributes.getKey() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, attributes.getKey());
                    }
                    if (attributes.getValue() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, attributes.getValue());
                    }
                    if (attributes.getProgramId() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, attributes.getProgramId());
                    }
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `featureFlags` (`primaryKey`,`id`,`type`,`programIdentifier`,`key`,`value`,`programId`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        insertOrIgnoreAdapter = new EntityInsertionAdapter<FeatureFlag>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, FeatureFlag flag) {
                // The binding is identical to insertionAdapter's; only the conflict clause in
                // createQuery differs.
                if (flag.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, flag.getPrimaryKey());
                }
                if (flag.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, flag.getId());
                }
                if (flag.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, flag.getType());
                }
                if (flag.getProgramIdentifier() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, flag.getProgramIdentifier());
                }
                FeatureFlagAttribute attributes = flag.getAttributes();
                if (attributes != null) {
                    if (attributes.getKey() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, attributes.getKey());
                    }
                    if (attributes.getValue() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, attributes.getValue());
                    }
                    if (attributes.getProgramId() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, attributes.getProgramId());
                    }
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `featureFlags` (`primaryKey`,`id`,`type`,`programIdentifier`,`key`,`value`,`programId`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<FeatureFlag>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, FeatureFlag flag) {
                if (flag.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, flag.getPrimaryKey());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `featureFlags` WHERE `primaryKey` = ?";
            }
        };
        updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<FeatureFlag>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, FeatureFlag flag) {
                // The key fills both 1 and 8, so the row's primaryKey is rewritten with its own
                // value and cannot be changed by this update.
                if (flag.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, flag.getPrimaryKey());
                }
                if (flag.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, flag.getId());
                }
                if (flag.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, flag.getType());
                }
                if (flag.getProgramIdentifier() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, flag.getProgramIdentifier());
                }
                FeatureFlagAttribute attributes = flag.getAttributes();
                if (attributes != null) {
                    if (attributes.getKey() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, attributes.getKey());
                    }
                    if (attributes.getValue() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, attributes.getValue());
                    }
                    if (attributes.getProgramId() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, attributes.getProgramId());
                    }
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                }
                // the primary key is bound again for the WHERE clause
                if (flag.getPrimaryKey() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, flag.getPrimaryKey());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo only this statement's
                // changes. A key that matches no row updates nothing.
                return "UPDATE OR ABORT `featureFlags` SET `primaryKey` = ?,`id` = ?,`type` = ?,`programIdentifier` = ?,`key` = ?,`value` = ?,`programId` = ? WHERE `primaryKey` = ?";
            }
        };
        // A null programIdentifier is bound as NULL, and programIdentifier = NULL matches no row
        // in SQL, so such a call deletes nothing.
        deleteByProgramIdentifierStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM featureFlags WHERE programIdentifier = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<FeatureFlag> featureFlags) {
        // setTransactionSuccessful() is reached only when all inserts return without throwing. endTransaction() runs in finally either
        // way.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An empty list opens and commits a transaction that writes nothing.
            insertionAdapter.insert(featureFlags);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteFeatureFlags(String programIdentifier) {
        database.assertNotSuspendingTransaction();
        // The statement is bound before beginTransaction() and goes back through release() in finally, even when the
        // delete throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByProgramIdentifierStatement.acquire();
        if (programIdentifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, programIdentifier);
        }
        database.beginTransaction();
        try {
            // The count of deleted rows is ignored.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByProgramIdentifierStatement.release(statement);
        }
    }

    @Override
    public LiveData<List<FeatureFlag>> observeFeatureFlags(String programIdentifier) {
        // Bound once per call of observeFeatureFlags, and every re-run of call() reuses that same
        // argument.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM featureFlags WHERE programIdentifier = ?", 1);
        if (programIdentifier == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, programIdentifier);
        }
        // The invalidation tracker watches the named table to decide when to re-run the query.
        // false runs each query outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"featureFlags"}, false, new Callable<List<FeatureFlag>>() {
            @Override
            public List<FeatureFlag> call() {
                // The cursor is read directly, with no copy and no cancellation signal.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List<FeatureFlag> list;
                try {
                    // Indices are found by column name, so the mapping does not depend on the
                    // order that SELECT * returns. A missing column throws.
                    int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int programIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programIdentifier");
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int programIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
                    // An empty result, including the one a null programIdentifier gives, yields an
                    // empty list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // the embedded attribute stays null when all of its columns are null
                        FeatureFlagAttribute attribute;
                        // Example: a flag saved with an attribute whose key, value and programId
                        // are all null comes back with attributes null, not an empty object. One
                        // non-null column among the three is enough to build the object.
                        if (cursor.isNull(keyIndex) && cursor.isNull(valueIndex) && cursor.isNull(programIdIndex)) {
                            attribute = null;
                        } else {
                            attribute = new FeatureFlagAttribute();
                            attribute.setKey(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex));
                            attribute.setValue(cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex));
                            attribute.setProgramId(cursor.isNull(programIdIndex) ? null : cursor.getString(programIdIndex));
                        }
                        // Scalar columns are copied with NULL kept as null, and the attribute
                        // built above is attached last.
                        FeatureFlag flag = new FeatureFlag();
                        flag.setPrimaryKey(cursor.isNull(primaryKeyIndex) ? null : cursor.getString(primaryKeyIndex));
                        flag.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        flag.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                        flag.setProgramIdentifier(cursor.isNull(programIdentifierIndex) ? null : cursor.getString(programIdentifierIndex));
                        flag.setAttributes(attribute);
                        list.add(flag);
                    }
                } finally {
                    // Closed in finally, so a failing read does not leave the cursor open.
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                // release() is called only from finalize, so the bound query outlives each single
                // call().
                query.release();
            }
        });
    }

    // runs the inherited save inside a single transaction
    @Override
    public void saveFeatureFlags(List<FeatureFlag> featureFlags) {
        // super.saveFeatureFlags runs between beginTransaction() and endTransaction(). setTransactionSuccessful() follows only when it completes
        // without throwing.
        database.beginTransaction();
        try {
            super.saveFeatureFlags(featureFlags);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // GenericDao's single-row and update operations, through the adapters built above.
    @Override
    public long insert(FeatureFlag entity) {
        // A single-row insert through the OR REPLACE adapter. The returned value comes straight
        // from Rows.insert.
        return Rows.insert(database, insertionAdapter, entity);
    }

    @Override
    public void delete(FeatureFlag... entities) {
        // Arrays.asList wraps the varargs array without copying it. A call with no arguments
        // passes an empty list.
        Rows.change(database, deletionAdapter, java.util.Arrays.asList(entities));
    }

    @Override
    public void update(FeatureFlag... entities) {
        Rows.change(database, updateAdapter, java.util.Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<FeatureFlag> entities) {
        // Uses the same UPDATE adapter as update and takes the caller's list as is.
        Rows.change(database, updateAdapter, entities);
    }
}
