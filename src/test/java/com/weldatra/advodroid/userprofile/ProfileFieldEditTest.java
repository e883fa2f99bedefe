/*
 * Tests the profile field editing pieces without a signed-in app. UserProfileEditContract builds
 * the intent for a ProfileField and parses the result back. The full-text test runs
 * UserProfileEditFulltextActivity from that intent, saves new text and checks the parsed field.
 * ProfileSearchAdapter is filtered through its Filter, and the main looper is idled after each
 * filter call so the results are published.
 */
package com.weldatra.advodroid.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;


import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.profile.model.FieldOption;
import app.profile.model.ProfileField;
import app.userprofile.inject.UserProfileEditContract;
import app.userprofile.inject.adapters.ProfileSearchAdapter;

@RunWith(RobolectricTestRunner.class)
public class ProfileFieldEditTest {

    /**
     * Fields and options are built from JSON, so each test sets only the properties it reads.
     */
    private final Gson gson = new Gson();

    @Test
    public void fullTextEditorReturnsTheTypedTextIntoTheField() {
        ProfileField field = gson.fromJson("{\"name\":\"about\",\"label\":\"About\",\"value\":\"old\",\"type\":\"text_area\"}", ProfileField.class);
        UserProfileEditContract contract = new UserProfileEditContract();
        // The same contract object parses the result later, so it is kept in a variable.
        Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(), field);

        ActivityController<UserProfileEditFulltextActivity> controller =
                Robolectric.buildActivity(UserProfileEditFulltextActivity.class, intent).setup();
        Activity activity = controller.get();
        android.widget.EditText input = activity.findViewById(com.weldatra.gejc.android.googleplay.R.id.field_input);
        // The editor opens with the field's current value.
        assertEquals("old", input.getText().toString());
        input.setText("I weld bridges");
        activity.findViewById(com.weldatra.gejc.android.googleplay.R.id.save_button).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // RESULT_OK with the result intent yields a field whose raw value is the typed text, and
        // the original field object reads the same text afterward.
        ProfileField out = contract.parseResult(shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("I weld bridges", out.getRawValue());
        assertEquals("I weld bridges", field.getRawValue());
    }

    @Test
    public void cancelledEditLeavesTheFieldAlone() {
        ProfileField field = gson.fromJson("{\"name\":\"about\",\"value\":\"old\"}", ProfileField.class);
        UserProfileEditContract contract = new UserProfileEditContract();
        // The returned intent is ignored; a cancelled result then parses to null, and the field
        // keeps old.
        contract.createIntent(RuntimeEnvironment.getApplication(), field);
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, null));
        assertEquals("old", field.getRawValue());
    }

    @Test
    public void optionSearchMatchesSubstringsIgnoringCase() {
        // The third option has no displayText; filtering by ANN still finds only Joanne, matching
        // the substring ann regardless of case.
        FieldOption[] options = gson.fromJson(
                "[{\"value\":\"1\",\"displayText\":\"Joanne\"},{\"value\":\"2\",\"displayText\":\"Bob\"},{\"value\":\"3\"}]",
                FieldOption[].class);
        ProfileSearchAdapter adapter = new ProfileSearchAdapter(new ArrayList<>(Arrays.asList(options)));
        adapter.getFilter().filter("ANN");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, adapter.getItemCount());
        assertEquals("Joanne", adapter.getDisplayedItems().get(0).getDisplayText());

        // An empty query shows all three options again, including the one without a label.
        adapter.getFilter().filter("");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(3, adapter.getItemCount());
    }
}
