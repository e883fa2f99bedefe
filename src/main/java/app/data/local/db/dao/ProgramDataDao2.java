/*
 * Keeps ProgramData rows in programs, keyed by idSlug, with the Program itself as JSON in the
 * program column. bind and read convert between rows and ProgramData in column order. The list,
 * Flowable and LiveData queries all read through read, and each write runs through Rows in a
 * transaction. insertIfMissing and refreshPrograms wrap the base class's logic in one transaction
 * so its writes commit together.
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
import app.assistant.dao.ProgramDataDao;
import app.net.util.JsonUtils;

import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramData;

import io.reactivex.Flowable;

/** ProgramDataDao over the `programs` table; the program itself is kept as JSON. */
public final class ProgramDataDao2 extends ProgramDataDao {
    final RoomDatabase db;
    final AttributesConverter converter = new AttributesConverter();
    final EntityInsertionAdapter<ProgramData> inserter;
    final EntityDeletionOrUpdateAdapter<ProgramData> deleter;
    final EntityDeletionOrUpdateAdapter<ProgramData> updater;

    public ProgramDataDao2(RoomDatabase db) {
        this.db = db;
        // Six columns in the order bind passes them; an existing idSlug is replaced rather than
        // rejected.
        inserter = Rows.inserter(db, "INSERT OR REPLACE INTO `programs` (`idSlug`,`id`,`slug`,`program`,`logged`,`currentProgram`) VALUES (?,?,?,?,?,?)", this::bind);
        deleter = Rows.changer(db, "DELETE FROM `programs` WHERE `idSlug` = ?", (st, row) -> Rows.bind(st, 1, row.getIdSlug()));
        // bind fills 1 to 6 and idSlug goes to 7 for the WHERE clause.
        updater = Rows.changer(db, "UPDATE OR ABORT `programs` SET (`idSlug`,`id`,`slug`,`program`,`logged`,`currentProgram`) = (?,?,?,?,?,?) WHERE `idSlug` = ?", (st, row) -> { bind(st, row); Rows.bind(st, 7, row.getIdSlug()); });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(ProgramData entity) {
        return Rows.insert(db, inserter, entity);
    }

    @Override
    public void insertAll(List<ProgramData> entities) {
        Rows.insertAll(db, inserter, entities);
    }

    @Override
    public void delete(ProgramData... entity) {
        Rows.change(db, deleter, Arrays.asList(entity));
    }

    @Override
    public void update(ProgramData... entities) {
        Rows.change(db, updater, Arrays.asList(entities));
    }

    @Override
    public void updateAll(List<ProgramData> entities) {
        Rows.change(db, updater, entities);
    }

    void bind(SupportSQLiteStatement st, ProgramData p) {
        // The Program goes in as converter JSON; logged and currentProgram go through Rows.bind,
        // which stores booleans as 1 or 0.
        Rows.bindAll(st, p.getIdSlug(), p.getId(), p.getSlug(), converter.toJson(p.getProgram()), p.getLogged(), p.getCurrentProgram());
    }

    ProgramData read(Cursor cursor) {
        return new ProgramData(Rows.text(cursor, "idSlug"), Rows.text(cursor, "id"), Rows.text(cursor, "slug"),
                converter.fromJson(Rows.text(cursor, "program"), Program.class), Rows.flag(cursor, "logged"), Rows.flag(cursor, "currentProgram"));
    }

    @Override
    public void deleteAll() {
        Rows.execute(db, "DELETE FROM programs");
    }

    @Override
    public LiveData<List<ProgramData>> getLiveProgramData() {
        return Rows.live(db, "programs", this::read, "SELECT * FROM programs");
    }

    @Override
    public List<ProgramData> getCachedProgramData() {
        return Rows.list(db, this::read, "SELECT * FROM programs");
    }

    @Override
    public List<ProgramData> getProgramData(boolean logged) {
        // The boolean is bound as 1 or 0, matching how bind stores the flag.
        return Rows.list(db, this::read, "SELECT * FROM programs WHERE logged = ?", logged);
    }

    @Override
    public void removeProgram(String idSlug) {
        Rows.execute(db, "DELETE FROM programs WHERE idSlug = ?", idSlug);
    }

    @Override
    public void updateLogged(String idSlug, boolean logged) {
        Rows.execute(db, "UPDATE programs SET logged = ? WHERE idSlug = ?", logged, idSlug);
    }

    @Override
    public ProgramData getProgramByIdSlug(String idSlug) {
        // Null when no row has this idSlug.
        return Rows.first(db, this::read, "SELECT * FROM programs WHERE idSlug = ?", idSlug);
    }

    @Override
    public Flowable<List<ProgramData>> observeProgramData(boolean logged) {
        // Emits the matching list on subscription and again after each change to programs.
        return Rows.flowable(db, "programs", this::read, "SELECT * FROM programs WHERE logged = ?", logged);
    }

    @Override
    public Flowable<List<ProgramData>> observeAllProgramData() {
        return Rows.flowable(db, "programs", this::read, "SELECT * FROM programs");
    }

    @Override
    public LiveData<ProgramData> observeProgram() {
        // With no ORDER BY, the row is whichever SQLite returns first; the LiveData holds null
        // while the table is empty.
        return Rows.liveFirst(db, "programs", this::read, "SELECT * FROM programs LIMIT 1");
    }

    @Override
    public void clearProgram(String idSlug) {
        // Keeps logged rows and the given idSlug; a row whose logged is NULL is kept too, since
        // NOT NULL is not true, and a null idSlug makes the <> test never true, so nothing is
        // deleted.
        Rows.execute(db, "DELETE FROM programs WHERE NOT logged AND idSlug <> ?", idSlug);
    }

    @Override
    public void insertProgram(Program program, String idSlug) {
        // Both flags are fixed to 0, so replacing an existing idSlug this way also clears its
        // logged and currentProgram values.
        Rows.execute(db, "INSERT OR REPLACE INTO programs (idSlug, id, slug, program, logged, currentProgram) VALUES (?, ?, ?, ?, 0, 0)",
                idSlug, program.getId(), program.getSlug(), JsonUtils.toJson(program));
    }

    @Override
    public void insertIfMissing(Program program) {
        // Rows writes made inside the base method open nested transactions that join this one; if
        // it throws, setTransactionSuccessful is skipped and all of them roll back.
        db.beginTransaction();
        try {
            super.insertIfMissing(program);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void refreshPrograms(List<Program> programs) {
        // Same wrapping: the base method's writes commit together or not at all.
        db.beginTransaction();
        try {
            super.refreshPrograms(programs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
