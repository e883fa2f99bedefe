/*
 * Compares two versions of an AssistantItem for a paged list. Items match by id, and their
 * contents match when a fixed set of feed and attribute fields are equal. String fields go through
 * areStringsEqual, so null, empty and blank values count as the same. For a changed item the
 * payload list always starts with PAYLOAD_BASIC or PAYLOAD_FULL, and PAYLOAD_FULL may follow
 * PAYLOAD_BASIC. The adapters read this list as the first element of RecyclerView's payload list.
 */
package app.feed.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.client.android.content.list.card.base.AssistantItem;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * areItemsTheSame matches items by id, areContentsTheSame reports whether the listed fields are unchanged, and getChangePayload builds the
 * payload for items that changed.
 */
public class FeedItemDiffCallback extends DiffUtil.ItemCallback<AssistantItem> {
    /**
     * The markers are plain Object instances, so List.contains in the adapters matches them by
     * identity only.
     */
    public static final Object PAYLOAD_BASIC = new Object();
    public static final Object PAYLOAD_FULL = new Object();

    @Override
    public boolean areContentsTheSame(AssistantItem oldItem, AssistantItem newItem) {
        // Both items must have a feed with attributes. A change in any field listed here counts as
        // a content change, including likes and bookmarks, which getChangePayload does not inspect. Those changes
        // alone produce [PAYLOAD_FULL].
        return Objects.equals(oldItem.getFeed().getAttributes().isCacheChanged(), newItem.getFeed().getAttributes().isCacheChanged())
                && areStringsEqual(oldItem.getFeed().getAttributes().getUpdatedAt(), newItem.getFeed().getAttributes().getUpdatedAt())
                && Objects.equals(oldItem.getFeed().getAttributes().getIsBookmarked(), newItem.getFeed().getAttributes().getIsBookmarked())
                && Objects.equals(oldItem.getFeed().getAttributes().getFollowerCount(), newItem.getFeed().getAttributes().getFollowerCount())
                && Objects.equals(oldItem.getFeed().getAttributes().getIsLiked(), newItem.getFeed().getAttributes().getIsLiked())
                && Objects.equals(oldItem.getFeed().getAttributes().getLikes(), newItem.getFeed().getAttributes().getLikes())
                && Objects.equals(oldItem.getFeed().getAttributes().getCommentCount(), newItem.getFeed().getAttributes().getCommentCount())
                && Objects.equals(oldItem.getFeed().isSharedToSocialNetworks(), newItem.getFeed().isSharedToSocialNetworks())
                && areStringsEqual(oldItem.getFeed().getTitle(), newItem.getFeed().getTitle())
                && areStringsEqual(oldItem.getFeed().getDescription(), newItem.getFeed().getDescription())
                && areStringsEqual(oldItem.getFeed().getAttributes().getBorderColor(), newItem.getFeed().getAttributes().getBorderColor())
                && areStringsEqual(oldItem.getFeed().getAttributes().getPublicationState(), newItem.getFeed().getAttributes().getPublicationState())
                && Objects.equals(oldItem.getFeed().getPublicationSettings(), newItem.getFeed().getPublicationSettings())
                && Objects.equals(oldItem.getFeed().getAttributes().getIsViewed(), newItem.getFeed().getAttributes().getIsViewed())
                && Objects.equals(oldItem.getFeed().getAttributes().isTranslated(), newItem.getFeed().getAttributes().isTranslated())
                && Objects.equals(oldItem.getFeed().enableAcknowledgeButton(), newItem.getFeed().enableAcknowledgeButton());
    }

    /**
     * Two items whose ids are both null also count as the same item, since Objects.equals(null,
     * null) is true.
     */
    @Override
    public boolean areItemsTheSame(AssistantItem oldItem, AssistantItem newItem) {
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    /**
     * For example, null, "" and "   " all equal each other, while "a" and " a" do not.
     */
    public final boolean areStringsEqual(String str1, String str2) {
        // Two strings also count as equal when StringUtils.isBlank holds for both.
        return Objects.equals(str1, str2) || (StringUtils.isBlank(str1) && StringUtils.isBlank(str2));
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepts and areContentsTheSame
     * rejects.
     */
    @Override
    public Object getChangePayload(AssistantItem oldItem, AssistantItem newItem) {
        List<Object> payloads = new ArrayList<>();

        // Any difference in these six fields makes the first marker PAYLOAD_BASIC, which the
        // adapters use to rebind the item model and header data.
        boolean basicDiff = !areStringsEqual(oldItem.getFeed().getAttributes().getUpdatedAt(), newItem.getFeed().getAttributes().getUpdatedAt())
                || !areStringsEqual(oldItem.getFeed().getTitle(), newItem.getFeed().getTitle())
                || !areStringsEqual(oldItem.getFeed().getDescription(), newItem.getFeed().getDescription())
                || !areStringsEqual(oldItem.getFeed().getAttributes().getBorderColor(), newItem.getFeed().getAttributes().getBorderColor())
                || !Objects.equals(oldItem.getFeed().getAttributes().getIsViewed(), newItem.getFeed().getAttributes().getIsViewed())
                || !Objects.equals(oldItem.getFeed().enableAcknowledgeButton(), newItem.getFeed().enableAcknowledgeButton());

        // If we have basic change we will override the whole model, or we can allow further handling from the outside
        payloads.add(basicDiff ? PAYLOAD_BASIC : PAYLOAD_FULL);

        // Trace: if only the publication state changed, basicDiff is false, so the list is [FULL],
        // and the guard below skips a second FULL. If only updatedAt changed, the list is [BASIC].
        // A description change gives [BASIC, FULL].
        boolean fullDiffPayload = (!Objects.equals(oldItem.getFeed().getPublicationSettings(), newItem.getFeed().getPublicationSettings()))
                || !areStringsEqual(oldItem.getFeed().getAttributes().getPublicationState(), newItem.getFeed().getAttributes().getPublicationState())
                || !Objects.equals(oldItem.getFeed().getAttributes().isTranslated(), newItem.getFeed().getAttributes().isTranslated())
                || !areStringsEqual(oldItem.getFeed().getDescription(), newItem.getFeed().getDescription())
                || !Objects.equals(oldItem.getFeed().enableAcknowledgeButton(), newItem.getFeed().enableAcknowledgeButton());

        // The contains check keeps PAYLOAD_FULL from appearing twice.
        if (fullDiffPayload && !payloads.contains(PAYLOAD_FULL)) {
            payloads.add(PAYLOAD_FULL);
        }

        return payloads;
    }
}
