package com.weldatra.advodroid.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.gejc.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.SessionUtils;
import app.core.main.databinding.FragmentUserProfileBinding;
import app.preferences.AppPreferences;
import app.ui.listener.UserProfileFragment;
import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        backend = StandInBackend.start();
        AppPreferences.setEnvironmentUrl(backend.baseUrl());
        SessionUtils.setSession("u1", "p1", "token", "prog1", "acme");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private FragmentUserProfileBinding open(String userId) throws Exception {
        Intent intent = UserProfileActivity.newIntent(main, userId);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        FragmentUserProfileBinding binding = ((UserProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.root_container)).binding;
        for (int i = 0; i < 300 && binding.name.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return binding;
    }

    @Test
    public void anotherUsersProfileShowsItsHeaderAndFieldGroupsFromTheBackend() throws Exception {
        backend.put("api/v1/profiles/p2", "{\"data\":{\"profile\":{\"id\":\"p2\",\"name\":\"Grace Hopper\",\"pronouns\":\"she/her\","
                + "\"statusMessage\":\"Compiling\"},\"groups\":[{\"name\":\"contact_info\",\"label\":\"Contact\",\"fields\":["
                + "{\"label\":\"Phone\",\"value\":\"555 0100\",\"type\":\"telephone\"},{\"label\":\"Fax\",\"value\":\" \"}]},"
                + "{\"name\":\"empty\",\"label\":\"Nothing\",\"fields\":[{\"label\":\"Blank\"}]}]}}");
        FragmentUserProfileBinding binding = open("p2");

        assertEquals("Grace Hopper", binding.name.getText().toString());
        assertEquals("she/her", binding.pronouns.getText().toString());
        assertEquals(1, binding.groups.getChildCount());
        assertEquals("Contact, Phone, 555 0100", texts(binding.groups));
        assertEquals(View.GONE, binding.privateProfile.getVisibility());
        assertTrue(backend.requests().toString().contains("GET api/v1/profiles/p2"));
    }

    @Test
    public void noIdShowsTheSignedInUsersProfileAndAPrivateProfileSaysSo() throws Exception {
        assertEquals("Ada Lovelace", open(null).name.getText().toString());

        backend.put("api/v1/profiles/p3", "{\"data\":{\"profile\":{\"id\":\"p3\",\"name\":\"Alan Turing\",\"privateProfile\":true}}}");
        FragmentUserProfileBinding binding = open("p3");
        assertEquals("Alan Turing", binding.name.getText().toString());
        assertEquals(View.VISIBLE, binding.privateProfile.getVisibility());
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        java.util.List<String> all = new java.util.ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.add(texts(((ViewGroup) view).getChildAt(i)));
        return String.join(", ", all);
    }
}
