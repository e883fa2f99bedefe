/*
 * Activity that takes an incoming URI, waits until a gate check and the cached login state allow
 * it, then picks the screen to open and finishes itself. On resume, initialize either handles the
 * link at once when the task already has more than one activity, or shows a blocking progress
 * dialog and observes the login state, whose first true value runs handleDeeplink. handleDeeplink
 * works through a fixed series of early exits: widget tap, missing or repeated URI, no environment
 * URL, the bypass flag, and an unauthenticated non-host link. It then records the link in the
 * history, adds program query parameters from the cache, and routes host links to authorization or
 * asset loading. Other links go through route conversion, parsing and program switching. The cache
 * manager carries state across screens: pending deeplinks, the handled-link history and program
 * settings.
 */
package com.weldatra.advodroid.deeplinking;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.advodroid.events.SwitchProgramEvent;
import com.weldatra.advodroid.login.LoginBootStrapActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.gejc.android.googleplay.R;

import app.assistant.data.AssistantRepository;
import app.upload.image.OpenRequestEvent;
import app.userprofile.inject.UserStatus;
import app.SessionUtils;
import app.ThemeUtils;
import app.net.util.JsonUtils;

import app.base.BaseActivity;
import app.referrer.ReferrerParser;
import app.referrer.ReferrerPrefs;
import app.referrer.ReferrerTask;
import app.net.util.DeepLinkUtils;
import app.net.util.ResolvedLink;

import app.analytics.Analytics;
import app.analytics.tracking.DeeplinkTracker;
import app.action.ActionLauncher;
import app.jobs.ApiJobManagerHandler;
import app.tracking.EventTracker;
import app.gate.DeeplinkAware;
import app.gate.DeeplinkGate;
import app.preferences.AppPreferences;
import app.queue.EventQueue;
import app.net.ProgramNavigator;
import app.net.util.UrlUtils;
import app.util.ui.ToastUtils;

import org.apache.commons.lang3.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class DeeplinkHandler extends BaseActivity implements DeeplinkAware, LifecycleObserver {
    /**
     * Intent extra key; when true, trackDeeplinkSource sends no analytics for the link. Both
     * factory methods below set it.
     */
    private static final String EXTRA_NO_TRACK = "do_not_track_deeplink";

    /**
     * Blocking dialog shown by initialize while it waits for the login state; dismissed when
     * initialize runs again and in onDestroy.
     */
    public ProgressDialog progressDialog;

    @Inject public CacheManager cacheManager;
    @Inject public AssistantRepository configStore;

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Its bus is used by handleAssistantWidgetClick to post open-request events for widget items.
     */
    @Inject public ApiJobManagerHandler eventBus;

    /**
     * Intent that opens this handler without tracking the deeplink
     */
    public static Intent createNoTrackIntent(Context context) {
        Intent intent = new Intent(context, DeeplinkHandler.class);
        intent.putExtra(EXTRA_NO_TRACK, true);
        return intent;
    }

    /**
     * Intent that opens the given uri without tracking the deeplink
     */
    public static Intent createDeeplinkIntent(Context context, Uri uri) {
        // Same as createNoTrackIntent, but the URI is stored as intent data, which handleDeeplink
        // reads through getIntent().getData().
        Intent intent = new Intent(context, DeeplinkHandler.class);
        intent.putExtra(EXTRA_NO_TRACK, true);
        intent.setData(uri);
        return intent;
    }

    // Receives the login state; once logged in, stop observing and handle the deeplink
    private void onLoginStateResolved(Boolean isLoggedIn) {
        // Observers are removed before retrying so later login-state updates do not run
        // handleDeeplink again for the same intent; a false value leaves the observer in place and
        // keeps waiting.
        if(isLoggedIn) {
            cacheManager.getProgramSettings().getLoginState().removeObservers(this);
            handleDeeplink(); // Try again
        }
    }

    /**
     * True only for a LOGIN-type link with a non-blank program id whose key is known to program
     * settings; the key is plain concatenation, e.g. id "42" and slug "acme" give "42acme".
     */
    public final boolean isPendingLogin(ResolvedLink parsedLink) {
        if(parsedLink != null
                && parsedLink.getType() == ResolvedLink.DeeplinkType.LOGIN
                && !StringUtils.isBlank(parsedLink.getProgramId())) {

            return cacheManager.getProgramSettings().isKnownProgram(parsedLink.getProgramId() + parsedLink.getProgramSlug());
        }
        return false;
    }

    @TargetApi(23)
    public final void clearDeeplinkNotification() {
        // Clear the notification if it is the only one showing
        if (UrlUtils.isAtLeastM()) {
            final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                StatusBarNotification[] notifications = manager.getActiveNotifications();
                if (notifications != null && notifications.length == 1 && notifications[0].getId() == 1984) {
                    manager.cancel(1984);
                }
            }
        }
    }

    public final void handleDeeplink() {
        // Launch assistant from AssistantInboxWidget
        if(handleAssistantWidgetClick(getIntent())) {
            finish();
            return;
        }
        EventTracker.track(this);
        Uri data = null;

        Intent intent = getIntent();
        if (intent != null) {
            data = intent.getData();
        }
        // A missing URI, or the same URL handled less than 500 ms ago, ends the activity without
        // navigating, so one link is not processed twice in quick succession.
        if (data == null || isRecentlyHandled(data.toString())) {
            finish();
            return;
        }
        // Without an environment URL nothing can be resolved yet, so the whole link goes to the
        // login bootstrap screen.
        if(StringUtils.isEmpty(AppPreferences.getEnvironmentUrl())) {
            openLoginBootstrap(data);
            finish();
            return;
        }

        // The query parameter bypass_deeplink=true skips all routing and opens the unchanged URI
        // in a web view.
        if (StringUtils.equals(data.getQueryParameter("bypass_deeplink"), "true")) {
            String uri = data.toString();
            startActivity(WebViewActivity.createIntent(this, "", "", uri, false));
            finish();
            return;
        }

        // Assets loading screen if not logged in and the link is not a host link
        if(!DeepLinkUtils.isHostLink(data.toString()) && StringUtils.isEmpty(SessionUtils.getAuthToken())) {
            cacheManager.setPendingDeeplink(data.toString());
            WeldaTraApplication.getInstance().skipDeeplink = false;

            openAssetsLoadingScreen(data, true);
            return;
        }

        // Remember this deeplink as handled
        cacheManager.getDeeplinkHistory().add(data.toString());

        clearDeeplinkNotification();
        // Check if there is a program available in the cache
        Program program = cacheManager.findProgram(data);
        // Add the program information to the deeplink if it is missing
        if(StringUtils.isEmpty(data.getQueryParameter("program")) && program != null) {
            data = data.buildUpon().appendQueryParameter("program", program.getId()).build();
        }
        if(StringUtils.isEmpty(data.getQueryParameter("program_slug")) && program != null) {
            data = data.buildUpon().appendQueryParameter("program_slug", program.getSlug()).build();
        }
        if(StringUtils.isEmpty(data.getQueryParameter("org_slug")) && program != null) {
            data = data.buildUpon().appendQueryParameter("org_slug", program.getBrandName()).build();
        }
        // Host links go to authorization or the assets loading screen
        if(DeepLinkUtils.isHostLink(data.toString())) {
            // Host links that contain "invites" anywhere in the URL go straight to authorization,
            // whatever the program cache holds.
            if(data.toString().contains("invites")) {
                openAuthorization(data);
                finish();
                return;
            } else {
                // Show assets loading for this host if there is no program found
                // OR no skin file found
                if(program != null && ThemeUtils.getProgramSkinFile(this, program.getIdentifier()).exists()) {
                    ProgramNavigator.setCurrentProgram(program);

                    // Apply the program's theme colors
                    if(program.getTheme() != null) {
                        cacheManager.getProgramSettings().setPrimaryColor(program.getTheme().getPrimaryColor());
                        cacheManager.getProgramSettings().setSecondaryColor(program.getTheme().getSecondaryColor());
                    }
                    openAuthorization(data);
                } else {
                    openAssetsLoadingForUri(data);
                }
                finish();
                return;
            }
        }

        // Convert the deeplink to a route and determine the code path from it
        final String routeUrl = convertDeeplinkRoute(data);

        final ResolvedLink parsedLink = DeepLinkUtils.parse(routeUrl);
        // Auto-login users, login routes, and registering or guest users are handled here;
        // everyone else has the route saved as pending and goes to the launcher.
        if(isAutoLoginUri(data) || isLoginRoute(parsedLink)
                || (UserStatus.isRegistering(getApplication()) || UserStatus.isGuest(getApplication()))) {

            // A NullPointerException anywhere in this block is printed and swallowed, after which
            // source tracking and finish still run.
            try {
                // Save push registration ID
                if (StringUtils.isNotBlank(parsedLink.getPushToken()))
                    cacheManager.getPushStore().setToken(parsedLink.getPushToken());
                // Keep the deeplink for later while onboarding is in progress
                if (shouldSkipDeeplink()) {
                    cacheManager.setPendingDeeplink(data.toString());
                    finish();
                    return;
                }
                // A known LOGIN link opens its program, or the main screen if it is already
                // current. Otherwise the chain short-circuits: main opens when a switch started or
                // a toast was shown, and the referrer check runs only when neither happened. Main
                // also opens when that check is not handled.
                if (isPendingLogin(parsedLink)) {
                    //go to login page
                    openProgramOrMain(parsedLink.getProgramId(), parsedLink.getProgramSlug(), routeUrl);
                } else if(routeToProgramSwitch(parsedLink, routeUrl, data)
                        || showActionToast(parsedLink)
                        || !new ReferrerTask(new ReferrerParser(), new ReferrerPrefs()).check(this).isHandled()) {
                    openMainScreen();
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        } else {
            // The converted route, not the original link, is stored for the launcher flow.
            cacheManager.setPendingDeeplink(routeUrl);
            openLauncher();
        }
        // Track the source of the deeplink
        trackDeeplinkSource(parsedLink);
        finish();
    }

    public final void openAssetsLoadingScreen(Uri uri, boolean removeDeeplinkActivity) {
        // Chooses the loading intent by precedence: a program slug plus a channel slug uses the
        // full URI, a program id alone (e.g. ?program=12) uses that id, and anything else falls
        // back to the URI's host.
        String possibleProgamId = uri.getQueryParameter("program");
        String possibleProgramSlug = DeepLinkUtils.getProgramSlug(uri);
        String possibleProgamChannelSlug = DeepLinkUtils.getChannelSlug(uri);
        // Given a program and channel slug
        if(StringUtils.isNotEmpty(possibleProgramSlug) && StringUtils.isNotEmpty(possibleProgamChannelSlug)) {
            startActivity(AssetsLoadingActivity.createIntentFromUri(this, uri,
                    removeDeeplinkActivity, true));
        }
        // Given a program id
        else if(StringUtils.isNotEmpty(possibleProgamId)) {
            startActivity(AssetsLoadingActivity.createIntentForProgram(this, removeDeeplinkActivity,
                    possibleProgamId, true));
        }
        else {
            // Given a uri as a host
            startActivity(AssetsLoadingActivity.createIntentForHost(this, uri.getHost(), removeDeeplinkActivity, true));
        }
        finish();
    }

    /*
     Look at deeplink action parameter and display specific toast unless we have a logged in account
     */
    public final boolean showActionToast(ResolvedLink parsedLink) {
        // Active accounts get no toast except for SUBMIT links, which are still checked against
        // the submission setting. A true result means a toast explained why the target is
        // unavailable, and handleDeeplink then opens the main screen.
        boolean isAccountReady = UserStatus.isActive(this);
        if(isAccountReady && parsedLink.getType() != ResolvedLink.DeeplinkType.SUBMIT) {
            return false;
        }
        boolean isGuestAccount = UserStatus.isGuest(this);
        switch (parsedLink.getType()) {
            case ACTIVITIES:
                ToastUtils.showToast(getApplication(), isGuestAccount ? R.string.guest_mode_recent_activity
                        : R.string.registering_mode_recent_activity, Toast.LENGTH_LONG);
                return true;
            case PROFILE:
                // Only links to a specific profile target show the toast; top-level profile links
                // return false.
                if(StringUtils.isNotEmpty(parsedLink.getTargetId())) {
                    ToastUtils.showToast(getApplication(), isGuestAccount ? R.string.guest_mode_profile
                            : R.string.registering_mode_profile, Toast.LENGTH_LONG);
                    return true;
                }
                return false;
            case SUBMIT:
                // When submission is disallowed, every account type is told, active ones included;
                // when it is allowed, only guest or registering users get a toast.
                if(!cacheManager.getProgramSettings().isMobileContentSubmissionAllowed()) {
                    ToastUtils.showToast(getApplication(), R.string.feature_unavailable, Toast.LENGTH_LONG);
                    return true;
                } else if(isGuestAccount || UserStatus.isRegistering(getApplication())) {
                    ToastUtils.showToast(getApplication(), isGuestAccount ? R.string.guest_mode_submit_tab
                            : R.string.registering_mode_submit_tab, Toast.LENGTH_LONG);
                    return true;
                }
                return false;
            case EXPLORE:
                int toastMessage;
                // Three flags pick among eight strings: a target id selects the feed message over
                // the tab message, the topics setting selects topics over channels wording, and
                // the guest flag selects guest over registering. For example, a guest with topics
                // enabled and no target gets guest_mode_exlpore_tab_topics.
                if(StringUtils.isNotEmpty(parsedLink.getTargetId())) { // Deeplink to a specific feed id
                    toastMessage = cacheManager.getProgramSettings().isTopicsEnabled() ?
                            (isGuestAccount ? R.string.guest_mode_topics : R.string.registering_mode_topics)
                            : (isGuestAccount ? R.string.guest_mode_channels : R.string.registering_mode_channels);
                } else { // Deeplink to top level explore tab
                    toastMessage = cacheManager.getProgramSettings().isTopicsEnabled() ?
                            (isGuestAccount ? R.string.guest_mode_exlpore_tab_topics : R.string.registering_mode_exlpore_tab_topic)
                    : (isGuestAccount ? R.string.guest_mode_exlpore_tab : R.string.registering_mode_exlpore_tab);
                }
                ToastUtils.showToast(getApplication(), toastMessage, Toast.LENGTH_LONG);
                return true;
            case COMMENTS:
                ToastUtils.showToast(getApplication(), isGuestAccount ? R.string.guest_mode_comments
                        : R.string.registering_mode_comments, Toast.LENGTH_LONG);
                return true;
            case SEARCH:
            case ASSISTANT:
            case NOTIFICATIONS:
                // Search, assistant and notification links share the assistant-tab message.
                ToastUtils.showToast(getApplication(), isGuestAccount ? R.string.guest_mode_assistant_tab
                        : R.string.registering_mode_assistant_tab, Toast.LENGTH_LONG);
                return true;
        }
        // Types without a case here give no toast.
        return false;
    }

    /*
     Handles a tap on an item of the assistant inbox widget
     */
    public final boolean handleAssistantWidgetClick(Intent intent) {
        if(intent != null
                && "com.weldatra.gejc.android.googleplay.AssistantInboxWidget.action.list.item.click".equals(intent.getAction())) {
            // The position extra defaults to -1 and is tracked only when non-negative; the widget
            // size is tracked even when absent.
            int pos = intent.getIntExtra("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.position.extra", -1);
            String size = intent.getStringExtra("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.size.extra");
            String item = intent.getStringExtra("com.weldatra.gejc.android.googleplay.AssistantInboxWidget.list.item.extra");
            final Map<String, Object> props = new HashMap<>();
            if (pos >= 0) {
                props.put("position", pos);
            }
            props.put("widget_size", size);
            if(StringUtils.isNotEmpty(item)) {
                AssistantInboxItem target = JsonUtils.fromJson(item, AssistantInboxItem.class);
                if (target != null && target.action != null) {
                    // When the event queue cannot dispatch the default event, the activity closes
                    // and returns true without launching the action or tracking the tap.
                    if(!EventQueue.getInstance().canDispatch(EventQueue.DEFAULT_EVENT)) {
                        finish();
                        return true;
                    }
                    ActionLauncher.launch(this, target.action, "");
                    if(target.openRequest != null) {
                        eventBus.getBus().post(new OpenRequestEvent(target.openRequest, AssistantEvent.Source.INBOX_NOTIFICATION));
                    }
                    if(target.trackingContext != null) {
                        // The item's tracking context is merged into the analytics properties,
                        // replacing position or widget_size if it uses the same keys.
                        props.putAll(target.trackingContext);
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
            Analytics.builder().withParams(props).track("ADV:Widget:tap");
            // Returns true whenever an item string was present, even when it could not be parsed
            // or had no action.
            return StringUtils.isNotEmpty(item);
        }
        return false;
    }

    /*
     Skip the deeplink while the onboarding flow is in progress
     */
    public final boolean shouldSkipDeeplink() {
        // Both conditions must hold: onboarding in progress and the application-wide skipDeeplink
        // flag set; handleDeeplink clears that flag on its unauthenticated path.
        return SessionUtils.isOnboarding(DeeplinkHandler.this) && WeldaTraApplication.getInstance().skipDeeplink;
    }

    public final boolean isLoginRoute(ResolvedLink parsedLink) {
        return parsedLink != null && StringUtils.equals(parsedLink.getRoute(), "login");
    }

    public final boolean isAutoLoginUri(Uri uri) {
        // Holds for any non-null URI once an auto-login token exists and the user is active; the
        // link's content is not inspected.
        return SessionUtils.getAutoLoginToken(getApplication()) != null && UserStatus.isActive(getApplication())
                && uri != null;
    }

    /**
     * Switches to the program of the deeplink when it is not the current one.
     *
     * @return true if a program switch or navigation was started
     */
    public final boolean routeToProgramSwitch(ResolvedLink parsedLink, String route, Uri data) {

        // 1. Routes that go into the login program flow
        if(parsedLink.getType() == ResolvedLink.DeeplinkType.LOGIN) {
            // Login routes follow the standard flow
        }
        // 2. No program id in this deeplink
        else if(StringUtils.isEmpty(parsedLink.getProgramId())) {
            // Without a program id, a sticky switch event is posted only when the cache finds no
            // membership for the link; a sticky event stays available to subscribers registered
            // later. With a membership the method returns false.
            if(!cacheManager.hasMembership(data)) {
                // Send this event to the default program tab
                EventBus.getDefault().postSticky(new SwitchProgramEvent(parsedLink.getProgramId(), route, parsedLink.getProgramSlug(), parsedLink.getTargetSlug()));
                return true;
            }
        }
        // 3. Program id in this deeplink
        else {
            // Same program as the current one follows the standard flow
            if(StringUtils.equals(SessionUtils.getCurrentProgramId(), parsedLink.getProgramId())) {
                return false;
            }
            // Have we already seen this program
            if(cacheManager.getProgramSettings().isKnownProgram(parsedLink.getProgramId() + parsedLink.getProgramSlug())) {
                // A known id-plus-slug key navigates directly. An unknown program posts a switch
                // event whose slug comes from the target slug, or from the URI when that is empty.
                ProgramNavigator.openProgram(this, parsedLink.getProgramId(), false, route, parsedLink.getProgramSlug(), cacheManager);
            // New program to login during a switch
            } else {
                String programSlug = parsedLink.getTargetSlug();
                if(StringUtils.isEmpty(programSlug)) {
                    programSlug = DeepLinkUtils.getProgramSlug(data);
                }
                // Send this event to the default program tab
                EventBus.getDefault().postSticky(new SwitchProgramEvent(parsedLink.getProgramId(), route, parsedLink.getProgramSlug(), programSlug));
            }
            return true;
        }
        return false;
    }

    public final void openAssetsLoadingForUri(Uri data) {
        startActivity(AssetsLoadingActivity.createIntentForUri(getApplication(), data));
    }

    public final void openLoginBootstrap(Uri data) {
        startActivity(LoginBootStrapActivity.createIntent(getApplication(), data.toString()));
    }

    public final void openMainScreen() {
        startActivity(MainActivity.createIntent(getApplication()));
    }

    public final void openProgramOrMain(String programId, String programSlug, String deeplinkUrl) {
        // Open the main screen for the current program, otherwise navigate to the program
        if (StringUtils.equals(programId + programSlug, AppPreferences.getCurrentProgramKey())) {
            startActivity(MainActivity.createIntent(this));
        } else {
            ProgramNavigator.openProgram(this, programId, false, deeplinkUrl, programSlug, cacheManager);
        }
    }

    public final void openLauncher() {
        Intent intent = LauncherActivity.createIntent(getApplication());
        startActivity(intent);
    }

    public final void openAuthorization(Uri data) {
        Intent intent = AuthorizationActivity.createIntent(this, true, data.toString());
        // NEW_TASK together with CLEAR_TASK makes authorization the root of a fresh task, so Back
        // does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public final String convertDeeplinkRoute(Uri data) {
        Intent intent = getIntent();
        // Returns an empty string when the intent or URI is null or when conversion throws a
        // NullPointerException; the intent's data is replaced only when the route is non-empty.
        String route = "";
        if (intent != null && data != null) {
            try {
                route = DeepLinkUtils.toRoute(data.toString());
                // Set the route we should navigate to
                if(StringUtils.isNotEmpty(route)) {
                    intent.setData(Uri.parse(route));
                    setIntent(intent);
                }
            } catch (NullPointerException ex) {
                timber.log.Timber.e("Error when trying to convert deeplink to route");
            }
        }
        return route;
    }

    public final void trackDeeplinkSource(ResolvedLink parsedLink) {
        final Intent intent = getIntent();
        if(!intent.getBooleanExtra(EXTRA_NO_TRACK, false)) {
            // Only links whose type is not ERROR and whose source is exactly "email_deeplink" or
            // "push_deeplink" are tracked; other sources are ignored.
            if (parsedLink.getType() != ResolvedLink.DeeplinkType.ERROR && StringUtils.isNotEmpty(parsedLink.getSource())) {
                if (StringUtils.equals(parsedLink.getSource(), "email_deeplink"))
                    DeeplinkTracker.track(parsedLink, DeeplinkTracker.Source.EMAIL);
                else if (StringUtils.equals(parsedLink.getSource(), "push_deeplink"))
                    DeeplinkTracker.track(parsedLink, DeeplinkTracker.Source.PUSH_NOTIFICATION);
            }
        }
    }

    public final boolean isRecentlyHandled(String url) {
        long handledAtTime = cacheManager.getDeeplinkHistory().getHandledAt(url);
        long currentTime = System.currentTimeMillis();
        // For example, a link handled at 10000 ms and seen again at 10300 ms gives 300, which is
        // below 500 and counts as recent.
        return (currentTime - handledAtTime < 500 /* 500 ms */);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void initialize() {
        // Nothing happens until DeeplinkGate reports ready; the next resume tries again.
        if (!DeeplinkGate.isReady(this)) {
            return;
        }
        // When other activities are already in the stack, the link is handled at once without
        // waiting for the login state.
        if(UrlUtils.getStackSize() > 1) {
            handleDeeplink();
            return;
        }
        // Provide the progress dialog with an update of where we are in the process
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));
        progressDialog.show();

        // Wait for the login state before handling the deeplink
        cacheManager.getProgramSettings().getLoginState().removeObservers(this);
        cacheManager.getProgramSettings().getLoginState().observe(this, this::onLoginStateResolved);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity as its own observer so that initialize runs on ON_RESUME.
        getLifecycle().addObserver(this);
    }

    @Override public void onDestroy() {
        disposables.dispose();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    // Handle a new deeplink delivered to this instance
    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets handleDeeplink see the new link through getIntent; the dialog dismissal
        // and observer removal in initialize stop a following resume from stacking work.
        setIntent(intent);
        initialize();
    }
}
