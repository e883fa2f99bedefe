package app.userprofile.inject.render

/** The kinds of profile field, by their API value. */
enum class FieldType(private val value: String) {
    TEXT("text"), TEXT_AREA("text_area"), EMAIL("email"), TELEPHONE("telephone"), PRONOUNS("pronouns"),
    DROPDOWN("dropdown"), SWITCH("switch"), DATE("date");

    fun value(): String = value
}
