package net.sqlcipher.database;

import android.database.Cursor;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for SQLCipher's SQLiteDatabase, over Android's plain SQLite (SQLCipher's native library
 * does not load on Robolectric): keys are accepted and not applied, and sqlcipher_export copies
 * the schema and rows into the attached database.
 */
public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static byte[] getBytes(char[] chars) {
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }

    public static SQLiteDatabase openDatabase(String path, byte[] key, Object cursorFactory, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    /** ATTACH takes (path, key); the key is dropped. */
    public void execSQL(String sql, Object[] args) {
        if (sql.contains(" KEY ?")) {
            sql = sql.replace(" KEY ?", "");
            args = Arrays.copyOf(args, args.length - 1);
        }
        db.execSQL(sql, args);
    }

    /** Runs sql; `SELECT sqlcipher_export(?)` copies main's tables, indices and rows into that schema. */
    public void rawExecSQL(String sql, String... args) {
        if (!sql.contains("sqlcipher_export")) {
            db.execSQL(sql, args);
            return;
        }
        String schema = args[0];
        List<String[]> objects = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT type, name, sql FROM main.sqlite_master WHERE sql IS NOT NULL AND name NOT LIKE 'sqlite_%' ORDER BY type DESC", null)) {
            while (cursor.moveToNext()) {
                objects.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        }
        for (String[] object : objects) {
            String create = object[2].replaceFirst("(?i)^CREATE (TABLE|INDEX) (IF NOT EXISTS )?", "CREATE $1 $2" + schema + ".");
            db.execSQL(create);
            if (object[0].equals("table")) {
                db.execSQL("INSERT INTO " + schema + ".`" + object[1] + "` SELECT * FROM main.`" + object[1] + "`");
            }
        }
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void close() {
        db.close();
    }
}
