/*
 * Robolectric tests of registration, login, a stored login and logout. Each test builds
 * RegisterActivity, LoginActivity or MainActivity, fills fields with type and presses buttons with
 * click. It then checks the started intent, the latest toast, a field error or the values stored
 * in SharedPreferenceData. register returns the new user's email, and the password secret1 is the
 * one that logs that user back in. Tests call setLogin(false) first so that LoginActivity shows
 * its form instead of moving straight on.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.com.skillset.data.SharedPreferenceData;
import com.trius.skillsavvy.R;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    @Test
    public void registeringLandsOnMainWithTheProfileStored() throws Exception {
        String email = register("Ada");
        SharedPreferenceData prefs = prefs();
        assertEquals(email, prefs.getEmailID());
        assertEquals("Ada", prefs.getUserName());
        assertEquals("T", prefs.getProfession());
        // Only checked for presence, since the key differs for each registration.
        assertNotNull(prefs.getAuthKey());
    }

    @Test
    public void registeringATakenEmailSaysSo() throws Exception {
        String email = register("Ada");
        // A second RegisterActivity reuses the email that register just took.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.username, "Ada again");
        type(activity, R.id.email, email);
        type(activity, R.id.password, "secret1");
        type(activity, R.id.confirmpassword, "secret1");
        // The other fields are filled and both checkboxes are ticked, so that only the taken email
        // is left to reject.
        click(activity, R.id.checkbox_male);
        click(activity, R.id.checkbox_buddy);
        click(activity, R.id.btnRegister);
        waitFor(() -> "User already exists!".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the user stays on the registration screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggingInOpensMain() throws Exception {
        String email = register("Bea");
        // Without this, LoginActivity would start MainActivity at once, as aStoredLoginSkipsLogin
        // shows.
        prefs().setLogin(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.email, email);
        type(activity, R.id.password, "secret1");
        click(activity, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(prefs().isLoggedIn());
        assertEquals("Bea", prefs().getUserName());
    }

    @Test
    public void aWrongPasswordStaysOnLogin() throws Exception {
        String email = register("Cy");
        prefs().setLogin(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.email, email);
        type(activity, R.id.password, "wrong-one");
        click(activity, R.id.btnLogin);
        // The toast is compared with the err_login string resource rather than with literal text.
        waitFor(() -> activity.getString(R.string.err_login).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed login leaves the login flag false.
        assertFalse(prefs().isLoggedIn());
    }

    @Test
    public void anInvalidEmailIsMarkedAndNothingIsSent() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.email, "not-an-email");
        type(activity, R.id.password, "secret1");
        click(activity, R.id.btnLogin);
        assertEquals(activity.getString(R.string.err_email), ((EditText) activity.findViewById(R.id.email)).getError().toString());
        // Zero queued requests shows that the email check stopped the login before anything was
        // sent.
        assertEquals(0, queued.get());
    }

    @Test
    public void aStoredLoginSkipsLogin() {
        // Set before setup, so LoginActivity sees the stored login while it is being created.
        prefs().setLogin(true);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // LoginActivity finishes itself after starting MainActivity, so back does not return to
        // it.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void loggingOutReturnsToLogin() throws Exception {
        register("Dee");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The logout menu item clears the login flag and starts LoginActivity.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertFalse(prefs().isLoggedIn());
    }
}
