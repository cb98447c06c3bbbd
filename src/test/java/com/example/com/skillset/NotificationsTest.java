/*
 * Robolectric tests of the notifications list and of the screens it leads to: reviews,
 * recommendations, skill-for-skill matches, and list screens that close or fail. Users are made
 * with user, and each relation between them is a direct post made as the user made last. signIn
 * then puts the chosen user back before MainActivity is built. Screens are reached from the menu,
 * from a button, or by replacing the frame fragment with open. shown waits for a list of the id to
 * exist with the expected row count, and many steps also wait for finished to equal queued, so no
 * request is still running when the next step starts.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.example.com.skillset.adapter.NotificationAdapter;
import com.example.com.skillset.data.Messages;
import com.example.com.skillset.data.Notifications;
import com.example.com.skillset.fragments.BlockedUsersFragment;
import com.example.com.skillset.fragments.FavoritesFragment;
import com.example.com.skillset.fragments.NotificationsFragment;
import com.example.com.skillset.fragments.ProfileOtherFragment;
import com.example.com.skillset.fragments.RecommendationFragent;
import com.example.com.skillset.fragments.ReviewFragment;
import com.example.com.skillset.ui.ListItem;
import com.example.com.skillset.ui.NotificationItem;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NotificationsTest extends AppTest {

    /** Another user's review, recommendation and friend request show under today, and each opens its screen. */
    @Test
    public void aReviewARecommendationAndAFriendRequestShowAndOpenTheirScreens() throws Exception {
        String[] ann = user("Ann"), cy = user("Cy"), ben = user("Ben");
        post("addreviewsURL", "to_email", ann[0], "overall", "4.0", "review", "Kind", "review_as", "T");
        post("sendrecommendURL", "recommend_user", cy[0], "recommend_to", ann[0]);
        post("friendsURL", "email", ben[0], "friend_email", ann[0], "action", "sent");
        signIn(ann);
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.action_notifications);
        // Four rows: the Today header at 0, then the three notifications newest first, so the
        // friend request, the recommendation and then the review.
        RecyclerView list = shown(main, R.id.notifications_list, 4);
        assertEquals("Today", text(row(list, 0), R.id.group_by_date));
        assertEquals("Ben", text(row(list, 1), R.id.notif_heading));
        assertEquals("sent you a friend request", text(row(list, 1), R.id.notif_msg));
        assertEquals("recommended Cy to you", text(row(list, 2), R.id.notif_msg));
        assertEquals("reviewed you", text(row(list, 3), R.id.notif_msg));

        row(list, 3).performClick();
        // Waits for the review screen and for its loads to end, so going back leaves no answer
        // pending for a screen that is gone.
        waitFor(() -> frame(main) instanceof ReviewFragment && finished.get() == queued.get());
        main.onBackPressed();
        row(shown(main, R.id.notifications_list, 4), 2).performClick();
        waitFor(() -> frame(main) instanceof RecommendationFragent && finished.get() == queued.get());
        main.onBackPressed();
        row(shown(main, R.id.notifications_list, 4), 1).performClick();
        // The friend request row opens Ben's profile, where the accept button shows.
        waitFor(() -> frame(main) instanceof ProfileOtherFragment);
        assertEquals("Ben", text(main, R.id.profile_name));
        assertTrue(isShown(main.findViewById(R.id.accept_request_btn)));
    }

    /** The list clears the notifications as it opens: the next time it shows them, none is new. */
    @Test
    public void openingTheListClearsTheNotifications() throws Exception {
        String[] ann = user("Ann"), ben = user("Ben");
        post("friendsURL", "email", ben[0], "friend_email", ann[0], "action", "sent");
        signIn(ann);
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.action_notifications);
        shown(main, R.id.notifications_list, 2);
        // The first opening clears the notifications; waiting until every request has finished
        // makes sure the clear was answered before the list is opened again.
        waitFor(() -> finished.get() == queued.get());
        shadowOf(main).clickMenuItem(R.id.action_notifications);
        RecyclerView list = shown(main, R.id.notifications_list, 2);
        assertEquals("Ben", text(row(list, 1), R.id.notif_heading));
        assertFalse(isShown(row(list, 1).findViewById(R.id.new_btn)));
    }

    @Test
    public void theReviewsScreenShowsTheReviewsReceivedTheirAverageAndOpensAChat() throws Exception {
        String[] ann = user("Ann");
        user("Ben");
        post("addreviewsURL", "to_email", ann[0], "overall", "4.0", "review", "Kind", "review_as", "T");
        String[] cy = user("Cy");
        post("addreviewsURL", "to_email", ann[0], "overall", "2.0", "review", "Late", "review_as", "T,B");
        signIn(ann);
        MainActivity main = open(main(), new ReviewFragment());
        RecyclerView list = shown(main, R.id.reviews_tome_list, 2);
        // The rating bar shows the average of 4.0 and 2.0, which is 3.
        assertEquals(3, ((RatingBar) main.findViewById(R.id.ratingBar1)).getRating(), 0);
        assertEquals("Cy", text(row(list, 0), R.id.user_name_review));
        // Cy's review is newer and comes first; review_as T,B reads as "teacher, buddy".
        assertEquals("Rated as a teacher, buddy", text(row(list, 0), R.id.rated_as));
        assertEquals("Kind", text(row(list, 1), R.id.desc));

        row(list, 0).findViewById(R.id.send_msg).performClick();
        Intent chat = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The message button starts a chat whose Messages extra holds Cy's email.
        assertEquals(cy[0], ((Messages) chat.getParcelableExtra("shared_msg_chat")).getEmailID());
    }

    @Test
    public void aRecommendedUserIsListedOpensTheirProfileAndCanBeRemoved() throws Exception {
        String[] ann = user("Ann"), cy = user("Cy");
        user("Ben");
        post("sendrecommendURL", "recommend_user", cy[0], "recommend_to", ann[0]);
        signIn(ann);
        MainActivity main = open(main(), new RecommendationFragent());
        RecyclerView list = shown(main, R.id.recommend_list, 1);
        // Ben was made last, so Ben is named as the recommender of Cy.
        assertEquals("Cy was recommended by Ben", text(row(list, 0), R.id.user_name_search));
        row(list, 0).performClick();
        waitFor(() -> "Cy".equals(text(main, R.id.profile_name)));

        main.onBackPressed();
        list = shown(main, R.id.recommend_list, 1);
        row(list, 0).findViewById(R.id.remove_recommend).performClick();
        // The row goes at once, before the server answers.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> finished.get() == queued.get());
        open(main, new RecommendationFragent());
        // Reopened after the removal was answered, the screen shows its empty view.
        waitFor(() -> isShown(main.findViewById(R.id.no_recommend)));
    }

    /**
     * Ann teaches Piano for exchange and learns Java; Ben learns Piano and teaches Java for exchange:
     * the tab shows Ben among the similar users and the exchange, which can be removed.
     */
    @Test
    public void theSkillForSkillTabShowsSimilarUsersAndExchanges() throws Exception {
        String[] ann = user("Ann");
        // Each skill post belongs to the user made just before it, so Cy's Chess matches no one.
        post("addteacherskillURL", "skill", "Piano", "accept_exchange", "1");
        post("addstudentskillURL", "skill", "Java");
        user("Ben");
        post("addstudentskillURL", "skill", "Piano");
        post("addteacherskillURL", "skill", "Java", "accept_exchange", "1");
        user("Cy");
        post("addstudentskillURL", "skill", "Chess");
        signIn(ann);
        MainActivity main = main();
        click(main, R.id.btn_skill4skill);
        RecyclerView list = shown(main, R.id.s4s_list, 1);
        assertEquals("Ben", text(row(list, 0), R.id.user_name_search));
        assertEquals("Java for Piano", text(row(list, 0), R.id.s4s_text));

        ViewPager pager = main.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        // The pager holds one page, Ben's exchange.
        assertEquals(1, pager.getAdapter().getCount());
        // Measuring with exact sizes makes the pager create its child page, which is read below.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals("Ben", text(pager.getChildAt(0), R.id.user_name));
        pager.getChildAt(0).findViewById(R.id.profile_pic).performClick();
        waitFor(() -> frame(main) instanceof ProfileOtherFragment);
        assertEquals("Ben", text(main, R.id.profile_name));

        main.onBackPressed();
        list = shown(main, R.id.s4s_list, 1);
        row(list, 0).findViewById(R.id.remove_s4s).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> finished.get() == queued.get());
        click(main, R.id.btn_skill4skill);
        waitFor(() -> isShown(main.findViewById(R.id.no_s4s)));
    }

    /** A row reused for another entry hides the message button and the new marker that the earlier entry showed. */
    @Test
    public void aReusedRowHidesWhatTheEarlierEntryShowed() throws Exception {
        String[] ann = user("Ann");
        user("Ben");
        // Ben turns off messages, so Ben's review row must hide its message button while Cy's row
        // keeps it.
        post("profilesettingsURL", "allow_messages", "0");
        post("addreviewsURL", "to_email", ann[0], "overall", "4.0", "review", "Kind", "review_as", "T");
        user("Cy");
        post("addreviewsURL", "to_email", ann[0], "overall", "2.0", "review", "Late", "review_as", "T");
        signIn(ann);
        MainActivity main = open(main(), new ReviewFragment());
        RecyclerView reviews = shown(main, R.id.reviews_tome_list, 2);
        View cy = row(reviews, 0);
        assertTrue(isShown(cy.findViewById(R.id.send_msg)));
        // Rebinding Cy's holder to Ben's position checks that binding hides the button instead of
        // keeping Cy's state.
        reviews.getAdapter().bindViewHolder(reviews.getChildViewHolder(cy), 1);
        assertFalse(isShown(cy.findViewById(R.id.send_msg)));
        waitFor(() -> finished.get() == queued.get());

        List<ListItem> items = new ArrayList<>();
        for (boolean isNew : new boolean[]{true, false}) {
            NotificationItem item = new NotificationItem();
            // Two items that differ only in the new flag are bound in turn to one holder.
            item.setNotifications(new Notifications("review", null, "Ben", "reviewed you", "2024-05-01", isNew, null, null));
            items.add(item);
        }
        // The adapter is made outside any fragment and filled directly with setConsolidatedList.
        NotificationAdapter adapter = new NotificationAdapter(null);
        adapter.setConsolidatedList(items);
        // View type 1 gives the row with the new marker; the reviews list only serves as the
        // parent for inflating it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(reviews, 1);
        adapter.bindViewHolder(row, 0);
        assertTrue(isShown(row.itemView.findViewById(R.id.new_btn)));
        adapter.bindViewHolder(row, 1);
        assertFalse(isShown(row.itemView.findViewById(R.id.new_btn)));
    }

    /** The user leaves a list before its answer comes: the answer finds no screen to show it on. */
    @Test
    public void aListAnsweredAfterTheScreenClosedIsIgnored() throws Exception {
        user("Ann");
        MainActivity main = main();
        waitFor(() -> finished.get() == queued.get());
        // Each screen is opened and at once replaced by an empty fragment before its answer comes;
        // the wait checks that every request still ends without a crash.
        for (Fragment screen : new Fragment[]{new FavoritesFragment(), new BlockedUsersFragment(), new ReviewFragment()}) {
            open(main, screen);
            open(main, new Fragment());
            waitFor(() -> finished.get() == queued.get());
        }
    }

    /** With a refused sign-in key, the favorites, notifications and recommendations stop their spinners and say so. */
    @Test
    public void aRefusedListStopsTheSpinnerAndSaysSo() throws Exception {
        user("Ann");
        prefs().setAuthKey("stale");
        MainActivity main = main();
        waitFor(() -> finished.get() == queued.get());
        for (Fragment screen : new Fragment[]{new FavoritesFragment(), new NotificationsFragment(), new RecommendationFragent()}) {
            // Reset for each screen, so the toast checked belongs to that screen.
            ShadowToast.reset();
            open(main, screen);
            waitFor(() -> !isShown(main.findViewById(R.id.progress_bar)));
            assertEquals(main.getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
        }
        waitFor(() -> finished.get() == queued.get());
    }

    private static MainActivity open(MainActivity main, Fragment fragment) {
        // commitNow runs the replace at once, so the new fragment's views can be found when the
        // call returns.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitNow();
        return main;
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment frame(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Waits for the frame's list of the id to hold the rows, and gives it. */
    private static RecyclerView shown(MainActivity main, int id, int rows) throws Exception {
        // The view is looked up again on each poll, because it exists only once the fragment has
        // built its layout.
        waitFor(() -> main.findViewById(id) != null
                && ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount() == rows);
        return main.findViewById(id);
    }
}
