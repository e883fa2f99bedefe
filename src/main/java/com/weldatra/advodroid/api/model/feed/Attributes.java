/*
 * Carries the attribute block of one feed item: Gson fills each private field from the key on its
 * annotation, and Feed's derived getters read them through the getters here. Only some fields have
 * setters (title, description, border color, choices, follower count, the bookmark, like and view
 * flags, reaction counts, background image, share list and URLs), so every other field keeps its
 * parsed value. getContentType turns the raw content_type string into a SubmitContentType on each
 * call rather than storing the converted value.
 */
package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.iaction.Action;

import java.io.Serializable;
import java.util.List;

import app.meldalix.SubmitContentType;

/** A feed item's attributes; the `feed` table keeps them as JSON. */
public class Attributes implements Serializable {
    /**
     * This is the attribute block's own id key, separate from Feed's top-level id.
     */
    @SerializedName("id") private String id;
    /**
     * Feed.getFeedItemId falls back to this value when Feed's own feedItemId is null.
     */
    @SerializedName("feed_item_id") private String feedItemId;
    @SerializedName("subject_id") private String subjectId;
    @SerializedName("title") private String title;
    /**
     * Either description or body fills this field when parsing; if both appear in one object, Gson
     * keeps whichever it reads last.
     */
    @SerializedName(value = "description", alternate = "body") private String description;
    @SerializedName("action") private Action action;
    @SerializedName("border_color") private String borderColor;
    @SerializedName("buttons") private List<ApiButtonModel> buttons;
    /**
     * cards and questions hold whole Feed items, so one attribute block can nest child items, each
     * with attributes of its own.
     */
    @SerializedName("cards") private List<Feed> cards;
    @SerializedName("choices") private List<String> choices;
    @SerializedName("questions") private List<Feed> questions;
    @SerializedName("question_text") private String questionText;
    @SerializedName("help_text") private String helpText;
    /**
     * Primitive booleans such as this one read as false when their key is missing, while Boolean
     * fields such as cacheChanged stay null.
     */
    @SerializedName("required") private boolean required;
    /**
     * This is an Integer, so a missing count stays null, and Feed.getCommentCount turns that null
     * into "0".
     */
    @SerializedName("comment_count") private Integer commentCount;
    @SerializedName("likes") private Integer likes;
    /**
     * This is a primitive int, so a missing follower_count reads as 0.
     */
    @SerializedName("follower_count") private int followerCount;
    @SerializedName("content_channel_info") private List<ContentChannelInfo> contentChannelInfo;
    /**
     * The raw string is kept here, and getContentType converts it on every call.
     */
    @SerializedName("content_type") private String contentType;
    @SerializedName("image_orientation") private String imageOrientation;
    @SerializedName("is_bookmarked") private boolean isBookmarked;
    @SerializedName("is_liked") private boolean isLiked;
    @SerializedName("is_viewed") private boolean isViewed;
    @SerializedName("publication_state") private String publicationState;
    @SerializedName("publication_settings") private String publicationSettings;
    @SerializedName("published_at") private String publishedAt;
    @SerializedName("updated_at") private String updatedAt;
    /**
     * This can be replaced wholesale through setReactionCounts, for example with new like totals.
     */
    @SerializedName("reaction_counts") private ReactionCounts reactionCounts;
    @SerializedName("source_image_alt") private String sourceImageAlt;
    @SerializedName("source_avatar_info") private AvatarInfo sourceAvatarInfo;
    @SerializedName("source_name") private String sourceName;
    @SerializedName("source_type") private String sourceType;
    @SerializedName("submitter_id") private String submitterId;
    @SerializedName("feed_source_text") private String feedSourceText;
    @SerializedName("content_host") private String contentHost;
    @SerializedName("source_image_url") private String sourceImageUrl;
    @SerializedName("background_image_url") private String backgroundImageUrl;
    /**
     * Feed.hasImagesForDisplay is true only when this list is non-null and has at least one entry.
     */
    @SerializedName("background_image_urls") private List<ImageUrl> backgroundImageUrls;
    @SerializedName("video") private Video video;
    /**
     * A Boolean with three states: absent gives null, so isCacheChanged can return null.
     */
    @SerializedName("cache_changed") private Boolean cacheChanged;
    @SerializedName("editable") private boolean editable;
    @SerializedName("translated") private Boolean translated;
    /**
     * The JSON key currently_featured fills this field even though the field's name differs.
     */
    @SerializedName("currently_featured") private boolean isCurrentlyFeatured;
    /**
     * isSharedToSocialNetworks reports true only when this list is non-null and non-empty, for
     * example ["x"] gives true and [] gives false.
     */
    @SerializedName("shared_to_social_networks") private List<String> sharedToSocialNetworks;
    /**
     * Feed.enableAcknowledgeButton needs this flag to be true and no acknowledgedAt to be
     * recorded.
     */
    @SerializedName("enable_acknowledge_button") private boolean enableAcknowledgeButton;
    // links: the custom tab's toolbar and the share sheet
    @SerializedName("url") private String url;
    @SerializedName("commentable") private boolean commentable;
    @SerializedName("can_share") private boolean canShare;
    @SerializedName("publication_state_string") private String publicationStateString;
    /**
     * This is null when the item has no acknowledgement block, a case Feed.enableAcknowledgeButton
     * treats as not yet acknowledged.
     */
    @SerializedName("acknowledgement") private Acknowledgement acknowledgement;
    @SerializedName("short_url") private String shortUrl;
    @SerializedName("uniquified_original_url") private String uniquifiedOriginalUrl;

    /** What the acknowledge button says before and after, and the request it sends. */
    public static class Acknowledgement implements Serializable {
        @SerializedName("label") private String label;
        @SerializedName("acked_label") private String ackedLabel;
        @SerializedName("action") private Action action;
        @SerializedName("acknowledged_at") private String acknowledgedAt;

        public String getLabel() { return label; }
        public String getAckedLabel() { return ackedLabel; }
        public Action getAction() { return action; }
        public String getAcknowledgedAt() { return acknowledgedAt; }
        /**
         * Storing a non-null time here makes Feed.enableAcknowledgeButton return false for the
         * item from then on.
         */
        public void setAcknowledgedAt(String acknowledgedAt) { this.acknowledgedAt = acknowledgedAt; }
    }

    /** A video item's clip. */
    public static class Video implements Serializable {
        /**
         * The duration is kept as the string the API sends, with no parsing into a number.
         */
        @SerializedName("duration") private String duration;

        public String getDuration() { return duration; }
    }

    public String getId() { return id; }
    public String getFeedItemId() { return feedItemId; }
    public String getSubjectId() { return subjectId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Action getAction() { return action; }
    public String getBorderColor() { return borderColor; }
    public void setBorderColor(String borderColor) { this.borderColor = borderColor; }
    public List<ApiButtonModel> getButtons() { return buttons; }
    public List<Feed> getCards() { return cards; }
    public List<String> getChoices() { return choices; }
    public void setChoices(List<String> choices) { this.choices = choices; }
    public List<Feed> getQuestions() { return questions; }
    public String getQuestionText() { return questionText; }
    public String getHelpText() { return helpText; }
    public boolean getRequired() { return required; }
    public Integer getCommentCount() { return commentCount; }
    public Integer getLikes() { return likes; }
    public int getFollowerCount() { return followerCount; }
    public void setFollowerCount(int followerCount) { this.followerCount = followerCount; }
    public List<ContentChannelInfo> getContentChannelInfo() { return contentChannelInfo; }
    /**
     * Converts the stored string through SubmitContentType.fromValue on each call, so the parsed
     * string itself is never replaced.
     */
    public SubmitContentType getContentType() { return SubmitContentType.fromValue(contentType); }
    public String getImageOrientation() { return imageOrientation; }
    public boolean getIsBookmarked() { return isBookmarked; }
    public void setIsBookmarked(boolean bookmarked) { isBookmarked = bookmarked; }
    public boolean getIsLiked() { return isLiked; }
    public void setIsLiked(boolean liked) { isLiked = liked; }
    public boolean getIsViewed() { return isViewed; }
    public void setIsViewed(boolean viewed) { isViewed = viewed; }
    public String getPublicationState() { return publicationState; }
    public String getPublicationSettings() { return publicationSettings; }
    public String getPublishedAt() { return publishedAt; }
    public String getUpdatedAt() { return updatedAt; }
    public ReactionCounts getReactionCounts() { return reactionCounts; }
    public void setReactionCounts(ReactionCounts reactionCounts) { this.reactionCounts = reactionCounts; }
    public String getSourceImageAlt() { return sourceImageAlt; }
    public AvatarInfo getSourceAvatarInfo() { return sourceAvatarInfo; }
    public String getSourceName() { return sourceName; }
    public String getSourceType() { return sourceType; }
    public String getSubmitterId() { return submitterId; }
    public String getFeedSourceText() { return feedSourceText; }
    public String getSourceImageUrl() { return sourceImageUrl; }
    public String getContentHost() { return contentHost; }
    public String getBackgroundImageUrl() { return backgroundImageUrl; }
    /**
     * Writes the same field that getBackgroundImageUrl returns, replacing the parsed URL.
     */
    public void setBackgroundImageUri(String uri) { backgroundImageUrl = uri; }
    public List<ImageUrl> getBackgroundImageUrls() { return backgroundImageUrls; }
    public Video getVideo() { return video; }
    /**
     * Returns a Boolean, so callers get null when cache_changed was absent.
     */
    public Boolean isCacheChanged() { return cacheChanged; }
    public boolean isEditable() { return editable; }
    /**
     * Returns a Boolean, so callers get null when translated was absent.
     */
    public Boolean isTranslated() { return translated; }
    public boolean getIsCurrentlyFeatured() { return isCurrentlyFeatured; }
    /**
     * Derived from the list rather than from a stored flag: null or empty gives false.
     */
    public boolean isSharedToSocialNetworks() { return sharedToSocialNetworks != null && !sharedToSocialNetworks.isEmpty(); }
    public boolean getEnableAcknowledgeButton() { return enableAcknowledgeButton; }
    public List<String> getSharedToSocialNetworks() { return sharedToSocialNetworks; }
    public void setSharedToSocialNetworks(List<String> networks) { sharedToSocialNetworks = networks; }
    public String getUrl() { return url; }
    public boolean getCommentable() { return commentable; }
    public boolean getCanShare() { return canShare; }
    public String getPublicationStateString() { return publicationStateString; }
    public Acknowledgement getAcknowledgement() { return acknowledgement; }
    public String getShortUrl() { return shortUrl; }
    public void setShortUrl(String shortUrl) { this.shortUrl = shortUrl; }
    public void setUniquifiedOriginalUrl(String url) { uniquifiedOriginalUrl = url; }
}
