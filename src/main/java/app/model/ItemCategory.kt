package app.model

/** The kinds of block the assistant's bootstrap and landing cards carry. */
enum class ItemCategory {
    INBOX, SERVICES, QUICK_ACTIONS, NOTIFICATION
}
