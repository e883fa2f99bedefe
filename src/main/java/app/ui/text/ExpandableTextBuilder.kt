/*
 * Builder calls record the collapsed line count, the notes, their colours and whether taps toggle.
 * bind lays the full text out once to count its lines before it picks the collapsed or full form.
 */
package app.ui.text

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.doOnLayout

/** Shows HTML text collapsed to a number of lines; a tap toggles between collapsed and full, with a read more/less note. */
class ExpandableTextBuilder {
    private var lines = 10
    private var more = ""
    private var less = ""
    private var moreColor = 0
    private var lessColor = 0
    private var clickable = false

    fun setCollapsedLines(lines: Int, step: Int) = apply { this.lines = lines }
    fun setReadMoreText(text: String) = apply { more = text }
    fun setReadLessText(text: String) = apply { less = text }
    fun setReadMoreColor(color: Int) = apply { moreColor = color }
    fun setReadLessColor(color: Int) = apply { lessColor = color }
    fun setAnimated(animated: Boolean) = this
    fun setUnderlined(underlined: Boolean) = this
    fun setClickable(clickable: Boolean) = apply { this.clickable = clickable }
    fun build() = this

    fun bind(view: TextView, html: String?) {
        val text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        fun show(expanded: Boolean) {
            view.maxLines = Int.MAX_VALUE
            view.text = text
            view.doOnLayout {
                val fits = view.lineCount <= lines
                view.maxLines = if (expanded) Int.MAX_VALUE else lines
                view.text = if (fits && !expanded) text else SpannableStringBuilder(text).append(' ')
                    .append(if (expanded) less else more, ForegroundColorSpan(if (expanded) lessColor else moreColor), 0)
            }
        }
        show(false)
        // The current maxLines tells the state: equal to lines means collapsed, so a tap expands;
        // any other value collapses.
        if (clickable) view.setOnClickListener { show(view.maxLines == lines) }
    }
}
