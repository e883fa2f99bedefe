/*
 * Maps UploadContentJobModel rows to and from the `jobs` table. The constructor builds three
 * statement adapters: insert-or-replace, delete by tag and update by tag. The insert and update
 * adapters fill their column values through bind(). Each write method hands its rows to the
 * matching adapter through Rows helpers on the same RoomDatabase, and reads turn each cursor row
 * back into a model with read(). The nested submitContentModel is stored as Gson JSON text: bind()
 * writes it and read() parses it back.
 */
package app.data.local.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.assistant.db.AttributesConverter;
import app.assistant.dao.UploadContentJobDao;

import com.weldatra.advodroid.model.UploadContentJobModel;

/** UploadContentJobDao over the `jobs` table, keyed by the job's tag. */
public final class UploadContentJobDao2 extends UploadContentJobDao {
    final RoomDatabase db;
    final AttributesConverter converter = new AttributesConverter();
    final EntityInsertionAdapter<UploadContentJobModel> inserter;
    final EntityDeletionOrUpdateAdapter<UploadContentJobModel> deleter;
    final EntityDeletionOrUpdateAdapter<UploadContentJobModel> updater;

    public UploadContentJobDao2(RoomDatabase db) {
        this.db = db;
        // With INSERT OR REPLACE, a row whose key clashes with a stored row replaces it instead of
        // failing, so insert also serves to overwrite an existing job.
        inserter = Rows.inserter(db, "INSERT OR REPLACE INTO `jobs` (`tag`,`jobType`,`linkUri`,`contentUri`,`submitContentModel`) VALUES (?,?,?,?,?)", this::bind);
        deleter = Rows.changer(db, "DELETE FROM `jobs` WHERE `tag` = ?", (st, row) -> Rows.bind(st, 1, row.tag));
        // The first five placeholders are filled by bind() in the insert's column order, and the
        // sixth gets row.tag for the WHERE clause. A job with tag "a" therefore sets tag = "a"
        // WHERE tag = "a", so update never changes a stored tag.
        updater = Rows.changer(db, "UPDATE OR ABORT `jobs` SET (`tag`,`jobType`,`linkUri`,`contentUri`,`submitContentModel`) = (?,?,?,?,?) WHERE `tag` = ?", (st, row) -> { bind(st, row); Rows.bind(st, 6, row.tag); });
    }

    /**
     * Empty, because the JSON column is converted with Gson inside bind() and read() rather than
     * through a registered converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(UploadContentJobModel entity) {
        return Rows.insert(db, inserter, entity);
    }

    @Override
    public void insertAll(List<UploadContentJobModel> entities) {
        Rows.insertAll(db, inserter, entities);
    }

    @Override
    public void delete(UploadContentJobModel... entity) {
        Rows.change(db, deleter, Arrays.asList(entity));
    }

    @Override
    public void update(UploadContentJobModel... entities) {
        Rows.change(db, updater, Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<UploadContentJobModel> entities) {
        Rows.change(db, updater, entities);
    }

    void bind(SupportSQLiteStatement st, UploadContentJobModel job) {
        // A null submitContentModel is written as SQL NULL rather than as JSON text.
        Rows.bindAll(st, job.tag, job.jobType, job.linkUri, job.contentUri, job.submitContentModel == null ? null : new com.google.gson.Gson().toJson(job.submitContentModel));
    }

    UploadContentJobModel read(Cursor cursor) {
        UploadContentJobModel job = new UploadContentJobModel();
        job.tag = Rows.text(cursor, "tag");
        job.jobType = Rows.text(cursor, "jobType");
        job.linkUri = Rows.text(cursor, "linkUri");
        job.contentUri = Rows.text(cursor, "contentUri");
        // Gson returns null for a null string, so a NULL column reads back as a null model,
        // mirroring bind().
        job.submitContentModel = new com.google.gson.Gson().fromJson(Rows.text(cursor, "submitContentModel"), app.submit.model.SubmitContentModel.class);
        return job;
    }

    @Override
    public void deleteAll() {
        Rows.execute(db, "DELETE FROM jobs");
    }

    @Override
    public LiveData<List<UploadContentJobModel>> getAllLive() {
        return Rows.live(db, "jobs", this::read, "SELECT * FROM jobs");
    }

    /** The table has no program column: jobs are found by their tag. */
    @Override
    public UploadContentJobModel getByProgramId(String programId) {
        return Rows.first(db, this::read, "SELECT * FROM jobs WHERE tag = ?", programId);
    }

    @Override
    public void deleteById(String mediaPath) {
        // Deletes by tag; a value matching no tag removes nothing.
        Rows.execute(db, "DELETE FROM jobs WHERE tag = ?", mediaPath);
    }
}
