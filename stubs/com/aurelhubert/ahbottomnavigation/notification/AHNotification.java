// Stands in for com.aurelhubert:ahbottomnavigation's AHNotification (library not served): the badge
// text and colours for one item of the bar; an empty text clears the badge.
package com.aurelhubert.ahbottomnavigation.notification;

public class AHNotification {

    private String text;
    private int textColor;
    private int backgroundColor;

    public String getText() {
        return text;
    }

    /** 0 when the bar's default is to be used. */
    public int getTextColor() {
        return textColor;
    }

    /** 0 when the bar's default is to be used. */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    public static class Builder {
        private String text;
        private int textColor;
        private int backgroundColor;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public AHNotification build() {
            AHNotification notification = new AHNotification();
            notification.text = text;
            notification.textColor = textColor;
            notification.backgroundColor = backgroundColor;
            return notification;
        }
    }
}
