/*
 * Exercises ProfileOtherFragment, the screen one user sees for another, against the backend:
 * friend requests, blocking, favorites, reviews, recommending, and the teacher tab's places and
 * map, plus a TeacherOther parcel round trip. The tests treat user as leaving the last user
 * created signed in, so the order of creation decides who acts on whom, and signIn switches sides.
 * Profiles are reached as the app's lists reach them: profile looks the user up through the search
 * call, and open puts the result into a new ProfileOtherFragment in MainActivity's frame. Server
 * changes are awaited with waitFor, since calls answer asynchronously.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.example.com.skillset.data.Friends;
import com.example.com.skillset.data.Locations;
import com.example.com.skillset.data.TeacherOther;
import com.example.com.skillset.fragments.FriendsFragment;
import com.example.com.skillset.fragments.ProfileOtherFragment;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.example.com.skillset.util.JSONUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileOtherTest extends AppTest {

    @Test
    public void aFriendRequestIsAcceptedListedAndUndone() throws Exception {
        // Ben, created last and so signed in, sends Ann the request; the already-sent button
        // replacing add-friend shows that it was stored.
        String[] ann = user("Ann"), ben = user("Ben");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main, ann);
        click(main, R.id.add_friend_btn);
        waitFor(() -> isShown(main.findViewById(R.id.already_sent_btn)));
        assertFalse(isShown(main.findViewById(R.id.add_friend_btn)));

        // Ann now sees Ben's profile with his pending request waiting to be accepted.
        signIn(ann);
        ProfileOtherFragment benSeenByAnn = open(main, ben);
        assertTrue(isShown(main.findViewById(R.id.accept_request_btn)));
        click(main, R.id.accept_request_btn);
        waitFor(() -> isShown(main.findViewById(R.id.unfriend_btn)));
        assertTrue(isShown(main.findViewById(R.id.chat_btn)));
        click(main, R.id.btn_friends);
        // The friends tab of Ben's profile lists Ben's friends, which must now include Ann; names
        // gives an empty list until the child fragment and its view exist, so the wait keeps
        // polling instead of failing.
        waitFor(() -> names(benSeenByAnn.getChildFragmentManager().findFragmentByTag("friends")).contains("Ann"));

        signIn(ben);
        // Ben's own friends list goes straight into the frame; commitNow makes its view exist
        // before the wait starts.
        FriendsFragment own = new FriendsFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame, own).commitNow();
        waitFor(() -> names(own).contains("Ann"));
        // Tapping Ann's row must open her profile with the unfriend button already shown.
        row((RecyclerView) own.getView(), 0).performClick();
        waitFor(() -> "Ann".equals(text(main, R.id.profile_name)));
        assertTrue(isShown(main.findViewById(R.id.unfriend_btn)));

        click(main, R.id.unfriend_btn);
        waitFor(() -> isShown(main.findViewById(R.id.add_friend_btn)));
        assertFalse(isShown(main.findViewById(R.id.chat_btn)));
        // Reopening Ben's profile as Ann shows the add button again, so the friendship is gone on
        // her side too.
        signIn(ann);
        open(main, ben);
        assertTrue(isShown(main.findViewById(R.id.add_friend_btn)));
    }

    @Test
    public void blockingSwitchesTheButtonsAndTheBlockedUserCannotAsk() throws Exception {
        String[] ann = user("Ann"), ben = user("Ben");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main, ann);
        // Ben blocks Ann. The block container must become INVISIBLE rather than GONE, and
        // favoriting is hidden while she is blocked.
        click(main, R.id.block_container);
        waitFor(() -> isShown(main.findViewById(R.id.unblock_container)));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.block_container).getVisibility());
        assertFalse(isShown(main.findViewById(R.id.favorite_btn)));
        // Unblocking brings both back; blocking again sets up the second half of the test.
        click(main, R.id.unblock_btn);
        waitFor(() -> isShown(main.findViewById(R.id.block_container)));
        assertTrue(isShown(main.findViewById(R.id.favorite_btn)));
        click(main, R.id.block_container);
        waitFor(() -> isShown(main.findViewById(R.id.unblock_container)));

        // Ann, now blocked, asks Ben for friendship. The refusal must reset the screen: an error
        // toast, the add button still shown, no sent button, and the spinner hidden.
        signIn(ann);
        open(main, ben);
        click(main, R.id.add_friend_btn);
        waitFor(() -> main.getString(R.string.general_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(isShown(main.findViewById(R.id.add_friend_btn)));
        assertFalse(isShown(main.findViewById(R.id.already_sent_btn)));
        assertFalse(isShown(main.findViewById(R.id.progress_bar)));
    }

    /**
     * With a refused sign-in key, a friend request answered after the profile closed is ignored, and
     * the recommend screen stops its spinner and says so.
     */
    @Test
    public void aRefusedCallIsIgnoredOnceTheProfileClosedAndStopsTheRecommendSpinner() throws Exception {
        String[] ann = user("Ann");
        user("Ben");
        // The valid key is kept so it can be restored after the stale one has been used.
        String key = prefs().getAuthKey();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main, ann);
        // The profile's own loading calls must finish first, so that only the friend request goes
        // out with the refused key.
        waitFor(() -> finished.get() == queued.get());
        prefs().setAuthKey("stale");
        click(main, R.id.add_friend_btn);
        // Replacing the profile with an empty fragment removes it before the refused answer
        // arrives; the next wait lets that answer be handled with no profile on screen.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new Fragment()).commitNow();
        waitFor(() -> finished.get() == queued.get());

        prefs().setAuthKey(key);
        open(main, ann);
        waitFor(() -> finished.get() == queued.get());
        prefs().setAuthKey("stale");
        // Clears earlier toasts so the checked toast comes from the recommend call.
        ShadowToast.reset();
        click(main, R.id.recommendto_btn);
        // The recommend screen has finished loading once its search field exists and its spinner
        // is hidden.
        waitFor(() -> main.findViewById(R.id.friends_search) != null && !isShown(main.findViewById(R.id.progress_bar)));
        assertEquals(main.getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
    }

    /** A teacher's skill keeps its places when Android flattens it, as it does for an intent. */
    @Test
    public void aTeacherSkillKeepsItsPlacesThroughAParcel() {
        ArrayList<Locations> places = new ArrayList<>();
        places.add(new Locations("OTHER", "1 Main St", 12.5, 77.6));
        Parcel parcel = Parcel.obtain();
        new TeacherOther("Music", "Piano", false, null, null, null, null, null, false, null, places, "", "", "", "1")
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TeacherOther read = TeacherOther.CREATOR.createFromParcel(parcel);
        assertEquals("1", read.getId());
        assertEquals("1 Main St", read.getAddresses().get(0).getDetail());
    }

    @Test
    public void favoritingSetsTheFavorite() throws Exception {
        String[] ann = user("Ann");
        user("Ben");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main, ann);
        click(main, R.id.favorite_btn);
        // Polls the server through the search until Ann's entry shows as a favorite.
        waitFor(() -> profile(ann).isFavorite());
        // A freshly opened profile must start in the favorited state.
        open(main, ann);
        assertTrue(isShown(main.findViewById(R.id.unfavorite_btn)));
        assertFalse(isShown(main.findViewById(R.id.favorite_btn)));
    }

    /** Two reviews, newest first, each with its stars, and the average of their overall ratings. */
    @Test
    public void aReviewIsListedAndChangesTheAverage() throws Exception {
        String[] ann = user("Ann");
        user("Ben");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ben, signed in, rates Ann 4 overall; the list and the average bar then show that single
        // review.
        review(main, ann, 4, "Patient and clear");
        RecyclerView list = main.findViewById(R.id.other_review_list);
        assertEquals(4, ((RatingBar) main.findViewById(R.id.ratingBar1)).getRating(), 0);
        assertEquals("Ben", text(row(list, 0), R.id.user_name_review));
        assertEquals("Rated Ann as teacher", text(row(list, 0), R.id.rated_as));
        assertEquals("Patient and clear", text(row(list, 0), R.id.desc));

        // Cy, now signed in, adds a 2. The average becomes (4 + 2) / 2 = 3, and Cy's review comes
        // first in the list. Each row shows as many star views as its overall rating, 2 and then
        // 4.
        user("Cy");
        review(main, ann, 2, "Late twice");
        list = main.findViewById(R.id.other_review_list);
        assertEquals(3, ((RatingBar) main.findViewById(R.id.ratingBar1)).getRating(), 0);
        assertEquals("Cy", text(row(list, 0), R.id.user_name_review));
        assertEquals(2, ((ViewGroup) row(list, 0).findViewById(R.id.rating_stars)).getChildCount());
        assertEquals(4, ((ViewGroup) row(list, 1).findViewById(R.id.rating_stars)).getChildCount());
        // A newly opened profile shows the same average, as the text 3.0.
        open(main, ann);
        assertEquals("3.0", text(main, R.id.profile_rating));
    }

    @Test
    public void recommendingToAFriendPostsIt() throws Exception {
        String[] ann = user("Ann"), ben = user("Ben"), cy = user("Cy");
        // Cy sends Ann a request and Ann accepts it, so Ann is in Cy's friends list when Cy
        // recommends Ben.
        post("friendsURL", "email", cy[0], "friend_email", ann[0], "action", "sent");
        signIn(ann);
        post("friendsURL", "email", cy[0], "friend_email", ann[0], "action", "accept");
        signIn(cy);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main, ben);
        click(main, R.id.recommendto_btn);
        waitFor(() -> main.findViewById(R.id.friends_list) != null
                && "Ann".equals(text(row(main.findViewById(R.id.friends_list), 0), R.id.user_name_search)));
        row(main.findViewById(R.id.friends_list), 0).performClick();
        // Confirms the recommendation in the dialog that tapping Ann's row opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getString(R.string.successRecommend).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theTeacherTabListsTheSkillsPlacesAndMarksThemOnTheMap() throws Exception {
        String[] ann = user("Ann");
        // Posted while Ann is signed in: a Piano skill taught at two addresses in this order,
        // whose first hourly rate, 20, is shown as 20$.
        post("addteacherskillURL", "category", "Music", "skill", "Piano", "hourly_rate", "[\"20\",\"\",\"\"]",
                "address", "[{\"name\":\"1 Main St\",\"lat\":12.5,\"lng\":77.6},{\"name\":\"2 High St\",\"lat\":40.5,\"lng\":-3.25}]");
        user("Ben");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing 2 waits until both address rows exist.
        GoogleMap map = teacherTab(main, ann, 2);
        RecyclerView places = main.findViewById(R.id.teacher_address_list);
        assertEquals("Piano", text(main, R.id.skill_name));
        assertEquals("20$", text(main, R.id.for1student));
        assertEquals("1 Main St", text(row(places, 0), R.id.location_detail));
        assertEquals("2 High St", text(row(places, 1), R.id.location_detail));

        assertTrue(isShown(main.findViewById(R.id.map_container)));
        // The camera starts on the first place; tapping the second row moves it there.
        assertPlace(12.5, 77.6, map.getCameraTarget());
        row(places, 1).performClick();
        assertPlace(40.5, -3.25, map.getCameraTarget());
        // Both places are marked as the last two markers, in list order.
        List<Marker> markers = map.getMarkers();
        assertPlace(12.5, 77.6, markers.get(markers.size() - 2).getPosition());
        assertPlace(40.5, -3.25, markers.get(markers.size() - 1).getPosition());
    }

    @Test
    public void aSkillTaughtAtHomeListsAndMarksTheOwnersHome() throws Exception {
        String[] ann = user("Ann");
        // Gives Ann a home before the skill taught at home is added.
        liveIn("India", "Kerala", "Kochi");
        post("addteacherskillURL", "category", "Music", "skill", "Piano", "hourly_rate", "[\"20\",\"\",\"\"]",
                "place", "[\"home\"]");
        user("Ben");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoogleMap map = teacherTab(main, ann, 1);
        View home = row(main.findViewById(R.id.teacher_address_list), 0);
        // The home row is typed HOME, and its detail joins city, region and country in that order.
        assertEquals("HOME", text(home, R.id.location_type));
        assertEquals("Kochi, Kerala, India", text(home, R.id.location_detail));
        // The camera centres on the home's coordinates.
        assertPlace(9.93, 76.27, map.getCameraTarget());
    }

    /** Opens the user's profile on its teacher tab once the places are listed, and gives the tab's map. */
    private static GoogleMap teacherTab(MainActivity main, String[] user, int places) throws Exception {
        ProfileOtherFragment profile = open(main, user);
        click(main, R.id.btn_teacher);
        // Row index places - 1 exists only once the list holds at least that many places.
        waitFor(() -> row(main.findViewById(R.id.teacher_address_list), places - 1) != null);
        Fragment teacher = profile.getChildFragmentManager().findFragmentByTag("teacher");
        // A one-element array lets the callback store the map. It is returned right after
        // getMapAsync, so it is null unless the callback ran before that call returned.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) teacher.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /** The user's profile as the signed-in user finds it with the search. */
    private static Friends profile(String[] user) throws Exception {
        // An empty name makes the search return users to scan. The match is the entry whose user
        // details carry the email held in user[0].
        JSONArray found = new JSONObject(call(NetworkCalls.getInstance().getURL("searchuserURL"), "name", "")).getJSONArray("data");
        for (int i = 0; i < found.length(); i++) {
            if (found.getJSONObject(i).getJSONObject("userdetails").getString("email").equals(user[0])) {
                return JSONUtils.readJSONFriend(found.getJSONObject(i), "SEARCH", "0");
            }
        }
        // Fails the test by name when the search never returns the user.
        throw new AssertionError(user[0] + " not found");
    }

    /** Opens the user's profile in MainActivity's frame as the lists of users do. */
    private static ProfileOtherFragment open(MainActivity main, String[] user) throws Exception {
        Bundle args = new Bundle();
        // The profile is passed as a parcelable under the key the screen reads; commitNow below
        // makes its views exist when this returns.
        args.putParcelable("search_or_friend", profile(user));
        ProfileOtherFragment fragment = new ProfileOtherFragment();
        fragment.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, "profile_other").commitNow();
        return fragment;
    }

    /** The signed-in user rates the user as a teacher, overall as given, and waits for the list to show it. */
    private static void review(MainActivity main, String[] user, int overall, String text) throws Exception {
        open(main, user);
        click(main, R.id.rate_me);
        // The review screen is ready once its add button exists and its list spinner is hidden.
        waitFor(() -> main.findViewById(R.id.add_review_btn) != null && !isShown(main.findViewById(R.id.list_progress_bar)));
        RecyclerView list = main.findViewById(R.id.other_review_list);
        // The row count before adding lets the wait detect exactly one new review; the overall
        // rating goes on ratingBar4.
        int count = list.getAdapter().getItemCount();
        ((RatingBar) main.findViewById(R.id.ratingBar4)).setRating(overall);
        type(main, R.id.select_date, "2024-05-01");
        type(main, R.id.review_comments, text);
        // Marks the review as given to a teacher, which the list shows as the rated-as text.
        click(main, R.id.teacher_check);
        click(main, R.id.add_review_btn);
        waitFor(() -> list.getAdapter().getItemCount() == count + 1);
    }

    private static List<String> names(Fragment friends) {
        List<String> names = new ArrayList<>();
        RecyclerView list = friends == null ? null : (RecyclerView) friends.getView();
        // A missing fragment, or one without a view, gives an empty list rather than an error.
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.user_name_search));
        }
        return names;
    }

    private static void assertPlace(double latitude, double longitude, LatLng place) {
        assertEquals(latitude, place.latitude, 0);
        assertEquals(longitude, place.longitude, 0);
    }
}
