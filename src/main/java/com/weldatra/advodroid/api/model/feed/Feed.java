/*
 * Gson fills only id, published_at, type and attributes; filterType, featured, programId,
 * contentChannel, cachedFeed, feedItemId and the viewed-image set carry no JSON name and come
 * through setters. Most display getters delegate to the nested Attributes through a(), which
 * substitutes an empty block when none was parsed, so a read returns a default instead of
 * throwing. Setters that write into the attributes go through writableAttributes, which creates
 * and keeps a block first so the written value persists.
 */
package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Set;

/**
 * One feed item, as the API sends it and as the `feed` table keeps it (attributes as JSON). The
 * derived getters below read the attributes, so they add no column.
 */
public class Feed implements Serializable {
    /**
     * Starts as an empty string, so an item parsed without an id key still has a non-null id.
     */
    @SerializedName("id")
    private String id = "";
    private String filterType;
    private boolean featured;
    private String programId;
    @SerializedName("published_at")
    private String publishedAt;
    private String contentChannel;
    private boolean cachedFeed;
    @SerializedName("type")
    private String type;
    @SerializedName("attributes")
    private Attributes attributes;
    private String feedItemId;
    private Set<String> viewedImagesSet;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFilterType() { return filterType; }
    public void setFilterType(String filterType) { this.filterType = filterType; }
    public boolean getFeatured() { return featured; }
    /**
     * getFeatured and isFeatured both read the same featured field.
     */
    public boolean isFeatured() { return featured; }
    public void setFeatured(boolean featured) { this.featured = featured; }
    public String getProgramId() { return programId; }
    public void setProgramId(String programId) { this.programId = programId; }
    public String getPublishedAt() { return publishedAt; }
    public void setPublishedAt(String publishedAt) { this.publishedAt = publishedAt; }
    public String getContentChannel() { return contentChannel; }
    public void setContentChannel(String contentChannel) { this.contentChannel = contentChannel; }
    public boolean getCachedFeed() { return cachedFeed; }
    public void setCachedFeed(boolean cachedFeed) { this.cachedFeed = cachedFeed; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Attributes getAttributes() { return attributes; }
    public void setAttributes(Attributes attributes) { this.attributes = attributes; }
    /**
     * Returns the local feedItemId when it is set; otherwise returns the attributes' feed_item_id
     * if attributes exist, and null if both are missing. For example, a null local id with
     * attributes holding "42" gives "42".
     */
    public String getFeedItemId() { return feedItemId != null || attributes == null ? feedItemId : attributes.getFeedItemId(); }
    public void setFeedItemId(String feedItemId) { this.feedItemId = feedItemId; }
    public Set<String> getViewedImagesSet() { return viewedImagesSet; }
    public void setViewedImagesSet(Set<String> viewedImagesSet) { this.viewedImagesSet = viewedImagesSet; }

    /**
     * The new block is not stored, so reads on a missing block each build a throwaway instance and
     * see only its defaults.
     */
    private Attributes a() {
        return attributes != null ? attributes : new Attributes();
    }

    /**
     * Unlike a(), this keeps the block it creates, so later reads see what was written.
     */
    private Attributes writableAttributes() {
        if (attributes == null) attributes = new Attributes();
        return attributes;
    }

    public String getTitle() { return a().getTitle(); }
    public String getDescription() { return a().getDescription(); }
    public String getBackgroundImageUrl() { return a().getBackgroundImageUrl(); }
    public String getContentHost() { return a().getContentHost(); }
    public String getSourceImageUrl() { return a().getSourceImageUrl(); }
    /**
     * Calls a() twice; with no attributes both calls see fresh empty blocks, so the result is
     * false.
     */
    public boolean hasImagesForDisplay() { return a().getBackgroundImageUrls() != null && !a().getBackgroundImageUrls().isEmpty(); }

    /** Records that the carousel image at this position was shown. */
    public void addViewedImagesPosition(int position) {
        // The set is created on first use, and positions are stored as strings, so showing
        // position 2 twice leaves one entry, "2".
        if (viewedImagesSet == null) viewedImagesSet = new java.util.HashSet<>();
        viewedImagesSet.add(String.valueOf(position));
    }
    public String getFeedSourcetext() { return a().getFeedSourceText(); }
    public String getSourceName() { return a().getSourceName(); }
    public String getSourceType() { return a().getSourceType(); }
    public String getPublicationSettings() { return a().getPublicationSettings(); }
    public ReactionCounts getReactionCounts() { return a().getReactionCounts(); }
    public boolean getIsCurrentlyFeatured() { return a().getIsCurrentlyFeatured(); }
    public boolean isSharedToSocialNetworks() { return a().isSharedToSocialNetworks(); }
    /**
     * True only when the acknowledge flag is on and either there is no acknowledgement block or it
     * has no acknowledgedAt time.
     */
    public boolean enableAcknowledgeButton() { return a().getEnableAcknowledgeButton() && (a().getAcknowledgement() == null || a().getAcknowledgement().getAcknowledgedAt() == null); }
    /**
     * This is an exact, case-sensitive match on "published", so a null state gives false.
     */
    public boolean isPublished() { return "published".equals(a().getPublicationState()); }
    // links: the custom tab's toolbar and the share sheet
    public String getUrl() { return a().getUrl(); }
    public boolean getCommentable() { return a().getCommentable(); }
    /**
     * A null count becomes "0", and a count of 5 becomes "5".
     */
    public String getCommentCount() { return String.valueOf(a().getCommentCount() == null ? 0 : a().getCommentCount()); }
    public boolean getCanShare() { return a().getCanShare(); }
    public java.util.List<String> getSharedToSocialNetworks() { return a().getSharedToSocialNetworks(); }
    /**
     * Writes through writableAttributes, so calling this on an item without attributes creates a
     * block that keeps the list.
     */
    public void setSharedToSocialNetworks(java.util.List<String> networks) { writableAttributes().setSharedToSocialNetworks(networks); }
    public String getShortUrl() { return a().getShortUrl(); }
    public void setShortUrl(String shortUrl) { writableAttributes().setShortUrl(shortUrl); }
    public void setUniquifiedOriginalUrl(String url) { writableAttributes().setUniquifiedOriginalUrl(url); }
}
