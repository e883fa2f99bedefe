package app.assistant.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import c.b0.b1;
import c.b0.f1.b_2;
import c.b0.g0;
import c.b0.t0;
import c.b0.w0;

import com.weldatra.advodroid.model.FeatureFlag;
import com.weldatra.advodroid.model.FeatureFlagAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores FeatureFlag rows in featureFlags, keyed by primaryKey. FeatureFlagAttribute is flattened
 * into the key, value and programId columns. programIdentifier belongs to the flag and programId
 * to the attribute, and deletes and reads filter on programIdentifier.
 */
public final class FeatureFlagDao2 extends FeatureFlagDao {
    public final t0 database;
    public final g0<FeatureFlag> insertionAdapter;
    public final g0<FeatureFlag> insertOrIgnoreAdapter;
    public final c.b0.f0<FeatureFlag> deletionAdapter;
    public final c.b0.f0<FeatureFlag> updateAdapter;
    public final b1 deleteByProgramIdentifierStatement;

    public FeatureFlagDao2(t0 database) {
        this.database = database;
        // INSERT OR REPLACE overwrites a stored flag with the same primaryKey. Bind indexes 1 to 7
        // must follow the column order in the SQL.
        insertionAdapter = new g0<FeatureFlag>(database) {
            @Override
            public void g(c.d0.a.l_2 statement, FeatureFlag flag) {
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
                // A null attribute binds NULL to all three of its columns, so all seven
                // placeholders are bound either way.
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
            public String d() {
                return "INSERT OR REPLACE INTO `featureFlags` (`primaryKey`,`id`,`type`,`programIdentifier`,`key`,`value`,`programId`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // INSERT OR IGNORE keeps the stored flag when primaryKey already exists and silently drops
        // the new one.
        insertOrIgnoreAdapter = new g0<FeatureFlag>(database) {
            @Override
            public void g(c.d0.a.l_2 statement, FeatureFlag flag) {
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
            public String d() {
                return "INSERT OR IGNORE INTO `featureFlags` (`primaryKey`,`id`,`type`,`programIdentifier`,`key`,`value`,`programId`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Only primaryKey is bound, so the other fields never affect which row is deleted.
        deletionAdapter = new c.b0.f0<FeatureFlag>(database) {
            @Override
            public void g(c.d0.a.l_2 statement, FeatureFlag flag) {
                if (flag.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, flag.getPrimaryKey());
                }
            }

            @Override
            public String d() {
                return "DELETE FROM `featureFlags` WHERE `primaryKey` = ?";
            }
        };
        // Placeholders 1 to 7 fill the SET list and 8 fills the WHERE clause. A null primaryKey
        // matches no row, since `primaryKey` = NULL is never true.
        updateAdapter = new c.b0.f0<FeatureFlag>(database) {
            @Override
            public void g(c.d0.a.l_2 statement, FeatureFlag flag) {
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
            public String d() {
                return "UPDATE OR ABORT `featureFlags` SET `primaryKey` = ?,`id` = ?,`type` = ?,`programIdentifier` = ?,`key` = ?,`value` = ?,`programId` = ? WHERE `primaryKey` = ?";
            }
        };
        // This filters on the flag's programIdentifier, not on the attribute's programId column.
        deleteByProgramIdentifierStatement = new b1(database) {
            @Override
            public String d() {
                return "DELETE FROM featureFlags WHERE programIdentifier = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<FeatureFlag> featureFlags) {
        // E() is reached only when all inserts return without throwing. i() runs in finally either
        // way.
        database.b();
        database.c();
        try {
            insertionAdapter.h(featureFlags);
            database.E();
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteFeatureFlags(String programIdentifier) {
        database.b();
        // The statement is bound before c() and goes back through f() in finally, even when the
        // delete throws.
        c.d0.a.l_2 statement = deleteByProgramIdentifierStatement.a();
        // A null programIdentifier binds NULL, which matches no row, so nothing is deleted.
        if (programIdentifier == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, programIdentifier);
        }
        database.c();
        try {
            statement.executeUpdateDelete();
            database.E();
        } finally {
            database.i();
            deleteByProgramIdentifierStatement.f(statement);
        }
    }

    @Override
    public LiveData<List<FeatureFlag>> observeFeatureFlags(String programIdentifier) {
        // A null programIdentifier yields an empty list, because the filter never matches NULL.
        w0 query = w0.o("SELECT * FROM featureFlags WHERE programIdentifier = ?", 1);
        if (programIdentifier == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, programIdentifier);
        }
        // featureFlags is the only table named in the array and the only table the query reads.
        return database.l().e(new String[]{"featureFlags"}, false, new Callable<List<FeatureFlag>>() {
            @Override
            public List<FeatureFlag> call() {
                Cursor cursor = c.b0.f1.c_2.b(database, query, false, null);
                List<FeatureFlag> list;
                try {
                    // Column indexes are looked up once per run, before any row is read.
                    int primaryKeyIndex = b_2.e(cursor, "primaryKey");
                    int idIndex = b_2.e(cursor, "id");
                    int typeIndex = b_2.e(cursor, "type");
                    int programIdentifierIndex = b_2.e(cursor, "programIdentifier");
                    int keyIndex = b_2.e(cursor, "key");
                    int valueIndex = b_2.e(cursor, "value");
                    int programIdIndex = b_2.e(cursor, "programId");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // the embedded attribute stays null when all of its columns are null
                        FeatureFlagAttribute attribute;
                        // This means an attribute stored with key, value and programId all null
                        // reads back as a null attribute, not an empty object. One non-null
                        // column, for example a key, produces an attribute whose other two fields
                        // are null.
                        if (cursor.isNull(keyIndex) && cursor.isNull(valueIndex) && cursor.isNull(programIdIndex)) {
                            attribute = null;
                        } else {
                            attribute = new FeatureFlagAttribute();
                            attribute.setKey(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex));
                            attribute.setValue(cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex));
                            attribute.setProgramId(cursor.isNull(programIdIndex) ? null : cursor.getString(programIdIndex));
                        }
                        FeatureFlag flag = new FeatureFlag();
                        flag.setPrimaryKey(cursor.isNull(primaryKeyIndex) ? null : cursor.getString(primaryKeyIndex));
                        flag.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        flag.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                        flag.setProgramIdentifier(cursor.isNull(programIdentifierIndex) ? null : cursor.getString(programIdentifierIndex));
                        flag.setAttributes(attribute);
                        list.add(flag);
                    }
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                // P() is called only from finalize, so the bound query outlives each single
                // call().
                query.P();
            }
        });
    }

    // runs the inherited save inside a single transaction
    @Override
    public void saveFeatureFlags(List<FeatureFlag> featureFlags) {
        // super.saveFeatureFlags runs between c() and i(). E() follows only when it completes
        // without throwing.
        database.c();
        try {
            super.saveFeatureFlags(featureFlags);
            database.E();
        } finally {
            database.i();
        }
    }
}
