/*
 * Exercises the signed-in user's own profile under Robolectric against the backend. It covers the
 * profile tab's name and average rating, adding skills and the child tab each button opens, and
 * picture uploads from the profile and edit screens. It also covers saving the edit and locations
 * screens, and answers that arrive after their screen has gone. Most tests reach the profile tab
 * through profile and the edit screen through edit, and hand gallery results in with pickPicture.
 * Values the server keeps are checked by logInAgain, which first overwrites the local copies with
 * placeholders so only a real login can restore them.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.fragments.BuddyFragment;
import com.example.com.skillset.fragments.FriendsFragment;
import com.example.com.skillset.fragments.HomeFragment;
import com.example.com.skillset.fragments.ProfileFragment;
import com.example.com.skillset.fragments.StudentFragment;
import com.example.com.skillset.fragments.TeacherFragment;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    @Before
    public void allowTheGallery() {
        // Granted before each test so that a storage permission check passes when a screen opens
        // the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Spinners tell their listener of a selection as Android does, once they are laid out again. */
    @BeforeClass
    public static void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void shadowSpinners() {
        // Cleared after the class so later test classes in the same run keep the default spinner
        // handling.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void theProfileTabShowsTheNameAndTheRatingFromTheServer() throws Exception {
        String[] ann = user("Ann"), mo = user("Mo");
        // Two teacher reviews of Mo, 4.0 and 3.0, average (4 + 3) / 2 = 3.5, which the profile tab
        // must show once it has loaded.
        for (String overall : new String[]{"4.0", "3.0"}) {
            call(NetworkCalls.getInstance().getURL("addreviewsURL"), "to_email", mo[0], "overall", overall,
                    "review", "Good", "review_as", "T");
        }
        signIn(mo);
        MainActivity main = profile();
        waitFor(() -> text(main, R.id.profile_rating).equals("3.5"));
        assertEquals("Mo", text(main, R.id.profile_name));
    }

    @Test
    public void addingSkillsPostsTheProfessionAndEachChildTabOpensItsFragment() throws Exception {
        String email = register("Ned");
        MainActivity main = profile();
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
        // A new user's profile opens on the feed, without a student tab.
        assertTrue(child(profile, "feed") instanceof HomeFragment);
        assertFalse(isShown(main.findViewById(R.id.btn_student)));
        click(main, R.id.btn_addskill);
        // Ticks the first two entries of the skills picker and confirms; the student and buddy
        // tabs then appear and the add-skill button goes.
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(0);
        shadowOf(picker).clickOnItem(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isShown(main.findViewById(R.id.btn_student)) && isShown(main.findViewById(R.id.btn_buddy)));
        assertFalse(isShown(main.findViewById(R.id.btn_addskill)));

        // The three arrays run in parallel: clicking tabs[i] must add a child fragment tagged
        // tags[i] of class fragments[i]. Idling the looper runs the fragment change before the
        // check.
        int[] tabs = {R.id.btn_teacher, R.id.btn_student, R.id.btn_buddy, R.id.btn_friends, R.id.btn_feed};
        String[] tags = {"teacher", "student", "buddy", "friends", "feed"};
        Class<?>[] fragments = {TeacherFragment.class, StudentFragment.class, BuddyFragment.class, FriendsFragment.class,
                HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tags[i], fragments[i].isInstance(child(profile, tags[i])));
        }
        // The profession the server kept for these choices, read back through a fresh login.
        assertEquals("T,B,S", logInAgain(email).getProfession());
    }

    @Test
    public void aGalleryPictureReachesTheProfileAndNotItsOpenTeacherTab() throws Exception {
        register("Ola");
        // Clearing the stored picture lets the wait below see the upload's result.
        prefs().setProfilePic(null);
        MainActivity main = profile();
        // The teacher tab is open while the picture is chosen; the upload button must hide once
        // the picture arrives.
        click(main, R.id.btn_teacher);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.upload_profileimg_btn);
        pickPicture(main);
        waitFor(() -> prefs().getProfilePic() != null);
        assertFalse(isShown(main.findViewById(R.id.upload_profileimg_btn)));
    }

    @Test
    public void theEditScreenSavesTheSettingsAndBothLocations() throws Exception {
        String email = register("Ida");
        MainActivity main = edit();
        type(main, R.id.profile_desc, "I teach chess");
        // Ticking this box leads to allow-requests 0 and allow-messages 1 after the save.
        click(main, R.id.checkbox_friend);
        choose(main, R.id.home_country, "France");
        choose(main, R.id.home_region, "Auvergne-Rhone-Alpes");
        choose(main, R.id.home_city, "Lyon");
        type(main, R.id.home_zip, "69001");
        choose(main, R.id.ofc_country, "India");
        choose(main, R.id.ofc_region, "Karnataka");
        choose(main, R.id.ofc_city, "Bengaluru");
        type(main, R.id.ofc_zip, "560001");
        click(main, R.id.save_profile);
        // The save is done once both locations are flagged as added and the screen is back on the
        // profile with its edit button.
        waitFor(() -> prefs().isHomeAdded() && prefs().isOfficeAdded() && main.findViewById(R.id.btn_edit_profile) != null);
        assertEquals("I teach chess", text(main, R.id.profile_desc));
        assertEquals("0", prefs().getAllowRequets());
        assertEquals("1", prefs().getAllowMessages());

        // Reopening the edit screen must show every saved field; it is ready once the office city
        // is filled in.
        click(main, R.id.btn_edit_profile);
        waitFor(() -> main.findViewById(R.id.ofc_city) != null && text(main, R.id.ofc_city).equals("Bengaluru"));
        assertEquals("France", text(main, R.id.home_country));
        assertEquals("Auvergne-Rhone-Alpes", text(main, R.id.home_region));
        assertEquals("Lyon", text(main, R.id.home_city));
        assertEquals("69001", text(main, R.id.home_zip));
        assertEquals("India", text(main, R.id.ofc_country));
        assertEquals("560001", text(main, R.id.ofc_zip));
        assertEquals("45.76", prefs().getUserLatitude());

        // A fresh login must bring back what the server stored, not the local copies.
        SharedPreferenceData prefs = logInAgain(email);
        assertEquals("I teach chess", prefs.getAboutMe());
        assertEquals("0", prefs.getAllowRequets());
        assertEquals("1", prefs.getAllowRecommendations());
    }

    @Test
    public void savingWithoutAHomeCountrySaysSoAndSendsNoLocation() throws Exception {
        register("Jo");
        MainActivity main = edit();
        // Holds the request bodies sent from this point on.
        List<String> sent = sentBodies();
        type(main, R.id.profile_desc, "Hello");
        click(main, R.id.save_profile);
        // Without a home country, the save still sends the description, as the one form body
        // holding about_me=Hello, but no location, and home stays unflagged.
        assertEquals("Please Select Home Country", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("about_me=Hello"));
        assertFalse(prefs().isHomeAdded());
    }

    @Test
    public void aPictureUploadedFromTheEditScreenIsServedAndShown() throws Exception {
        register("Kai");
        MainActivity main = edit();
        ImageView picture = main.findViewById(R.id.profilePic_image);
        // The edit screen first shows a default picture; its drawable is kept to compare against
        // later.
        waitFor(() -> picture.getDrawable() != null);
        Drawable avatar = picture.getDrawable();
        click(main, R.id.profilePic_image);
        pickPicture(main);
        // Once the stored picture is a web address, it must be fetchable and give at least one
        // byte.
        waitFor(() -> prefs().getProfilePic().startsWith("http"));
        try (InputStream served = new URL(prefs().getProfilePic()).openStream()) {
            assertTrue(served.read() >= 0);
        }
        // Compared by identity: the image must have been replaced, not just kept.
        waitFor(() -> picture.getDrawable() != null && picture.getDrawable() != avatar);
    }

    @Test
    public void theLocationsScreenLoadsRegionsAndCitiesAndSavesBothLocations() throws Exception {
        register("Lea");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The locations screen opens from the menu and has loaded once its submit button shows.
        shadowOf(main).clickMenuItem(R.id.action_locations);
        waitFor(() -> isShown(main.findViewById(R.id.submit_location)));
        select(main, R.id.home_country, "India");
        select(main, R.id.home_region, "Kerala");
        select(main, R.id.home_city, "Kochi");
        type(main, R.id.home_zip, "682001");
        select(main, R.id.ofc_country, "United States");
        select(main, R.id.ofc_region, "New York");
        select(main, R.id.ofc_city, "New York City");
        type(main, R.id.ofc_zip, "10001");
        click(main, R.id.submit_location);
        // The save is done when both locations are flagged and the stored latitude has become
        // 9.93.
        waitFor(() -> prefs().isHomeAdded() && prefs().isOfficeAdded() && prefs().getUserLatitude().equals("9.93"));

        // Reopened, the screen shows the saved choices read-only until Edit is tapped.
        shadowOf(main).clickMenuItem(R.id.action_locations);
        waitFor(() -> isShown(main.findViewById(R.id.edit_location)));
        assertEquals("Kochi", selected(main, R.id.home_city));
        assertEquals("United States", selected(main, R.id.ofc_country));
        assertEquals("New York City", selected(main, R.id.ofc_city));
        assertEquals("10001", text(main, R.id.ofc_zip));
        assertFalse(main.findViewById(R.id.home_country).isEnabled());

        // Edit, a new zip code, and Save keep the regions and cities.
        click(main, R.id.edit_location);
        type(main, R.id.home_zip, "682002");
        // Blanking the latitude lets the wait see the second save finish; the value must come back
        // unchanged.
        prefs().setUserLatitude("");
        click(main, R.id.submit_location);
        waitFor(() -> !prefs().getUserLatitude().isEmpty());
        assertEquals("9.93", prefs().getUserLatitude());
        // The regions and cities must survive a save that only changed the zip code.
        shadowOf(main).clickMenuItem(R.id.action_locations);
        waitFor(() -> isShown(main.findViewById(R.id.edit_location)));
        assertEquals("Kerala", selected(main, R.id.home_region));
        assertEquals("New York City", selected(main, R.id.ofc_city));
    }

    /** Opens the profile tab on a new MainActivity. */
    /**
     * Answers that come after the user left the screen find no screen to show them on: a picture's
     * upload after leaving the profile tab, whose URL is still kept, and a refused save of the edit
     * screen, which leaves at once.
     */
    @Test
    public void answersAfterTheScreenClosedAreIgnored() throws Exception {
        register("Pia");
        MainActivity main = profile();
        // Waits until the finished count catches up with the queued count, so the counts only move
        // for the upload below.
        waitFor(() -> finished.get() == queued.get());
        int before = queued.get();
        click(main, R.id.upload_profileimg_btn);
        pickPicture(main);
        // The upload has started once the queued count grows; the profile is then replaced with an
        // empty fragment before the upload answers.
        waitFor(() -> queued.get() > before);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new Fragment()).commitNow();
        waitFor(() -> finished.get() == queued.get());
        // The uploaded picture's address is still stored even though no screen showed it.
        assertTrue(prefs().getProfilePic().startsWith("http"));

        MainActivity edit = edit();
        choose(edit, R.id.home_country, "France");
        choose(edit, R.id.home_region, "Auvergne-Rhone-Alpes");
        choose(edit, R.id.home_city, "Lyon");
        type(edit, R.id.home_zip, "69001");
        choose(edit, R.id.ofc_country, "India");
        choose(edit, R.id.ofc_region, "Karnataka");
        choose(edit, R.id.ofc_city, "Bengaluru");
        type(edit, R.id.ofc_zip, "560001");
        // Lets the edit screen's loading settle before the refused save; the final wait lets that
        // save's answer arrive with no screen to show it on.
        waitFor(() -> finished.get() == queued.get());
        prefs().setAuthKey("stale");
        click(edit, R.id.save_profile);
        waitFor(() -> finished.get() == queued.get());
    }

    private static MainActivity profile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_user_profile);
        // Runs the fragment change posted by the tab click so the profile's views exist when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the edit screen from the profile tab, once it has the countries. */
    private static MainActivity edit() throws Exception {
        MainActivity main = profile();
        click(main, R.id.btn_edit_profile);
        // The countries have arrived once the home country field's adapter is not empty.
        waitFor(() -> main.findViewById(R.id.home_country) != null
                && ((AutoCompleteTextView) main.findViewById(R.id.home_country)).getAdapter().getCount() > 0);
        return main;
    }

    private static Fragment child(ProfileFragment profile, String tag) {
        // Null while no child fragment carries the tag.
        return profile.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Answers the gallery picker that the screen started with a picture of a gallery app whose
     * provider, as many do, gives its name but no file path.
     */
    private static void pickPicture(MainActivity main) {
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The screen must have asked for a pick. The answer is a content address whose cursor has
        // only a display-name column, and whose data comes from the user_avatar resource.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://com.example.gallery/photos/7");
        RoboCursor named = new RoboCursor();
        named.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DISPLAY_NAME));
        named.setResults(new Object[][]{{"me.png"}});
        shadowOf(main.getContentResolver()).setCursor(picked, named);
        shadowOf(main.getContentResolver()).registerInputStream(picked, main.getResources().openRawResource(R.drawable.user_avatar));
        // Delivers the pick as a successful result, with the picked address as its data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * Picks the named suggestion of the field as a tap on it in the drop-down does: the field takes
     * its text, and its listener hears of the tap on the list.
     */
    @SuppressWarnings("unchecked")
    private static void choose(Activity activity, int id, String name) throws Exception {
        AutoCompleteTextView field = activity.findViewById(id);
        // Suggestions load asynchronously, so this waits until the adapter holds the name.
        waitFor(() -> ((ArrayAdapter<String>) field.getAdapter()).getPosition(name) >= 0);
        // A list over the same adapter serves as the parent view that the listener is given.
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(field.getAdapter());
        int position = ((ArrayAdapter<String>) field.getAdapter()).getPosition(name);
        // Passing false sets the text without filtering, so no drop-down opens.
        field.setText(name, false);
        // The row id passed is the same as the position.
        field.getOnItemClickListener().onItemClick(dropDown, null, position, position);
    }

    private static String selected(Activity activity, int id) {
        // String.valueOf gives the text null when nothing is selected.
        return String.valueOf(((AdapterView<?>) activity.findViewById(id)).getSelectedItem());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in again through LoginActivity, which stores what the server keeps for the user. */
    private static SharedPreferenceData logInAgain(String email) throws Exception {
        // Logs out and puts placeholder values in the fields the login should refill, so any
        // matching values afterwards must have come from the server.
        prefs().setLogin(false);
        prefs().setAboutMe("stale");
        prefs().setAllowRequets("stale");
        prefs().setProfession("stale");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, email);
        type(login, R.id.password, "secret1");
        click(login, R.id.btnLogin);
        nextStarted(login);
        return prefs();
    }
}
