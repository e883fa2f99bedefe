/*
 * Contract for the submission screens' data: draft profiles to observe, fetch, save and delete,
 * plus remote submission sections, summary groups keyed by Kind, recent activity and paged
 * submission items.
 */
package app.mobile.core.data.submission;

import androidx.lifecycle.LiveData;

import app.FeedConstants.Kind;
import app.feed.card.FeedItemViewModel;
import app.profile.model.ProfileData;

import app.mobile.core.ui.carousel.model.CarouselCardItem;
import app.mobile.core.model.submission.item.SubmissionItem;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public interface SubmissionRepositoryApi {
    LiveData<ProfileData> observeDraft(String draftId);

    Single<List<CarouselCardItem>> observeSubmissionSections(String userId);

    Single<HashMap<Kind, List<FeedItemViewModel>>> observeSubmissionSummary(String userId);

    Completable saveDraft(ProfileData draftData);

    Single<List<FeedItemViewModel>> observeRecentActivity(String userId);

    /**
     * Completes once the draft is removed from local storage.
     */
    Completable deleteDraft(String draftId);

    Single<ProfileData> fetchDraft(String draftId);

    Single<ProfileData> fetchDraftApplyingId(String draftId);

    Single<List<SubmissionItem>> fetchSubmissionItems(String userId, int page, String filter, String sortBy);
}
