package app.types

/** Maps an assistant item's type string to its subject type. */
object SubjectTypeMapper {
    @JvmStatic
    fun fromType(type: String?): SubjectType = SubjectType(type ?: "")
}

class SubjectType(private val label: String) {
    fun getLabel(): String = label
}
