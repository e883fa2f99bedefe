package app.assistant.dao;

import android.database.Cursor;

import c.b0.b1;
import c.b0.f0;
import c.b0.g0;
import c.b0.t0;
import c.b0.w0;
import c.b0.y0;
import c.d0.a.l_2;

import com.weldatra.advodroid.api.model.AssetButton;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps AssetButton rows in `pollButtonAsset`, keyed by `_id`, which the entity exposes through
 * getPrimaryKey.
 */
public final class AssetButtonDao2 extends AssetButtonDao {
  public final t0 __db;

  public final g0<AssetButton> __insertionAdapterOfAssetButton;

  public final g0<AssetButton> __insertionAdapterOfAssetButton_1;

  public final f0<AssetButton> __deletionAdapterOfAssetButton;

  public final f0<AssetButton> __updateAdapterOfAssetButton;

  public final b1 __preparedStmtOfDeleteByProgramIdentifier;

  public AssetButtonDao2(t0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetButton = new g0<AssetButton>(__db) {
      @Override
      public String d() {
        // OR REPLACE: a row with a clashing key overwrites the stored one. insertAll uses this
        // adapter. `_id` comes last in the column list, so it is parameter 7.
        return "INSERT OR REPLACE INTO `pollButtonAsset` (`assetKey`,`url`,`type`,`size`,`updatedAt`,`programIdentifier`,`_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(l_2 stmt, AssetButton value) {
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
          // size is a boxed number. Null becomes NULL, and any other value is stored as an
          // integer.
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
    this.__insertionAdapterOfAssetButton_1 = new g0<AssetButton>(__db) {
      @Override
      public String d() {
        // OR IGNORE: a clashing row is skipped and the stored row is kept.
        return "INSERT OR IGNORE INTO `pollButtonAsset` (`assetKey`,`url`,`type`,`size`,`updatedAt`,`programIdentifier`,`_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(l_2 stmt, AssetButton value) {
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
    this.__deletionAdapterOfAssetButton = new f0<AssetButton>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `pollButtonAsset` WHERE `_id` = ?";
      }

      @Override
      public void g(l_2 stmt, AssetButton value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
    this.__updateAdapterOfAssetButton = new f0<AssetButton>(__db) {
      @Override
      public String d() {
        // `_id` is bound from the same getter at 7 for SET and at 8 for WHERE, so an update never
        // moves a row to another key.
        return "UPDATE OR ABORT `pollButtonAsset` SET `assetKey` = ?,`url` = ?,`type` = ?,`size` = ?,`updatedAt` = ?,`programIdentifier` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void g(l_2 stmt, AssetButton value) {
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
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrimaryKey());
        }
      }
    };
    this.__preparedStmtOfDeleteByProgramIdentifier = new b1(__db) {
      @Override
      public String d() {
        // A null programIdentifier binds NULL, which `=` never matches, so nothing is deleted.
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
    __db.b();
    __db.c();
    try {
      // Rows are written between c() and i(). E() runs only after the whole list went through
      // without an exception.
      __insertionAdapterOfAssetButton.h(assetList);
      __db.E();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAssetButtons(String programIdentifier) {
    __db.b();
    final l_2 _stmt = __preparedStmtOfDeleteByProgramIdentifier.a();
    if (programIdentifier == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, programIdentifier);
    }
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.E();
    } finally {
      __db.i();
      // The statement is handed back in finally, after i(), so it is returned even when the delete
      // throws.
      __preparedStmtOfDeleteByProgramIdentifier.f(_stmt);
    }
  }

  @Override
  public e.b.p<String> observeAssetUrl(String programIdentifier) {
    // Despite the method name, this yields the greatest updatedAt value among the program's rows,
    // not a url. Values bound as strings are compared as text, so "9" ranks above "10".
    final String _sql = "SELECT MAX(updatedAt) FROM pollButtonAsset WHERE programIdentifier = ?";
    final w0 _statement = w0.o(_sql, 1);
    if (programIdentifier == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, programIdentifier);
    }
    return y0.a(new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = c.b0.f1.c_2.b(__db, _statement, false, null);
        try {
          final String _result;
          // An aggregate with no matching rows still yields one row holding NULL. An empty match
          // and a NULL maximum therefore both reach the throw below.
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
            // A null result is never emitted. It is raised as an error whose message carries the
            // query text.
            throw new c.b0.e0("Query returned empty result set: " + _statement.k());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.P();
      }
    });
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void saveAssetButtons(List<AssetButton> assetList) {
    __db.c();
    try {
      super.saveAssetButtons(assetList);
      __db.E();
    } finally {
      __db.i();
    }
  }
}
