package com.weldatra.advodroid.submitcontent

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.meldalix.SubmitContentType
import app.submit.model.SubmitContentModel
import app.util.text.TextWatcherAdapter
import com.even.mricheditor.RichEditorView
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler

/**
 * The post being written on the submission screen: title, description, the article's rich body,
 * the link or media summary, a progress indicator and the note's border colours.
 */
class SubmissionMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val title = EditText(context)
    val description = EditText(context)
    val richTextView = RichEditorView(context)
    val summary = TextView(context)
    private val progress = ProgressBar(context)
    private val colors = LinearLayout(context)
    private var model: SubmitContentModel? = null

    /** The note's border colour the user picked, "#RRGGBB". */
    var selectedColor: String? = null
        private set

    init {
        orientation = VERTICAL
        addView(title)
        addView(description)
        addView(richTextView)
        addView(summary)
        addView(progress)
        addView(colors)
        progress.visibility = View.GONE
        for (color in NOTE_COLORS) {
            val swatch = View(context)
            swatch.tag = color
            swatch.setBackgroundColor(Color.parseColor(color))
            swatch.setOnClickListener { selectColor(color) }
            colors.addView(swatch, LayoutParams(0, 48, 1f))
        }
        selectedColor = NOTE_COLORS[0]
        // What the user types goes into the model, as the layout's two-way binding did.
        title.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) { model?.title = s.toString() }
        })
        description.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) { model?.description = s.toString() }
        })
    }

    fun selectColor(color: String) {
        selectedColor = color
        model?.borderColor = color
    }

    fun setModel(model: SubmitContentModel) {
        this.model = model
        title.hint = model.titleHint
        description.hint = model.descriptionHint
        if (title.text.toString() != (model.title ?: "")) title.setText(model.title)
        if (description.text.toString() != (model.description ?: "")) description.setText(model.description)
        refresh()
    }

    /** Shows the parts that fit the model's type and its link or media summary. */
    fun refresh() {
        val current = model ?: return
        richTextView.visibility = if (current.contentType == SubmitContentType.ARTICLE) View.VISIBLE else View.GONE
        colors.visibility = if (current.contentType == SubmitContentType.NOTE) View.VISIBLE else View.GONE
        summary.text = listOfNotNull(current.urlText().ifEmpty { null }, current.sourceLabel,
            current.mSelectedContentPaths.size.takeIf { it > 0 }?.toString()).joinToString(" · ")
    }

    /** A tap on the link or media summary goes to the handler's picker. */
    fun setClickHandler(handler: BaseSubmissionHandler) {
        summary.setOnClickListener { handler.onPickerClick() }
    }

    fun reset() {
        title.setText("")
        description.setText("")
        richTextView.setText("")
        summary.text = ""
    }

    fun prepareForFeed() {
        summary.text = ""
    }

    fun showProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setLoadingState(loading: Boolean) {
        showProgress(loading)
    }

    companion object {
        val NOTE_COLORS = arrayOf("#FF8A65", "#4DB6AC", "#9575CD", "#FFD54F")
    }
}
