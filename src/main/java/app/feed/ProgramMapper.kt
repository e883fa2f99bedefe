package app.feed

import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData

/** Turns API programs into the rows of the `programs` table, keyed by identifier. */
object ProgramMapper {
    @JvmStatic
    fun toProgramData(program: Program): ProgramData =
        ProgramData(program.identifier ?: (program.id + program.slug), program.id, program.slug, program)

    @JvmStatic
    fun toProgramDataList(programs: List<Program>): List<ProgramData> = programs.map { toProgramData(it) }
}
