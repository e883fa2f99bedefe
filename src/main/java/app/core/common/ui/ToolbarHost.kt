package app.core.common.ui

import androidx.appcompat.widget.Toolbar

/** An activity that takes a hosted fragment's toolbar as its action bar. */
interface ToolbarHost {
    fun configureToolbar(toolbar: Toolbar, title: String?, showBackButton: Boolean)
}
