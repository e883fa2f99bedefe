package app.assistant.dao;

import android.database.Cursor;

import app.assistant.db.AttributesConverter;

import c.b0.b1;
import c.b0.f1.b_2;
import c.b0.g0;
import c.b0.t0;
import c.b0.w0;
import c.b0.y0;

import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores AssistantEmptyInboxAction rows in assistant_empty_inbox, keyed by the text column _id.
 * The action field is stored as a string through converter, and the other fields are stored as
 * they are.
 */
public final class AssistantEmptyInboxDao extends EmptyInboxActionDao {
    public final AttributesConverter converter = new AttributesConverter();
    public final t0 database;
    public final g0<AssistantEmptyInboxAction> insertionAdapter;
    public final g0<AssistantEmptyInboxAction> insertOrIgnoreAdapter;
    public final c.b0.f0<AssistantEmptyInboxAction> deletionAdapter;
    public final c.b0.f0<AssistantEmptyInboxAction> updateAdapter;
    public final b1 deleteByProgramIdStatement;

    public AssistantEmptyInboxDao(t0 database) {
        this.database = database;
        // INSERT OR REPLACE means an action whose _id is already stored overwrites that row
        // instead of failing. Bind indexes 1 to 6 must follow the column order in the SQL below.
        insertionAdapter = new g0<AssistantEmptyInboxAction>(database) {
            @Override
            public void g(c.d0.a.l_2 statement, AssistantEmptyInboxAction action) {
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
                // A null from actionToString is stored as NULL. On read, stringToAction then
                // receives null for that row.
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
            public String d() {
                return "INSERT OR REPLACE INTO `assistant_empty_inbox` (`title`,`description`,`icon`,`action`,`programId`,`_id`) VALUES (?,?,?,?,?,?)";
            }
        };
        // INSERT OR IGNORE keeps the stored row when the _id already exists, and the incoming
        // action is dropped without an error.
        insertOrIgnoreAdapter = new g0<AssistantEmptyInboxAction>(database) {
            @Override
            public void g(c.d0.a.l_2 statement, AssistantEmptyInboxAction action) {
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
            public String d() {
                return "INSERT OR IGNORE INTO `assistant_empty_inbox` (`title`,`description`,`icon`,`action`,`programId`,`_id`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Only _id is bound, so the row is found by key alone and the action's other fields play
        // no part.
        deletionAdapter = new c.b0.f0<AssistantEmptyInboxAction>(database) {
            @Override
            public void g(c.d0.a.l_2 statement, AssistantEmptyInboxAction action) {
                if (action.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, action.getPrimaryKey());
                }
            }

            @Override
            public String d() {
                return "DELETE FROM `assistant_empty_inbox` WHERE `_id` = ?";
            }
        };
        // Placeholders 1 to 6 fill the SET list and 7 fills the WHERE clause. _id is set from the
        // same key it is matched on, so the row keeps its key. A null key binds NULL to the WHERE
        // clause, and `_id` = NULL matches no row.
        updateAdapter = new c.b0.f0<AssistantEmptyInboxAction>(database) {
            @Override
            public void g(c.d0.a.l_2 statement, AssistantEmptyInboxAction action) {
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
            public String d() {
                return "UPDATE OR ABORT `assistant_empty_inbox` SET `title` = ?,`description` = ?,`icon` = ?,`action` = ?,`programId` = ?,`_id` = ? WHERE `_id` = ?";
            }
        };
        // A NULL bound to programId = ? matches no row in SQL, so a null id deletes nothing.
        deleteByProgramIdStatement = new b1(database) {
            @Override
            public String d() {
                return "DELETE FROM assistant_empty_inbox WHERE programId = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<AssistantEmptyInboxAction> list) {
        // E() is reached only when every insert returns without throwing. i() runs in finally
        // either way.
        database.b();
        database.c();
        try {
            insertionAdapter.h(list);
            database.E();
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteByProgramId(String programId) {
        database.b();
        // The statement comes from deleteByProgramIdStatement and goes back through f() in
        // finally, even when the delete throws. It is bound before c() is called.
        c.d0.a.l_2 statement = deleteByProgramIdStatement.a();
        if (programId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, programId);
        }
        database.c();
        try {
            // executeUpdateDelete returns the affected row count, which is discarded here.
            statement.executeUpdateDelete();
            database.E();
        } finally {
            database.i();
            deleteByProgramIdStatement.f(statement);
        }
    }

    @Override
    public e.b.p<List<AssistantEmptyInboxAction>> getByProgramId(String programId) {
        // There is one placeholder. A null id binds NULL and yields an empty list, because
        // programId = NULL never matches.
        w0 query = w0.o("SELECT * FROM assistant_empty_inbox WHERE programId = ?", 1);
        if (programId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, programId);
        }
        // The SELECT runs only when call() runs, not when this method returns. The bound query is
        // handed to P() only from finalize, so every call reuses it.
        return y0.a(new Callable<List<AssistantEmptyInboxAction>>() {
            @Override
            public List<AssistantEmptyInboxAction> call() {
                Cursor cursor = c.b0.f1.c_2.b(database, query, false, null);
                List<AssistantEmptyInboxAction> list;
                try {
                    int titleIndex = b_2.e(cursor, "title");
                    int descriptionIndex = b_2.e(cursor, "description");
                    int iconIndex = b_2.e(cursor, "icon");
                    int actionIndex = b_2.e(cursor, "action");
                    int programIdIndex = b_2.e(cursor, "programId");
                    int primaryKeyIndex = b_2.e(cursor, "_id");
                    // The list is presized to the row count, for example 3 rows gives capacity 3.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        AssistantEmptyInboxAction action = new AssistantEmptyInboxAction();
                        action.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                        action.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        action.setIcon(cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex));
                        // A NULL action column passes null into stringToAction rather than
                        // skipping the conversion.
                        String storedAction = cursor.isNull(actionIndex) ? null : cursor.getString(actionIndex);
                        action.setAction(converter.stringToAction(storedAction));
                        action.setProgramId(cursor.isNull(programIdIndex) ? null : cursor.getString(programIdIndex));
                        action.setPrimaryKey(cursor.isNull(primaryKeyIndex) ? null : cursor.getString(primaryKeyIndex));
                        list.add(action);
                    }
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.P();
            }
        });
    }

    // runs the inherited replacement inside a single transaction
    @Override
    public void replaceForProgram(List<AssistantEmptyInboxAction> list, String programId) {
        // super.replaceForProgram runs between c() and i(). E() follows only if it completes
        // without throwing.
        database.c();
        try {
            super.replaceForProgram(list, programId);
            database.E();
        } finally {
            database.i();
        }
    }
}
