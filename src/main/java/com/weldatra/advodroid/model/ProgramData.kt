package com.weldatra.advodroid.model

/** A program the user knows, with its login state (`programs` table). */
class ProgramData(
    var idSlug: String = "",
    var id: String = "",
    var slug: String = "",
    var program: Program = Program(),
    var logged: Boolean = false,
    var currentProgram: Boolean = false,
) {
    companion object {
        const val TABLE = "programs"
    }
}
