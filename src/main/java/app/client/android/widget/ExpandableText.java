/*
 * Shortens a TextView's text to a set number of laid-out lines or characters and adds a tappable
 * label, then swaps to the full text and back each time the label is tapped. collapseText and
 * expandText set the expanded flag and call showWithLabel. The clickable span that showWithLabel
 * builds calls the opposite method with the full text it captured, so the object never stores the
 * text. All settings come from Builder and are fixed after build.
 */
package app.client.android.widget;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Shows a text cut to a number of lines (or characters) with a "read more" label, and in full with
 * a "read less" label; tapping the label switches between the two.
 */
public class ExpandableText {
    /** Length counted in lines. */
    public static final int TYPE_LINE = 1;

    public interface OnExpandChangeListener {
        void onExpandChanged(boolean isExpanded);
    }

    /**
     * Counted in lines when lengthType is TYPE_LINE and in characters otherwise; the Builder
     * default is 4 lines.
     */
    private final int length;
    private final int lengthType;
    private final String readMoreText;
    private final String readLessText;
    private final int readMoreColor;
    private final int readLessColor;
    private final boolean labelUnderline;
    /**
     * Set before each redraw, so showWithLabel picks the right separator and the tap handler knows
     * which way to switch.
     */
    private boolean expanded;
    /**
     * Raised in the label's click handler and lowered by a message posted to the view, so it stays
     * true until the main thread finishes handling the current tap.
     */
    private boolean labelClicked;
    private OnExpandChangeListener listener;

    private ExpandableText(Builder builder) {
        length = builder.length;
        lengthType = builder.lengthType;
        readMoreText = builder.readMoreText;
        readLessText = builder.readLessText;
        readMoreColor = builder.readMoreColor;
        readLessColor = builder.readLessColor;
        labelUnderline = builder.labelUnderline;
    }

    public void setOnExpandChangeListener(OnExpandChangeListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** True while the tap being handled hit the label. */
    public boolean isLabelClicked() {
        return labelClicked;
    }

    public void collapseText(TextView view, CharSequence text) {
        expanded = false;
        view.setText(text);
        // In line mode the label appears only after the next layout pass, and text that fits stays
        // as set above with no label; in character mode, text of at most length characters also
        // gets no label.
        if (lengthType == TYPE_LINE) {
            // The lines are known once the view is laid out.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the trim runs once per collapse rather than on every later
                    // layout.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Layout layout = view.getLayout();
                    // Skipped if expandText ran before this layout, so a pending trim never
                    // overwrites the expanded text.
                    if (!expanded && layout != null && layout.getLineCount() > length) {
                        int end = Math.max(0, layout.getLineEnd(length - 1) - readMoreText.length() - 4);
                        showWithLabel(view, text, text.subSequence(0, end), readMoreText, readMoreColor);
                    }
                }
            });
        } else if (text.length() > length) {
            showWithLabel(view, text, text.subSequence(0, length), readMoreText, readMoreColor);
        }
    }

    public void expandText(TextView view, CharSequence text) {
        expanded = true;
        showWithLabel(view, text, text, readLessText, readLessColor);
    }

    private void showWithLabel(TextView view, CharSequence fullText, CharSequence shown, String label, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(shown);
        builder.append(expanded ? " " : "... ");
        // Taken after the separator, so the span covers the label alone.
        int start = builder.length();
        builder.append(label);
        // The span calls the opposite method with the full text, so each tap rebuilds the text
        // from scratch, and the listener then hears the new state.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                labelClicked = true;
                if (expanded) {
                    collapseText(view, fullText);
                } else {
                    expandText(view, fullText);
                }
                if (listener != null) {
                    listener.onExpandChanged(expanded);
                }
                view.post(() -> labelClicked = false);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setUnderlineText(labelUnderline);
                paint.setColor(color);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
        // A ClickableSpan gets taps only while a movement method such as LinkMovementMethod is
        // set.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class Builder {
        private int length = 4;
        private int lengthType = TYPE_LINE;
        private String readMoreText = "";
        private String readLessText = "";
        private int readMoreColor;
        private int readLessColor;
        private boolean labelUnderline;

        public Builder setCollapsedLines(int length, int lengthType) {
            this.length = length;
            this.lengthType = lengthType;
            return this;
        }

        public Builder setReadMoreText(String readMoreText) {
            this.readMoreText = readMoreText;
            return this;
        }

        public Builder setReadLessText(String readLessText) {
            this.readLessText = readLessText;
            return this;
        }

        public Builder setReadMoreColor(int readMoreColor) {
            this.readMoreColor = readMoreColor;
            return this;
        }

        public Builder setReadLessColor(int readLessColor) {
            this.readLessColor = readLessColor;
            return this;
        }

        public Builder setLabelUnderline(boolean labelUnderline) {
            this.labelUnderline = labelUnderline;
            return this;
        }

        /** Labels switch at once; no animation is drawn either way. */
        public Builder setAnimationEnabled(boolean animationEnabled) {
            return this;
        }

        /** The text is shown as given; trimming is not offered. */
        public Builder setTrimEnabled(boolean trimEnabled) {
            return this;
        }

        public ExpandableText build() {
            return new ExpandableText(this);
        }
    }
}
