/*
 * Robolectric tests of the home feed, posting, comments and sharing in MainActivity and
 * CommentsActivity. Posts are made through the home tab's controls or by a direct post to
 * postfeedURL. Rows are read by forcing a layout of the list and taking the view holder at a
 * position, so the text helper gives an empty string until the row exists and waitFor can poll it.
 * Background work is made visible by waiting on the finished and queued counts or on the
 * fragment's pictureBytes field, or by running the geocoding intent service by hand. PlaceGeocoder
 * answers for the platform geocoder in the place test.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.com.skillset.fragments.HomeFragment;
import com.example.com.skillset.service.GeocodeAddressIntentService;
import com.trius.skillsavvy.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedTest extends AppTest {

    @Test
    public void theHomeTabShowsTheFeedAndPutsANewPostOnTop() throws Exception {
        register("Ada");
        // Ada posts and then Bea registers, so the feed is opened as another user and shows Ada's
        // post first.
        post(Robolectric.buildActivity(MainActivity.class).setup().get(), "Who teaches chess?");
        register("Bea");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(main, 0, R.id.user_name).equals("Ada"));
        assertEquals("Who teaches chess?", text(main, 0, R.id.txtStatusMsg));
        post(main, "I do, on Sundays");
        // The new post takes position 0 and the earlier post moves down to 1.
        assertEquals("Bea", text(main, 0, R.id.user_name));
        assertEquals("Who teaches chess?", text(main, 1, R.id.txtStatusMsg));
    }

    @Test
    public void aPictureIsSentAndTheRowShowsIt() throws Exception {
        register("Cy");
        // The storage permission is granted first, so the picture button goes straight to the pick
        // intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> sent = sentBodies();
        click(main, R.id.imgCamera);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The content URI is backed by a raw image resource, so the app reads a real picture from
        // it.
        shadowOf(main.getContentResolver()).registerInputStream(picture, main.getResources().openRawResource(R.drawable.user_avatar));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The pick is read into PNG bytes in the background, and nothing on screen tells when.
        Field bytes = HomeFragment.class.getDeclaredField("pictureBytes");
        bytes.setAccessible(true);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        waitFor(() -> bytes.get(home) != null);
        post(main, "My board");
        // sentBodies was taken before the post; the last body it holds must carry a picture field.
        assertTrue(sent.get(sent.size() - 1).contains("picture="));
        ImageView shown = row(main, 0).findViewById(R.id.selected_img);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The image is set in the background, so the view is visible first and the wait is for its
        // drawable.
        waitFor(() -> shown.getDrawable() != null);
    }

    @Test
    public void aRowReusedForAPostWithoutAPlaceOrRoleShowsNeither() throws Exception {
        register("Hal");
        // The first post has feed_as T and an address; the second has an empty feed_as and no
        // address and, being newer, takes position 0.
        post("postfeedURL", "content", "Surfing lessons", "feed_as", "T", "address", "Porto");
        post("postfeedURL", "content", "Knitting online", "feed_as", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 1 is the Porto post, whose address is shown with a leading dash.
        waitFor(() -> text(main, 1, R.id.address).equals("- Porto"));
        RecyclerView list = main.findViewById(R.id.feed_listview);
        RecyclerView.ViewHolder porto = list.findViewHolderForAdapterPosition(1);
        assertTrue(isShown(porto.itemView.findViewById(R.id.teacher_img)));
        // Rebinding the Porto holder to position 0 acts as recycling: binding must clear the
        // address and hide the teacher image, not keep Porto's values.
        list.getAdapter().bindViewHolder(porto, 0);
        assertEquals("Knitting online", text(porto.itemView, R.id.txtStatusMsg));
        assertEquals("", text(porto.itemView, R.id.address));
        assertFalse(isShown(porto.itemView.findViewById(R.id.teacher_img)));
    }

    /** A tap on a row's share or comments while the list is being refreshed opens nothing. */
    @Test
    public void aTapDuringARefreshIsIgnored() throws Exception {
        register("Kim");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        post(main, "Pottery class");
        View row = row(main, 0);
        // Clears the activities started earlier, so the null check below only sees what the two
        // taps start.
        shadowOf(main).clearNextStartedActivities();
        ((RecyclerView) main.findViewById(R.id.feed_listview)).getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged the holder has no adapter position until the next layout,
        // which is what a tap during a refresh meets; neither tap may start anything.
        row.findViewById(R.id.share).performClick();
        row.findViewById(R.id.comments).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The post is answered after the user left the home tab: the answer finds no screen to show it on. */
    @Test
    public void aPostAnsweredAfterTheTabClosedIsIgnored() throws Exception {
        register("Lou");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the startup requests to end, so the later wait covers the post's own request.
        waitFor(() -> finished.get() == queued.get());
        click(main, R.id.teacher_post);
        type(main, R.id.post_text, "Late post");
        click(main, R.id.post_btn);
        // The home fragment is replaced before the answer comes; the test passes if the answer is
        // handled without a crash and every queued request finishes.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new Fragment()).commitNow();
        waitFor(() -> finished.get() == queued.get());
    }

    /** With a refused sign-in key, the feed, the comments and the messages stop their spinners. */
    @Test
    public void aRefusedLoadStopsTheSpinner() throws Exception {
        register("Max");
        // With a key the server refuses, each load fails; every screen must hide its spinner, and
        // the feed and messages must show the general error toast.
        prefs().setAuthKey("stale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !isShown(main.findViewById(R.id.home_progress_bar)));
        assertEquals(main.getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class,
                new Intent().putExtra("FEEDID", 1)).setup().get();
        waitFor(() -> !isShown(comments.findViewById(R.id.progress)));
        // Reset so that the toast checked below comes from the messages screen, not from the feed.
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.action_messages);
        waitFor(() -> !isShown(main.findViewById(R.id.progress_bar)));
        assertEquals(main.getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
        waitFor(() -> finished.get() == queued.get());
    }

    /** A picture shared to another app goes as a content URI that the app can read. */
    @Test
    public void sharingAPictureToAnotherAppSendsAReadableFile() throws Exception {
        register("Ned");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picture field holds three Base64-encoded bytes, and the shared file must begin with
        // the first of them, 1.
        post("postfeedURL", "content", "My kiln", "feed_as", "T", "picture", Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(main, 0, R.id.txtStatusMsg).equals("My kiln"));
        row(main, 0).findViewById(R.id.share).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the share dialog is clicked; the started intent is a chooser whose
        // EXTRA_INTENT holds the send intent with the stream URI.
        shadowOf(choose.getListView()).performItemClick(2);
        Intent chooser = nextStarted(main);
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme lets another app read the file through a content resolver, which the
        // read below does.
        assertEquals("content", stream.getScheme());
        try (InputStream in = main.getContentResolver().openInputStream(stream)) {
            assertEquals(1, in.read());
        }
    }

    /** A place in Lyon gives its town, and a place outside a town the next wider area. */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void aPostFromSomewhereSendsThePlaceAndItsAddress() throws Exception {
        register("Dee");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates must reach the request body exactly as set, as the body check below
        // shows.
        fix.setLatitude(45.75);
        fix.setLongitude(4.85);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> sent = sentBodies();
        // With a locality set on PlaceGeocoder's address, the post's address is the town.
        PlaceGeocoder.address.setLocality("Lyon");
        postFromHere(main, "Chess in the park");
        waitFor(() -> text(main, 0, R.id.address).equals("- Lyon"));
        String body = sent.get(sent.size() - 1);
        assertTrue(body, body.contains("latitude=45.75") && body.contains("longitude=4.85") && body.contains("address=Lyon"));

        // Without a locality the address falls back to the sub-admin area, Rhone, not to the admin
        // area that the static block also set.
        PlaceGeocoder.address.setLocality(null);
        postFromHere(main, "Hiking in the hills");
        waitFor(() -> text(main, 0, R.id.address).equals("- Rhone"));
        assertTrue(sent.get(sent.size() - 1).contains("address=Rhone"));
    }

    /** Posts as a teacher from the last known place, and runs the geocoding that the post waits for. */
    private static void postFromHere(MainActivity main, String content) {
        click(main, R.id.teacher_post);
        type(main, R.id.post_text, content);
        // Cleared so that the next started service is the one the post button starts.
        shadowOf(main).clearStartedServices();
        click(main, R.id.post_btn);
        Intent geocode = shadowOf(main).getNextStartedService();
        // handleIntent runs the service's work on the test thread, so the geocoding result is
        // ready for the post to go on.
        Robolectric.buildIntentService(GeocodeAddressIntentService.class, geocode).create().handleIntent();
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        register("Eve");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> sent = sentBodies();
        click(main, R.id.post_btn);
        // Posting with no role button chosen gives only a toast.
        assertEquals("Please Select atleast one option", ShadowToast.getTextOfLatestToast());
        click(main, R.id.teacher_post);
        type(main, R.id.post_text, "   ");
        click(main, R.id.post_btn);
        // Text of spaces is refused with an error on the field.
        assertEquals("Please enter something to post", ((EditText) main.findViewById(R.id.post_text)).getError().toString());
        // Clearing the stored profession makes the next tap refuse with the role toast.
        prefs().setProfession(null);
        click(main, R.id.post_btn);
        assertEquals("Please select a role before posting on the main board", ShadowToast.getTextOfLatestToast());
        // No body may carry content, which shows that none of the three taps sent a post.
        for (String body : sent) {
            assertFalse(body, body.contains("content="));
        }
    }

    @Test
    public void aCommentIsAddedAndListed() throws Exception {
        register("Fay");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        post(main, "Anyone for tennis?");
        row(main, 0).findViewById(R.id.comments).performClick();
        Intent open = nextStarted(main);
        assertEquals(CommentsActivity.class.getName(), open.getComponent().getClassName());
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, open).setup().get();
        // The list loads first, as it does before a user can type.
        waitFor(() -> !isShown(comments.findViewById(R.id.progress)));
        type(comments, R.id.commenttext, "Me!");
        click(comments, R.id.send_comment);
        RecyclerView list = comments.findViewById(R.id.comments_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A second screen for the same intent loads the comments again, which shows the comment
        // was stored and not only added on screen.
        CommentsActivity again = Robolectric.buildActivity(CommentsActivity.class, open).setup().get();
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.comments_recycler_view)).getAdapter().getItemCount() == 1);
        assertEquals("Me!", text(again, R.id.comments_recycler_view, 0, R.id.txtStatusMsg));
        assertEquals("Fay", text(again, R.id.comments_recycler_view, 0, R.id.user_name));
    }

    @Test
    public void sharingATextFeedSendsItsText() throws Exception {
        register("Gus");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        post(main, "Swap guitar for French");
        row(main, 0).findViewById(R.id.share).performClick();
        Intent share = nextStarted(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the content, then " post on skillsavvy: ", the author, " wrote: " and
        // the content again.
        assertEquals("Swap guitar for French post on skillsavvy: Gus wrote: Swap guitar for French",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Posts a text as a teacher and waits for it to head the feed. */
    private static void post(MainActivity main, String content) throws Exception {
        click(main, R.id.teacher_post);
        type(main, R.id.post_text, content);
        click(main, R.id.post_btn);
        waitFor(() -> text(main, 0, R.id.txtStatusMsg).equals(content));
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // Measuring and laying out in a fixed 1080 by 4000 area makes the list create holders;
        // without it findViewHolderForAdapterPosition can return null.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        // Null while the position has no laid-out holder, which text turns into "".
        return holder == null ? null : holder.itemView;
    }

    private static View row(MainActivity main, int position) {
        return row(main, R.id.feed_listview, position);
    }

    /** The text of a view in a row of a list, or "" while there is no such row. */
    private static String text(Activity activity, int list, int position, int id) {
        View row = row(activity, list, position);
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity main, int position, int id) {
        return text(main, R.id.feed_listview, position, id);
    }

    /** The platform's geocoder, as it answers for a place in the Rhone area. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * One address is shared by every call; the place test changes its locality between posts.
         */
        static final Address address = new Address(Locale.FRANCE);

        static {
            address.setAdminArea("Auvergne-Rhone-Alpes");
            address.setSubAdminArea("Rhone");
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Gives the same single address whatever the coordinates and maxResults.
            return Collections.singletonList(address);
        }
    }
}
