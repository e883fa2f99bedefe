package app.db.key;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Tells whether the database file is encrypted, and converts it either way through SQLCipher's
 * sqlcipher_export into a temporary file that then takes the original's place.
 */
public final class DatabaseCipher {
    private static final byte[] PLAIN_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

    public enum CipherState { DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED }

    private DatabaseCipher() {
    }

    /** A plain SQLite file starts with its format header; an encrypted one doesn't. */
    public static CipherState getCipherState(Context context, File dbPath) {
        if (!dbPath.exists() || dbPath.length() == 0) {
            return CipherState.DOES_NOT_EXIST;
        }
        byte[] header = new byte[PLAIN_HEADER.length];
        try (FileInputStream in = new FileInputStream(dbPath)) {
            if (in.read(header) == header.length && Arrays.equals(header, PLAIN_HEADER)) {
                return CipherState.UNENCRYPTED;
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        return CipherState.ENCRYPTED;
    }

    /** Copies a plain database into an encrypted one; a database not yet created is left to the keyed factory. */
    public static void encryptDatabase(Context context, File dbPath, byte[] key) throws IOException {
        if (dbPath.exists()) {
            export(dbPath, new byte[0], key);
        }
    }

    public static void decryptDatabase(Context context, File dbPath, byte[] key) throws IOException {
        if (dbPath.exists()) {
            export(dbPath, key, new byte[0]);
        }
    }

    private static void export(File dbPath, byte[] fromKey, byte[] toKey) throws IOException {
        File target = new File(dbPath.getParentFile(), dbPath.getName() + ".export");
        target.delete();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath.getPath(), fromKey, null, SQLiteDatabase.OPEN_READWRITE);
        try {
            int version = db.getVersion();
            db.execSQL("ATTACH DATABASE ? AS exported KEY ?", new Object[]{target.getPath(), toKey});
            db.rawExecSQL("SELECT sqlcipher_export(?)", "exported");
            db.rawExecSQL("PRAGMA exported.user_version = " + version);
            db.rawExecSQL("DETACH DATABASE exported");
        } finally {
            db.close();
        }
        new File(dbPath.getPath() + "-journal").delete();
        if (!dbPath.delete() || !target.renameTo(dbPath)) {
            throw new IOException("Could not replace " + dbPath);
        }
    }
}
