package app.data.local.db.dao;

import androidx.lifecycle.LiveData;

import app.profile.model.ProfileData;
import io.reactivex.Flowable;

/** DAO of the `profileNew` table: profiles keyed by their cursor (the profile id). */
public abstract class ProfileDao {
    public abstract long insert(ProfileData profile);

    public abstract LiveData<ProfileData> observeProfile(String profileId);

    public abstract Flowable<ProfileData> streamProfile(String profileId);
}
