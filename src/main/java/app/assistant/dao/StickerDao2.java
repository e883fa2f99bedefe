/*
 * Maps Sticker objects to rows of the sticker table through Room, storing each sticker's
 * attributes in one text column. The constructor prepares insert, delete and update adapters and
 * two shared DELETE statements against one RoomDatabase, and the bulk methods run them inside a
 * transaction. The converter field works in both directions: attributesToString when binding and
 * stringToAttributes when reading, so stored text must be readable by the same converter. Reads
 * are paged: getStickerPagingFactory yields data sources that load one program's stickers a page
 * at a time.
 */
package app.assistant.dao;

import android.database.Cursor;

import app.assistant.db.AttributesConverter;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.stickers.Sticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.local.db.dao.Rows;

/**
 * Instances hold every adapter and statement for their whole life; nothing is rebuilt after the
 * constructor.
 */
public final class StickerDao2 extends StickerDao {
  public final RoomDatabase __db;

  /**
   * REPLACE adapter: a row with the same id is deleted and the new values are inserted in its
   * place.
   */
  public final EntityInsertionAdapter<Sticker> __insertionAdapterOfSticker;

  /**
   * IGNORE adapter: on an id conflict the stored row is kept and the incoming sticker is dropped
   * silently.
   */
  public final EntityInsertionAdapter<Sticker> __insertionAdapterOfSticker_1;

  /**
   * Matches rows by id only; type, program and attributes are not read.
   */
  public final EntityDeletionOrUpdateAdapter<Sticker> __deletionAdapterOfSticker;

  public final EntityDeletionOrUpdateAdapter<Sticker> __updateAdapterOfSticker;

  /**
   * A single converter instance serves every adapter and the paging reader, so what it writes is
   * what convertRows later parses.
   */
  public final AttributesConverter converter = new AttributesConverter () ;

  /**
   * Compiled DELETE for one program's stickers, reused through acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByProgramId;

  /**
   * Compiled DELETE with no condition, shared by deleteAllStickers.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StickerDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSticker = new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind positions: id 1, type 2, program_id 3, attributes 4.
        return "INSERT OR REPLACE INTO `sticker` (`id`,`type`,`program_id`,`attributes`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramId());
        }
        final String _tmp;
        // Attributes become text before binding; a null result from the converter is stored as
        // NULL.
        _tmp = converter.attributesToString(value.getAttributes());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfSticker_1 = new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `sticker` (`id`,`type`,`program_id`,`attributes`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramId());
        }
        final String _tmp;
        _tmp = converter.attributesToString(value.getAttributes());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfSticker = new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sticker` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        // A null id binds NULL, which matches no row, so nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSticker = new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure undoes only this statement and throws.
        return "UPDATE OR ABORT `sticker` SET `id` = ?,`type` = ?,`program_id` = ?,`attributes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sticker value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramId());
        }
        final String _tmp;
        _tmp = converter.attributesToString(value.getAttributes());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // The id is bound again at 5 for the WHERE clause. For id "s1" both 1 and 5 get "s1", so
        // the row keeps its id; a null id updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByProgramId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sticker WHERE program_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every sticker row of every program is removed.
        final String _query = "DELETE FROM sticker";
        return _query;
      }
    };
  }

  // Type converter classes this DAO requires; there are none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<Sticker> request) {
    // Room throws here when this is called inside a suspending transaction, before any rows are
    // touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through the REPLACE adapter between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only
      // when every row was written without throwing. An empty list writes nothing.
      __insertionAdapterOfSticker.insert(request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllStickers() {
    __db.assertNotSuspendingTransaction();
    // Nothing to bind, since this statement has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement obtained before the try is handed back through release in the finally block, after
      // endTransaction(), so it is returned even when execution throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteStickersForProgram(String programId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens; acquire returns the cached
    // compiled statement when no other call is holding it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgramId.acquire();
    if (programId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, programId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so a throwing delete still hands the
      // statement back.
      __preparedStmtOfDeleteByProgramId.release(_stmt);
    }
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, Sticker> getStickerPagingFactory(String programId) {
    // SELECT * ties convertRows to column names rather than positions, so the mapping below finds
    // columns by name.
    final String _sql = "SELECT * FROM sticker WHERE program_id = ?";
    // Bound once; every data source the factory creates shares this same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (programId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, programId);
    }
    return new androidx.paging.DataSource.Factory<Integer, Sticker>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<Sticker> create() {
        // Each create() returns a new data source over the same statement; when the sticker table
        // changes it is invalidated and the pager asks the factory for a fresh one.
        return new androidx.room.paging.LimitOffsetDataSource<Sticker>(__db, _statement, false, true, "sticker") {
          @Override
          public List<Sticker> convertRows(Cursor cursor) {
            // Indexes are looked up by name once per page; a missing column throws
            // IllegalArgumentException instead of reading a wrong slot.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfProgramId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "program_id");
            final int _cursorIndexOfAttributes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
            // Sized to the page's row count so the list need not grow while it fills.
            final List<Sticker> _res = new ArrayList<Sticker>(cursor.getCount());
            // The cursor starts before its first row, so moveToNext visits each row of the page
            // exactly once.
            while(cursor.moveToNext()) {
              final Sticker _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              final String _tmpProgramId;
              if (cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null;
              } else {
                _tmpProgramId = cursor.getString(_cursorIndexOfProgramId);
              }
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfAttributes)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfAttributes);
              }
              _item = new Sticker();
              _item.setId(_tmpId);
              _item.setType(_tmpType);
              _item.setProgramId(_tmpProgramId);
              // The attributes text is parsed back by the same converter that wrote it; a NULL
              // column reaches the converter as null.
              _item.setAttributes(converter.stringToAttributes(_tmp));
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // GenericDao's single-row and update operations, through the adapters built above.
  @Override
  public long insert(Sticker entity) {
    // Uses the REPLACE adapter, so a sticker whose id already exists overwrites that row.
    return Rows.insert(__db, __insertionAdapterOfSticker, entity);
  }

  @Override
  public void delete(Sticker... entities) {
    // The varargs array is wrapped as a list, and each sticker is matched by its id.
    Rows.change(__db, __deletionAdapterOfSticker, java.util.Arrays.asList(entities));
  }

  @Override
  public void update(Sticker... entities) {
    // Each sticker rewrites the row with its own id; a sticker whose id has no row changes
    // nothing.
    Rows.change(__db, __updateAdapterOfSticker, java.util.Arrays.asList(entities));
  }

  @Override
  public void updateAll(List<Sticker> entities) {
    // Same UPDATE OR ABORT adapter as update, taking a list instead of varargs.
    Rows.change(__db, __updateAdapterOfSticker, entities);
  }
}
