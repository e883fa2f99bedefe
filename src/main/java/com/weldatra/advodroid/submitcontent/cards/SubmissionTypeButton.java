package com.weldatra.advodroid.submitcontent.cards;

import androidx.annotation.DrawableRes;

import app.meldalix.SubmitContentType;

/** One of the Submit tab's type buttons: its label, icon and the kind of post it opens. */
public class SubmissionTypeButton {
    public final String title;
    @DrawableRes
    public final int icon;
    public final SubmitContentType type;

    public SubmissionTypeButton(String title, @DrawableRes int icon, SubmitContentType type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }
}
