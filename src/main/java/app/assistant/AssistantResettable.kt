package app.assistant

/** Assistant state that is cleared and loaded again (program switch, sign-out). */
interface AssistantResettable {
    fun reset()
}
