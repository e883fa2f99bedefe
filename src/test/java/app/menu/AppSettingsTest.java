/*
 * Opens app settings the way the app does: LauncherActivity, then MainActivity from the launcher's
 * started intent, then SCPreferencesFragmentActivity, whose content fragment is the
 * AppSettingsFragment under test. One test checks that the Version row is shown with its summary.
 * It then checks that the privacy row opens WebViewActivity with HTML text or a URL, depending on
 * the backend's policy format. The other test turns on the policy picker flag and checks that
 * accepting its dialog is saved in SessionUtils. stop() runs the settings activity through pause,
 * stop and destroy, clears the event queue and stops the backend.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.SessionUtils;
import app.privacy.PrivacyPolicyDialogFragment;
import app.queue.EventQueue;
import app.util.UrlUtils;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** App settings from the app's start: the version row, and the privacy policy from the backend. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private StandInBackend backend;
    /**
     * The controller is kept so stop() can run the settings activity through its full lifecycle.
     */
    private org.robolectric.android.controller.ActivityController<SCPreferencesFragmentActivity> controller;
    private SCPreferencesFragmentActivity settings;
    private AppSettingsFragment fragment;

    @Before
    public void openSettings() throws Exception {
        backend = SignedIn.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        controller = Robolectric.buildActivity(SCPreferencesFragmentActivity.class, new Intent(main, SCPreferencesFragmentActivity.class)).setup();
        settings = controller.get();
        // The settings screen places AppSettingsFragment directly in android.R.id.content.
        fragment = (AppSettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy(); // off the EventBus
        EventQueue.getInstance().clear(); // the queue is static: later tests start from the same clock
        backend.stop();
    }

    /** Taps the privacy row and waits for the screen it opens. */
    private Intent tapPrivacyPolicy() throws InterruptedException {
        // Runs the main looper one second ahead before tapping, so a second call's tap comes at
        // least a second after the first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        fragment.findPreference("privacy_policy").performClick();
        // Polls up to 300 times, sleeping 10 ms and idling the looper each round, because the
        // policy is fetched from the backend before anything opens.
        for (int i = 0; i < 300; i++) {
            Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("nothing opened");
    }

    @Test
    public void versionShowsAndThePolicyOpensAsTextOrLink() throws Exception {
        boolean versionRowShown = false;
        // Checks only the rows the list view currently holds; the flag becomes true if any of them
        // is a shown Version row with the expected summary.
        for (int i = 0; i < fragment.getListView().getChildCount(); i++) {
            android.view.View row = fragment.getListView().getChildAt(i);
            android.widget.TextView title = row.findViewById(android.R.id.title);
            android.widget.TextView summary = row.findViewById(android.R.id.summary);
            versionRowShown |= title != null && "Version".contentEquals(title.getText()) && row.isShown()
                    && "4.5.0 (40500)".contentEquals(summary.getText());
        }
        assertTrue(versionRowShown);

        Intent text = tapPrivacyPolicy();
        assertEquals(WebViewActivity.class.getName(), text.getComponent().getClassName());
        // With the default policy format, the HTML body is passed as text in EXTRA_HTML.
        assertEquals("<p>We keep your data safe.</p>", text.getStringExtra(WebViewActivity.EXTRA_HTML));

        // Switching the backend to the link format makes the next tap pass the link in EXTRA_URL.
        backend.put("api/v1/policies", "{\"privacy_format\": \"link\", \"privacy_link\": \"https://example.test/privacy\"}");
        assertEquals("https://example.test/privacy", tapPrivacyPolicy().getStringExtra(WebViewActivity.EXTRA_URL));
        // The privacy row is still enabled after two taps.
        assertTrue(fragment.findPreference("privacy_policy").isEnabled());
    }

    @Test
    public void policyPickerAcceptanceIsRecorded() {
        // With the picker flag set, the tap shows the picker dialog under the tag
        // "privacyPolicyPicker" instead of opening a screen.
        SessionUtils.setBoolean(UrlUtils.KEY_POLICY_PICKER, true);
        fragment.findPreference("privacy_policy").performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("privacyPolicyPicker");
        assertNotNull(picker);
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing the positive button stores the accepted flag under
        // PrivacyPolicyDialogFragment.KEY_ACCEPTED_POLICY.
        assertTrue(SessionUtils.getBoolean(PrivacyPolicyDialogFragment.KEY_ACCEPTED_POLICY));
    }
}
