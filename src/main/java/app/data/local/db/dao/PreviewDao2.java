/*
 * Stores ProfileData rows in profileNew and reads them back, one row per cursor value held in the
 * id column. bind flattens the nested UserProfile into the prof_ columns in COLUMNS order, with
 * groups, action, avatar, publishing configuration and profile fields held as JSON text, and read
 * reverses it. Writes go through Rows in transactions. observePreview and getPreview read one row
 * by id, as LiveData that re-queries on table changes or as a one-shot Maybe.
 */
package app.data.local.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.PublishingConfiguration;
import com.weldatra.advodroid.api.model.iaction.Request;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.assistant.dao.PreviewDao;
import app.assistant.db.AttributesConverter;
import app.profile.model.ProfileData;
import app.profile.model.ProfileField;
import app.profile.model.ProfileGroup;
import app.profile.model.UserProfile;
import io.reactivex.Maybe;

/** PreviewDao over `profileNew`: the profile is embedded with the prof_ prefix, keyed by the cursor. */
public final class PreviewDao2 implements PreviewDao {
    /**
     * Fourteen columns; the inserter's fourteen placeholders and the fourteen values bind passes
     * must stay in this order.
     */
    static final String COLUMNS = "`id`,`groups`,`action`,`prof_id`,`prof_userAvatarInfo`,`prof_name`,`prof_pronouns`,`prof_statusMessage`,`prof_privateProfile`,`prof_publishingConfiguration`,`prof_profileFields`,`prof_role`,`prof_federatedIdentifier`,`prof_hasFallbackNameValue`";
    /**
     * Static type tokens keep the list element types for Gson, and are built once rather than on
     * each read.
     */
    static final Type GROUPS = new TypeToken<List<ProfileGroup>>() { }.getType();
    static final Type FIELDS = new TypeToken<List<ProfileField>>() { }.getType();
    final RoomDatabase db;
    final AttributesConverter converter = new AttributesConverter();
    final EntityInsertionAdapter<ProfileData> inserter;
    final EntityDeletionOrUpdateAdapter<ProfileData> deleter;
    final EntityDeletionOrUpdateAdapter<ProfileData> updater;

    public PreviewDao2(RoomDatabase db) {
        this.db = db;
        inserter = Rows.inserter(db, "INSERT OR REPLACE INTO `profileNew` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", this::bind);
        // The key is the cursor, which bind stores in the id column.
        deleter = Rows.changer(db, "DELETE FROM `profileNew` WHERE `id` = ?", (st, row) -> Rows.bind(st, 1, row.getCursor()));
        // SET takes placeholders 1 to 14 from bind and the WHERE clause takes the cursor at 15, so
        // a row keeps its key.
        updater = Rows.changer(db, "UPDATE OR ABORT `profileNew` SET (" + COLUMNS + ") = (?,?,?,?,?,?,?,?,?,?,?,?,?,?) WHERE `id` = ?",
                (st, row) -> { bind(st, row); Rows.bind(st, 15, row.getCursor()); });
    }

    void bind(SupportSQLiteStatement st, ProfileData data) {
        // With no profile, all eleven prof_ columns are bound as NULL.
        UserProfile p = data.getProfile();
        Rows.bindAll(st, data.getCursor(), converter.toJson(data.getGroups()), converter.toJson(data.getAction()),
                p == null ? null : p.getId(), p == null ? null : converter.toJson(p.getAvatar()), p == null ? null : p.getName(),
                p == null ? null : p.getPronouns(), p == null ? null : p.getStatusMessage(), p == null ? null : p.isPrivate(),
                p == null ? null : converter.toJson(p.getPublishingConfig()), p == null ? null : converter.toJson(p.getProfileFields()),
                p == null ? null : p.getRole(), p == null ? null : p.getFederatedIdentifier(), p == null ? null : p.getHasFallbackNameValue());
    }

    ProfileData read(Cursor cursor) {
        ProfileData data = new ProfileData();
        data.setCursor(Rows.text(cursor, "id"));
        data.setGroups(converter.fromJson(Rows.text(cursor, "groups"), GROUPS));
        data.setAction(converter.fromJson(Rows.text(cursor, "action"), Request.class));
        // A UserProfile is built for every row, so a row written without a profile reads back with
        // one whose text fields are null.
        UserProfile p = new UserProfile();
        p.setId(Rows.text(cursor, "prof_id"));
        p.setAvatar(converter.fromJson(Rows.text(cursor, "prof_userAvatarInfo"), AvatarInfo.class));
        p.setName(Rows.text(cursor, "prof_name"));
        p.setPronouns(Rows.text(cursor, "prof_pronouns"));
        p.setStatusMessage(Rows.text(cursor, "prof_statusMessage"));
        p.setPrivate(Rows.flag(cursor, "prof_privateProfile"));
        p.setPublishingConfig(converter.fromJson(Rows.text(cursor, "prof_publishingConfiguration"), PublishingConfiguration.class));
        p.setProfileFields(converter.fromJson(Rows.text(cursor, "prof_profileFields"), FIELDS));
        p.setRole(Rows.text(cursor, "prof_role"));
        p.setFederatedIdentifier(Rows.text(cursor, "prof_federatedIdentifier"));
        p.setHasFallbackNameValue(Rows.flag(cursor, "prof_hasFallbackNameValue"));
        data.setProfile(p);
        return data;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(ProfileData entity) {
        return Rows.insert(db, inserter, entity);
    }

    @Override
    public void insertAll(List<ProfileData> entities) {
        Rows.insertAll(db, inserter, entities);
    }

    @Override
    public void delete(ProfileData... entity) {
        Rows.change(db, deleter, Arrays.asList(entity));
    }

    @Override
    public void update(ProfileData... entities) {
        Rows.change(db, updater, Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<ProfileData> entities) {
        Rows.change(db, updater, entities);
    }

    @Override
    public LiveData<ProfileData> observePreview(String id) {
        // Holds null while no row has this id, and re-queries on any change to profileNew, not
        // only to this row.
        return Rows.liveFirst(db, "profileNew", this::read, "SELECT * FROM profileNew WHERE id = ?", id);
    }

    @Override
    public Maybe<ProfileData> getPreview(String id) {
        // The query runs on subscription; a null result, when no row matches, completes the Maybe
        // empty.
        return Maybe.fromCallable(() -> Rows.first(db, this::read, "SELECT * FROM profileNew WHERE id = ?", id));
    }
}
