/*
 * Robolectric tests of the user search. Each test registers users with register, gives them
 * skills, posts and places with post and liveIn, and then drives a fresh MainActivity as the last
 * registered user. The MainActivity goes through the skill search form, the location search or the
 * results map, and the tests check the result rows, toasts, sent request bodies and the profile
 * that opens from a row. Skill names get System.nanoTime() appended so that only the users made by
 * the same test match them. Several tests end by waiting until the finished counter equals the
 * queued counter, so that no request is still in flight when the test returns.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.example.com.skillset.fragments.ProfileOtherFragment;
import com.example.com.skillset.fragments.SearchLocationFragment;
import com.example.com.skillset.fragments.SearchResultFragment;
import com.example.com.skillset.fragments.UserSearchCategory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    /** Spinners tell their listener of a selection as Android does, once they are laid out again. */
    @BeforeClass
    public static void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void shadowSpinners() {
        // Cleared once the class is done, so that other test classes run with Robolectric's
        // default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void aSkillSearchFindsWhoHasTheSkillAndOpensTheirProfileWithTheirPostsAlone() throws Exception {
        // The nano clock suffix makes the skill unique, so it can only match the skill that Ann
        // adds below.
        String skill = "Origami" + System.nanoTime();
        String ann = register("Ann");
        // Each post call acts for the user registered just before it, as the expected results
        // show: Ann's post must reach her profile and Ben's must not.
        post("updateProfessionURL", "email", ann, "profession", "T,S");
        post("addstudentskillURL", "category", "Arts", "skill", skill + " folding");
        post("postfeedURL", "content", "Folding cranes", "feed_as", "S");
        // Ben is a decoy: neither his skill nor his post may show up in Ann's results or feed.
        register("Ben");
        post("addstudentskillURL", "category", "Arts", "skill", "Painting");
        post("postfeedURL", "content", "Painting walls", "feed_as", "T");
        // Cy is registered last, so the MainActivity built by search runs as Cy, who has no
        // skills.
        register("Cy");
        // The search is lowercased while the stored skill is "Origami…" with a capital and an
        // extra word, so the one match shows the search is by contained text without regard to
        // case.
        MainActivity main = search(skill.toLowerCase());
        waitFor(() -> frame(main) instanceof SearchResultFragment);
        assertEquals(skill.toLowerCase(), text(main, R.id.skills_searched));
        assertEquals("1 result", text(main, R.id.no_of_results));
        RecyclerView list = main.findViewById(R.id.search_result_list);
        assertEquals(Arrays.asList("Ann"), names(list));
        // Ann's matching skill came from addstudentskillURL, so her row must show its student
        // container.
        assertTrue(isShown(row(list, 0).findViewById(R.id.stu_container)));

        row(list, 0).performClick();
        waitFor(() -> frame(main) instanceof ProfileOtherFragment && "Ann".equals(text(main, R.id.profile_name)));
        // The home tab stays on the back stack under the search, and the profile's feed tab is Ann's own.
        waitFor(() -> main.findViewById(R.id.feed_listview) != null
                && ((RecyclerView) main.findViewById(R.id.feed_listview)).getAdapter().getItemCount() > 0);
        RecyclerView feed = main.findViewById(R.id.feed_listview);
        // Exactly one item is in the feed, although Ben posted after Ann.
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals("Folding cranes", text(row(feed, 0), R.id.txtStatusMsg));
    }

    @Test
    public void aSearchWithoutMatchSaysNoRecordsFound() throws Exception {
        register("Dee");
        // A fresh nano clock word matches no user.
        MainActivity main = search("Nothing" + System.nanoTime());
        waitFor(() -> "No records found".equals(ShadowToast.getTextOfLatestToast()));
        // Without matches the app stays on the search form instead of moving to
        // SearchResultFragment.
        assertTrue(frame(main) instanceof UserSearchCategory);
    }

    @Test
    public void aCountryLoadsItsRegionsAndASearchByCityFindsWhoLivesThere() throws Exception {
        register("Eve");
        // liveIn sets country, region and city for the user registered just before it.
        liveIn("France", "Auvergne-Rhone-Alpes", "Grenoble");
        register("Fay");
        liveIn("France", "Auvergne-Rhone-Alpes", "Lyon");
        register("Gus");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_user_search);
        waitFor(() -> main.findViewById(R.id.search_btn) != null);
        select(main, R.id.search_country, "France");
        Spinner regions = main.findViewById(R.id.search_region);
        // The region spinner is filled only after the country selection is handled, so its count
        // is polled instead of read at once.
        waitFor(() -> regions.getCount() == 3);
        assertEquals("Ile-de-France", regions.getItemAtPosition(2));
        select(main, R.id.search_region, "Auvergne-Rhone-Alpes");
        // Eve and Fay share a region, so picking the city must leave Fay out.
        select(main, R.id.search_city, "Grenoble");
        click(main, R.id.search_btn);
        waitFor(() -> frame(main) instanceof SearchResultFragment);
        // Membership is asserted rather than an exact list, so other users living in Grenoble do
        // not break the test.
        List<String> names = names(main.findViewById(R.id.search_result_list));
        assertTrue(names.contains("Eve"));
        assertFalse(names.contains("Fay"));

        // Back on the form, whose places show their placeholders again, a search by skill sends no place.
        main.onBackPressed();
        waitFor(() -> frame(main) instanceof UserSearchCategory && main.findViewById(R.id.search_btn) != null);
        // sent is read after the click below, and its last entry is taken as this search's body.
        List<String> sent = sentBodies();
        type(main, R.id.search_skill, "Nothing" + System.nanoTime());
        click(main, R.id.search_btn);
        // The body itself is the failure message, so a failing run shows what was sent; "city="
        // would mean the cleared place field still went out.
        assertFalse(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("city="));
        // Lets the skill search's answer arrive before the test ends.
        waitFor(() -> finished.get() == queued.get());
    }

    @Test
    public void aPickedPlaceMarksTheUsersNearItAndListsTheNearest() throws Exception {
        register("Hal");
        liveIn("India", "Karnataka", "Mysuru");
        register("Ivy");
        liveIn("India", "Karnataka", "Bengaluru");
        register("Jon");
        liveIn("India", "Kerala", "Kochi");
        register("Lia");
        liveIn("India", "Karnataka", "Bengaluru");
        // Kim is the searcher and has no place of her own.
        register("Kim");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchNearMysuru(main);

        // A one-element array lets the lambda store the map, since a local captured by a lambda
        // must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) frame(main).getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Four users lead to three markers: Ivy and Lia get one each, while Jon in Kerala is not
        // expected to be marked.
        waitFor(() -> map[0].getMarkers().size() == 3);
        RecyclerView list = main.findViewById(R.id.search_result_list);
        // Before any marker is clicked, the list holds only Hal, the user in the picked city.
        assertEquals(Arrays.asList("Hal"), names(list));
        // Ivy and Lia live in the same city: each of its two markers shows its own user.
        List<String> bengaluru = new ArrayList<>();
        // Clicking a marker replaces the list with that marker's user, so the loop collects one
        // name per Bengaluru marker.
        for (Marker marker : map[0].getMarkers().subList(1, 3)) {
            // A delta of 0 asks for the exact latitude that both Bengaluru markers share.
            assertEquals(12.97, marker.getPosition().latitude, 0);
            map[0].click(marker);
            bengaluru.addAll(names(list));
        }
        // Sorted, because the test does not fix which of the two markers is Ivy's.
        assertEquals(Arrays.asList("Ivy", "Lia"), bengaluru.stream().sorted().collect(Collectors.toList()));
        // Entry k of bengaluru came from marker k + 1. If Lia's marker came first, indexOf("Ivy")
        // is 1 and marker 2 is clicked.
        map[0].click(map[0].getMarkers().get(1 + bengaluru.indexOf("Ivy")));
        // After the click, row 0 is Ivy's, and tapping it must open her profile.
        row(list, 0).performClick();
        waitFor(() -> frame(main) instanceof ProfileOtherFragment && "Ivy".equals(text(main, R.id.profile_name)));
    }

    /** Searches answered after the user left the search screens find no screen to show them on. */
    @Test
    public void searchesAnsweredAfterTheScreenClosedAreIgnored() throws Exception {
        String skill = "Kiln" + System.nanoTime();
        register("Mia");
        liveIn("India", "Karnataka", "Mysuru");
        post("addstudentskillURL", "category", "Arts", "skill", skill);
        register("Ned");
        MainActivity main = search(skill.toLowerCase());
        // Popping at once leaves the search request in flight, and the wait lets its answer arrive
        // while no search screen is shown.
        main.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> finished.get() == queued.get());

        // The same check for the location search, on the same activity.
        searchNearMysuru(main);
        main.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> finished.get() == queued.get());
    }

    /** A reused row shows only its new user's roles, and rebinding a row leaves the others' skills alone. */
    @Test
    public void aReusedRowShowsOnlyItsOwnUsersRolesAndSkills() throws Exception {
        String skill = "Weaving" + System.nanoTime();
        String ann = register("Ann");
        post("updateProfessionURL", "email", ann, "profession", "T,S");
        post("addstudentskillURL", "category", "Arts", "skill", skill + " baskets");
        String ben = register("Ben");
        post("updateProfessionURL", "email", ben, "profession", "S");
        post("addstudentskillURL", "category", "Arts", "skill", skill + " rugs");
        register("Cy");
        MainActivity main = search(skill.toLowerCase());
        waitFor(() -> frame(main) instanceof SearchResultFragment);
        RecyclerView list = main.findViewById(R.id.search_result_list);
        List<String> names = names(list);
        // Taken before row 0 is bound again, to compare afterwards.
        String second = studentSkill(row(list, 1));
        // Binds position 0 again into its own holder. The next assertion expects row 1's first
        // skill to be unchanged by it.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        assertEquals(second, studentSkill(row(list, 1)));

        // Looking rows up by name keeps the test free of any assumption about result order.
        View annRow = row(list, names.indexOf("Ann"));
        // Ann was given profession "T,S", and her row shows the teacher-friend role view.
        assertTrue(isShown(annRow.findViewById(R.id.user_role_teacher_friend)));
        // Binds Ben's position into Ann's holder, as RecyclerView does when it reuses a row. Ben's
        // profession is "S", so the role view must be hidden again.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(annRow), names.indexOf("Ben"));
        assertFalse(isShown(annRow.findViewById(R.id.user_role_teacher_friend)));
    }

    /**
     * Asks the row's student skill grid adapter for a fresh view of item 0, instead of reading a
     * laid-out child of the grid.
     */
    private static String studentSkill(View row) {
        GridView grid = row.findViewById(R.id.student_skills);
        return text(grid.getAdapter().getView(0, null, grid), R.id.skill_name);
    }

    /**
     * Walks every adapter position in order and reads the user name shown in that row.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.user_name_search));
        }
        return names;
    }

    /** Opens the search near a place from the menu, and picks Mysuru from its suggestions. */
    private static void searchNearMysuru(MainActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_search_location);
        waitFor(() -> frame(main) instanceof SearchLocationFragment);
        AutoCompleteTextView field = main.findViewById(R.id.places_autocomplete);
        // "mys" is typed, and the poll waits until the suggestions list narrows to exactly one
        // place.
        field.setText("mys");
        waitFor(() -> field.getAdapter().getCount() == 1);
        // Calls the listener directly with position 0; the parent and view are passed as null,
        // because only the position is given.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** Opens the search tab on a new MainActivity, and searches for the skill. */
    private static MainActivity search(String skill) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_user_search);
        // The form's button appears only after the tab switch is handled, so the test polls for it
        // before typing.
        waitFor(() -> main.findViewById(R.id.search_btn) != null);
        type(main, R.id.search_skill, skill);
        click(main, R.id.search_btn);
        return main;
    }

    /**
     * The fragment in the main container, which the tests poll to tell which screen is showing.
     */
    private static Fragment frame(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
