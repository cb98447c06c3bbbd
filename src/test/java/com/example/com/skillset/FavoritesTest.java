/*
 * Robolectric tests of the favorites and blocked-users screens of MainActivity. A relation is set
 * up by a direct post, the screen is opened from the menu, and its single row is checked. Then its
 * remove or unblock button is tapped twice. A request listener records the URL of each finished
 * request, so remove can wait for the exact call it caused before reopening the screen and
 * expecting its empty message.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class FavoritesTest extends AppTest {

    /**
     * Synchronized, as the listener and the test's waits may touch the list from different
     * threads.
     */
    private final List<String> finishedUrls = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void listenForAnswers() {
        NetworkCalls.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finishedUrls.add(request.getUrl());
        });
    }

    /** Opens the menu's screen, and waits for its list of one user, whose row it gives. */
    private static View open(MainActivity main, int item, String name) throws Exception {
        shadowOf(main).clickMenuItem(item);
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.fav_list);
        // Waits for one laid-out child, because the row is read with getChildAt.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.user_name_search)).getText().toString());
        return list.getChildAt(0);
    }

    /**
     * Clicks the row's button twice, as a quick double tap: the first takes the row off at once, the
     * second finds no row. Once the server has answered the button's call, opens the menu's screen
     * again and waits for it to say that it lists no one.
     */
    private void remove(MainActivity main, View row, int button, String urlKey, int item) throws Exception {
        // Cleared so that an earlier call to the same URL cannot satisfy the wait below.
        finishedUrls.clear();
        row.findViewById(button).performClick();
        // The second tap on the same row view must do nothing: the adapter count checked next must
        // be 0.
        row.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.fav_list)).getAdapter().getItemCount());
        // Waits for the server's answer before reopening, so the reloaded list already reflects
        // the removal.
        waitFor(() -> finishedUrls.contains(NetworkCalls.getInstance().getURL(urlKey)));
        shadowOf(main).clickMenuItem(item);
        ShadowLooper.idleMainLooper();
        waitFor(() -> isShown(main.findViewById(R.id.no_fav)));
    }

    @Test
    public void aFavoriteIsListedOpensTheirProfileAndIsRemoved() throws Exception {
        String ann = register("Ann");
        String ben = register("Ben");
        // Ben, registered last and so signed in, gets Ann as a favorite through a direct call to
        // favoriteURL.
        post("favoriteURL", "email", ben, "friend_email", ann, "action", "add");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the row opens Ann's profile inside the same activity, which is found through its
        // profile_name view.
        open(main, R.id.action_favorites, "Ann").performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> main.findViewById(R.id.profile_name) != null);
        assertEquals("Ann", ((TextView) main.findViewById(R.id.profile_name)).getText().toString());

        remove(main, open(main, R.id.action_favorites, "Ann"), R.id.remove_favrt, "favoriteURL", R.id.action_favorites);
    }

    @Test
    public void aBlockedUserIsListedAndUnblocked() throws Exception {
        String ann = register("Ann");
        String ben = register("Ben");
        // Ben blocks Ann directly, so Ann is the one row on Ben's blocked list.
        post("blockuserURL", "user_from", ben, "user_to", ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = open(main, R.id.action_blocked_users, "Ann");
        assertTrue(isShown(row.findViewById(R.id.unblock)));
        remove(main, row, R.id.unblock, "unblockuserURL", R.id.action_blocked_users);
    }
}
