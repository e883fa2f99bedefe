/*
 * Keeps two views of the Submit tab in step: a RecyclerView row list and a strip of upload cards
 * added by hand to the fragment's container. Loads fill sections, but only showSubmissions,
 * showEmptyState, addUploadingHeader and removing the last upload rebuild rows and notify the
 * adapter. Upload events create or update one card model and view per job tag, keyed the same way
 * in uploads and uploadViews. The view work is skipped while the fragment has no binding.
 * Cancelled tags are remembered so that later events cannot bring their cards back.
 */
package app.meldalix.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;
import com.weldatra.gejc.android.googleplay.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.FeedConstants;
import app.feed.card.FeedItemViewModel;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;
import app.meldalix.CacheRepository;
import app.meldalix.SubmissionStatsFragment;

/**
 * Builds the Submit tab's list (an uploading header, then one section per kind) and the upload
 * sheet's cards, one per job tag.
 */
public class SubmissionListPresenter {
    private final ArticleCardClickHandler cardClickHandler;
    private final CacheRepository cacheRepository;
    private SubmissionStatsFragment fragment;
    private final Map<FeedConstants.Kind, List<FeedItemViewModel>> sections = new LinkedHashMap<>();
    /**
     * Insertion order keeps the cards in arrival order, and getUploads returns a copy in that
     * order.
     */
    private final Map<String, UploadContentShortListCardDataModel> uploads = new LinkedHashMap<>();
    /**
     * release drops these references but leaves the views in the container.
     */
    private final Map<String, View> uploadViews = new LinkedHashMap<>();
    /**
     * Tags are never removed from this set, so a cancelled job stays hidden for the presenter's
     * lifetime.
     */
    private final Set<String> cancelledTags = new HashSet<>();
    /**
     * Rows mix four types: a String header, an Integer string resource, a Kind title and a
     * FeedItemViewModel. The adapter tells them apart with instanceof.
     */
    private final List<Object> rows = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private String uploadingHeader;
    private boolean empty;

    public SubmissionListPresenter(ArticleCardClickHandler cardClickHandler, CacheRepository cacheRepository, SubmissionStatsFragment fragment) {
        this.cardClickHandler = cardClickHandler;
        this.cacheRepository = cacheRepository;
        this.fragment = fragment;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public boolean hasUploads() {
        return !uploads.isEmpty();
    }

    public int getUploadCount() {
        return uploads.size();
    }

    public String getUploadingHeader() {
        return uploadingHeader;
    }

    public void addUploadingHeader() {
        // The same string is set as the header row's view tag at bind time, so the header can be
        // found by tag.
        uploadingHeader = "SHORT_LIST_CARD_HEADER";
        rebuild();
    }

    /** Replaces the kind's section and moves it after the kinds added before it, so each load keeps the caller's order. */
    public void addSubmissions(List<FeedItemViewModel> items, FeedConstants.Kind kind) {
        // Removing first is needed because put on an existing key keeps its old place. For
        // example, PENDING, DRAFT and then PENDING again gives DRAFT, PENDING. Nothing is shown
        // until showSubmissions.
        sections.remove(kind);
        sections.put(kind, new ArrayList<>(items));
    }

    public void showSubmissions() {
        empty = false;
        rebuild();
    }

    public void showEmptyState() {
        // Sections are dropped so that old submissions do not show under the empty message.
        sections.clear();
        empty = true;
        rebuild();
    }

    /** Adds or updates the job's card; a finished, successful job leaves the sheet, a cancelled one stays out of it. */
    public void updateUploadProgress(UploadingContentEvent event) {
        String tag = event.getJobTag();
        if (tag == null || cancelledTags.contains(tag)) return;
        if (event.isSuccessful()) {
            // Success goes through removeUpload, so the header also goes when this was the last
            // job.
            removeUpload(tag);
            return;
        }
        UploadContentShortListCardDataModel card = uploads.get(tag);
        if (card == null) {
            card = new UploadContentShortListCardDataModel(tag);
            uploads.put(tag, card);
        }
        // The model is updated even when there is no binding. Its view is then created by the
        // first event that arrives once the container exists.
        card.update(event);
        bindCard(card);
    }

    public void removeUpload(String tag) {
        uploads.remove(tag);
        View view = uploadViews.remove(tag);
        LinearLayout container = container();
        if (view != null && container != null) {
            container.removeView(view);
        }
        // The header and list change only when the last card goes. With two uploads, removing one
        // keeps the header.
        if (uploads.isEmpty()) {
            uploadingHeader = null;
            rebuild();
        }
    }

    public void onSheetExpanded() {
        // Rows are unchanged, so this only rebinds the views that are showing.
        adapter.notifyDataSetChanged();
    }

    public void release() {
        uploadViews.clear();
    }

    public List<UploadContentShortListCardDataModel> getUploads() {
        return new ArrayList<>(uploads.values());
    }

    private LinearLayout container() {
        // The binding is null while the fragment has no view, and every caller then skips its view
        // work.
        return fragment.binding == null ? null : fragment.binding.uploadingListContainer;
    }

    private void bindCard(UploadContentShortListCardDataModel card) {
        LinearLayout container = container();
        if (container == null) return;
        View view = uploadViews.get(card.getJobTag());
        if (view == null) {
            view = createCardView(container.getContext(), card);
            uploadViews.put(card.getJobTag(), view);
            container.addView(view);
        }
        Context context = view.getContext();
        TextView status = view.findViewWithTag("status");
        // An error shows its message only when one exists. Otherwise the progress value is
        // formatted into the resource string.
        status.setText(card.hasError() && card.getMessage() != null ? card.getMessage()
                : context.getString(R.string.submit_upload_progress, card.getProgress()));
        view.findViewWithTag("retry").setVisibility(card.hasError() ? View.VISIBLE : View.GONE);
        view.findViewWithTag("restart").setVisibility(card.hasError() ? View.VISIBLE : View.GONE);
    }

    private View createCardView(Context context, UploadContentShortListCardDataModel card) {
        LinearLayout row = new LinearLayout(context);
        row.setTag("SHORT_LIST_CARD_ITEM");
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView status = new TextView(context);
        status.setTag("status");
        row.addView(status, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(button(context, "cancel", R.string.submit_upload_cancel, v -> {
            // The tag is recorded before the removal, so a progress event that arrives late cannot
            // create the card again.
            cancelledTags.add(card.getJobTag());
            removeUpload(card.getJobTag());
            fragment.cancelUpload(card);
        }));
        row.addView(button(context, "retry", R.string.submit_upload_retry, v -> fragment.retryUpload(card)));
        row.addView(button(context, "restart", R.string.submit_upload_restart, v -> fragment.restartUpload(card)));
        return row;
    }

    private static Button button(Context context, String tag, int text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setTag(tag);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void rebuild() {
        rows.clear();
        if (uploadingHeader != null) {
            rows.add(uploadingHeader);
        }
        if (empty) {
            // An Integer row is a string resource id that the adapter sets as text.
            rows.add(R.string.submit_no_submissions);
        }
        for (Map.Entry<FeedConstants.Kind, List<FeedItemViewModel>> section : sections.entrySet()) {
            // A section with no items gets no title. For example, a header with DRAFT holding a
            // and b and PENDING holding nothing gives the rows header, DRAFT, a, b.
            if (section.getValue().isEmpty()) continue;
            rows.add(section.getKey());
            rows.addAll(section.getValue());
        }
        adapter.notifyDataSetChanged();
    }

    private static int kindTitle(FeedConstants.Kind kind) {
        switch (kind) {
            case DRAFT_IN_PROGRESS: return R.string.submit_kind_draft_in_progress;
            case DRAFT: return R.string.submit_kind_draft;
            case PENDING: return R.string.submit_kind_pending;
            case ARCHIVED: return R.string.submit_kind_archived;
            case SCHEDULED: return R.string.submit_kind_scheduled;
            // Any kind not listed, published or otherwise, gets the published title.
            default: return R.string.submit_kind_published;
        }
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            Object row = rows.get(position);
            // Holders are reused across row types, so the tag and listener from a previous
            // submission or header row are cleared first.
            text.setTag(null);
            text.setOnClickListener(null);
            if (row instanceof String) {
                text.setTag(row);
                text.setText(R.string.submit_uploading);
            } else if (row instanceof Integer) {
                text.setText((Integer) row);
            } else if (row instanceof FeedConstants.Kind) {
                text.setText(kindTitle((FeedConstants.Kind) row));
            } else {
                // a submission: a tap opens it as its card would (the row shows no image to pass)
                FeedItemViewModel item = (FeedItemViewModel) row;
                text.setText(item.getTitle() + "\n" + item.getDescription());
                // The position is read at tap time, so it reflects any rebuild since the row was
                // bound.
                text.setOnClickListener(v -> cardClickHandler.onFeedClick(null, item.getFeedItem(), holder.getAdapterPosition()));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
