/*
 * Checks the crop screen in Robolectric with native graphics, so bitmaps are really encoded and
 * decoded. open goes from LauncherActivity to MainActivity, has MainActivity start the given
 * intent for a result, and builds CropFragmentActivity from the intent that was recorded. The
 * first test writes a 200 by 100 PNG, crops it with the SQUARE type and reads the file back. The
 * second opens the screen in video mode and presses home. A signed-in backend is made before each
 * test and stopped after it.
 */
package com.weldatra.advodroid.submitcontent.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

import com.weldatra.gejc.android.googleplay.R;

import app.ApplicationConstants.CropType;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** A picked image is cropped in place to the crop type's shape and the image result goes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropFragmentActivityTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private CropFragmentActivity open(Intent intent) {
        // MainActivity is built from the intent the launcher started, so the crop screen has a
        // signed-in main screen beneath it.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Under Robolectric this only records the intent with request code 8763; the crop activity
        // is then built from that recorded intent.
        main.startActivityForResult(intent, 8763);
        return Robolectric.buildActivity(CropFragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void cropCutsTheImageToASquareAndReturnsTheImageResult() throws Exception {
        // The picked image lives in the app's cache dir, and the crop writes its output back into
        // this same file.
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 200 by 100 bitmap; a square cut of it can be at most 100 by 100, which the
            // asserts below check.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropFragmentActivity screen = open(CropFragmentActivity.Companion.createIntent(screenContext(), Uri.fromFile(file), CropType.SQUARE));
        // Runs queued main-thread work so the image is loaded before apply is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.apply_crop).performClick();

        Bitmap cropped;
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            cropped = BitmapFactory.decodeStream(in);
        }
        // The file is read again after apply; a square cut of a 200 by 100 image is 100 by 100,
        // which shows the crop replaced the file in place.
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertTrue(screen.isFinishing());
        // The image result is expected to carry result code 8761.
        assertEquals(8761, shadowOf(screen).getResultCode());
    }

    @Test
    public void homeOnTheTrimScreenReturnsTheVideoResult() {
        // Built by hand rather than through createIntent, with the VIDEO content type and a
        // videoUri extra.
        Intent intent = new Intent(screenContext(), CropFragmentActivity.class)
                .putExtra("submit_content_type", app.meldalix.SubmitContentType.VIDEO)
                .putExtra("videoUri", Uri.parse("file:///sdcard/clip.mp4"));
        CropFragmentActivity screen = open(intent);

        // A RoboMenuItem with android.R.id.home acts as the action bar's up button.
        MenuItem home = new RoboMenuItem(android.R.id.home);
        screen.onOptionsItemSelected(home);

        // In video mode, home returns 8765 with the action Launch video selection instead of an
        // image result.
        assertEquals(8765, shadowOf(screen).getResultCode());
        assertEquals("Launch video selection", shadowOf(screen).getResultIntent().getAction());
    }

    /**
     * The application context is enough to build the intents here.
     */
    private static android.content.Context screenContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
