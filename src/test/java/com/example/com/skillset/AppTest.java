package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.com.skillset.data.SharedPreferenceData;
import com.example.com.skillset.networkUtils.DataFetching;
import com.example.com.skillset.networkUtils.NetworkCalls;
import com.trius.skillsavvy.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Base of the app's tests: the app talks to the backend stand-in, started once for the JVM on a
 * free port unless "skillsavvy.server" already points elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final AtomicInteger users = new AtomicInteger();

    /** The app's requests queued and finished in this test. */
    protected final AtomicInteger queued = new AtomicInteger(), finished = new AtomicInteger();

    @BeforeClass
    public static void startBackend() throws IOException {
        if (System.getProperty("skillsavvy.server") == null) {
            System.setProperty("skillsavvy.server", "http://127.0.0.1:" + Backend.start(0).port());
        }
    }

    @Before
    public void countRequests() {
        NetworkCalls.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.incrementAndGet();
        });
    }

    /** Idles the main looper, where Volley delivers answers, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    protected static String newEmail() {
        return "user" + users.incrementAndGet() + "." + System.nanoTime() + "@example.com";
    }

    protected static SharedPreferenceData prefs() {
        return new SharedPreferenceData(RuntimeEnvironment.getApplication());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Waits for the activity to start another one, and gives its intent. Permission requests, which
     * the home feed makes as MainActivity opens, are passed over.
     */
    protected static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started[0].getAction()));
        return started[0];
    }

    /** Registers a new teacher through RegisterActivity; the stored login is theirs afterwards. */
    protected static String register(String name) throws Exception {
        String email = newEmail();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.username, name);
        type(activity, R.id.email, email);
        type(activity, R.id.password, "secret1");
        type(activity, R.id.confirmpassword, "secret1");
        click(activity, R.id.checkbox_female);
        click(activity, R.id.checkbox_teacher);
        click(activity, R.id.btnRegister);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(prefs().isLoggedIn());
        return email;
    }

    /** Records the body of every request that the app queues from now on. */
    protected static List<String> sentBodies() {
        List<String> bodies = new ArrayList<>();
        NetworkCalls.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            try {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    bodies.add(new String(request.getBody(), "UTF-8"));
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return bodies;
    }

    /** Registers a user, who is signed in afterwards: their email and auth key. */
    protected static String[] user(String name) throws Exception {
        return new String[]{register(name), prefs().getAuthKey()};
    }

    protected static void signIn(String[] user) {
        prefs().setEmailId(user[0]);
        prefs().setAuthKey(user[1]);
    }

    /** Saves the signed-in user's home at the city, whose id, as each place's, is its line number in the data file. */
    protected static void liveIn(String country, String region, String city) throws Exception {
        List<String> places = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/backend/places.txt"))) {
            places.add(line.trim().split(";")[0]);
        }
        post("savelocnURL", "address", "[{\"type\":\"HOME\",\"country\":" + (places.indexOf(country) + 1) + ",\"region\":"
                + (places.indexOf(region) + 1) + ",\"city\":" + (places.indexOf(city) + 1) + ",\"zipcode\":\"1\"}]");
    }

    /** Posts to the path as the signed-in user through the app's DataFetching, and gives the answer. */
    protected static String call(String url, String... params) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        String[] answer = new String[1];
        new DataFetching((response, purpose) -> answer[0] = response, prefs()).postCalls(url, map, "test");
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    protected static boolean isShown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static void post(String urlKey, String... params) throws Exception {
        assertTrue(call(NetworkCalls.getInstance().getURL(urlKey), params).startsWith("{"));
    }

    /** The list's row at the position, once laid out; null while there is none. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Selects the named entry of the spinner once it is listed, as a tap on it does. */
    @SuppressWarnings("unchecked")
    protected static void select(Activity activity, int id, String name) throws Exception {
        Spinner spinner = activity.findViewById(id);
        waitFor(() -> ((ArrayAdapter<String>) spinner.getAdapter()).getPosition(name) > 0);
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view, or null while there is none. */
    protected static String text(View parent, int id) {
        TextView view = parent == null ? null : parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    protected static String text(MainActivity main, int id) {
        return text(main.getWindow().getDecorView(), id);
    }
}
