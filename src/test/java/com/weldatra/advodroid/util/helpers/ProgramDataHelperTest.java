package com.weldatra.advodroid.util.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.SessionUtils;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

/** The program refresh when the app comes to the foreground, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDataHelperTest {

    @Test
    public void theMainScreenRefreshesTheMembershipProgramAndProfile() throws Exception {
        StandInBackend backend = SignedIn.start();
        SessionUtils.setUserStatus("active");
        // the assistant's actions, as a start that went through the assistant tab left them
        java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
        WeldaTraApplication.getComponent().assistantRepository().fetchBlocks("api/v1/programs/prog1/assistant/bootstrap")
                .subscribe(blocks -> loaded.set(true), error -> loaded.set(true));
        for (int i = 0; i < 500 && !loaded.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, next).setup();
        for (int i = 0; i < 500 && CacheManager.getInstance().getProfileData() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Ada Lovelace", CacheManager.getInstance().getProfileData().getProfile().getName());
        assertEquals("acme", CacheManager.getInstance().getCurrentProgram().getIdentifier());
        assertTrue(backend.requests().contains("GET api/v1/users/u1/membership"));
        backend.stop();
    }
}
