/*
 * Backs the submission screens by combining ProfileRepository, which holds draft profiles, with
 * FeedRemoteSource for submission and activity feeds. Remote feed lists become FeedItemViewModel
 * lists through FeedItemMapper, each labelled with a Kind and a string. The summary path fetches
 * the submission summary and returns an empty map early when there is nothing in it. Otherwise it
 * takes the first profile emitted for the draft within one second and fills one list per Kind.
 * Most returned streams do their work on io and deliver on the Android main thread.
 */
package app.mobile.core.data.submission;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.SubmitSummaryResponse;
import com.weldatra.advodroid.api.model.feed.Feed;

import app.FeedConstants.Kind;
import app.feed.card.FeedItemMapper;
import app.feed.card.FeedItemViewModel;
import app.feed.repository.FeedRemoteSource;
import app.profile.model.ProfileData;

import app.core.base.config.options.SubmissionDraftFlags;
import app.mobile.core.ui.carousel.factory.CarouselCardItemFactory;
import app.mobile.core.ui.carousel.model.CarouselCardItem;
import app.mobile.core.model.submission.item.SubmissionItem;
import app.mobile.core.model.submission.item.SubmissionItemInfo;

import profile.data.ProfileRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class SubmissionRepository implements SubmissionRepositoryApi {
    /**
     * Profile storage; deleteDraft also reaches through its database field directly.
     */
    public final ProfileRepository store;
    public final FeedRemoteSource remoteSource;

    @Inject
    public SubmissionRepository(ProfileRepository store, FeedRemoteSource remoteSource) {
        this.store = store;
        this.remoteSource = remoteSource;
    }

    /**
     * Sets the cursor in place and returns the same object. A profile with a non-blank id takes
     * priority: id "p7" gives cursor "p7", while a missing profile or an id of "" or "  " falls
     * back to draftId. Called through DraftIdApplier in fetchDraftApplyingId.
     */
    public static ProfileData applyDraftId(String draftId, ProfileData data) {
        if (data.getProfile() != null && StringUtils.isNotBlank(data.getProfile().getId())) {
            data.setCursor(data.getProfile().getId());
        } else {
            data.setCursor(draftId);
        }
        return data;
    }

    private SingleSource<List<FeedItemViewModel>> toRecentActivity(List<Feed> items) {
        // Every recent activity item is tagged Kind.RECENT with the "recent_activity" label.
        return Single.just(buildGroups(items, Kind.RECENT, "recent_activity"));
    }

    private SingleSource<HashMap<Kind, List<FeedItemViewModel>>> summaryToGroups(String draftId, SubmitSummaryResponse summary) {
        return loadSubmissionGroups(summary, draftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mutates the map handed in by loadSubmissionGroups and emits that same map.
     */
    private SingleSource<HashMap<Kind, List<FeedItemViewModel>>> fillSummaryGroups(HashMap<Kind, List<FeedItemViewModel>> groups, SubmitSummaryResponse summary, ProfileData data) {
        // Add draft feed items only if not complete
        if (data.getProfile() != null &&
                !SubmissionDraftFlags.FLAGS.isComplete(SubmissionDraftFlags.FLAGS.fromValue(
                        data.getProfile().getState()))) {
            groups.put(
                    Kind.DRAFT,
                    buildGroups(summary.getDrafts(), Kind.DRAFT, "submission"));
        }

        // These four keys are put on every call that reaches this point, whatever the profile
        // state; only DRAFT depends on it.
        groups.put(Kind.PUBLISHED, buildGroups(summary.getPublished(), Kind.PUBLISHED, "submission"));
        groups.put(Kind.PENDING, buildGroups(summary.getPending(), Kind.PENDING, "submission"));
        groups.put(Kind.ARCHIVED, buildGroups(summary.getArchived(), Kind.ARCHIVED, "submission"));
        groups.put(Kind.SCHEDULED, buildGroups(summary.getScheduled(), Kind.SCHEDULED, "submission"));

        return Single.just(groups);
    }


    @Override
    public LiveData<ProfileData> observeDraft(String draftId) {
        return store.observeProfile(draftId);
    }

    @Override
    public Single<List<CarouselCardItem>> observeSubmissionSections(String feedId) {
        // Only the first feed is turned into carousel cards, with feedId passed along. An empty
        // response gives an empty list rather than an error.
        return remoteSource.observeFeedsByTag(feedId)
                .flatMap(items -> {
                    if (!items.isEmpty()) {
                        return Single.just(CarouselCardItemFactory.create(items.get(0), feedId));
                    } else {
                        return Single.just(new ArrayList<CarouselCardItem>());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Single<HashMap<Kind, List<FeedItemViewModel>>> observeSubmissionSummary(String draftId) {
        // No scheduler is set on the summary request itself. Only the group building inside
        // summaryToGroups is moved to io and delivered on the main thread.
        return remoteSource.observeSubmissionSummary()
                .flatMap(summary -> summaryToGroups(draftId, summary));
    }

    @Override
    public Completable saveDraft(ProfileData draftData) {
        return store.insertOrUpdateProfile(draftData);
    }

    @Override
    public Single<List<FeedItemViewModel>> observeRecentActivity(String userId) {
        // The user id is used as the channel id of the activity request, so the remote source's
        // fixed "4" argument applies here too.
        return remoteSource.observeFeedsWithLimit(userId)
                .flatMap(items -> toRecentActivity(items))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deleteDraft(String draftId) {
        // saveDraft stores the draft as the profile row under its id, and that row is removed.
        ProfileData draft = new ProfileData();
        draft.setCursor(draftId);
        return Completable.fromAction(() -> store.database.getChannelDao().delete(draft))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ProfileData> fetchDraft(String draftId) {
        // Unlike fetchDraftApplyingId, this leaves the result's cursor as the store returns it.
        return store.fetchEditProfile(draftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ProfileData> fetchDraftApplyingId(String draftId) {
        // After the profile loads, DraftIdApplier runs on io and rewrites its cursor through
        // applyDraftId.
        return store.fetchProfile(draftId)
                .map(new DraftIdApplier(draftId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<SubmissionItem>> fetchSubmissionItems(String userId, int page, String status, String statusType) {
        // status and statusType are passed to fetchOrganization before page, in that order. Each
        // item's checked flag defaults to false when the response holds null, and the full info
        // object is kept on the item.
        return store.fetchOrganization(userId, status, statusType, page)
                .flatMap(organization -> Single.create(emitter -> {
                    if (organization.getItems() != null && !organization.getItems().isEmpty()) {
                        List<SubmissionItem> submissionItems = new ArrayList<>();
                        for (SubmissionItemInfo info : organization.getItems()) {
                            SubmissionItem item = new SubmissionItem(info.getId(),
                                    info.getChecked() != null ? info.getChecked() : false);
                            item.setInfo(info);
                            submissionItems.add(item);
                        }
                        emitter.onSuccess(submissionItems);
                    }
                }));
    }

    public final List<FeedItemViewModel> buildGroups(List<Feed> feedItems, Kind key, String value) {
        // key and value are handed to the mapper unchanged, for example Kind.PUBLISHED with
        // "submission".
        return FeedItemMapper.buildFeedItems(feedItems, key, value);
    }

    public final Single<HashMap<Kind, List<FeedItemViewModel>>> loadSubmissionGroups(SubmitSummaryResponse summary, String draftId) {
        HashMap<Kind, List<FeedItemViewModel>> groups = new HashMap<>();
        // A null or empty summary returns an empty map at once, without reading the profile store.
        if (summary == null || summary.isSummaryResponseEmpty()) {
            return Single.just(groups);
        }
        // firstOrError fails with NoSuchElementException if the profile stream completes without
        // emitting. If it emits nothing within one second, a new ProfileData takes its place, and
        // the DRAFT group is decided from that object.
        return store.streamProfile(draftId)
                .firstOrError().timeout(1, java.util.concurrent.TimeUnit.SECONDS, Single.just(new ProfileData()))
                .flatMap(data -> fillSummaryGroups(groups, summary, data));
    }
}
