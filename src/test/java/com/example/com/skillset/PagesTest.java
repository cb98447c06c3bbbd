/*
 * Drives MainActivity's menu pages under Robolectric against the backend. About Us must show the
 * text kept in the backend's pages file and hide its spinner, and without a connection it must
 * show its no-network view instead. A problem report must reach the server with the typed fields.
 * Each test registers a user first and opens its page through open.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.trius.skillsavvy.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AppTest {

    private static MainActivity open(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(item);
        // Runs the fragment change that the menu click posts, so the page's views exist when this
        // returns.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void aboutUsShowsTheServersPage() throws Exception {
        Properties pages = new Properties();
        // Relative path, resolved against the working directory the tests run in.
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/backend/pages.properties"))) {
            pages.load(in);
        }
        register("Di");
        MainActivity main = open(R.id.action_about_us);
        TextView page = main.findViewById(R.id.terms_of_use);
        waitFor(() -> page.getText().toString().equals(pages.getProperty("about_us")));
        assertFalse(isShown(main.findViewById(R.id.progress_bar)));
    }

    @Test
    public void withoutAConnectionAboutUsShowsNoNetwork() throws Exception {
        register("Di");
        // With no active network set, the connectivity manager reports that there is no
        // connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = open(R.id.action_about_us);
        assertTrue(isShown(main.findViewById(R.id.no_network)));
        assertFalse(isShown(main.findViewById(R.id.progress_bar)));
    }

    @Test
    public void aReportIsStoredByTheServer() throws Exception {
        String email = register("Di");
        MainActivity main = open(R.id.action_report_problem);
        type(main, R.id.email, email);
        type(main, R.id.subject, "Chat");
        type(main, R.id.comments, "Messages arrive twice");
        // System.out is swapped for a buffer while the report is sent, because the check reads
        // what was printed; the finally restores it even when the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            click(main, R.id.submit_problem);
            waitFor(() -> main.getString(R.string.report_sent).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(out);
        }
        // The printed output is the failure message, so a miss shows what was sent; the fields
        // must appear in exactly this order.
        assertTrue(printed.toString(), printed.toString().contains("\"email\":\"" + email
                + "\",\"subject\":\"Chat\",\"comments\":\"Messages arrive twice\""));
    }
}
