package app.actions

/** Assistant actions whose endpoint the program's action config names, by its key there. */
enum class ActionType(val type: String) {
    ACK_ALL_NOTIFICATION("ack_all_notifications")
}
