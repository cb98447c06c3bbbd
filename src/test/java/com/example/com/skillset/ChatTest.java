/*
 * Robolectric tests of the chat screen: each test registers users, opens ChatActivity with a
 * Friends extra, sends or receives messages, and reads the rows back through the adapter. Loading
 * and sending go through requests. Each step therefore notes the finished count first and waits
 * for it to rise, so a test never reads the list before the answer has been applied. The row
 * helper binds a fresh view holder instead of reading on-screen children, so it works whether or
 * not the list has been laid out.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.com.skillset.adapter.ChatAdapter;
import com.example.com.skillset.data.Friends;
import com.example.com.skillset.service.AppService;
import com.trius.skillsavvy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class ChatTest extends AppTest {

    /** Opens a chat with the user as ProfileOtherFragment does, once its last page has come. */
    private ChatActivity chatWith(String name, String email) throws Exception {
        // Only the name and email matter to these tests; the other arguments just fill the rest of
        // the constructor.
        Friends friend = new Friends(name, email, "", null, null, null, null, 0, true, false, false, true,
                false, false, null, true, true, true, false, null, null, false, null, false);
        Intent intent = new Intent().putExtra("shared_friend", friend);
        // The count is read before the activity is built, because setup already sends the first
        // page request; a count taken after setup could miss that answer and wait for a later one.
        int done = finished.get();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> finished.get() > done);
        return chat;
    }

    private void send(ChatActivity chat, String message) throws Exception {
        // The snapshot is taken before the click, so the answer to this send is the one waited
        // for.
        int done = finished.get();
        type(chat, R.id.chat_text, message);
        click(chat, R.id.send_message);
        waitFor(() -> finished.get() > done);
    }

    /** The text of the chat's row at the position, as ChatAdapter shows it. */
    private static String row(ChatActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        // createViewHolder and bindViewHolder are the adapter's public entry points, so the row is
        // built from the adapter's data at the position, whatever the list has laid out on screen.
        ChatAdapter.ChatAdapterViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.message.getText().toString();
    }

    private static int rows(ChatActivity chat) {
        // Counts the adapter's items, not the list's children, so rows that are not laid out still
        // count.
        return ((RecyclerView) chat.findViewById(R.id.chat_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void aSentMessageReachesTheOtherUsersListAndChat() throws Exception {
        String bo = register("Bo");
        // Bo's key is saved before Al registers, so that Bo can be signed back in below by setting
        // both the email and the key.
        String boKey = prefs().getAuthKey();
        register("Al");
        send(chatWith("Bo", bo), "Hello Bo");

        prefs().setEmailId(bo);
        prefs().setAuthKey(boKey);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_messages);
        // Runs the posted switch to the messages screen, so its list exists before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.messages_list);
        // Both counts must be 1, because the adapter can hold the item before the list has laid
        // out a child, and getChildAt below needs that child.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Al", ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        assertEquals("Hello Bo", ((TextView) list.getChildAt(0).findViewById(R.id.last_msg)).getText().toString());

        list.getChildAt(0).performClick();
        // The click only records a started intent, so the test builds the next ChatActivity from
        // it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(main)).setup().get();
        waitFor(() -> rows(chat) == 1);
        assertEquals("Hello Bo", row(chat, 0));
        assertEquals("Al", ((TextView) chat.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void scrollingToTheTopLoadsTheOlderPageAbove() throws Exception {
        String bo = register("Bo");
        register("Al");
        ChatActivity first = chatWith("Bo", bo);
        // One more than the stand-in's page of 10.
        for (int i = 1; i <= 11; i++) {
            send(first, "m" + i);
        }
        // A new chat screen starts from the newest page, so m1 can only be reached by loading the
        // older page.
        ChatActivity chat = chatWith("Bo", bo);
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        // A large negative scroll reaches the top whatever the row heights are, which asks for the
        // older page.
        list.scrollBy(0, -10000);
        // 11 rows means the older page went above the newest one: m1 at position 0 and m11 at 10.
        waitFor(() -> rows(chat) == 11);
        assertEquals("m1", row(chat, 0));
        assertEquals("m2", row(chat, 1));
        assertEquals("m11", row(chat, 10));
    }

    /** An older page that the server refused is asked for again on the next scroll to the top. */
    @Test
    public void anOlderPageThatFailedIsAskedForAgain() throws Exception {
        String bo = register("Bo");
        register("Al");
        String key = prefs().getAuthKey();
        ChatActivity first = chatWith("Bo", bo);
        for (int i = 1; i <= 11; i++) {
            send(first, "m" + i);
        }
        ChatActivity chat = chatWith("Bo", bo);
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        // The server refuses this key, so the older-page request fails.
        prefs().setAuthKey("stale");
        int done = finished.get();
        list.scrollBy(0, -10000);
        waitFor(() -> finished.get() > done);
        // After the failure the progress bar must be hidden, or the screen would look as if it
        // were still loading.
        assertFalse(isShown(chat.findViewById(R.id.recycler_progressbar)));
        prefs().setAuthKey(key);
        // Scrolling down and back up reaches the top again; a single upward scroll from the top
        // would not move the list at all.
        list.scrollBy(0, 10000);
        list.scrollBy(0, -10000);
        waitFor(() -> rows(chat) == 11);
        assertEquals("m1", row(chat, 0));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        register("Al");
        ChatActivity chat = chatWith("Bo", newEmail());
        // The number of queued requests must not change when send is pressed with empty text.
        int sent = queued.get();
        click(chat, R.id.send_message);
        ShadowLooper.idleMainLooper();
        assertEquals(sent, queued.get());
        assertEquals(0, rows(chat));
    }

    @Test
    public void aPushedMessageIsAddedAtTheEndOfTheOpenChat() throws Exception {
        String bo = register("Bo");
        register("Al");
        ChatActivity chat = chatWith("Bo", bo);
        send(chat, "Hi Bo");
        // startCommand hands the intent to the service as a pushed message; the open chat adds it
        // after the sent message, at position 1.
        Robolectric.buildService(AppService.class, new Intent().putExtra("chat_message", "Hi Al"))
                .create().startCommand(0, 1);
        waitFor(() -> rows(chat) == 2);
        assertEquals("Hi Al", row(chat, 1));
    }
}
