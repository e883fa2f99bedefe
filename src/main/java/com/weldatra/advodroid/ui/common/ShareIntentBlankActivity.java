/*
 * Opens a share-related bottom sheet for one feed item or for an invite link, then finishes when
 * the flow ends or fails. onCreate copies the launch values from the saved state or the intent
 * into fields. onPostResume calls handleLaunch unless a sheet is already attached, and
 * handleLaunch picks one of three paths from the resolved feed and dialogType: the overflow menu;
 * a trackable-link request followed by shareFeed; or the invite-link flow. The fields feed,
 * channelId, shareTargets, packageInfos and otherShareInfos are shared across these steps, and
 * initShareTargets must run before getOtherShareTargets or getFeedShareApps because both read
 * shareTargets. EventBus events received between onStart and onStop can dismiss the alert dialog
 * or close the activity.
 */
package com.weldatra.advodroid.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldatra.advodroid.api.model.InviteFriendsLinkModel;
import com.weldatra.advodroid.api.model.TrackableLinksResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.gejc.android.googleplay.R;

import app.SessionUtils;
import app.FeedConstants.DialogType;
import app.FeedConstants.EventType;
import app.remote.service.UserActionService;
import app.api.callback.ApiCallback;
import app.api.callback.ApiError;
import app.analytics.Analytics;
import app.analytics.tracking.AnalyticsEvent;
import d.t.a.model.EventHolder;
import app.ui.model.ShareActivityBase;
import app.main.core.ui.base.overflow.fragment.ChipChannelListener;
import app.main.core.ui.base.share.fragment.ShareDialogFragment;
import app.main.core.ui.base.share.model.ShareTargetInfo;
import app.main.core.util.ShareTarget;
import app.core.base.util.FeedCache;
import app.net.util.JsonUtils;
import app.util.ui.ToastUtils;

import org.apache.commons.lang3.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class ShareIntentBlankActivity extends ShareActivityBase {

    /**
     * Bundle keys under which onSaveInstanceState stores the JSON forms of packageInfos,
     * otherShareInfos and feed.
     */
    private static final String PACKAGE_INFOS = "PackageInfos";
    private static final String OTHER_SHARE_INFOS = "otherShareInfos";
    private static final String MFEED = "mFeed";

    /**
     * Extras taken from the saved state or from the launching intent.
     */
    public Bundle launchExtras;

    /**
     * Null until resolveFeed finds it in FeedCache or shareFeed assigns it; once set, resolveFeed
     * returns it without another cache lookup.
     */
    public Feed feed;
    public String channelId;
    public ProgressDialog progressDialog;
    public AlertDialog alertDialog;
    /**
     * Installed packages shown in the share sheet; buildShareTargets lists them before the entries
     * of otherShareInfos.
     */
    public ArrayList<PackageInfo> packageInfos;
    public List<ResolveInfo> otherShareInfos;
    /**
     * Maps package names to ShareTarget values; built once by initShareTargets and read by
     * getOtherShareTargets and getFeedShareApps, which throw NullPointerException if it is still
     * null.
     */
    public HashMap<String, ShareTarget> shareTargets;
    public String feedId;
    /**
     * True selects sensor-driven orientation in onCreate; false locks the screen to portrait.
     */
    public boolean flexible;
    /**
     * Filled by a successful invite request; when non-empty, handleLaunch shows the invite sheet
     * without another request. It is not written to the saved state, so after recreation the link
     * is requested again.
     */
    public String inviteLink;
    public DialogType dialogType;
    public String location;
    public String position;
    public String profileId;

    /**
     * Injected by Hilt; supplies the trackable-link and invite-link requests used below.
     */
    @Inject
    public UserActionService shareRepository;

    /**
     * Same as createIntentWithFlags with newTask and isFlexible both false.
     */
    public static Intent createIntent(Context context, String feedId, String channelId,
                                      DialogType dialogType, String location, String postion,
                                      String profileId) {
        return createIntentWithFlags(context, feedId, channelId, dialogType, false, false,
                location, postion, profileId);
    }

    /**
     * The extra keys written here are the ones onCreate reads and onSaveInstanceState writes back,
     * so all three must stay in step.
     */
    public static Intent createIntentWithFlags(Context context, String feedId, String channelId,
                                               DialogType dialogType, boolean newTask,
                                               boolean isFlexible, String location,
                                               String postion, String profileId) {

        Intent intent = new Intent(context, ShareIntentBlankActivity.class);

        intent.putExtra("profile_id", profileId);
        intent.putExtra("com.weldatra.advodroid.customtabs.FEED_ID", feedId);
        intent.putExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        intent.putExtra("com.weldatra.advodroid.DIALOG_TYPE", dialogType);
        intent.putExtra("location", location);
        intent.putExtra("position", postion);
        intent.putExtra("flexible", isFlexible);

        // NEW_TASK with CLEAR_TASK starts this activity as the root of a fresh task and removes
        // whatever that task held before.
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        return intent;
    }

    /**
     * Only the dialog type is set, so feedId is null and resolveFeed returns null; handleLaunch
     * then runs the invite flow for INVITE_FRIENDS and finishes for any other type.
     */
    public static Intent createDialogIntent(Activity source, DialogType dialogType) {
        Intent intent = new Intent(source, ShareIntentBlankActivity.class);
        intent.putExtra("com.weldatra.advodroid.DIALOG_TYPE", dialogType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // Nothing to restore and no launch extras
        if (savedInstanceState == null && (intent == null || intent.getExtras() == null)) {
            final String message = getString(R.string.login_error_screen);
            ToastUtils.showToast(this, message, Toast.LENGTH_LONG);
            finish();
            return;
        }

        // Saved state takes precedence, so a recreated activity reads the values
        // onSaveInstanceState wrote rather than the original intent's.
        launchExtras = savedInstanceState != null ? savedInstanceState : intent.getExtras();

        flexible = launchExtras.getBoolean("flexible", false);
        if (flexible) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Bundle.get returns the Serializable written by putExtra or putSerializable; the field is
        // null when the key is absent.
        dialogType = (DialogType) launchExtras.get("com.weldatra.advodroid.DIALOG_TYPE");

        feedId = launchExtras.getString("com.weldatra.advodroid.customtabs.FEED_ID");

        // First launch or recreation
        location = launchExtras.getString("location");
        profileId = launchExtras.getString("profile_id");
        channelId = launchExtras.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID");
        position = launchExtras.getString("position");

        // onPostResume shows the dialog or starts loading
    }

    /**
     * Runs on the main thread because both branches touch the UI; event types other than DISMISS
     * and CLOSE are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleUseCase(EventHolder event) {
        if (event.getEventType() == EventType.DISMISS) {
            dismissAlertDialog();
        } else if (event.getEventType() == EventType.CLOSE) {
            finish();
        }
    }

    /**
     * Dialogs are dismissed before the window goes away. An overflow-menu launch finishes as soon
     * as the activity leaves the foreground. Dismissing a showing error dialog here also finishes
     * the activity through its dismiss listener.
     */
    @Override
    public void onPause() {
        dismissAllDialogs();
        super.onPause();
        if (dialogType == DialogType.OVERFLOW_MENU) {
            finish();
        }
    }

    /**
     * onPostResume runs after every resume, so the check stops a second sheet from being added on
     * top of one that is already attached under either tag.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        if (!isShareDialogShowing()) {
            handleLaunch(launchExtras);
        }
    }

    /**
     * The progress dialog and both sheets are removed before saving. After recreation,
     * isShareDialogShowing finds no sheet and handleLaunch rebuilds the flow from the saved keys.
     * dismissAllowingStateLoss avoids the state-loss exception a plain dismiss can raise once
     * state saving has begun.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        dismissProgressDialog();

        FragmentManager fm = getSupportFragmentManager();
        BottomSheetDialogFragment shareFragment =(BottomSheetDialogFragment) fm.findFragmentByTag("BottomSheetShareDialog");
        BottomSheetDialogFragment overflowfragment = (BottomSheetDialogFragment) fm.findFragmentByTag("BottomSheetOverFlowMenu");

        if (shareFragment != null) {
            shareFragment.dismissAllowingStateLoss();
        }

        if (overflowfragment != null) {
            overflowfragment.dismissAllowingStateLoss();
        }

        if (packageInfos != null) {
            outState.putString(PACKAGE_INFOS, JsonUtils.toJson(packageInfos));
        }

        if (otherShareInfos != null) {
            outState.putString(OTHER_SHARE_INFOS, JsonUtils.toJson(otherShareInfos)
           );
        }

        if (feed != null) {
            outState.putString(MFEED, JsonUtils.toJson(feed));
        }

        // Empty or null strings are skipped, and onCreate reads an absent key as null, so both
        // cases come back as null.
        if (!TextUtils.isEmpty(channelId)) {
            outState.putString("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        }

        if (!TextUtils.isEmpty(location)) {
            outState.putString("location", location);
        }

        if (!TextUtils.isEmpty(position)) {
            outState.putString("position", position);
        }

        if (!TextUtils.isEmpty(profileId)) {
            outState.putString("profile_id", profileId);
        }

        if (!TextUtils.isEmpty(feedId)) {
            outState.putString("com.weldatra.advodroid.customtabs.FEED_ID", feedId);
        }

        // These two are always written, so onCreate finds them whenever the activity is restored
        // from this bundle.
        outState.putBoolean("flexible", flexible);
        outState.putSerializable("com.weldatra.advodroid.DIALOG_TYPE", dialogType);

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events arrive only while the activity is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog that was created but
     * never shown keeps its reference.
     */
    public final void dismissAlertDialog() {
        Dialog dialog = alertDialog;
        if (dialog != null && dialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Example: with a cached feed and OVERFLOW_MENU, the menu opens; with a cached feed and any
     * other type, the share targets are built and the link is requested; with no feed and
     * INVITE_FRIENDS, the invite flow runs; with no feed and any other type, the activity
     * finishes.
     */
    public final void handleLaunch(Bundle data) {
        if (data == null) {
            // If there are no arguments, there's nothing to do here.
            finish();
            return;
        }

        if (resolveFeed() != null) {
            if (dialogType == DialogType.OVERFLOW_MENU) {
                showOverflowMenu(this);
                channelId = data.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID");
            } else {
                // This must come before requestShareLink, because shareFeed calls getFeedShareApps
                // and getOtherShareTargets, which read the map; a repeat call does nothing and
                // returns false.
                initShareTargets(this);

                // The second resolveFeed call returns the field already set by the first; the null
                // button means shareFeed has no view to re-enable.
                requestShareLink(this, resolveFeed(), data.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"), null);
            }

        } else if (dialogType == DialogType.INVITE_FRIENDS) {

            initShareTargets(this);

            if(StringUtils.isNotEmpty(inviteLink)) {
                showInviteShareDialog();
            } else {
                // The tap is tracked only when a network request is made, not when the cached link
                // is reused.
                Analytics.trackEvent(new AnalyticsEvent().setEventName("ADV:Invite:tap"));
                requestInviteLink();
            }
        } else {
            finish();
        }
    }

    /**
     * Unlike shareFeed, this path offers every installed allowed package without the per-feed
     * canShare filter, and it passes the invite URL to the sheet as an argument.
     */
    public void showInviteShareDialog() {
        /*
         * With no share targets at all, show the error dialog; dismissing it finishes the activity.
         */
        packageInfos = getInstalledAllowedPackages(this);
        otherShareInfos = getOtherShareTargets(this);

        // Example: with no allowed packages installed and no other text/plain send targets, both
        // sizes are 0, so the user sees the error dialog and a ZERO_SIZE event is tracked.
        if (packageInfos.size() == 0 && otherShareInfos.size() == 0) {
            showShareErrorDialog(this);
            Analytics.trackEvent(new AnalyticsEvent()
                    .setEventName("ADV:Invite:error")
                    .setErrorCode("ZERO_SIZE")
                    .setErrorMessage(getString(R.string.share_error)));
            return;
        }
        ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("share_invite_friends_url", inviteLink);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "BottomSheetShareDialog");
    }

    /**
     * Every way of closing this dialog ends in the dismiss listener: the OK button, back press,
     * dismissAlertDialog from onPause, or a DISMISS event. Each of these finishes the activity.
     */
    public final void showShareErrorDialog(Context context) {

        alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(null)
                .setMessage(R.string.share_error)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        alertDialog
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ShareIntentBlankActivity.this.finish();
                }
            });

        alertDialog.show();
    }

    /**
     * The feed must be non-null; a null feed shows a toast and finishes. Otherwise a progress
     * dialog is shown and the load is tracked. The response then decides whether shareFeed gets
     * the feed or null, and any error is tracked before the activity finishes.
     */
    public final void requestShareLink(final Context context, final Feed feed, final String channelId, final View sharingBtn) {
        if (feed == null) {
            ToastUtils.showToast(R.string.parameters_verification);
            finish();
            return;
        }

        // The arguments make the dialog indeterminate and not cancelable, so the user cannot back
        // out while the request runs; shareFeed or finishing removes it.
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.sharing), true, false);

        trackShareLoad(feed, channelId);

        shareRepository.getTrackableLinks(SessionUtils.getSessionToken(context),
                feed.getId(), SessionUtils.getProgramId(),
                new Response.Listener<TrackableLinksResponse>() {
                    @Override
                    public void onResponse(TrackableLinksResponse response) {

                        // Example: a response with two trackable links applies only the first one
                        // to the feed; a null or empty list falls through to the null-feed branch.
                        if (response != null && response.getTrackableLinks() != null && response.getTrackableLinks().size() > 0) {
                            applyTrackableLink(response, feed);
                            startFeedShare(ShareIntentBlankActivity.this, context, feed, channelId, sharingBtn);
                        } else {
                            // Passing a null feed makes shareFeed show the error dialog, and
                            // closing that dialog finishes the activity.
                            startFeedShare(ShareIntentBlankActivity.this, context, null, channelId, sharingBtn);
                        }

                    }
                },
                new ApiCallback() {
                    @Override
                    public void onRequestError(ApiError error) {
                        // The event uses the activity's channelId field, not the channelId
                        // argument of this method.
                        AnalyticsEvent event = Analytics.addErrorDetails(new AnalyticsEvent(location,
                                "ADV:ShareButton:error", feed.getId(), feed.getFeedItemId(),
                                ShareIntentBlankActivity.this.channelId,
                                null, position, profileId, null, null, feed.isFeatured()), error);

                        Analytics.trackEvent(event);
                        super.onRequestError(error);

                        ShareIntentBlankActivity.this.finish();
                    }

                    @Override
                    public void onServerError(ApiError error) {
                        AnalyticsEvent event =
                                new AnalyticsEvent(location,
                                        "ADV:ShareButton:error",
                                        feed.getId(),
                                        feed.getFeedItemId(),
                                        ShareIntentBlankActivity.this.channelId,
                                        null,
                                        position,
                                        profileId,
                                        null,
                                        null,
                                        feed.isFeatured());
                        // The code comes from the first listed error when there is one, otherwise
                        // from the HTTP status, e.g. status 503 gives "503". The message falls
                        // back from the localized message to the plain message and then to "Server
                        // Error".
                        event.setErrorCode(error.hasErrors() ? error.getErrors().get(0).getCode() : String.valueOf(error.statusCode));
                        event.setErrorMessage(error
                                .getLocalizedMessage() == null ? error.getMessage() == null ?
                                "Server Error" :
                                error.getMessage() :
                                error.getLocalizedMessage());

                        Analytics.trackEvent(event);
                        super.onServerError(error);

                        ShareIntentBlankActivity.this.finish();
                    }
                });
    }

    public final void requestInviteLink() {
        // Built with the same non-cancelable arguments as the share progress dialog.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false);

        // When the dialog is cancelled, a cancel event is tracked with code "-1".
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Analytics.trackEvent(new AnalyticsEvent().setEventName("ADV:Invite:cancel")
                        .setErrorCode("-1")
                        .setErrorMessage("cancelled by user"));
            }
        });

        shareRepository.getInviteFriendsLink(SessionUtils.getSessionToken(this),
                SessionUtils.getProgramId(),
                new Response.Listener<InviteFriendsLinkModel>() {
                    @Override
                    public void onResponse(InviteFriendsLinkModel model) {
                        dismissProgressDialog();

                        // cache the link
                        setInviteLink(ShareIntentBlankActivity.this, model.mInviteLink);

                        showInviteShareDialog();
                    }
                },
                new ApiCallback() {

                    // Closes the progress dialog and finishes without tracking an analytics event,
                    // unlike the two handlers below.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        dismissProgressDialog();
                        ShareIntentBlankActivity.this.finish();
                    }

                    @Override
                    public void onRequestError(ApiError error) {
                        super.onRequestError(error);

                        AnalyticsEvent analyticsEvent =
                                Analytics.addErrorDetails(new AnalyticsEvent()
                                        .setEventName("ADV:Invite:error"), error)
                                        ;

                        Analytics.trackEvent(analyticsEvent);

                        dismissProgressDialog();
                        ShareIntentBlankActivity.this.finish();
                    }

                    @Override
                    public void onServerError(ApiError error) {
                        super.onServerError(error);

                        AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                                .setEventName("ADV:Invite:error");
                        // Uses the same fallbacks as the share-link handler: first error code or
                        // the HTTP status, then localized message, plain message, or "Server
                        // Error".
                        analyticsEvent.setErrorCode(error.hasErrors() ? error.getErrors().get(0).getCode() : String.valueOf(error.statusCode));
                        analyticsEvent.setErrorMessage(error.getLocalizedMessage() == null ?
                                        error.getMessage() == null ?
                                                "Server Error" :
                                                error.getMessage() :
                                        error.getLocalizedMessage());

                        Analytics.trackEvent(analyticsEvent);

                        dismissProgressDialog();
                        ShareIntentBlankActivity.this.finish();
                    }

                });
    }

    /**
     * Expects a non-null feed, which requestShareLink has already checked, and tracks the content
     * and channel ids plus the featured flag under one event name.
     */
    public final void trackShareLoad(Feed feed, String channelId) {
        Analytics.Builder trackingDataBuilder = Analytics.builder();
        trackingDataBuilder.withParam("content_id", feed.getId());
        trackingDataBuilder.withParam("feed_item_id", feed.getFeedItemId());
        trackingDataBuilder.withParam("featured", feed.isFeatured());
        trackingDataBuilder.withParam("content_channel_id", channelId);
        trackingDataBuilder.build().track("ADV:ShareDrawer:load");
    }

    /**
     * Whether the share sheet or the overflow menu sheet is already attached.
     */
    public final boolean isShareDialogShowing() {
        FragmentManager fm = getSupportFragmentManager();
        BottomSheetDialogFragment shareFragment =(BottomSheetDialogFragment) fm.findFragmentByTag("BottomSheetShareDialog");
        BottomSheetDialogFragment overflowfragment = (BottomSheetDialogFragment) fm.findFragmentByTag("BottomSheetOverFlowMenu");
        return shareFragment != null || overflowfragment != null;
    }

    /**
     * Both lists must already be filled, since a null list throws NullPointerException; the result
     * keeps allowed installed packages ahead of the other send targets, each in list order.
     */
    public final ArrayList<ShareTargetInfo> buildShareTargets() {
        ArrayList<ShareTargetInfo> shareTargetInfos = new ArrayList<ShareTargetInfo>();
        for (PackageInfo info : packageInfos) {
            ShareTargetInfo shareTargetInfo = new ShareTargetInfo(info);
            shareTargetInfos.add(shareTargetInfo);
        }
        for (ResolveInfo info : otherShareInfos) {
            ShareTargetInfo shareTargetInfo = new ShareTargetInfo(info);
            shareTargetInfos.add(shareTargetInfo);
        }
        return shareTargetInfos;
    }

    /**
     * The feed item id is read from the launching intent, not from launchExtras, while the other
     * arguments come from the fields set in onCreate.
     */
    public final void showOverflowMenu(AppCompatActivity activity) {
        ChipChannelListener cf = ChipChannelListener.newInstance();

        Bundle bundle = new Bundle();
        bundle.putString("feed_item_id", getIntent().getStringExtra("com.weldatra.advodroid.customtabs.FEED_ID"));
        bundle.putString("location", location);
        bundle.putString("profile_id", profileId);
        bundle.putString("content_channel_id", channelId);
        bundle.putString("position", position);
        cf.setArguments(bundle);
        cf.show(activity.getSupportFragmentManager(), "BottomSheetOverFlowMenu");
    }

    public final void showShareDialog(AppCompatActivity activity) {
        ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance();

        // Our share dialog picks up all the extra data from a bundle
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        bundle.putString("content_channel_id", channelId);
        bundle.putString("position", position);
        bundle.putString("profile_id", profileId);
        dialogFragment.setArguments(bundle);

        FragmentManager fm = activity.getSupportFragmentManager();
        dialogFragment.show(fm, "BottomSheetShareDialog");
    }

    /**
     * Dismissing a showing error dialog here also finishes the activity through its dismiss
     * listener.
     */
    public final void dismissAllDialogs() {

        dismissProgressDialog();
        dismissAlertDialog();
    }

    /**
     * As with the alert dialog, the reference is kept if the dialog exists but is not showing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Installed packages whose names are in the allowed package list.
     * @param context
     * @return
     */
    public final ArrayList<PackageInfo> getInstalledAllowedPackages(final Context context) {
        ArrayList<PackageInfo> packageInfos = new ArrayList<PackageInfo>();

        final List<String> allowedAppPackages = Arrays.asList(context.getResources().getStringArray(R.array.allowed_app_packages));
        final List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);

        for (String packageName : allowedAppPackages) {
            for (PackageInfo packageInfo : installedPackages) {
                if (StringUtils.equals(packageName, packageInfo.packageName)) {
                    packageInfos.add(packageInfo);
                }
            }
        }

        return packageInfos;
    }

    /**
     * The caller must ensure at least one link exists, since get(0) on an empty list throws; the
     * first link's short and uniquified URLs are written onto the feed itself.
     */
    public static void applyTrackableLink(TrackableLinksResponse response, Feed feed) {
        TrackableLinksResponse.TrackableLink trackableLink = response.getTrackableLinks().get(0);
        feed.setShortUrl(trackableLink.getShortUrl());
        feed.setUniquifiedOriginalUrl(trackableLink.getUniquifiedOriginalUrl());
    }

    /**
     * A static bridge that lets the anonymous response listener call shareFeed on the activity.
     */
    public static void startFeedShare(ShareIntentBlankActivity fragmentActivity, final Context context, final Feed feed, final String channelId, final View sharingBtn) {
        fragmentActivity.shareFeed(context, feed, channelId, sharingBtn);
    }

    /**
     * The context is cast to AppCompatActivity when the sheet is shown, so callers pass the
     * activity itself, as requestShareLink does.
     */
    public final void shareFeed(Context context, Feed feed, String channelId, View sharingBtn) {

        dismissProgressDialog();

        // The sharing button is re-enabled before the null check, so it is usable again even when
        // sharing fails.
        if (sharingBtn != null) {
            sharingBtn.setEnabled(true);
        }

        if (feed == null) {
            showShareErrorDialog(context);
            return;
        }

        // Stored before the target lists are built, so a ZERO_SIZE error still leaves feed and
        // channelId set for the analytics event below.
        this.feed = feed;
        this.channelId = channelId;
        // A local list shadows the field; the field is updated only in the else branch, so with no
        // targets it keeps its earlier value.
        ArrayList<PackageInfo> packageInfos = getFeedShareApps(context, feed);
        otherShareInfos = getOtherShareTargets(context);
        if (packageInfos.size() == 0 && otherShareInfos.size() == 0) {
            showShareErrorDialog(context);

            AnalyticsEvent analyticsEvent =
                    new AnalyticsEvent(location, "ADV:ShareButton:error",
                    feed.getId(),
                    feed.getFeedItemId(),
                    this.channelId,
                    null,
                    position,
                    profileId,
                    null,
                    null,
                    feed.isFeatured());
            analyticsEvent.setErrorCode("ZERO_SIZE");
            analyticsEvent.setErrorMessage(getString(R.string.share_error));

            Analytics.trackEvent(analyticsEvent);

        } else {
            this.packageInfos = packageInfos;
            showShareDialog((AppCompatActivity) context);
        }

    }


    public static String setInviteLink(ShareIntentBlankActivity shareIntentBlankActivity, String mInviteLink) {
        // Assigns the field and returns the same link.
        return shareIntentBlankActivity.inviteLink = mInviteLink;
    }

    public String getChannelId() {
        return channelId;
    }

    public Feed getFeed() {
        return feed;
    }

    /**
     * Loads the feed from the cache by its id when it is not set yet.
     *
     * @return
     */
    public final Feed resolveFeed() {
        if (feed == null && StringUtils.isNotEmpty(feedId)) {
            feed = FeedCache.getInstance().getFeeds().get(feedId);
        }
        return feed;
    }

    /**
     * Lists activities that accept ACTION_SEND with text/plain, leaving out packages that are keys
     * in shareTargets and this app's own package. A package with several matching activities gives
     * several entries. Requires initShareTargets first.
     */
    public ArrayList<ResolveInfo> getOtherShareTargets(Context context) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        List<ResolveInfo> shareTargets = context.getPackageManager().queryIntentActivities(shareIntent, 0);

        ArrayList<ResolveInfo> otherShareTargets = new ArrayList<ResolveInfo>();
        for (ResolveInfo target : shareTargets) {
            String packageName = target.activityInfo.packageName;
            if(!this.shareTargets.keySet().contains(packageName) && !context.getPackageName().equals(packageName)) {
                otherShareTargets.add(target);
            }
        }

        return otherShareTargets;
    }

    public HashMap<String, ShareTarget> getShareTargets() {
        return shareTargets;
    }

    /**
     * Returns true when the map is built and false when it already exists. Keys come from string
     * resources, so two resources with the same value keep only the later ShareTarget.
     */
    public final boolean initShareTargets(Context context) {
        // Preventing double init's
        if (shareTargets != null) {
            return false;
        }

        shareTargets = new HashMap<String, ShareTarget>();
        shareTargets.put(context.getString(R.string.chatter_package_name), ShareTarget.CHATTER);
        shareTargets.put(context.getString(R.string.yammer_package_name), ShareTarget.YAMMER);
        shareTargets.put(context.getString(R.string.buffer_package_name), ShareTarget.BUFFER);
        shareTargets.put(context.getString(R.string.evernote_package_name), ShareTarget.EVERNOTE);
        shareTargets.put(context.getString(R.string.facebook_package_name), ShareTarget.FACEBOOK);
        shareTargets.put(context.getString(R.string.google_plus_package_name), ShareTarget.GOOGLE_PLUS);
        shareTargets.put(context.getString(R.string.linkedin_package_name), ShareTarget.LINKED_IN);
        shareTargets.put(context.getString(R.string.mms_package_name), ShareTarget.MESSAGE);
        shareTargets.put(context.getString(R.string.pinterest_package_name), ShareTarget.PINTEREST);
        shareTargets.put(context.getString(R.string.pocket_package_name), ShareTarget.POCKET);
        shareTargets.put(context.getString(R.string.twitter_package_name), ShareTarget.TWITTER);
        shareTargets.put(context.getString(R.string.instagram_package_name), ShareTarget.INSTAGRAM);
        shareTargets.put(context.getString(R.string.gmail_package_name), ShareTarget.GMAIL);
        shareTargets.put(context.getString(R.string.whatsapp_package_name), ShareTarget.WHATSAPP);

        return true;
    }

    /**
     * Each allowed package must be a key in shareTargets, since a missing key makes get return
     * null and canShare throws NullPointerException. Packages whose ShareTarget rejects the feed
     * are dropped, and the rest are matched against installed packages in allowed-list order.
     */
    public final ArrayList<PackageInfo> getFeedShareApps(final Context context, final Feed feed) {
        List<String> allowedAppPackages = Arrays.asList(context.getResources().getStringArray(R.array.allowed_app_packages));
        List<String> shareAppPackages = new ArrayList<String>();
        for (String appPackage : allowedAppPackages) {
            if (shareTargets.get(appPackage).canShare(feed)) {
                shareAppPackages.add(appPackage);
            }
        }

        final List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        ArrayList<PackageInfo> sharePackageInfos = new ArrayList<PackageInfo>();

        // If either list is empty there is nothing to match, so an empty list is returned without
        // looping.
        if (!installedPackages.isEmpty() && !shareAppPackages.isEmpty()){
            for (String packageName : shareAppPackages) {
                for ( PackageInfo packageInfo : installedPackages) {
                    if (packageName.equals(packageInfo.packageName)) {
                        sharePackageInfos.add(packageInfo);
                    }
                }
            }
        }

        return sharePackageInfos;
    }

    public boolean isFlexible() {
        return flexible;
    }
}
