/*
 * Gson maps "data" to this page's Reaction list and "reaction_info" to the ReactionInfo holding
 * the total, so the total is kept apart from the size of the list on hand.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One page of a feed item's reactions. */
public class ReactionsResponse {
    @SerializedName("data") private List<Reaction> reactions;
    @SerializedName("reaction_info") private ReactionInfo reactionInfo;

    public List<Reaction> getReactions() {
        // A missing "data" key yields a fresh empty list, not null.
        return reactions != null ? reactions : new ArrayList<>();
    }

    /**
     * Unlike the list, this has no fallback and is null when "reaction_info" is absent.
     */
    public ReactionInfo getReactionInfo() { return reactionInfo; }

    /** How many reactions the item has in all. */
    public static class ReactionInfo {
        /**
         * Stays 0 when "total" is missing.
         */
        @SerializedName("total") private int total;

        public int getTotal() { return total; }
    }

    /** Who reacted, and how. */
    public static class Reaction {
        @SerializedName("id") private String id;
        @SerializedName("user_id") private String userId;
        @SerializedName("name") private String name;
        @SerializedName("details") private String details;
        /**
         * The nested avatar object carries url, initials and color as AvatarInfo.
         */
        @SerializedName("user_avatar_info") private AvatarInfo userAvatarInfo;

        public String getId() { return id; }
        public String getUserId() { return userId; }
        public String getName() { return name; }
        public String getDetails() { return details; }
        public AvatarInfo getUserAvatarInfo() { return userAvatarInfo; }
    }
}
