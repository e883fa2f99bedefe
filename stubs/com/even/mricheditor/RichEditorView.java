// Stands in for com.even.mricheditor's RichEditorView (a rich-text editor; not served): an
// editable field whose content goes in and out as HTML. The editor is ready at once, so a
// page-loaded listener runs when it is set. Formatting (lib.editor.format.EditorFeature), links
// and images are spans on the selection, reported back at the cursor.
package com.even.mricheditor;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.EnumSet;
import java.util.Set;

import lib.editor.format.EditorFeature;

public class RichEditorView extends EditText {

    public interface OnPageLoadedListener {
        void onPageLoaded();
    }

    public interface OnTextChangeListener {
        void onTextChange(String html);
    }

    public interface OnLinkDialogListener {
        /** The link at the cursor (onlyHighlight) or the selected text to link. */
        void onLinkDialog(String url, String text, boolean onlyHighlight);
    }

    public interface OnFeatureChangeListener {
        void onFeatureChange(Set<EditorFeature> features);
    }

    /** Inserts content at the cursor. */
    public final class Action {
        /** An image of the file at {@code path}, kept as {@code <img src="path">}. */
        public void insertImage(String path) {
            int at = Math.max(getSelectionStart(), 0);
            getText().insert(at, "\uFFFC");
            ColorDrawable placeholder = new ColorDrawable(0xFFCCCCCC);
            placeholder.setBounds(0, 0, 100, 100);
            getText().setSpan(new ImageSpan(placeholder, path), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public final Action action = new Action();
    private OnLinkDialogListener linkDialogListener;
    private OnFeatureChangeListener featureChangeListener;
    private int savedStart;
    private int savedEnd;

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

    /**
     * The content as HTML: the HTML set last if it was not edited since, "" when empty. Lines
     * under a bullet are a list, {@code <ul><li>…</li></ul>}; Html.toHtml writes the rest.
     */
    public String getHtml() {
        Editable text = getText();
        if (text == null || text.length() == 0) return "";
        if (setHtml != null && text.toString().equals(setHtmlRendered)) return setHtml;
        StringBuilder html = new StringBuilder();
        int plain = 0;
        boolean inList = false;
        for (int at = 0, end; at < text.length(); at = end + 1) {
            end = TextUtils.indexOf(text, '\n', at);
            if (end < 0) end = text.length();
            boolean item = text.getSpans(at, end, BulletSpan.class).length > 0;
            if (item && !inList) html.append(toHtml(text, plain, at - 1)).append("<ul>");
            if (!item && inList) {
                html.append("</ul>\n");
                plain = at;
            }
            if (item) html.append("<li>").append(toHtml(text, at, end).replaceAll("^<p[^>]*>|</p>\n$", "")).append("</li>");
            inList = item;
        }
        return html.append(inList ? "</ul>\n" : toHtml(text, plain, text.length())).toString();
    }

    private static String toHtml(Spanned text, int start, int end) {
        return start < end ? Html.toHtml((Spanned) text.subSequence(start, end), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE) : "";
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

    public Action getAction() {
        return action;
    }

    public void setOnLinkDialogListener(OnLinkDialogListener listener) {
        this.linkDialogListener = listener;
    }

    public void setFeatureChangeListener(OnFeatureChangeListener listener) {
        this.featureChangeListener = listener;
    }

    /** Turns the feature on over the selection, or off where the selection already has it. */
    public void setFeature(EditorFeature feature) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        Editable text = getText();
        Object[] present = text.getSpans(start, end, spanType(feature));
        for (Object span : present) {
            if (feature == EditorFeature.BOLD && ((StyleSpan) span).getStyle() != Typeface.BOLD) continue;
            if (feature == EditorFeature.ITALIC && ((StyleSpan) span).getStyle() != Typeface.ITALIC) continue;
            text.removeSpan(span);
            reportFeatures();
            return;
        }
        text.setSpan(newSpan(feature), start, end, start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        reportFeatures();
    }

    /** Keeps the selection and asks the link dialog listener for the link to set on it. */
    public void requestLink() {
        savedStart = getSelectionStart();
        savedEnd = getSelectionEnd();
        URLSpan[] links = getText().getSpans(savedStart, savedEnd, URLSpan.class);
        if (linkDialogListener == null) return;
        if (links.length > 0) {
            savedStart = getText().getSpanStart(links[0]);
            savedEnd = getText().getSpanEnd(links[0]);
            linkDialogListener.onLinkDialog(links[0].getURL(), getText().subSequence(savedStart, savedEnd).toString(), true);
        } else {
            linkDialogListener.onLinkDialog("", getText().subSequence(savedStart, savedEnd).toString(), false);
        }
    }

    /** Puts back the selection kept by requestLink. */
    public void restoreSelection() {
        setSelection(Math.min(savedStart, length()), Math.min(savedEnd, length()));
    }

    /** Replaces the kept selection with {@code title} linked to {@code url}. */
    public void insertLink(String title, String url) {
        Editable text = getText();
        text.replace(savedStart, savedEnd, title);
        text.setSpan(new URLSpan(url), savedStart, savedStart + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(savedStart + title.length());
    }

    /** Replaces the link kept by requestLink. */
    public void updateLink(String title, String url) {
        for (URLSpan old : getText().getSpans(savedStart, savedEnd, URLSpan.class)) getText().removeSpan(old);
        insertLink(title, url);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        reportFeatures();
    }

    private void reportFeatures() {
        if (featureChangeListener == null || getText() == null) return;
        Set<EditorFeature> features = EnumSet.noneOf(EditorFeature.class);
        int at = getSelectionStart();
        for (StyleSpan span : getText().getSpans(at, at, StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) features.add(EditorFeature.BOLD);
            if (span.getStyle() == Typeface.ITALIC) features.add(EditorFeature.ITALIC);
        }
        for (EditorFeature feature : new EditorFeature[]{EditorFeature.TEXT_SIZE, EditorFeature.QUOTE, EditorFeature.LIST_UNORDERED, EditorFeature.LINK}) {
            if (getText().getSpans(at, at, spanType(feature)).length > 0) features.add(feature);
        }
        featureChangeListener.onFeatureChange(features);
    }

    private static Class<?> spanType(EditorFeature feature) {
        switch (feature) {
            case TEXT_SIZE: return RelativeSizeSpan.class;
            case QUOTE: return QuoteSpan.class;
            case LIST_UNORDERED: return BulletSpan.class;
            case LINK: return URLSpan.class;
            default: return StyleSpan.class;
        }
    }

    private static Object newSpan(EditorFeature feature) {
        switch (feature) {
            case BOLD: return new StyleSpan(Typeface.BOLD);
            case ITALIC: return new StyleSpan(Typeface.ITALIC);
            case TEXT_SIZE: return new RelativeSizeSpan(1.5f);
            case QUOTE: return new QuoteSpan();
            case LIST_UNORDERED: return new BulletSpan();
            default: return new URLSpan("");
        }
    }
}
