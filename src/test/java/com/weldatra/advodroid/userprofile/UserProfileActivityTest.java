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
import org.robolectric.shadows.ShadowSystemClock;

import android.app.Activity;
import android.net.Uri;
import android.Manifest;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import app.core.main.databinding.FragmenUserProfileEditBinding;
import app.queue.EventQueue;
import app.ui.listener.EditProfileFragment;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity;
import app.core.main.databinding.FragmentUserProfileBinding;
import app.ui.listener.UserProfileFragment;
import backend.StandInBackend;
import com.weldatra.advodroid.SignedIn;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    /**
     * Server handed back by SignedIn.start(); each test's replies are put into it, and stop()
     * shuts it down after every test.
     */
    private StandInBackend backend;
    private MainActivity main;
    /**
     * The last activity built by open; tests read the intents it started through
     * shadowOf(profileActivity).
     */
    private UserProfileActivity profileActivity;

    @Before
    public void start() throws Exception {
        // The backend comes back already serving the signed-in user's data, which is why
        // open(null) and some p1 paths work in tests that put no reply for them.
        backend = SignedIn.start();
        // Clears the EventQueue singleton, which outlives each test instance, before any activity
        // is built.
        EventQueue.getInstance().clear();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // MainActivity gets the exact intent the launcher started, not a hand-made one, so it
        // starts the way the launcher asks.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @After
    public void stop() {
        // Passes null to the CacheManager singleton's saveProfileData; that singleton is shared by
        // every test in the run, and the edit test reads profile data back from it.
        com.weldatra.advodroid.cache.CacheManager.getInstance().saveProfileData(null);
        backend.stop();
    }

    /**
     * Opens the profile for userId, with null meaning the signed-in user as the tests use it, and
     * returns the fragment's view binding once the name has text.
     */
    private FragmentUserProfileBinding open(String userId) throws Exception {
        Intent intent = UserProfileActivity.newIntent(main, userId);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        profileActivity = activity;
        // The profile UI is a UserProfileFragment placed in root_container; its binding field
        // gives the views checked by the tests.
        FragmentUserProfileBinding binding = ((UserProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.root_container)).binding;
        // Pumps the main looper and sleeps 10 ms per round until the name shows text, for at most
        // 300 rounds (about 3 s of sleep); running out fails nothing here, so the caller's own
        // assertions catch an empty name.
        for (int i = 0; i < 300 && binding.name.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return binding;
    }

    @Test
    public void anotherUsersProfileShowsItsHeaderAndFieldGroupsFromTheBackend() throws Exception {
        // Profile p2 has two groups: Contact with a Phone value and a Fax whose value is a single
        // space, and a group whose only field has no value; the checks below expect only Contact
        // with its Phone row to render.
        backend.put("api/v1/profiles/p2", "{\"data\":{\"profile\":{\"id\":\"p2\",\"name\":\"Grace Hopper\",\"pronouns\":\"she/her\","
                + "\"statusMessage\":\"Compiling\"},\"groups\":[{\"name\":\"contact_info\",\"label\":\"Contact\",\"fields\":["
                + "{\"label\":\"Phone\",\"value\":\"555 0100\",\"type\":\"telephone\"},{\"label\":\"Fax\",\"value\":\" \"}]},"
                + "{\"name\":\"empty\",\"label\":\"Nothing\",\"fields\":[{\"label\":\"Blank\"}]}]}}");
        // One draft item in channel News; the recent-activity card shows the channel name before
        // the item title.
        backend.put("api/v1/profiles/p2/recent_activity", "{\"data\":[{\"id\":\"f7\",\"type\":\"feed\",\"attributes\":{\"title\":\"Bridge opened\",\"publication_state\":\"draft\","
                + "\"content_channel_info\":[{\"id\":\"c1\",\"name\":\"News\"}]}}]}");
        FragmentUserProfileBinding binding = open("p2");

        assertEquals("Grace Hopper", binding.name.getText().toString());
        assertEquals("she/her", binding.pronouns.getText().toString());
        // One child, not two: the group holding only a blank field is not added, and the texts
        // check shows Fax is left out of Contact as well.
        assertEquals(1, binding.groups.getChildCount());
        assertEquals("Contact, Phone, 555 0100", texts(binding.groups));
        // GONE because this profile JSON carries no privateProfile flag.
        assertEquals(View.GONE, binding.privateProfile.getVisibility());
        // The request list is turned into one string here, so the logged line is matched as a
        // substring.
        assertTrue(backend.requests().toString().contains("GET api/v1/profiles/p2"));
        // the cards below: recent activity with the profile's item, then following (empty)
        await(() -> binding.cards.getChildCount() == 2 && texts(binding.cards).contains("Bridge opened"));
        // The first argument is the failure message, so a failing run prints the whole rendered
        // card text; the expected substring is the order texts produces while walking the
        // recent-activity card.
        assertTrue(texts(binding.cards), texts(binding.cards).contains("Recent activity, See all, News, Bridge opened"));
        assertTrue(texts(binding.cards), texts(binding.cards).contains("Not following any channels"));
    }

    @Test
    public void aProfileWithFieldGroupsCanBeSerialized() throws Exception {
        // Parsed with plain Gson, so no view or network code takes part.
        app.profile.model.ProfileData profile = new com.google.gson.Gson().fromJson("{\"profile\":{\"id\":\"p2\"},\"groups\":[{\"name\":\"contact_info\","
                + "\"label\":\"Contact\",\"fields\":[{\"label\":\"Phone\",\"value\":\"555 0100\"}]}]}", app.profile.model.ProfileData.class);
        // Passes only if writeObject does not throw; Java serialization throws
        // NotSerializableException when any object reachable from the profile, such as a group or
        // a field, is not Serializable.
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(profile);
    }

    @Test
    public void anotherMembersSeeAllListsThatMembersRecentItems() throws Exception {
        String items = "{\"data\":[{\"id\":\"f7\",\"type\":\"feed\",\"attributes\":{\"title\":\"Bridge opened\",\"publication_state\":\"draft\",\"content_channel_info\":[{\"id\":\"c1\",\"name\":\"News\"}]}}]}";
        // Profile p7 has no groups; only its name and recent items matter here.
        backend.put("api/v1/profiles/p7", "{\"data\":{\"profile\":{\"id\":\"p7\",\"name\":\"Grace Hopper\"}}}");
        backend.put("api/v1/profiles/p7/recent_activity", items);
        // The same one-item payload is served under both paths, so the profile card and the
        // see-all list both have Bridge opened to show.
        backend.put("api/v1/users/p7/recent", items);
        FragmentUserProfileBinding binding = open("p7");
        await(() -> texts(binding.cards).contains("Bridge opened"));
        // The see-all link is inside the recent-activity card, so it is found by id under cards.
        binding.cards.findViewById(R.id.shortlist_see_all).performClick();
        // The list screen is built from the intent the profile activity fired, as a user's tap
        // would start it.
        com.weldatra.advodroid.contentlists.ContentListActivity list = Robolectric.buildActivity(com.weldatra.advodroid.contentlists.ContentListActivity.class,
                shadowOf(profileActivity).getNextStartedActivity()).setup().get();
        app.hilt.fragment.BookmarkFragment rows = (app.hilt.fragment.BookmarkFragment) list.getSupportFragmentManager().findFragmentById(R.id.root_container);
        // Waits until the list's adapter holds exactly one row and that row's feed title matches.
        await(() -> rows.getFeedAdapter().getItemCount() == 1 && "Bridge opened".equals(rows.getFeedAdapter().getCurrentList().get(0).getFeed().getTitle()));
    }

    @Test
    public void noIdShowsTheSignedInUsersProfileAndAPrivateProfileSaysSo() throws Exception {
        // null opens the signed-in user's own profile; Ada Lovelace is the name the signed-in
        // backend serves for it.
        assertEquals("Ada Lovelace", open(null).name.getText().toString());

        // privateProfile true is the only difference from a public profile in this reply.
        backend.put("api/v1/profiles/p3", "{\"data\":{\"profile\":{\"id\":\"p3\",\"name\":\"Alan Turing\",\"privateProfile\":true}}}");
        FragmentUserProfileBinding binding = open("p3");
        assertEquals("Alan Turing", binding.name.getText().toString());
        assertEquals(View.VISIBLE, binding.privateProfile.getVisibility());
        // A private profile gets a single card instead of the two seen for p2.
        await(() -> binding.cards.getChildCount() == 1);
        assertTrue(texts(binding.cards.getChildAt(0)), texts(binding.cards.getChildAt(0)).contains("This account is private"));
    }

    @Test
    public void myProfilesSeeAllExploreAndSettingsOpenTheirScreens() throws Exception {
        StringBuilder items = new StringBuilder();
        // Builds four items f0 to f3, all titled Picnic; the i == 0 check leaves the comma off the
        // first, so the array reads [{f0},{f1},{f2},{f3}].
        for (int i = 0; i < 4; i++) items.append(i == 0 ? "" : ",").append("{\"id\":\"f").append(i).append("\",\"type\":\"feed\",\"attributes\":{\"title\":\"Picnic\",\"publication_state\":\"draft\",\"content_channel_info\":[{\"id\":\"c1\",\"name\":\"News\"}]}}");
        backend.put("api/v1/profiles/p1/recent_activity", "{\"data\":[" + items + "]}");
        // An empty following list makes that card show its empty state with an Explore button,
        // which the await below waits for.
        backend.put("api/v1/profiles/p1/following", "{\"data\":[]}");
        FragmentUserProfileBinding binding = open(null);
        await(() -> binding.cards.getChildCount() == 2 && texts(binding.cards).contains("Picnic") && texts(binding.cards).contains("Explore"));

        binding.cards.findViewById(R.id.shortlist_see_all).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each later call sees
        // the next start.
        Intent list = shadowOf(profileActivity).getNextStartedActivity();
        assertEquals("com.weldatra.advodroid.contentlists.ContentListActivity", list.getComponent().getClassName());
        // The list kind travels as a serializable extra under shorts_list_type.
        assertEquals(app.FeedConstants.Kind.RECENT, list.getSerializableExtra("shorts_list_type"));
        // Moves the shadowed system clock a second forward, so this tap and the next do not land
        // at the same instant.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        // empty_button sits in the following carousel's empty-state view.
        binding.cards.findViewById(R.id.carousel_state).findViewById(R.id.empty_button).performClick();
        assertEquals(com.weldatra.advodroid.explore.ExploreActivity.class.getName(), shadowOf(profileActivity).getNextStartedActivity().getComponent().getClassName());
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        // settings belongs to the profile binding itself, not to a card.
        binding.settings.performClick();
        assertEquals(com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity.class.getName(),
                shadowOf(profileActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnARecentActivityRowOpensThatItem() throws Exception {
        backend.put("api/v1/profiles/p1/recent_activity", "{\"data\":[{\"id\":\"f5\",\"type\":\"feed\",\"attributes\":{\"title\":\"New torch arrived\","
                + "\"publication_state\":\"published\",\"content_channel_info\":[{\"id\":\"c1\",\"name\":\"News\"}]}}]}");
        FragmentUserProfileBinding binding = open(null);
        await(() -> texts(binding.cards).contains("New torch arrived"));
        ((View) binding.cards.findViewById(R.id.short_list_row_title).getParent()).performClick();
        Intent opened = shadowOf(profileActivity).getNextStartedActivity();
        assertEquals(com.weldatra.advodroid.activity.FeedWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The opened item's title is passed on as the extra_title string extra.
        assertEquals("New torch arrived", opened.getStringExtra("extra_title"));
    }

    @Test
    public void myFollowingCardListsTheChannelsIFollowFromTheBackend() throws Exception {
        // No following reply is put in this test, so the News channel comes from what the
        // signed-in backend already serves for p1.
        FragmentUserProfileBinding binding = open(null);
        await(() -> texts(binding.cards).contains("News"));
        // The first tile of the carousel RecyclerView holds only the channel name.
        assertEquals("News", texts(((RecyclerView) binding.cards.findViewById(R.id.carousel_list)).getChildAt(0)));
        assertTrue(backend.requests().contains("GET api/v1/profiles/p1/following"));
    }

    @Test
    public void aFollowingTilesFollowIconUnfollowsTheChannel() throws Exception {
        FragmentUserProfileBinding binding = open(null);
        await(() -> texts(binding.cards).contains("News"));
        ((RecyclerView) binding.cards.findViewById(R.id.carousel_list)).getChildAt(0).findViewById(R.id.carousel_item_follow).performClick();
        // Unfollow is a DELETE on the program's channel follow path; prog1 and c1 are the program
        // and channel ids the backend serves.
        await(() -> backend.requests().contains("DELETE api/v1/programs/prog1/channels/c1/follow"));
    }

    @Test
    public void anUnknownProfileShowsTheErrorAndRetryAsksAgain() throws Exception {
        // p404 has no stored reply; the test expects the load to end in an error dialog, and the
        // activity itself is never read.
        Robolectric.buildActivity(UserProfileActivity.class, UserProfileActivity.newIntent(main, "p404")).setup();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is the retry.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Exactly two GETs for p404: the first load and the retry.
        await(() -> backend.requests().stream().filter("GET api/v1/profiles/p404"::equals).count() == 2);
    }

    /**
     * Polls done up to 500 times: each round advances the main looper's clock by 20 ms, running
     * tasks due by then, and sleeps 10 ms of real time for work off the main thread; unlike open,
     * it fails the test through assertTrue if done is still false after about 10 s of looper time.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void editMyProfileSavesTheChangedFieldsAndUploadsTheNewAvatar() throws Exception {
        // The edit form comes from the p1 edit path: a text name, a switch newsletter set to false
        // and a text pronouns field.
        backend.put("api/v1/profiles/p1/edit", "{\"data\":{\"profile\":{\"id\":\"p1\",\"name\":\"Ada Lovelace\"},\"groups\":[{\"name\":\"about\","
                + "\"label\":\"About\",\"fields\":[{\"name\":\"name\",\"label\":\"Name\",\"value\":\"Ada Lovelace\",\"type\":\"text\"},"
                + "{\"name\":\"newsletter\",\"label\":\"Newsletter\",\"value\":\"false\",\"type\":\"switch\"},"
                + "{\"name\":\"pronouns\",\"label\":\"Pronouns\",\"value\":\"she/her\",\"type\":\"text\"}]}]}}");
        FragmentUserProfileBinding profile = open(null);
        // The edit control shows on the user's own profile.
        assertEquals(View.VISIBLE, profile.edit.getVisibility());
        profile.edit.performClick();
        // Read from the application's shadow, not from profileActivity's.
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class, editIntent).setup().get();
        // The form is the EditProfileFragment in edit_container, reached through its mViewBinder.
        FragmenUserProfileEditBinding form = ((EditProfileFragment) edit.getSupportFragmentManager()
                .findFragmentById(R.id.edit_container)).mViewBinder;
        await(() -> form.editGroups.getChildCount() > 0);

        ((EditText) form.editGroups.findViewWithTag("name")).setText("Ada King");
        ((SwitchCompat) form.editGroups.findViewWithTag("newsletter")).performClick();
        // The image file holds the bytes 1, 2, 3, whose Base64 form is AQID (bits 000000 010000
        // 001000 000011), which the avatar upload check at the end looks for.
        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // Storage permission is granted before the avatar tap; the test then expects a picker
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.userAvatar.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Returns RESULT_OK with the temp file's file Uri as the picked image.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // save_button is looked up on the activity, not on the form binding.
        edit.findViewById(R.id.save_button).performClick();

        // Saving ends by finishing the edit activity, so this waits for that before reading the
        // requests.
        await(edit::isFinishing);
        // The space after p1 keeps the longer p1 paths from matching; the logged line carries the
        // request body after the path.
        String saved = backend.requests().stream().filter(r -> r.startsWith("PUT api/v1/profiles/p1 ")).findFirst().get();
        // Only the two changed fields go in the body: name is Ada King, newsletter flipped from
        // false to true and sent as the string "true", and the untouched pronouns field is absent.
        assertTrue(saved, saved.contains("\"name\":\"Ada King\"") && saved.contains("\"newsletter\":\"true\"") && !saved.contains("pronouns"));
        // The saved name is also written into the CacheManager singleton.
        assertEquals("Ada King", CacheManager.getInstance().getProfileData().getProfile().getName());
        // The avatar upload is a separate PUT for user u1 in program prog1 with the image
        // Base64-encoded, checked by waiting rather than right after the activity finishes.
        await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("PUT api/v1/programs/prog1/users/u1/avatar ")
                && r.contains("\"image\":\"AQID\"")));
    }

    @Test
    public void backWithUnsavedEditsAsksBeforeDiscardingThem() throws Exception {
        // A one-field form; the name field has no label.
        backend.put("api/v1/profiles/p1/edit", "{\"data\":{\"profile\":{\"id\":\"p1\"},\"groups\":[{\"name\":\"about\","
                + "\"fields\":[{\"name\":\"name\",\"value\":\"Ada Lovelace\",\"type\":\"text\"}]}]}}");
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class,
                UserProfileEditActivity.newIntent(main, "p1", true)).setup().get();
        EditProfileFragment editor = (EditProfileFragment) edit.getSupportFragmentManager().findFragmentById(R.id.edit_container);
        // Waits until the fragment's data model has its section, so the back press meets a loaded,
        // unchanged form.
        await(() -> editor.mDataModel.getSection() != null);
        edit.onBackPressed();
        // With nothing changed, back finishes at once.
        assertTrue(edit.isFinishing());

        // A fresh edit activity, so the second case starts from an unchanged form too.
        edit = Robolectric.buildActivity(UserProfileEditActivity.class, UserProfileEditActivity.newIntent(main, "p1", true)).setup().get();
        FragmenUserProfileEditBinding form = ((EditProfileFragment) edit.getSupportFragmentManager().findFragmentById(R.id.edit_container)).mViewBinder;
        await(() -> form.editGroups.getChildCount() > 0);
        ((EditText) form.editGroups.findViewWithTag("name")).setText("Someone else");
        edit.onBackPressed();
        // After an edit, back leaves the activity open and shows a dialog instead.
        assertTrue(!edit.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDropDownOptionFoundBySearchAndAPickedDateFillTheirFields() throws Exception {
        // department is a dropdown whose stored values differ from their shown text (ops for
        // Operations); birthday is a date starting at 1990-03-15.
        backend.put("api/v1/profiles/p1/edit", "{\"data\":{\"profile\":{\"id\":\"p1\"},\"groups\":[{\"name\":\"work\",\"fields\":["
                + "{\"name\":\"department\",\"type\":\"dropdown\",\"placeholder\":\"None\",\"options\":[{\"value\":\"eng\",\"displayText\":\"Engineering\"},"
                + "{\"value\":\"ops\",\"displayText\":\"Operations\"}]},{\"name\":\"birthday\",\"type\":\"date\",\"value\":\"1990-03-15\"}]}]}}");
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class,
                UserProfileEditActivity.newIntent(main, "p1", true)).setup().visible().get();
        FragmenUserProfileEditBinding form = ((EditProfileFragment) edit.getSupportFragmentManager().findFragmentById(R.id.edit_container)).mViewBinder;
        await(() -> form.editGroups.getChildCount() > 0);

        // Fields are found by tags equal to their JSON name.
        TextView department = form.editGroups.findViewWithTag("department");
        department.performClick();
        // Tapping the dropdown opens a dialog with a search box and a result list.
        android.app.Dialog options = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.widget.SearchView) options.findViewById(com.weldatra.advodroid.R.id.alert_search_et)).setQuery("OPER", false);
        RecyclerView list = options.findViewById(com.weldatra.advodroid.R.id.alert_list_search);
        // The query OPER in capitals still leaves exactly Operations, so matching ignores case and
        // Engineering is filtered out.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The field shows the option's display text; the stored value is checked at the end.
        assertEquals("Operations", department.getText().toString());

        TextView birthday = form.editGroups.findViewWithTag("birthday");
        birthday.performClick();
        // Idles the looper so the date picker DialogFragment, tagged datePicker, is added before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ((androidx.fragment.app.DialogFragment)
                edit.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // Months are zero-based in DatePickerDialog.updateDate, so (2001, 0, 2) is January 2,
        // shown as 2001-01-02.
        picker.updateDate(2001, 0, 2);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2001-01-02", birthday.getText().toString());

        edit.findViewById(R.id.save_button).performClick();
        await(edit::isFinishing);
        String saved = backend.requests().stream().filter(r -> r.startsWith("PUT api/v1/profiles/p1 ")).findFirst().get();
        // The request sends the option's value ops, not its display text, and the date in
        // year-month-day form.
        assertTrue(saved, saved.contains("\"department\":\"ops\"") && saved.contains("\"birthday\":\"2001-01-02\""));
    }

    @Test
    public void aGroupTapExpandsItAndALinkGroupOpensItsDeepLink() throws Exception {
        // skills is a plain group; team is a link group whose action holds a navigation URL.
        backend.put("api/v1/profiles/p2", "{\"data\":{\"profile\":{\"id\":\"p2\",\"name\":\"Grace Hopper\"},\"groups\":["
                + "{\"name\":\"skills\",\"label\":\"Skills\",\"fields\":[{\"label\":\"Language\",\"value\":\"COBOL\"}]},"
                + "{\"name\":\"team\",\"label\":\"Team\",\"type\":\"link\",\"action\":{\"navigation\":{\"url\":\"sc://profile/p3\"}},"
                + "\"fields\":[{\"label\":\"Lead\",\"value\":\"Alan\"}]}]}}");
        FragmentUserProfileBinding binding = open("p2");
        ViewGroup skills = (ViewGroup) binding.groups.getChildAt(0);
        assertEquals(View.GONE, skills.getChildAt(1).getVisibility());
        skills.performClick();
        assertEquals(View.VISIBLE, skills.getChildAt(2).getVisibility());

        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        // Tapping the link group starts DeeplinkHandler with the group's URL as the intent data.
        binding.groups.getChildAt(1).performClick();
        Intent link = shadowOf(profileActivity).getNextStartedActivity();
        assertEquals(DeeplinkHandler.class.getName(), link.getComponent().getClassName());
        assertEquals("sc://profile/p3", link.getDataString());
    }

    @Test
    public void theOrgChartListsThePeopleAndARowOpensTheirProfile() throws Exception {
        // Two people in p1's organization reply; each row shows a name and a role.
        backend.put("api/v1/profiles/p1/organization", "{\"data\":[{\"id\":\"p2\",\"name\":\"Grace Hopper\",\"role\":\"Admiral\"},"
                + "{\"id\":\"p3\",\"name\":\"Alan Turing\",\"role\":\"Codebreaker\"}]}");
        // The chart activity takes the person's id as the user_id extra.
        OrgChartActivity chart = Robolectric.buildActivity(OrgChartActivity.class,
                new Intent(main, OrgChartActivity.class).putExtra("user_id", "p1")).setup().visible().get();
        RecyclerView list = chart.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        // texts joins the row's name and role into Grace Hopper, Admiral.
        assertEquals("Grace Hopper, Admiral", texts(list.getChildAt(0)));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The chart asks for its first page with page_size=10.
        assertTrue(backend.requests().toString().contains("GET api/v1/profiles/p1/organization?page_size=10"));

        // Row 1 is Alan Turing, so the opened intent should lead to p3.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(chart).getNextStartedActivity();
        // p3's reply is put after the tap but before the profile activity that loads it is built.
        backend.put("api/v1/profiles/p3", "{\"data\":{\"profile\":{\"id\":\"p3\",\"name\":\"Alan Turing\"}}}");
        ViewOrgChartProfileActivity profile = Robolectric.buildActivity(ViewOrgChartProfileActivity.class, opened).setup().get();
        TextView name = profile.findViewById(R.id.profile_name);
        // Waits for the name to load instead of reading it right after setup.
        await(() -> name.getText().length() > 0);
        assertEquals("Alan Turing", name.getText().toString());
    }

    /**
     * Flattens a view into text: a TextView gives its own text, a ViewGroup joins its children's
     * non-empty results with ", " depth first, and any other view gives an empty string;
     * visibility is not checked, so hidden views count too, and a row of TextViews Grace Hopper
     * and Admiral gives Grace Hopper, Admiral.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        java.util.List<String> all = new java.util.ArrayList<>();
        // The instanceof test in the loop condition makes a plain View end the loop at once,
        // leaving the list empty.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) all.add(text);
        }
        return String.join(", ", all);
    }
}
