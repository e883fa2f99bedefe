/*
 * Starts the app and then opens the menu area's secondary screens: debug settings (log recording
 * and sharing, the decryption switch), the organization QR code with its share sheet, and the
 * install referrer read at first start. The backend is started before each test, but the app
 * itself is started inside each test, so a test can first change backend data or the referrer the
 * store will answer with. After each test, the static state these screens touch is reset: the
 * FileProvider path cache, the referrer response, the cached deep link and program, and the
 * planted logging trees.
 */
package app.menu;

import static com.weldatra.advodroid.Waits.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.qrcode.OrganizationCodeActivity;
import com.weldatra.advodroid.util.debug.DebugSettingsActivity;
import com.weldatra.gejc.android.googleplay.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.SessionUtils;
import app.sharing.QrCodeShareSheet;
import backend.StandInBackend;
import timber.log.Timber;
import com.weldatra.advodroid.SignedIn;

/** The menu area's other screens from the app's start: debug settings, the QR share sheet, the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void startBackend() throws Exception {
        // Only the backend starts here; each test calls startApp itself after its own setup.
        backend = SignedIn.start();
    }

    @After
    public void stop() throws Exception {
        // FileProvider keeps the first test's cache folder in a static map; each test has its own
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // The referrer response is static; it goes back to unavailable so later tests see no
        // referrer unless they set one.
        InstallReferrerClient.setStoreResponse(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE, null);
        CacheManager.getInstance().setCachedDeepLink(null);
        CacheManager.getInstance().setProgram(null);
        // Removes the logging trees planted while the app ran, including the one log recording
        // adds, so they do not pile up across tests.
        Timber.uprootAll();
        backend.stop();
    }

    private void startApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void debugSettingsRecordTheLogToAFileAndShareIt() {
        startApp();
        DebugSettingsActivity debug = Robolectric.buildActivity(DebugSettingsActivity.class, new Intent(main, DebugSettingsActivity.class)).setup().get();
        // Tapping the label toggles the checkbox and also saves the recording preference.
        debug.findViewById(R.id.logRecordingText).performClick();
        assertTrue(((CheckBox) debug.findViewById(R.id.logRecordingCheckBox)).isChecked());
        assertTrue(SessionUtils.getBoolean("log_recording_enabled"));
        // A line logged after recording is on, so the log file has something to share.
        Timber.d("recorded line");

        debug.findViewById(R.id.shareLogFile).performClick();
        // The share button starts a chooser; the actual send intent sits inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(debug).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri log = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(log.toString().endsWith("/logs.txt"));
        // The log file in the cache folder has content, which proves the logged line was written.
        assertTrue(new File(debug.getCacheDir(), "logs.txt").length() > 0);
    }

    @Test
    public void turningDecryptionOnAsksForARestartAndNoLeavesItOff() {
        startApp();
        DebugSettingsActivity debug = Robolectric.buildActivity(DebugSettingsActivity.class, new Intent(main, DebugSettingsActivity.class)).setup().get();
        SwitchCompat decryption = debug.findViewById(R.id.decryptionSwitch);
        // Turning the switch on asks for a restart first; answering no turns it back off and keeps
        // the preference false.
        decryption.setChecked(true);
        android.app.AlertDialog restart = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        restart.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(decryption.isChecked());
        assertFalse(SessionUtils.getBoolean("decrypt_database"));
    }

    @Test
    public void organizationCodeSharesAndSavesTheProgramsQrImage() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        // A 40 by 40 image filled with opaque black, written as PNG, serves as the program's QR
        // image and can be loaded from a file URI.
        Bitmap qr = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        qr.eraseColor(0xff000000);
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the member's program, as the backend has it, with its QR image; the app's start loads it
        JSONObject programs = new JSONObject(backend.get("api/v1/users/u1/programs"));
        programs.getJSONArray("programs").getJSONObject(0).put("qr_code_image_url", Uri.fromFile(png).toString());
        backend.put("api/v1/users/u1/programs", programs.toString());
        startApp();
        // The program is loaded in the background during start, so the test waits until it is
        // cached.
        until(() -> CacheManager.getInstance().getCurrentProgram() != null);

        OrganizationCodeActivity code = Robolectric.buildActivity(OrganizationCodeActivity.class, new Intent(main, OrganizationCodeActivity.class)).setup().get();
        ImageView image = code.findViewById(R.id.qr_code_img);
        // The QR image loads asynchronously, so the test waits for a drawable before sharing.
        until(() -> image.getDrawable() != null);
        code.findViewById(R.id.qr_code_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QrCodeShareSheet sheet = (QrCodeShareSheet) code.getSupportFragmentManager().findFragmentByTag("qr_code_share_sheet");
        assertNotNull(sheet);

        // A one-slot array lets the lambda below store the intent it finds.
        Intent[] shared = new Intent[1];
        // The share button is tapped again on each pass of the wait until the sheet has started an
        // activity.
        until(() -> {
            sheet.getView().findViewById(R.id.share_button).performClick();
            return (shared[0] = shadowOf(code).getNextStartedActivity()) != null;
        });
        assertEquals(Intent.ACTION_SEND, shared[0].getAction());
        assertEquals("image/png", shared[0].getType());
        Uri image0 = shared[0].getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image is served through the app's FileProvider, which is why the provider's
        // static path cache is cleared after each test.
        assertEquals("com.weldatra.gejc.android.googleplay.fileprovider", image0.getAuthority());

        sheet.getView().findViewById(R.id.download_button).performClick();
        // Download saves the image through the content resolver, shows a toast, and closes the
        // sheet.
        until(() -> code.getString(R.string.image_downloaded).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shadowOf(code.getContentResolver()).getInsertStatements().size());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void firstStartCachesAnHttpsDeepLinkReferrer() {
        // The store answers with an https link as the referrer, which the app's first start keeps
        // as its deep link.
        InstallReferrerClient.setStoreResponse(InstallReferrerClient.InstallReferrerResponse.OK,
                new ReferrerDetails("https://acme.example/sc/feed/f100", 1L, 2L, false));
        startApp();
        assertEquals("https://acme.example/sc/feed/f100", CacheManager.getInstance().getCachedDeepLink());
    }

    @Test
    public void aReferrerThatIsNoLinkIsNotCached() {
        // A campaign-parameter referrer is not a link, so nothing is cached.
        InstallReferrerClient.setStoreResponse(InstallReferrerClient.InstallReferrerResponse.OK,
                new ReferrerDetails("utm_source=google-play&utm_medium=organic", 1L, 2L, false));
        startApp();
        assertNull(CacheManager.getInstance().getCachedDeepLink());
    }
}
