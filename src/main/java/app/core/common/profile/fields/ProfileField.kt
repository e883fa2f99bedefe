package app.core.common.profile.fields

/** The keys of the profile values that the app sends by themselves. */
enum class ProfileField(private val key: String) {
    DISPLAY_NAME("name");

    fun getKey(): String = key
}
