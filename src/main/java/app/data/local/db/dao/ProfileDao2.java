package app.data.local.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import java.util.Collections;
import java.util.List;

import app.profile.model.ProfileData;
import io.reactivex.Flowable;

/** ProfileDao over `profileNew`, through the same row code as PreviewDao2. */
public final class ProfileDao2 extends ProfileDao {
    final PreviewDao2 rows;

    public ProfileDao2(RoomDatabase db) {
        rows = new PreviewDao2(db);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(ProfileData profile) {
        return rows.insert(profile);
    }

    @Override
    public LiveData<ProfileData> observeProfile(String profileId) {
        return rows.observePreview(profileId);
    }

    /** Emits the stored profile now and after each change of the table, while there is one. */
    @Override
    public Flowable<ProfileData> streamProfile(String profileId) {
        return RxRoom.createFlowable(rows.db, false, new String[]{"profileNew"},
                () -> Rows.first(rows.db, rows::read, "SELECT * FROM profileNew WHERE id = ?", profileId));
    }
}
