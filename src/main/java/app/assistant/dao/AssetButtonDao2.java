/*
 * Maps AssetButton objects to rows of the pollButtonAsset table and back through Room. The
 * constructor builds one SQL adapter or shared statement per write operation, all bound to the
 * same RoomDatabase, and the write methods run their statements through them, mostly inside a
 * transaction opened and closed on that database. In every adapter, bind position k fills the k-th
 * placeholder of that adapter's SQL, so a query's column order and its bind code must change
 * together. observeAssetUrl is the only read, and its Flowable re-runs the query whenever the
 * table changes.
 */
package app.assistant.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldatra.advodroid.api.model.AssetButton;

import java.util.Collections;
import java.util.List;

import app.data.local.db.dao.Rows;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * One instance builds its adapters and shared statements once in the constructor and reuses them
 * on every call; none of them is rebuilt after construction.
 */
public final class AssetButtonDao2 extends AssetButtonDao {
  /**
   * Database that all adapters, shared statements and transactions of this class act on.
   */
  public final RoomDatabase __db;

  /**
   * REPLACE adapter: when a row with the same _id exists, SQLite deletes it and inserts the new
   * values, so fields left null in the object end up NULL in the table.
   */
  public final EntityInsertionAdapter<AssetButton> __insertionAdapterOfAssetButton;

  /**
   * IGNORE adapter: on an _id conflict the stored row stays as it was and the incoming object is
   * dropped without an error.
   */
  public final EntityInsertionAdapter<AssetButton> __insertionAdapterOfAssetButton_1;

  /**
   * Matches rows by _id only; the object's other fields are never read.
   */
  public final EntityDeletionOrUpdateAdapter<AssetButton> __deletionAdapterOfAssetButton;

  /**
   * Rewrites every column of the row whose _id equals the object's key.
   */
  public final EntityDeletionOrUpdateAdapter<AssetButton> __updateAdapterOfAssetButton;

  /**
   * One compiled DELETE by programIdentifier, handed out and taken back through acquire and
   * release on each deleteAssetButtons call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByProgramIdentifier;

  public AssetButtonDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetButton = new EntityInsertionAdapter<AssetButton>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow this column order, and bind positions 1 to 7 below must
        // stay in step with it.
        return "INSERT OR REPLACE INTO `pollButtonAsset` (`assetKey`,`url`,`type`,`size`,`updatedAt`,`programIdentifier`,`_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetButton value) {
        if (value.getAssetKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssetKey());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getSize() == null) {
          stmt.bindNull(4);
        } else {
          // Size is a nullable number stored as an integer; a null size is kept as NULL, not
          // turned into 0.
          stmt.bindLong(4, value.getSize());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedAt());
        }
        if (value.getProgramIdentifier() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProgramIdentifier());
        }
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrimaryKey());
        }
      }
    };
    this.__insertionAdapterOfAssetButton_1 = new EntityInsertionAdapter<AssetButton>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `pollButtonAsset` (`assetKey`,`url`,`type`,`size`,`updatedAt`,`programIdentifier`,`_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetButton value) {
        if (value.getAssetKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssetKey());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSize());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedAt());
        }
        if (value.getProgramIdentifier() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProgramIdentifier());
        }
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrimaryKey());
        }
      }
    };
    this.__deletionAdapterOfAssetButton = new EntityDeletionOrUpdateAdapter<AssetButton>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pollButtonAsset` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetButton value) {
        // A null key binds NULL, and since `_id` = NULL is never true in SQL, such an object
        // deletes nothing.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
    this.__updateAdapterOfAssetButton = new EntityDeletionOrUpdateAdapter<AssetButton>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure undoes only this statement and throws, leaving earlier
        // changes in the same transaction in place.
        return "UPDATE OR ABORT `pollButtonAsset` SET `assetKey` = ?,`url` = ?,`type` = ?,`size` = ?,`updatedAt` = ?,`programIdentifier` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetButton value) {
        if (value.getAssetKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssetKey());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSize());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedAt());
        }
        if (value.getProgramIdentifier() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProgramIdentifier());
        }
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrimaryKey());
        }
        // The key is bound twice: position 7 sets _id and position 8 finds the row. For a key "k1"
        // both get "k1", so the row keeps its key; a null key matches no row and updates nothing.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrimaryKey());
        }
      }
    };
    this.__preparedStmtOfDeleteByProgramIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pollButtonAsset WHERE programIdentifier = ?";
        return _query;
      }
    };
  }

  // Type converter classes this DAO requires; there are none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<AssetButton> assetList) {
    // Room throws here when this is called inside a suspending transaction, before any transaction
    // of its own is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are written between beginTransaction() and endTransaction(). setTransactionSuccessful() runs only after the whole list went through
      // without an exception.
      __insertionAdapterOfAssetButton.insert(assetList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAssetButtons(String programIdentifier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgramIdentifier.acquire();
    // A null programIdentifier binds NULL, and `programIdentifier = NULL` matches no row, so
    // nothing is deleted.
    if (programIdentifier == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, programIdentifier);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back in finally, after endTransaction(), so it is returned even when the delete
      // throws.
      __preparedStmtOfDeleteByProgramIdentifier.release(_stmt);
    }
  }

  @Override
  public Flowable<String> observeAssetUrl(String programIdentifier) {
    // MAX over text compares the values as strings, so the emitted value is the greatest updatedAt
    // string among the program's rows.
    final String _sql = "SELECT MAX(updatedAt) FROM pollButtonAsset WHERE programIdentifier = ?";
    // The pooled query is bound once here and reused for every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (programIdentifier == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, programIdentifier);
    }
    // RxRoom re-runs the callable whenever the pollButtonAsset table changes; false means the
    // query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"pollButtonAsset"}, new Callable<String>() {
      @Override
      public String call() {
        // Each run opens a fresh cursor on the same bound statement.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // An aggregate with no matching rows still yields one row holding NULL. An empty match
          // and a NULL maximum therefore both reach the null check below.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            // A null result is never emitted. RxRoom skips it and keeps observing.
            return null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back only when the garbage collector finalizes this callable, so
        // it stays held while the callable is reachable.
        _statement.release();
      }
    });
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void saveAssetButtons(List<AssetButton> assetList) {
    // Any exception from the base method skips setTransactionSuccessful, so endTransaction rolls
    // back everything it wrote.
    __db.beginTransaction();
    try {
      super.saveAssetButtons(assetList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // GenericDao's single-row and update operations, through the adapters built above.
  @Override
  public long insert(AssetButton entity) {
    // Uses the REPLACE adapter, so inserting an object whose _id already exists overwrites that
    // row.
    return Rows.insert(__db, __insertionAdapterOfAssetButton, entity);
  }

  @Override
  public void delete(AssetButton... entities) {
    // The varargs array is wrapped as a list, and each entity is matched by its _id.
    Rows.change(__db, __deletionAdapterOfAssetButton, java.util.Arrays.asList(entities));
  }

  @Override
  public void update(AssetButton... entities) {
    // Each entity rewrites the row with its own _id; an entity whose key has no row changes
    // nothing.
    Rows.change(__db, __updateAdapterOfAssetButton, java.util.Arrays.asList(entities));
  }

  @Override
  public void updateAll(List<AssetButton> entities) {
    // Same UPDATE OR ABORT adapter as update, taking a list instead of varargs.
    Rows.change(__db, __updateAdapterOfAssetButton, entities);
  }
}
