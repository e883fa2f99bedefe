package app.assistant

/** State that is cleared when the user signs out. */
interface LogoutResettable {
    fun reset()
}
