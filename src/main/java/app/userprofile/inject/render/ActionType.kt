package app.userprofile.inject.render

/** The kinds of action a profile group or server item carries, by their API value. */
enum class ActionType(private val value: String) {
    LINK("link"), LOGIN("login"), MY_FEED("my_feed"), MAIN_INFO("main_info"), CONTACT_INFO("contact_info"),
    ASSETS_SYNC("assets_sync"), ACK_ALL_NOTIFICATION("ack_all_notification");

    fun value(): String = value
}
