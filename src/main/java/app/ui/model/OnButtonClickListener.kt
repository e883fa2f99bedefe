package app.ui.model

/** A tap on one item of a row of buttons, with the item's 1-based position. */
fun interface OnButtonClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
