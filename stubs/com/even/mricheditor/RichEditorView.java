// Stands in for com.even.mricheditor's RichEditorView (a rich-text editor; not served): an
// editable field whose content goes in and out as HTML. The editor is ready at once, so a
// page-loaded listener runs when it is set.
package com.even.mricheditor;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class RichEditorView extends EditText {

    public interface OnPageLoadedListener {
        void onPageLoaded();
    }

    public interface OnTextChangeListener {
        void onTextChange(String html);
    }

    /** The HTML last set, while the shown text is still what it rendered to. */
    private String setHtml;
    private String setHtmlRendered;
    private OnTextChangeListener textChangeListener;

    public RichEditorView(Context context) {
        this(context, null);
    }

    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) textChangeListener.onTextChange(getHtml());
            }
        });
    }

    /** Shows {@code html} as formatted text; null clears the editor. */
    public void setText(String html) {
        setHtml = html == null ? "" : html;
        CharSequence rendered = Html.fromHtml(setHtml, Html.FROM_HTML_MODE_LEGACY);
        setHtmlRendered = rendered.toString();
        super.setText(rendered);
    }

    /** The content as HTML: the HTML set last if it was not edited since, "" when empty. */
    public String getHtml() {
        Editable text = getText();
        if (text == null || text.length() == 0) return "";
        if (setHtml != null && text.toString().equals(setHtmlRendered)) return setHtml;
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnPageLoadedListener(OnPageLoadedListener listener) {
        if (listener != null) listener.onPageLoaded();
    }

    public void setFocusChangeListener(OnFocusChangeListener listener) {
        setOnFocusChangeListener(listener);
    }
}
