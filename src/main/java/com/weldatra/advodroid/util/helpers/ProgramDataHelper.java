/*
 * Loads the signed-in user's program and profile data and keeps the local theme, wallpapers and
 * asset-button images in step with it. loadProgramData reads the membership, picks the first
 * program, waits for an assistant message refresh and program sync, then applies the program's
 * theme and fetches the profile draft, delivering the outcome on the main thread. Applying the
 * theme may download wallpapers and button images and saves the program before posting toolbar,
 * asset and program-updated events. All subscriptions share one CompositeDisposable, which a new
 * load clears and ON_DESTROY disposes, and after which the helper accepts no new work.
 */
package com.weldatra.advodroid.util.helpers;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.volley.VolleyError;
import app.SessionUtils;
import com.weldatra.advodroid.WeldaTraApplication;
import app.ThemeUtils;
import com.weldatra.advodroid.api.model.AssetButton;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.common.MembershipStore;
import app.util.ui.DialogUtils;
import app.userprofile.inject.render.ActionType;
import app.profile.model.ProfileData;
import com.weldatra.advodroid.events.AssetsUpdatedEvent;
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent;
import com.weldatra.advodroid.events.ToolbarUpdateEvent;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramMembership;
import app.util.callback.ValueCallback;
import app.api.callback.ApiCallback;
import com.weldatra.advodroid.network.request.FileRequest;
import app.remote.api.RemoteApi;
import app.remote.service.AdminService;
import app.assistant.data.AssistantRepository;
import program.repo.ProgramRepository;
import app.mobile.core.data.submission.SubmissionRepositoryApi;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Registers itself on the owner's lifecycle so that ON_DESTROY disposes every chain it started.
 */
public class ProgramDataHelper implements LifecycleObserver {
    @Inject
    public AssistantRepository assistantDataSource;
    @Inject
    public ProgramRepository programSource;
    @Inject
    public SubmissionRepositoryApi programDetailsSource;
    @Inject
    public CacheManager cacheManager;
    /**
     * Holds every running chain. Clearing it cancels in-flight loads and downloads, and once
     * disposed it disposes anything added later at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    public AdminService assetRepository;
    public LifecycleOwner lifecycleOwner;
    public Context context;
    @Inject
    public RemoteApi idResolver;

    /**
     * Injection runs before lifecycle registration, so the repositories are set before any
     * lifecycle callback can reach the helper.
     */
    public ProgramDataHelper(Context context, LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
        WeldaTraApplication.getComponent().inject(this);
        lifecycleOwner.getLifecycle().addObserver(this);
    }


    /**
     * Runs a full load with no completion callback; reload does exactly the same.
     */
    public void refresh() {
        loadProgramData(null);
    }

    public void reload() {
        refresh();
    }

    /**
     * Optional callback that receives the error, or null on success.
     */
    public void loadProgramData(ValueCallback<Throwable> onComplete) {
        // Clearing first cancels any earlier load along with the wallpaper, asset and save chains
        // it spawned, so two loads never race.
        disposables.clear();
        // The zip waits for both sides: the membership branch yields the first program, and the
        // other branch emits "" once messages are refreshed and programs fetched. selectProgram
        // then keeps only the program.
        disposables.add(programSource.getProgramMembership()
                .flatMap(this::onMembershipLoaded)
                .zipWith(
                        assistantDataSource.refreshMessages(SessionUtils.getProgramIdentifier())
                                .andThen(programSource.getPrograms().ignoreElement()).toSingleDefault(""),
                        ProgramDataHelper::selectProgram)
                .flatMap(this::loadProgramDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((profileData, throwable) -> onLoadComplete(onComplete, profileData, throwable)));
    }

    /**
     * Applies the theme as a side effect on the io thread, then fetches the profile draft for the
     * session profile. An error in either ends the load.
     */
    private Single<ProfileData> loadProgramDetails(Program program) {
        applyProgramTheme(program);
        return programDetailsSource.fetchDraftApplyingId(SessionUtils.getProfileId());
    }


    /**
     * Runs on the main thread. Failure shows the error dialog, while success stores the profile in
     * the cache and on the application. The callback runs either way.
     */
    private void onLoadComplete(ValueCallback<Throwable> onComplete, ProfileData profileData, Throwable throwable) {
        if (throwable != null) {
            DialogUtils.showErrorDialog(context, false);
        } else {
            CacheManager.getInstance().saveProfileData(profileData);
            WeldaTraApplication.getInstance().setProfileData(profileData);
        }
        if (onComplete != null) onComplete.accept(throwable);
    }

    /**
     * Example: membership "B" and session "A" that resolve to the same id trigger no program
     * change, and since the raw ids differ and the session id is set, the membership is not saved.
     */
    private Single<Program> onMembershipLoaded(ProgramMembership membership) {
        // the program changed only if neither the raw nor the resolved ids match the current one
        if (!StringUtils.equals(membership.getProgramId(), SessionUtils.getProgramId())
                && !StringUtils.equals(idResolver.resolveProgramId(membership.getProgramId()),
                idResolver.resolveProgramId(SessionUtils.getProgramId()))) {
            WeldaTraApplication.getInstance()
                    .onProgramChanged();
        }

        // Saves the membership only when no program is set yet or the raw ids match exactly.
        if (StringUtils.isEmpty(SessionUtils.getProgramId())
                || StringUtils.equals(membership.getProgramId(), SessionUtils.getProgramId())) {
            MembershipStore.saveMembership(membership);
        }

        return programSource.getFirstProgram();
    }


    /**
     * Compares the new program with the cached one for the current session identifier to decide
     * how much work is needed.
     */
    public final void applyProgramTheme(Program program) {
        //stored the current theme program for checking
        Program previousProgram = cacheManager.getProgramById(SessionUtils.getProgramIdentifier());
        // With no cached program, asset buttons are not loaded and the program is saved straight
        // away with the stored switched flag.
        if (previousProgram != null) {
            loadAssetButtons(program);
            final boolean wallPaperUrlChanged = !StringUtils.equals(previousProgram.getTheme().getWallpaperImageUrl(), program.getTheme().getWallpaperImageUrl());
            // A changed wallpaper defers saving the program until both wallpaper files are
            // downloaded, and then the switched flag is passed as true.
            if (wallPaperUrlChanged) {
                downloadWallpapers(program, previousProgram);
                return;
            }
        }

        postProgramUpdates(program, cacheManager.getProgramSettings().hasSwitchedPrograms(program.getIdentifier()), previousProgram);

    }

    // combiner for the zip in loadProgramData: keeps the program, ignores the sync result
    public static Program selectProgram(Program program, String currentProgramId) {
        return program;
    }

    /**
     * An empty wallpaper URL removes the stored wallpapers and refreshes the toolbar without
     * saving the program.
     */
    public final void downloadWallpapers(Program program, Program previousProgram) {
        if (StringUtils.isEmpty(program.getWallpaperImageUrl())) {
            ThemeUtils.removeWallpapers(context, program.getIdentifier());
            EventBus.getDefault().post(new ToolbarUpdateEvent());
            return;
        }
        // The full and blurred images download one after the other. downloadFile completes even
        // when a request fails, so the program switch runs whether or not the files arrived.
        disposables.add(
                Completable.fromObservable(downloadFile(program.getWallpaperImageUrl(), ThemeUtils.getWallpaperFileName(), program.getIdentifier(), true))
                        .andThen(Completable.fromObservable(downloadFile(program.getBlurredWallPaperImageUrl(), ThemeUtils.getBlurredWallpaperFileName(), program.getIdentifier(), true)))
                        .andThen(Completable.fromAction(() -> handleProgramSwitch(program, previousProgram)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                        }, e -> {
                        })
        );

    }

    private void handleProgramSwitch(Program program, Program previousProgram) {
        postProgramUpdates(program, true, previousProgram);
        ThemeUtils.onWallpapersDownloaded(context, program.getIdentifier());
    }

    /**
     * Saves the program, sets its enabled flag and caches its data in that order. The events are
     * posted only after all three succeed, and errors are only logged.
     */
    public void postProgramUpdates(Program program, boolean hasSwitchedPrograms, Program previousProgram) {
        disposables.add(programSource.saveProgram(program)
                .andThen(programSource.setProgramEnabled(program.getIdentifier(), hasSwitchedPrograms))
                .andThen(programSource.cacheProgramData(program.getId(), program.getIdentifier()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            // This posts when there is no previous program, or when the header
                            // image or the theme color has changed.
                            if (previousProgram == null
                                    || !StringUtils.equals(previousProgram.getTheme().getProgramHeaderImageUrl(), program.getTheme().getProgramHeaderImageUrl())
                                    || !StringUtils.equals(previousProgram.getTheme().getThemeColor(), program.getTheme().getThemeColor()))
                                EventBus.getDefault().post(new ToolbarUpdateEvent());
                            // Asset listeners are told only when there is no previous program or
                            // the hide-name-on-login flag differs.
                            if (previousProgram == null || previousProgram.getHideProgramNameOnLogin() != program.getHideProgramNameOnLogin())
                                EventBus.getDefault().post(new AssetsUpdatedEvent(program.getIdentifier()));
                            // Posted after every successful save, whatever changed.
                            EventBus.getDefault().post(new ProgramDataUpdatedEvent(true));
                        },
                        e -> Timber.d(e)));
    }

    /**
     * Pairs the updated-since parameters with the ASSETS_SYNC action, polls for the asset buttons,
     * then downloads their images. With no observeOn, the result is handled off the main thread.
     */
    public final void loadAssetButtons(Program program) {
        disposables.add(
                assistantDataSource.buildUpdatedSinceParams()
                        .zipWith(assistantDataSource.fetchAction(ActionType.ASSETS_SYNC.value()),
                                (props, actions) -> Pair.create(actions, props))
                        .flatMap(this::fetchAssistantActions)
                        .subscribeOn(Schedulers.io())
                        .subscribe(updatedAssetsActions -> handleAssetResponse(program, updatedAssetsActions), Timber::d)
        );
    }

    private Single<PollButtonAssetResponse> fetchAssistantActions(Pair<AssistantActions, Map<String, String>> actions) {
        return assistantDataSource.fetchPollAsset(actions.first, actions.second);
    }

    private void handleAssetResponse(Program program, PollButtonAssetResponse updatedAssetsActions) {
        downloadAssetButtons(updatedAssetsActions.getData(), program.getIdentifier());
    }

    /**
     * An empty or null list is skipped, so the first download never indexes an empty list.
     */
    public final void downloadAssetButtons(ArrayList<AssetButton> buttons, String filterIdentifier) {
        if (buttons == null || buttons.isEmpty()) return;
        downloadButtonImage(buttons, filterIdentifier, 0);
    }

    /**
     * Downloads one button image at a time. Each completion starts the next index, so the images
     * arrive in list order. The file is named from the asset key, so "logo" becomes "logo.png".
     */
    public final void downloadButtonImage(ArrayList<AssetButton> buttons, String filteredIdentifier, int buttonIndex) {
        AssetButton assetbutton = buttons.get(buttonIndex);
        final String fileName = assetbutton.getAssetKey() + ".png";
        disposables.add(
                Completable.fromObservable(downloadFile(assetbutton.getUrl(), fileName, filteredIdentifier, false))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                () -> storeButtonAndNext(assetbutton, filteredIdentifier, buttons, buttonIndex),
                                ignore -> {
                                }
                        )
        );
    }

    /**
     * Tags the button with the program; for key "logo" and identifier "p1" the primary key is
     * "logop1". The button is put back at the same index.
     */
    private void storeButtonAndNext(AssetButton assetbutton, String filteredIdentifier, ArrayList<AssetButton> buttons, int buttonIndex) {
        assetbutton.setProgramIdentifier(filteredIdentifier);
        assetbutton.setPrimaryKey(assetbutton.getAssetKey() + filteredIdentifier);

        buttons.remove(buttonIndex);
        buttons.add(buttonIndex, assetbutton);

        // When the last index is done the whole list is saved. Because each download completes
        // even on failure, the chain reaches every button.
        if (buttonIndex < buttons.size() - 1) {
            downloadButtonImage(buttons, filteredIdentifier, buttonIndex + 1);
        } else {
            persistAssetButtons(buttons);
        }
    }

    public final void persistAssetButtons(ArrayList<AssetButton> buttons) {
        disposables.add(
                assistantDataSource.saveAssetButtons(buttons)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                },
                                Timber::d
                        )
        );
    }

    // the returned subject completes once the download finishes, whether it succeeded or failed
    public PublishSubject<Object> downloadFile(String url, String fileName, String currentProgramIdentifier, boolean customClass) {
        PublishSubject<Object> subject = PublishSubject.create();
        FileRequest request = new FileRequest(
                0,
                url,
                (customClass ? ThemeUtils.getThemeFilePath(context, fileName, currentProgramIdentifier)
                        : ThemeUtils.getAssetFilePath(context, fileName, currentProgramIdentifier)),
                fileResponse -> subject.onComplete(),
                new ApiCallback() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        super.onError(volleyError);
                        subject.onComplete();
                    }

                }
        );
        request.enqueue();
        return subject;
    }


    /**
     * Guarded so that a second destroy does not repeat the dispose.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }

}
