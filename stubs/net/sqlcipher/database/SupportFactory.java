package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for SQLCipher's SupportFactory: SQLCipher's native library does not load on
 * Robolectric, so the database it opens is plain SQLite; the key is kept and not applied.
 */
public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    final byte[] passphrase;

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
