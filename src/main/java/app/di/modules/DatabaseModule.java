/*
 * Builds the app's storage and shared objects: an on-disk Room database opened with or without
 * SQLCipher, an in-memory cache database, a CompositeDisposable and an EventTracker. It also has
 * methods that expose concrete repository classes under their interface types.
 * provideApplicationDataBase reads the persisted "decrypt_database" flag and the cipher state of
 * room.db, may convert the file in place, and only then decides whether to attach the encrypting
 * open-helper factory. When a conversion fails it writes the flag back, so the next launch aims
 * for the state the file really has.
 */
package app.di.modules;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.weldatra.advodroid.cache.CacheApplicationDataBase;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import app.SessionUtils;
import app.assistant.content.ChannelRepository;
import app.assistant.content.ContentSourceImpl;
import app.assistant.data.AssistantRepository;
import app.assistant.data.AssistantRepositoryImpl;
import app.assistant.item.ItemReader;
import app.assistant.item.ItemStore;
import app.assistant.item.ItemStoreImpl;
import program.repo.MediaSourceImpl;
import program.repo.ProgramRepository;
import app.mobile.core.data.submission.SubmissionRepository;
import app.mobile.core.data.submission.SubmissionRepositoryApi;
import app.mobile.core.data.upload.UploadRepository;
import app.mobile.core.data.upload.UploadSource;
import app.assistant.db.DatabaseMigrations;
import app.db.key.DatabaseCipher;
import app.db.key.DbKeyManager;
import app.tracking.EventTracker;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import java.io.File;

import javax.inject.Singleton;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

@Module
@InstallIn(SingletonComponent.class)
public class DatabaseModule {

    @Provides
    @Singleton
    public ApplicationDataBase provideApplicationDataBase(@ApplicationContext Context context) {

        // True means the file should end up plain. False means it should end up encrypted.
        boolean decryptRequested = SessionUtils.getBoolean("decrypt_database");

        // fallbackToDestructiveMigration makes Room drop and recreate the tables when no
        // registered migration covers a version change, so only the 19-to-20 and 20-to-21 steps
        // keep existing data.
        RoomDatabase.Builder<ApplicationDataBase> dbBuilder = Room.databaseBuilder(context, ApplicationDataBase.class, "room.db")
                .addMigrations(DatabaseMigrations.Companion.getMigration19To20(), DatabaseMigrations.Companion.getMigration20To21())
                .fallbackToDestructiveMigration();

        DbKeyManager keyManager = new DbKeyManager();
        // This one key is used to encrypt, to decrypt and to open the file, so all three branches
        // below must pass the same bytes.
        char[] dbKey = keyManager.getDbKey(context);

        // Stays null when the file is to be opened as plain SQLite.
        SupportFactory supportFactory = null;

        File dbPath = context.getDatabasePath("room.db");
        // The state is read before any conversion, and each branch below is chosen from it
        // together with the flag.
        DatabaseCipher.CipherState state = DatabaseCipher.getCipherState(context, dbPath);

        // Example: a false flag and a plain file land here. A false flag and an encrypted file go
        // to the last branch. A true flag and a plain file match no branch and open without a key.
        if (!decryptRequested && state != DatabaseCipher.CipherState.ENCRYPTED) {
            // Encrypt existing unencrypted database
            try {
                DatabaseCipher.encryptDatabase(context, dbPath, SQLiteDatabase.getBytes(dbKey));
                // The factory is created only after encryptDatabase returns, so a failure leaves
                // no key factory for what is still a plain file.
                supportFactory = new SupportFactory(SQLiteDatabase.getBytes(dbKey));
            } catch (Exception e) {
                e.printStackTrace();
                // Encryption failed: keep the database unencrypted from now on
                SessionUtils.setBoolean("decrypt_database", true);
            }
        } else if (state == DatabaseCipher.CipherState.ENCRYPTED && decryptRequested) {
            // Decrypt database and don't apply factory
            try {
                DatabaseCipher.decryptDatabase(context, dbPath, SQLiteDatabase.getBytes(dbKey));
            } catch (Exception e) {
                e.printStackTrace();
                // With the flag reset to false, the next launch sees an encrypted file and takes
                // the last branch instead of trying to decrypt again.
                SessionUtils.setBoolean("decrypt_database", false);
                // The file is still encrypted, so open it with the key.
                supportFactory = new SupportFactory(SQLiteDatabase.getBytes(dbKey));
            }
        } else if (!decryptRequested && state == DatabaseCipher.CipherState.ENCRYPTED) {
            // Use encryption
            supportFactory = new SupportFactory(SQLiteDatabase.getBytes(dbKey));
        }

        // The key-based helper is applied only when a branch chose one. Otherwise Room uses its
        // default helper.
        if (supportFactory != null) {
            dbBuilder.openHelperFactory(supportFactory);
        }

        return dbBuilder.build();
    }

    @Provides
    @Singleton
    public CacheApplicationDataBase provideCacheApplicationDataBase(@ApplicationContext Context context) {
        // Kept only in memory, so its contents are lost when the process ends. @Singleton keeps
        // one instance for the component.
        return Room.inMemoryDatabaseBuilder(context, CacheApplicationDataBase.class).build();
    }

    @Provides
    @Singleton
    public io.reactivex.disposables.CompositeDisposable provideCompositeDisposable() {
        // Singleton-scoped, so every injection site shares this one container.
        return new io.reactivex.disposables.CompositeDisposable();
    }

    @Provides
    @Singleton
    public EventTracker provideEventTracker() {
        return new EventTracker();
    }


    @Provides
    @Singleton
    public AssistantRepository bindDataSource(AssistantRepositoryImpl assistantRepository) {
        // Returns its argument unchanged. With @Singleton, the first instance obtained is reused
        // for every AssistantRepository request.
        return assistantRepository;
    }

    @Provides
    @Singleton
    public ChannelRepository bindContentSource(ContentSourceImpl contentSource) {
        return contentSource;
    }

    @Provides
    @Singleton
    public ItemReader bindItemStore(ItemStoreImpl store) {
        // Exposes ItemStoreImpl as ItemReader. bindItemReader then re-exposes this same cached
        // ItemReader as ItemStore.
        return store;
    }

    @Provides
    @Singleton
    public ItemStore bindItemReader(ItemReader reader) {
        // This compiles only because ItemReader can be assigned to ItemStore. A request for
        // ItemStore resolves through ItemReader to ItemStoreImpl.
        return reader;
    }

    @Provides
    @Singleton
    public UploadSource bindSyncSource(UploadRepository repository) {
        // Like the other bind methods, it adds no logic and only fixes which concrete class
        // answers the interface type.
        return repository;
    }


    @Provides
    @Singleton
    public SubmissionRepositoryApi bindFeedSource(SubmissionRepository feedSource) {
        return feedSource;
    }

    @Provides
    @Singleton
    public ProgramRepository bindMediaSource(MediaSourceImpl mediaSource) {
        return mediaSource;
    }

}
