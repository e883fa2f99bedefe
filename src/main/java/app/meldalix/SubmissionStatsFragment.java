/*
 * Drives the submit tab: it requests submission stats, then the profile's submission summary, and
 * hands each kind of submission to the presenter, while showing one button per content type and a
 * bottom sheet of uploads. The presenter is built in onCreate and the bottom sheet behavior in
 * onViewCreated, and the layout manager callback and updateSheetState use both, so neither may run
 * before the view exists. Stored upload jobs are observed for the fragment's lifetime and queued
 * again on the job manager when not already running. EventBus events for connectivity, upload
 * progress and submit results trigger refreshes and progress updates. Progress, retries and
 * cancels reshape the sheet through updateSheetState, which compares against lastItemCount.
 */
package app.meldalix;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.weldatra.advodroid.api.model.SubmissionStatsResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.SnackBarProgramSettingsEvent;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.model.UploadContentJobModel;
import com.weldatra.advodroid.submitcontent.cards.SubmissionTypeButton;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;
import com.weldatra.gejc.android.googleplay.R;

import com.birbit.android.jobqueue.TagConstraint;
import app.FeedConstants;
import app.feed.card.FeedItemViewModel;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;
import app.SessionUtils;
import app.analytics.Analytics;
import app.api.callback.ApiCallback;
import app.api.callback.ApiError;
import app.api.error.ErrorHandler;
import app.remote.service.ContentService;
import app.core.main.databinding.FragmentSubmissionContainerBinding2;
import app.core.main.databinding.SubmissionTypeItemButtonBinding;
import app.jobs.ApiJobManagerHandler;
import app.upload.image.ImageUploadJob;
import app.upload.image.SubmitEvent;
import app.mobile.core.data.upload.UploadSource;
import app.mobile.core.data.submission.SubmissionRepositoryApi;
import app.meldalix.gesture.BottomSheetTouchListener;
import app.submit.model.LoadingState;
import app.submit.model.SubmissionStatsModel;
import app.meldalix.presenter.SubmissionListPresenter;
import app.navigation.SheetHost;
import app.util.ui.DialogUtils;
import app.util.ui.ToastUtils;
import app.util.ui.ViewUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows submission stats, the submission type buttons and a bottom sheet listing uploads. It
 * registers with EventBus in onViewCreated and unregisters in onDestroyView.
 */
@AndroidEntryPoint
public class SubmissionStatsFragment extends BaseSubmitFragment implements SheetHost, UploadContentCardListener {

    /**
     * The injected fields are public because the members injector in this package assigns them
     * directly.
     */
    @Inject public ContentService mContentService;
    @Inject public CacheManager mCacheManager;
    @Inject public UploadSource mJobRepository;
    @Inject public ApiJobManagerHandler mApiJobManagerHandler;
    @Inject public SubmissionRepositoryApi mProfileRepository;
    @Inject public ErrorHandler errorHandler;
    /**
     * Despite its type, this serves as the click handler: it opens the chosen submission type,
     * reacts to granted permissions, and is bound into the layout and into every type button.
     */
    @Inject public CacheRepository clickHandler;

    public FragmentSubmissionContainerBinding2 binding;
    /**
     * Stays null until setupBottomSheet runs from onViewCreated; the layout manager callback,
     * updateSheetState and both sheet helpers dereference it without a check.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public SubmissionListPresenter presenter;
    /**
     * Holds the summary and cancel subscriptions and is shared with the presenter's click handler;
     * onDestroyView clears it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Bound to the layout as the loading flag: a successful submit with no uploads sets it, and
     * expanding the sheet clears it.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final LoadingState loadingState = new LoadingState();
    public final SubmissionStatsModel statsModel = new SubmissionStatsModel();
    /**
     * Carries the one-second delayed refreshes after a completed upload or a successful submit;
     * onDestroyView removes every pending callback so none runs after the binding is released.
     */
    public final Handler handler = new Handler();
    /**
     * Upload count seen by the last updateSheetState call; the sheet is reshaped only when the
     * count changes, so going from 0 to 2 shows it, but staying at 2 leaves it alone.
     */
    public int lastItemCount = 0;

    public SubmissionStatsFragment() {
    }

    public static SubmissionStatsFragment newInstance() {
        return new SubmissionStatsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The card click handler is scoped to the current program with the "submission" source and
        // shares this fragment's disposables, which onDestroyView clears.
        presenter = new SubmissionListPresenter(new ArticleCardClickHandler(getActivity(), SessionUtils.getProgramId(getActivity()), "submission", disposables), clickHandler, this);
        // Registered with the fragment as lifecycle owner, so every emission of stored upload jobs
        // reaches resumeUploadJobs while the fragment is active.
        observeUploads();
        // The start may store the profile after the first summary went without it (no drafts).
        mCacheManager.getProfileLiveData().observe(this, profile -> loadProfileData());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_submission_container, container, false);
        binding.setLoadingState(loadingState);
        // Bound LiveData follows the activity's lifecycle, not the fragment view's.
        binding.setLifecycleOwner(requireActivity());
        binding.setListener(this);
        binding.setStatsModel(statsModel);
        binding.setClickHandler(clickHandler);
        binding.setPresenter(presenter);

        // After each layout pass the sheet is shown collapsed when the presenter has uploads,
        // unless the user has expanded it, and hidden when there are none.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                if (presenter.hasUploads()) {
                    if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        showCollapsedSheet();
                    }
                } else {
                    hideSheet();
                }
            }
        };
        binding.submissionList.setLayoutManager(layoutManager);
        // Pull-to-refresh goes through onRefresh, which marks loading before requesting data.
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.actionbar_tab_text);

        binding.setLoading(loading);

        // Buttons are appended each time a view is created; the fresh binding starts with an empty
        // container.
        addSubmissionButtons();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        presenter.release();
        binding.release();
        handler.removeCallbacksAndMessages(null);
        disposables.clear();
        super.onDestroyView();
    }

    private void onSubmissionTypeSelected(SubmitContentType submitContentType) {
        clickHandler.openSubmission(submitContentType, getActivity(), this);
    }

    private void onSubmissionsLoaded(HashMap<FeedConstants.Kind, List<FeedItemViewModel>> submissions) {
        loadingState.setLoading(false);
        showSubmissions(submissions);
    }

    /**
     * The error handler turns the throwable into an ApiError and calls handleError with it.
     */
    private void onLoadError(Throwable e) {
        errorHandler.handleError(e, this::handleError);
    }

    /**
     * Code 1000 clears loading and shows the session error, then falls into 1001, so a retry
     * dialog also appears. Code 403 shows the empty state and then falls into default, which shows
     * a retry dialog too. Any other code, such as 500, only stops the refresh indicator and offers
     * a retry.
     */
    private void handleError(ApiError apiError) {
        switch (apiError.code) {
            case 1000:
                loadingState.setLoading(false);
                DialogUtils.showSessionError(getActivity(), false);
                // falls through
            case 1001:
                DialogUtils.showRetryDialog(getActivity(), this::refreshData);
                binding.swipeRefreshLayout.setRefreshing(false);
                break;
            case 403:
                binding.swipeRefreshLayout.setRefreshing(false);
                presenter.showEmptyState();
                // falls through
            default:
                binding.swipeRefreshLayout.setRefreshing(false);
                DialogUtils.showRetryDialog(getActivity(), this::refreshData);
                break;
        }
    }

    private void onRefresh() {
        loadingState.setLoading(true);
        refreshData();
    }

    @Subscribe
    public void onEvent(ConnectivityChangeEvent event) {
        if (!event.isConnected()) return;
        refreshData();
    }

    @Override
    public void restartUpload(UploadContentShortListCardDataModel cardModel) {
        // A video restarts straight from the card's URL and tag. An image needs its stored job, so
        // the stored jobs are read once and then matched by tag. Other types do nothing.
        switch (cardModel.getsubmitContentType()) {
            case VIDEO:
                mApiJobManagerHandler.getJobManager().addJobInBackground(new SubmitEvent(cardModel.getUrl(), cardModel.getJobTag(), true));
                break;
            case IMAGE:
                LiveData<List<UploadContentJobModel>> uploadJobs = mJobRepository.observeUploadJobs();
                // The observer removes itself on its first call, so only the first emitted list is
                // used and later job changes do not restart the upload again.
                uploadJobs.observe(this, new Observer<List<UploadContentJobModel>>() {
                    @Override
                    public void onChanged(List<UploadContentJobModel> jobModels) {
                        uploadJobs.removeObserver(this);
                        restartJobForCard(cardModel, jobModels);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void retryUpload(UploadContentShortListCardDataModel cardModel) {
        // The stored upload (and its file) stays: the upload is run again from it.
        restartUpload(cardModel);
        updateSheetState();
    }

    @Override
    public void cancelUpload(UploadContentShortListCardDataModel cardModel) {
        // Cancels every queued or running job that carries the card's tag, then deletes the stored
        // upload by tag and file path; failures of that deletion are only logged.
        mApiJobManagerHandler.getJobManager().cancelJobsInBackground(jobResult -> {
            Timber.d("Job Cancel result : %s", jobResult.getCancelledJobs().toString());
        }, TagConstraint.ANY, cardModel.getJobTag());
        disposables.add(mJobRepository.cancelUpload(cardModel.getJobTag(), cardModel.getFilePath()).subscribe(() -> {}, Timber::e));
        updateSheetState();
    }

    /**
     * Only the first stored job whose tag matches the card counts. If that tag is already running,
     * nothing is queued; if no job matches or the list is null or empty, nothing happens.
     */
    private void restartJobForCard(UploadContentShortListCardDataModel cardModel, List<UploadContentJobModel> jobModels) {
        if (jobModels == null || jobModels.isEmpty()) return;
        for (UploadContentJobModel model : jobModels) {
            if (StringUtils.equals(model.tag, cardModel.getJobTag())) {
                if (mCacheManager.getJobCache().getRunningJobTags().contains(model.tag)) {
                    return;
                }
                mApiJobManagerHandler.getJobManager().addJobInBackground(new ImageUploadJob(model.submitContentModel, model.tag, true));
                return;
            }
        }
    }

    /**
     * Runs on every emission of stored jobs, so the running-tags check is what keeps a tag from
     * being queued twice. A job with no content model is deleted instead of resumed. A job whose
     * type label is neither image nor video is skipped.
     */
    private void resumeUploadJobs(List<UploadContentJobModel> jobModels) {
        if (jobModels == null || jobModels.isEmpty()) return;

        for (UploadContentJobModel model : jobModels) {
            if (model.submitContentModel == null) {
                disposables.add(mJobRepository.cancelUpload(model.tag, "").subscribe(() -> {}, Timber::e));
                continue;
            }
            if (!mCacheManager.getJobCache().getRunningJobTags().contains(model.tag)) {
                if (StringUtils.equals(model.jobType, SubmitContentType.IMAGE.getLabel())) {
                    mApiJobManagerHandler.getJobManager().addJobInBackground(new ImageUploadJob(model.submitContentModel, model.tag, true));
                } else if (StringUtils.equals(model.jobType, SubmitContentType.VIDEO.getLabel())) {
                    mApiJobManagerHandler.getJobManager().addJobInBackground(new SubmitEvent(model.submitContentModel, model.linkUri, model.tag, true));
                }
            }
        }
    }

    /**
     * Example: with lastItemCount 1 and a current count of 0, the sheet is hidden; going from 0 to
     * 3 shows it collapsed unless it is already expanded.
     */
    public final void updateSheetState() {
        int currentItemCount = presenter.getUploadCount();
        if (currentItemCount == lastItemCount) {
            return;
        }

        lastItemCount = currentItemCount;
        if (!presenter.hasUploads()) {
            hideSheet();
        } else if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            showCollapsedSheet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadingContentEvent event) {
        Timber.d("completed : %d jobTag : %s", event.getProgress(), event.getJobTag());
        if (presenter != null && event.getContentType() != SubmitContentType.ARTICLE) {
            if (presenter.getUploadingHeader() == null) {
                presenter.addUploadingHeader();
            }
            presenter.updateUploadProgress(event);
        }
        if (event.isCompleted()) {
            handler.postDelayed(this::refreshData, 1000);
        }
        if (event.hasError()) {
            ToastUtils.showToast(getActivity(), event.getErrorMessage(), Toast.LENGTH_LONG);
        }
        updateSheetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubmitContentEvent event) {
        if (event.getStatus() == SubmitContentEvent.Status.SUCCESS) {
            if (SessionUtils.getDraft() != null) {
                SessionUtils.clearDraft();
                // The container is emptied first because addSubmissionButtons appends; without
                // this every button would appear twice.
                binding.submissionTypeContainer.removeAllViews();
                addSubmissionButtons();
            }

            if (!presenter.hasUploads()) {
                loading.set(true);
            }

            handler.postDelayed(this::refreshData, 1000);
        } else if (event.getStatus() == SubmitContentEvent.Status.DISCARD_IN_PROGRESS) {
            binding.submissionTypeContainer.removeAllViews();
            addSubmissionButtons();
        }
        if (StringUtils.isNotBlank(event.getMessage())) {
            ToastUtils.showToast(getActivity(), event.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starting from the result count means an empty result, as when the request is cancelled,
        // counts as denied. Example: GRANTED then DENIED ends false, so the settings snackbar
        // event is posted.
        boolean allPermissionsGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }
        if (allPermissionsGranted) {
            clickHandler.onPermissionsGranted(requireContext());
        } else {
            EventBus.getDefault().post(new SnackBarProgramSettingsEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stats are fetched again on every resume, not only on first display.
        refreshData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here, rather than in onCreate, matches the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Must come before any layout pass, because the layout manager callback reads
        // bottomSheetBehavior.
        setupBottomSheet();
        if (mCacheManager.getProgramConfig().isEmpty()) {
            mCacheManager.loadConfig();
        }
        Analytics.trackEvent("ADV:SubmitTab:load");
    }

    public final void observeUploads() {
        mJobRepository.observeUploadJobs().observe(this, this::resumeUploadJobs);
    }

    /**
     * Locks the sheet collapsed and not hideable. The peek height is recomputed only when both the
     * header in the submission list and a card in the uploading list are found; otherwise the
     * earlier peek height stays. The content's bottom padding then follows the peek height, so
     * with a 100 px header, a 56 px navigation bar and an 8 px padding the peek is 164 px and the
     * padding adds both paddings on top.
     */
    public final void showCollapsedSheet() {
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setFitToContents(true);

        View anchorView = binding.submissionList.findViewWithTag("SHORT_LIST_CARD_HEADER");
        View cardView = binding.uploadingListContainer.findViewWithTag("SHORT_LIST_CARD_ITEM");

        if (anchorView != null && cardView != null) {
            int size = presenter.getUploadCount();
            bottomSheetBehavior.setPeekHeight(anchorView.getHeight() +
                    getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height) +
                    getResources().getDimensionPixelSize(R.dimen.medium_upper_over_padding));
        }
        binding.contentLayout.setPadding(0, 0, 0, (int) (bottomSheetBehavior.getPeekHeight() + getResources().getDimensionPixelSize(R.dimen.half_padding) + getResources().getDimensionPixelSize(R.dimen.double_padding)));
    }

    /**
     * The sheet becomes hideable with a peek height of 0, so nothing shows, and the content
     * padding drops to the navigation bar height plus double padding.
     */
    public final void hideSheet() {
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(0);

        int extraPadding =
                getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height) +
                        getResources().getDimensionPixelSize(R.dimen.double_padding);
        binding.contentLayout.setPadding(
                0,
                0,
                0,
                extraPadding
        );
    }

    public void refreshData() {
        if (loadingState.getState().get() == 1) {
            loadingState.setState(3);
        }
        // When the program id is blank, no request is sent and loading is cleared.
        if (StringUtils.isBlank(SessionUtils.getProgramId(getActivity()))) {
            loadingState.setLoading(false);
            return;
        }
        // On success onStatsLoaded runs. An auth error clears loading and shows the session error.
        // A network or server error clears loading and offers a retry that calls refreshData
        // again.
        mContentService.getSubmissionStats(
                SessionUtils.getUserId(getActivity()),
                SessionUtils.getProgramId(getActivity()),
                SessionUtils.getSessionId(),
                this::onStatsLoaded,
                new ApiCallback() {
                    @Override
                    public void onAuthError(ApiError apiError) {
                        super.onAuthError(apiError);
                        loadingState.setLoading(false);
                        DialogUtils.showSessionError(getActivity(), false);
                    }


                    @Override
                    public void onNetworkError(ApiError apiError) {
                        super.onNetworkError(apiError);

                        loadingState.setLoading(false);
                        DialogUtils.showRetryDialog(getActivity(), this::retryAfterFirstError);

                    }

                    @Override
                    public void onServerError(ApiError apiError) {
                        super.onServerError(apiError);
                        loadingState.setLoading(false);
                        DialogUtils.showRetryDialog(getActivity(), this::retryAfterSecondError);
                    }

                    private void retryAfterSecondError() {
                        refreshData();
                    }

                    private void retryAfterFirstError() {
                        refreshData();
                    }
                });
    }

    /**
     * The submission summary is requested after the stats call succeeds, and again when the
     * profile arrives.
     */
    private void onStatsLoaded(SubmissionStatsResponse response) {
        loadingState.setLoading(false);
        applyStats(response);
        loadProfileData();
    }

    public final void applyStats(SubmissionStatsResponse response) {
        statsModel.setStats(response);
    }

    /**
     * Each call adds a new summary subscription for the current profile id. It is called both
     * after stats load and on every profile change, and all these subscriptions stay in
     * disposables until onDestroyView.
     */
    public final void loadProfileData() {
        if (presenter != null) {
            disposables.add(mProfileRepository.observeSubmissionSummary(SessionUtils.getProfileId(getContext())).subscribe(this::onSubmissionsLoaded, this::onLoadError));
        }
    }

    /**
     * A kind that is missing from the map, or mapped to null, is skipped.
     */
    public final void addSubmissionsOfKind(FeedConstants.Kind kind, HashMap<FeedConstants.Kind, List<FeedItemViewModel>> submissions) {
        if (submissions.get(kind) != null) {
            presenter.addSubmissions(submissions.get(kind), kind);
        }
    }

    /**
     * Kinds are added in a fixed order: in-progress drafts, drafts, published, pending, archived,
     * scheduled. A null or empty map with no in-progress drafts shows the empty state. A map
     * holding only PUBLISHED adds that list and shows it.
     */
    public final void showSubmissions(HashMap<FeedConstants.Kind, List<FeedItemViewModel>> submissions) {
        List<FeedItemViewModel> inProgressDrafts = getInProgressDrafts();
        if (!inProgressDrafts.isEmpty()) {
            HashMap<FeedConstants.Kind, List<FeedItemViewModel>> submissionLst = new HashMap<>();
            submissionLst.put(FeedConstants.Kind.DRAFT_IN_PROGRESS, inProgressDrafts);
            addSubmissionsOfKind(FeedConstants.Kind.DRAFT_IN_PROGRESS, submissionLst);
        }

        if (submissions != null && !submissions.isEmpty()) {
            addSubmissionsOfKind(FeedConstants.Kind.DRAFT, submissions);
            addSubmissionsOfKind(FeedConstants.Kind.PUBLISHED, submissions);
            addSubmissionsOfKind(FeedConstants.Kind.PENDING, submissions);
            addSubmissionsOfKind(FeedConstants.Kind.ARCHIVED, submissions);
            addSubmissionsOfKind(FeedConstants.Kind.SCHEDULED, submissions);

            presenter.showSubmissions();
        } else if (!inProgressDrafts.isEmpty()) {
            presenter.showSubmissions();
        } else {
            presenter.showEmptyState();
        }
    }

    public final List<FeedItemViewModel> getInProgressDrafts() {
        return new ArrayList<>();
    }

    /**
     * Inflates one item binding per button and wires the click handler and the type listener; it
     * only appends, so callers rebuilding the row must clear the container first.
     */
    public final void addSubmissionButtons() {
        for (SubmissionTypeButton submissionTypeButton : createSubmissionButtons()) {
            SubmissionTypeItemButtonBinding bindingItem = SubmissionTypeItemButtonBinding.inflate(getLayoutInflater());
            bindingItem.setButton(submissionTypeButton);
            bindingItem.setClickHandler(clickHandler);
            bindingItem.setTypeSelectedListener(this::onSubmissionTypeSelected);
            binding.submissionTypeContainer.addView(bindingItem.getRoot());
        }
    }

    /**
     * The list order is the order the buttons appear in: image, video, link, note, article.
     */
    public final List<SubmissionTypeButton> createSubmissionButtons() {
        return Arrays.asList(
                new SubmissionTypeButton(getString(R.string.image), R.drawable.btn_post_image, SubmitContentType.IMAGE),
                new SubmissionTypeButton(getString(R.string.video), R.drawable.btn_post_video, SubmitContentType.VIDEO),
                new SubmissionTypeButton(getString(R.string.link), R.drawable.btn_post_link, SubmitContentType.LINK),
                new SubmissionTypeButton(getString(R.string.note), R.drawable.btn_post_note, SubmitContentType.NOTE),
                new SubmissionTypeButton(getString(R.string.article), R.drawable.btn_post_article, SubmitContentType.ARTICLE)
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupBottomSheet() {
        LinearLayout layout = binding.bottomSheet;
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = (int) (ViewUtils.getScreenHeight(layout.getContext()) * 0.85);
        layout.setLayoutParams(params);
        bottomSheetBehavior = BottomSheetBehavior.from(layout);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            binding.bottomSheetHandle.setOnTouchListener(new BottomSheetTouchListener(getActivity()) {
                @Override
                public boolean onSheetTouched() {
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                        presenter.onSheetExpanded();
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        loading.set(false);
                        Analytics.trackEvent("ADV:Submit:seemore");
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onSelectionChanged(int count) {}
}
