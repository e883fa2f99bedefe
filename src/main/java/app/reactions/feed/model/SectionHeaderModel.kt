/*
 * Observable section header state; the title, subtitle and selected flag each notify data binding
 * when set, so bound views update.
 */
package app.reactions.feed.model

import androidx.databinding.BaseObservable

class SectionHeaderModel : BaseObservable() {
    var title: String? = null
        set(title) {
            field = title
            notifyPropertyChanged(184)
        }
    var subtitle: String? = null
        set(subtitle) {
            field = subtitle
            notifyPropertyChanged(185)
        }
    var selected: Boolean = false
        set(selected) {
            field = selected
            notifyPropertyChanged(61)
        }

}
