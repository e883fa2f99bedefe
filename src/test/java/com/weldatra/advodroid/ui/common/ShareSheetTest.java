package com.weldatra.advodroid.ui.common;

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
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.FeedConstants;
import app.SessionUtils;
import app.preferences.AppPreferences;
import backend.StandInBackend;

/** The share sheet: the menu's invite item asks the backend for the invite link and shares it through an app. */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = StandInBackend.start();
        AppPreferences.setEnvironmentUrl(backend.baseUrl());
        SessionUtils.setSession("u1", "p1", "token", "prog1", "acme");
    }

    @After
    public void stop() {
        backend.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** An installed app of the allowed list, and another app that takes shared text. */
    static void installShareApps(MainActivity main) {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "org.example.notes";
        notes.activityInfo.name = "org.example.notes.ShareActivity";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);
    }

    static MainActivity startApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void inviteLinkIsSharedThroughTheChosenApp() throws Exception {
        MainActivity main = startApp();
        installShareApps(main);
        Intent invite = ShareIntentBlankActivity.createDialogIntent(main, FeedConstants.DialogType.INVITE_FRIENDS);
        ShareIntentBlankActivity share = Robolectric.buildActivity(ShareIntentBlankActivity.class, invite).setup().get();
        await(() -> share.getSupportFragmentManager().findFragmentByTag("BottomSheetShareDialog") != null);
        assertTrue(backend.requests().contains("GET api/v1/programs/prog1/invite_link"));

        DialogFragment sheet = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("BottomSheetShareDialog");
        LinearLayout rows = sheet.getDialog().findViewById(R.id.share_targets);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(share.getString(R.string.invite_message, "https://example.test/join/acme"), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());
    }

    @Test
    public void withoutAnyShareAppTheErrorDialogClosesTheScreen() throws Exception {
        MainActivity main = startApp();
        ShareIntentBlankActivity share = Robolectric.buildActivity(ShareIntentBlankActivity.class,
                ShareIntentBlankActivity.createDialogIntent(main, FeedConstants.DialogType.INVITE_FRIENDS)).setup().get();
        await(() -> share.alertDialog != null);
        assertNotNull(share.inviteLink);
        share.alertDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
    }
}
