/*
 * Exercises ShareIntentBlankActivity in Robolectric. Each test first reaches the screen from the
 * main menu or the custom tab toolbar, builds the activity from the intent that was started, and
 * waits for its sheet fragment by tag. installShareApps makes the package manager know one
 * installed package and one activity that takes plain-text ACTION_SEND, so the share sheet has two
 * rows. startApp, also used by other tests, goes from LauncherActivity to MainActivity. start
 * signs in, marks the user active and empties the event queue; stop shuts the backend down and
 * empties the queue again so events do not carry into the next test.
 */
package com.weldatra.advodroid.ui.common;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.customtabs.CustomTabToolbarTest;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.FeedConstants;
import app.SessionUtils;
import app.queue.EventQueue;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/**
 * The share sheet: the menu's invite item shares the invite link, the custom tab's share button the item's
 * trackable link, and its overflow button shows the item's channels.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        SessionUtils.setUserStatus("active");
        EventQueue.getInstance().clear();
    }

    @After
    public void stop() {
        backend.stop();
        EventQueue.getInstance().clear();
    }

    /** An installed app of the allowed list, and another app that takes shared text. */
    static void installShareApps(android.content.Context main) {
        // Installed as a PackageInfo whose ApplicationInfo also names the package, so package
        // lookups find it; the first share row targets this package.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        // Added as a ResolveInfo for ACTION_SEND with text/plain, so queries for shared text find
        // this activity; its class name is what the second row launches.
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "org.example.notes";
        notes.activityInfo.name = "org.example.notes.ShareActivity";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);
    }

    /**
     * Package-visible so other tests can open the main screen the same way.
     */
    static MainActivity startApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void inviteLinkIsSharedThroughTheChosenApp() throws Exception {
        MainActivity main = startApp();
        installShareApps(main);
        // Returns the intent started by the invite menu item, which becomes the share screen's
        // intent.
        Intent invite = com.weldatra.advodroid.explore.ExploreTest.tapMenuItem(main, "invite");
        ShareIntentBlankActivity share = Robolectric.buildActivity(ShareIntentBlankActivity.class, invite).setup().get();
        // The sheet is found by its tag once it is added; by that point the invite link request
        // must have been sent.
        until(() -> share.getSupportFragmentManager().findFragmentByTag("BottomSheetShareDialog") != null);
        assertTrue(backend.requests().contains("GET api/v1/programs/prog1/invite_link"));

        DialogFragment sheet = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("BottomSheetShareDialog");
        LinearLayout rows = sheet.getDialog().findViewById(R.id.share_targets);
        // Two rows, one for each app set up by installShareApps.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        // Idling lets the work posted by the click start the share intent.
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The shared text is the invite_message string filled with the invite link, and the screen
        // finishes after sending.
        assertEquals(share.getString(R.string.invite_message, "https://example.test/join/acme"), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());
    }

    @Test
    public void withoutAnyShareAppTheErrorDialogClosesTheScreen() throws Exception {
        MainActivity main = startApp();
        // installShareApps is not called here, so nothing can take the share and an error dialog
        // appears instead of the sheet.
        ShareIntentBlankActivity share = Robolectric.buildActivity(ShareIntentBlankActivity.class,
                ShareIntentBlankActivity.createDialogIntent(main, FeedConstants.DialogType.INVITE_FRIENDS)).setup().get();
        // alertDialog and inviteLink are fields read directly; the link is still fetched even
        // though no app can share it.
        until(() -> share.alertDialog != null);
        assertNotNull(share.inviteLink);
        // The positive button closes the dialog and the whole screen.
        share.alertDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
    }

    @Test
    public void theCustomTabSharesTheItemWithItsTrackableLink() throws Exception {
        Intent tab = CustomTabToolbarTest.openItemInCustomTab();
        // The apps are set up on the application after the tab opens but before the share icon is
        // tapped.
        installShareApps(RuntimeEnvironment.getApplication());
        CustomTabToolbarTest.tap(tab, R.id.share_icon);
        // The tab's icons start activities from the application context, so the intent is read
        // from the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareIntentBlankActivity share = Robolectric.buildActivity(ShareIntentBlankActivity.class, opened).setup().get();
        until(() -> share.getSupportFragmentManager().findFragmentByTag("BottomSheetShareDialog") != null);

        DialogFragment sheet = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("BottomSheetShareDialog");
        ((LinearLayout) sheet.getDialog().findViewById(R.id.share_targets)).getChildAt(1).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("org.example.notes.ShareActivity", sent.getComponent().getClassName());
        // The text is the item title, a newline, then the item's short trackable link.
        assertEquals("Office move\nhttps://sc.example.test/s/f102", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theCustomTabOverflowShowsTheItemsChannels() throws Exception {
        Intent tab = CustomTabToolbarTest.openItemInCustomTab();
        // The overflow icon opens the same blank activity, which shows BottomSheetOverFlowMenu
        // instead of the share sheet; no share apps are needed.
        CustomTabToolbarTest.tap(tab, R.id.overflow_icon);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareIntentBlankActivity overflow = Robolectric.buildActivity(ShareIntentBlankActivity.class, opened).setup().get();
        // A single idle of the main looper is enough for the overflow sheet to be added.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment sheet = (DialogFragment) overflow.getSupportFragmentManager().findFragmentByTag("BottomSheetOverFlowMenu");
        LinearLayout channels = sheet.getDialog().findViewById(R.id.overflow_channels);
        assertEquals("News", ((android.widget.TextView) channels.getChildAt(0)).getText().toString());
        channels.getChildAt(0).performClick();
        assertEquals("sc://channel/c1", shadowOf(overflow).getNextStartedActivity().getDataString());
    }
}
