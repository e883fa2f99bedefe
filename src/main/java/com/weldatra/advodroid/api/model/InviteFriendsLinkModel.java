package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/** The program's invite link for colleagues. */
public class InviteFriendsLinkModel {
    @SerializedName("invite_link")
    public String mInviteLink;
}
