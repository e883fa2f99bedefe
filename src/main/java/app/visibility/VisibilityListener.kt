package app.visibility

/** Told when the user starts or stops seeing the page. */
interface VisibilityListener {
    fun onVisibilityChanged(isVisibleToUser: Boolean)
}
