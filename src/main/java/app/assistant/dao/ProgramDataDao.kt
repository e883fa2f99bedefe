/*
 * Caches the program list in the program table, where each row carries a logged flag and a recent
 * interaction date. Reads come as plain lists, LiveData or Flowable, and the queries filtered by
 * logged flag sort by most recent interaction first. Writes cover a single insert with a fallback,
 * logged-flag updates, pruning and a full refresh from a server list that keeps the state of
 * existing rows.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.feed.ProgramMapper
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData
import io.reactivex.Flowable

@Dao
abstract class ProgramDataDao : GenericDao<ProgramData> {

    @Query("delete from " + ProgramData.TABLE)
    abstract fun deleteAll()

    @Query("select * from program")
    abstract fun getLiveProgramData(): LiveData<List<ProgramData>>

    @Query("select * from program ")
    abstract fun getCachedProgramData(): List<ProgramData>

    @Query("select * from program where logged = :logged  ORDER by recent_interaction_date DESC")
    abstract fun getProgramData(logged: Boolean): List<ProgramData>?

    @Query("Delete  from program where idSlug = :idSlug")
    abstract fun removeProgram(idSlug: String)

    @Query("update program set logged =:logged where idSlug = :idSlug")
    abstract fun updateLogged(idSlug: String, logged: Boolean)

    @Query("select * from program where idSlug = :idSlug")
    abstract fun getProgramByIdSlug(idSlug: String): ProgramData

    @Transaction
    @Query("select * from program where logged = :logged ORDER by recent_interaction_date DESC")
    abstract fun observeProgramData(logged: Boolean): Flowable<List<ProgramData>>

    @Query("select * from program")
    abstract fun observeAllProgramData(): Flowable<List<ProgramData>>

    @Transaction
    @Query("select * from program limit 1")
    abstract fun observeProgram(): LiveData<ProgramData>

    /**
     * Deletes every program whose logged flag is false, except the one with the given idSlug.
     */
    @Query("delete from program where not logged and  idSlug <> :idSlug")
    abstract fun clearProgram(idSlug: String)

    @Transaction
    open fun insertIfMissing(program: Program) {
        val programData = ProgramMapper.toProgramData(program)
        // A negative row id from insert sends the program through insertProgram, with idSlug built
        // as id plus slug and no separator: "12" and "abc" give "12abc".
        if (insert(programData) < 0) {
            insertProgram(program, program.id + program.slug)
        }
    }

    /**
     * Writes the given fields, sets logged and markDelete to 0, and stores empty strings for
     * hasTermsChanged, primaryColor and recent_interaction_date.
     */
    @Query("insert or replace into program (idSlug,identifier,permission, hasTermsChanged, logged,markDelete,name, bannerUrl,imageUrl, primaryColor,  recent_interaction_date) values  (:idSlug, :identifier, :permission, '', 0, 0, :name, :bannerUrl, :imageUrl, '', '')")
    abstract fun insertProgram(program: Program, idSlug: String)

    @Transaction
    open fun refreshPrograms(programslist: List<Program>) {
        val cachedProgramData = getCachedProgramData()
        val loggedProgramData = getProgramData(true)
        val extraProgramData = loggedProgramData?.toMutableList()
        val entities: MutableList<ProgramData> = ArrayList()
        // Example: the cache holds A (logged), B, and C (logged), and the server sends [A, D]. A
        // keeps its row with the new program, D is mapped fresh, C is prepended and B is dropped,
        // giving [C, A, D].
        if (cachedProgramData.isNotEmpty()) {
            deleteAll()
            for (program in programslist) {
                var programData =
                    cachedProgramData.firstOrNull { it.idSlug == program.identifier }
                if (programData != null) {
                    if (programData.logged) {
                        //only add it once
                        extraProgramData?.remove(programData)
                    }
                    programData.program = program
                } else {
                    programData = ProgramMapper.toProgramData(program)
                }
                entities.add(programData)
            }
            if (!extraProgramData.isNullOrEmpty()) {
                entities.addAll(0, extraProgramData)
            }
        } else {
            entities.addAll(ProgramMapper.toProgramDataList(programslist))
        }
        insertAll(entities)
    }
}
