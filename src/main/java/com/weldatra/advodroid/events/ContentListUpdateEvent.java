package com.weldatra.advodroid.events;

/** Header details for the open content list; -1 for a colour or icon leaves that one as it is. */
public class ContentListUpdateEvent {
    private final String subtitle;
    private final int textColor;
    private final int iconResId;

    public ContentListUpdateEvent(String subtitle, int textColor, int iconResId) {
        this.subtitle = subtitle;
        this.textColor = textColor;
        this.iconResId = iconResId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getIconResId() {
        return iconResId;
    }
}
