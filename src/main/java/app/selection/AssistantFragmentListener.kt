package app.selection

/** A page of the assistant's pager, told when its tab gains or loses selection. */
interface AssistantFragmentListener {
    fun onFragmentSelected(selected: Boolean)
}
