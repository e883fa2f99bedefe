/*
 * Drives the main screen's menu area after a normal start, where the launcher activity hands its
 * next intent to MainActivity. The tests cover the fingerprint dialog, the Play Services check for
 * push registration, the privacy policy dialog, the menu tab's fragment hosting, and sign-out.
 * Fingerprint outcomes and session-guard actions come back through EventBus, and two subscriber
 * methods collect them into one shared list in arrival order. Static state that would carry over
 * between tests is reset around each test: the work enqueuer map before start, and the EventBus
 * registration and Play Services status after.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.events.DeviceSessionGuardEvent;
import com.weldatra.advodroid.events.FingerprintVerificationEvent;
import com.weldatra.gejc.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.FeedConstants.FingerprintResult;
import app.SessionUtils;
import app.auth.BiometricHelper;
import app.auth.fingerprint.FingerprintDialog;
import app.playservices.ServiceStarter;

@RunWith(RobolectricTestRunner.class)
public class MenuAreaTest {
    /**
     * Holds fingerprint results and session-guard actions together, in the order they were posted,
     * so one assertion can check both kinds and their order.
     */
    private final List<Object> events = new ArrayList<>();
    private MainActivity main;

    @Subscribe
    public void onEvent(FingerprintVerificationEvent event) {
        events.add(event.getResult());
    }

    @Subscribe
    public void onEvent(DeviceSessionGuardEvent event) {
        events.add(event.getAction());
    }

    @Before
    public void startApp() throws Exception {
        // JobIntentService keeps its enqueuers in a static map that outlives each test's
        // application, so it is emptied before the app is started and queues work again.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher only forwards to the main screen, so MainActivity is built from the intent
        // the launcher tried to start, with the same extras a real start would carry.
        main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Registration comes after setup, so any event posted during the app's start is not
        // recorded and each list starts empty.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        // The Play Services status is static; one test sets it to missing, and this puts it back
        // so later tests see it as available.
        GoogleApiAvailability.setStatus(ConnectionResult.SUCCESS);
    }

    /**
     * A shadow sensor with hardware detected and one enrolled fingerprint; the dialog tests need
     * both before asking for device authentication.
     */
    private ShadowFingerprintManager enrolledSensor() {
        ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(main.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /**
     * Starts device authentication, then idles the main looper so the dialog's fragment
     * transaction runs; it returns the fragment under the helper's tag, or null when no dialog was
     * shown.
     */
    private FingerprintDialog showFingerprintDialog() {
        new BiometricHelper(main).startDeviceAuthSetup();
        ShadowLooper.idleMainLooper();
        return (FingerprintDialog) main.getFragmentManager().findFragmentByTag(BiometricHelper.FINGERPRINT_DIALOG_TAG);
    }

    @Test
    public void fingerprintVerifiedClosesTheDialogAndPostsSuccess() {
        ShadowFingerprintManager sensor = enrolledSensor();
        FingerprintDialog dialog = showFingerprintDialog();
        assertNotNull(dialog);
        assertEquals(main.getString(R.string.use_fingerprint_to_verify), dialog.iconModel.getMessage());

        // One failed read keeps the dialog open with a status message and posts FINGERPRINT_FAIL.
        sensor.authenticationFails();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.fingerprint_read_failed), dialog.binding.fingerprintStatus.getText().toString());
        assertTrue(dialog.isAdded());

        sensor.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        // Both results arrive in the order they happened, and success removes the dialog.
        assertEquals(List.of(FingerprintResult.FINGERPRINT_FAIL, FingerprintResult.FINGERPRINT_SUCCESS), events);
        assertNull(main.getFragmentManager().findFragmentByTag(BiometricHelper.FINGERPRINT_DIALOG_TAG));
    }

    @Test
    public void lockoutLocksFingerprintAndFallsBackToTheScreenLock() {
        enrolledSensor();
        FingerprintDialog dialog = showFingerprintDialog();
        // 9 is the platform's permanent-lockout fingerprint error code; it is fed to the dialog's
        // callback directly.
        dialog.callback.onAuthenticationError(9, "locked");
        ShadowLooper.idleMainLooper();
        assertTrue(SessionUtils.isFingerprintLocked());
        assertTrue(events.contains(FingerprintResult.FINGERPRINT_LOCKOUT));
        assertTrue(events.contains(app.FeedConstants.SessionGuardAction.KEYGUARD_LOGIN_SETUP));

        // After a lockout, a new attempt shows no dialog at all and only posts the screen-lock
        // setup action.
        events.clear();
        assertNull(showFingerprintDialog());
        assertEquals(List.of(app.FeedConstants.SessionGuardAction.KEYGUARD_LOGIN_SETUP), events);
    }

    @Test
    public void timeoutCountsDownThenListensAgain() {
        enrolledSensor();
        FingerprintDialog dialog = showFingerprintDialog();
        // 7 is the platform's timed-lockout error code; the dialog shows a countdown starting at
        // 30 seconds.
        dialog.callback.onAuthenticationError(7, "timeout");
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.to_many_failed_attempts, 30L), dialog.iconModel.getMessage());
        // Idling 31 seconds runs the clock just past the 30-second countdown, after which the
        // dialog asks for a finger again.
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(main.getString(R.string.use_fingerprint_to_verify), dialog.iconModel.getMessage());
    }

    @Test
    public void appStartQueuesPushRegistrationWhenPlayServicesAreThere() {
        JobScheduler scheduler = (JobScheduler) main.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // The app's start alone leaves exactly one pending job, with id 1.
        assertEquals(1, jobs.size());
        assertEquals(1, jobs.get(0).getId());
    }

    @Test
    public void missingPlayServicesShowTheErrorDialogAndSkipRegistration() {
        GoogleApiAvailability.setStatus(ConnectionResult.SERVICE_MISSING);
        JobScheduler scheduler = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job that the app's start queued is cancelled first, so the empty check at the end
        // covers only this call.
        scheduler.cancelAll();
        List<Integer> reported = new ArrayList<>();
        ServiceStarter.Companion.startRegistration(main, reported::add, "Update", "Not now", "key");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The status value is reported as soon as the error dialog shows, and the dismissal value
        // is added once "Not now" is tapped.
        assertEquals(List.of(3), reported);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3, 1), reported);
        assertFalse(dialog.isShowing());
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }
    @Test
    public void privacyPolicyIsAcceptedOnlyWithTheBoxTicked() {
        List<Boolean> answers = new ArrayList<>();
        androidx.fragment.app.DialogFragment picker = app.privacy.PrivacyPolicyDialogFragment.newInstance(answers::add, false);
        picker.show(main.getSupportFragmentManager(), "privacyPolicyPicker");
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) picker.getDialog();
        // With the box unticked, the positive button neither reports an answer nor closes the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(answers.isEmpty());
        assertTrue(dialog.isShowing());

        android.widget.CheckBox box = dialog.findViewById(R.id.accept_check_box);
        box.setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuTabHostsItsContainerAsASheetHost() {
        app.navigation.SheetHost tab = MainMenuFragment.Companion.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab.getFragment(), "menu").commitNow();
        MainMenuFragment menu = (MainMenuFragment) main.getSupportFragmentManager().findFragmentByTag("menu");
        // The menu container is drawn with no elevation when hosted as a sheet.
        assertEquals(0f, menu.getBinding().menuContainer.getElevation(), 0f);
        assertNotNull(menu.getContentView().findViewById(com.google.android.material.R.id.container));
    }

    @Test
    public void theMenuTabDetachedAndAttachedAgainStaysAddedWithItsItems() {
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(3).performClick();
        ShadowLooper.idleMainLooper();
        MainMenuFragment menu = (MainMenuFragment) ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                main.findViewById(R.id.view_pager)).getAdapter()).getItem(3);
        assertTrue(menu.isAdded());
        // commitNow runs the detach and then the attach at once, so the checks below see the
        // fragment after a full detach and reattach.
        menu.getParentFragmentManager().beginTransaction().detach(menu).commitNow();
        menu.getParentFragmentManager().beginTransaction().attach(menu).commitNow();
        ShadowLooper.idleMainLooper();
        assertTrue(menu.isAdded());
        // The settings list is rebuilt in the child container after reattaching.
        assertTrue(menu.getChildFragmentManager().findFragmentById(com.google.android.material.R.id.container) instanceof SettingsFragment);
    }

    @Test
    public void signOutForgetsTheSessionAndRestartsFromTheLauncher() {
        SessionUtils.setSession("u1", "p1", "token-1", "42", "acme");
        app.auth.viewmodel.SignOutModel model = new app.auth.viewmodel.SignOutModel();
        // The sign-out model gets a job manager from the same module the app builds its loader
        // with.
        model.setRequestHandle(new app.di.modules.RepositoryModule()
                .provideImageLoader(main, new app.assistant.ConfigProvider()).getJobManager());
        model.signOut(new android.view.View(main));

        // Signing out clears the stored token and starts the launcher again.
        assertNull(SessionUtils.getSessionToken());
        assertEquals(LauncherActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
