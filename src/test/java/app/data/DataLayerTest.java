/*
 * Tests of the local data layer: a Room database used directly, and one opened through the app
 * component after its file has been rolled back to schema version 19. They also check that
 * DbKeyManager hands back a stable key, on current and pre-M SDKs, and that SessionUtils values
 * round-trip. Each test builds or opens what it needs itself, with no shared setup.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.SessionUtils;
import app.assistant.db.DatabaseMigrations;
import app.db.key.DbKeyManager;
import keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void databaseStoresReadsAndDeletesChannels() {
        // Main-thread queries are allowed so the DAO calls can run directly on the test thread.
        ApplicationDataBase db = Room.databaseBuilder(WeldaTraApplication.getAppContext(), ApplicationDataBase.class, "room.db")
                .addMigrations(DatabaseMigrations.getMigration19To20(), DatabaseMigrations.getMigration20To21())
                .allowMainThreadQueries().build();
        ContentChannel channel = new ContentChannel();
        channel.setId("c1");
        channel.setName("News");
        channel.setLastContentPublisedAt("2024-01-01");
        // Inserting through insertWithNewContentFlags, with a last-content date set, leaves the
        // stored channel flagged as having new content.
        db.contentChannelDao().insertWithNewContentFlags(Collections.singletonList(channel));
        ContentChannel stored = db.contentChannelDao().getById("c1");
        assertEquals("News", stored.getName());
        assertTrue(stored.getNewContent());
        db.contentChannelDao().deleteAll();
        assertTrue(db.contentChannelDao().getAllChannels().isEmpty());
        db.close();
    }

    @Test
    public void theComponentOpensAVersion19DatabaseMigratedAndConvertedWithItsRows() {
        android.content.Context context = WeldaTraApplication.getAppContext();
        // The file is first built with the current schema, without migrations, so it holds a real
        // contentChannel row.
        ApplicationDataBase old = Room.databaseBuilder(context, ApplicationDataBase.class, "room.db").allowMainThreadQueries().build();
        ContentChannel channel = new ContentChannel();
        channel.setId("c1");
        old.contentChannelDao().insert(channel);
        old.close();
        // Opened with plain SQLite so two tables can be dropped and user_version set to 19. That
        // makes the file look like a version 19 database to the next open.
        android.database.sqlite.SQLiteDatabase file = android.database.sqlite.SQLiteDatabase.openDatabase(
                context.getDatabasePath("room.db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        file.execSQL("DROP TABLE assistant_tlc");
        file.execSQL("DROP TABLE featureFlags");
        file.setVersion(19);
        file.close();

        // Asking the component's database for a writable handle opens the file, which runs the
        // migrations up to 21.
        androidx.sqlite.db.SupportSQLiteDatabase db = WeldaTraApplication.getComponent().applicationDataBase().getOpenHelper().getWritableDatabase();
        assertEquals(21, db.getVersion());
        // The row inserted before the rollback must survive the migration.
        try (android.database.Cursor rows = db.query("SELECT _id FROM contentChannel")) {
            assertTrue(rows.moveToFirst());
            assertEquals("c1", rows.getString(0));
        }
        // Each query throws if its table is missing, so these two lines check that the migrations
        // recreated the dropped tables.
        db.query("SELECT * FROM featureFlags").close();
        db.query("SELECT * FROM assistant_tlc").close();
    }

    @Test
    public void dbKeyManagerGivesTheSameKeyBack() {
        // The provider is installed before DbKeyManager looks up its key store.
        AndroidKeyStoreProvider.install();
        char[] first = new DbKeyManager().getDbKey(WeldaTraApplication.getAppContext());
        char[] again = new DbKeyManager().getDbKey(WeldaTraApplication.getAppContext());
        assertEquals(64, first.length);
        // Two separate DbKeyManager instances return the same 64 characters, so the key is kept
        // outside the instance.
        assertArrayEquals(first, again);
    }

    @Test
    public void beforeAndroidMTheDbKeyIsTheSameAfterARestart() throws Exception {
        // Before M the key store holds no AES key, so there is neither the alias nor a stored key yet.
        AndroidKeyStoreProvider.install();
        // The alias entry and the db_key preferences are both cleared, so the first call below has
        // to create the key.
        java.security.KeyStore keyStore = java.security.KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        keyStore.deleteEntry("com.weldatra.gejc.android.googleplay.database");
        android.content.Context context = WeldaTraApplication.getAppContext();
        context.getSharedPreferences("db_key", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        int sdk = android.os.Build.VERSION.SDK_INT;
        // SDK_INT is set to API 22 so DbKeyManager takes its pre-M path. The finally block
        // restores it even when an assertion fails.
        ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", android.os.Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            char[] first = new DbKeyManager().getDbKey(context);
            assertArrayEquals(first, new DbKeyManager().getDbKey(context));
        } finally {
            ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void sessionRoundTrip() {
        // The user id comes back from the first argument and the program identifier from the
        // fifth.
        SessionUtils.setSession("u1", "p1", "token", "prog1", "acme");
        SessionUtils.setBoolean("decrypt_database", true);
        assertEquals("u1", SessionUtils.getUserId());
        assertEquals("acme", SessionUtils.getProgramIdentifier());
        assertTrue(SessionUtils.getBoolean("decrypt_database"));
    }
}
