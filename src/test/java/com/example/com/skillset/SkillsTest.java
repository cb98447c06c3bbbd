/*
 * Robolectric tests of the teacher, student and buddy skill screens. The tab fragments are shown
 * in MainActivity's frame, and each skill opens a form activity that gets the skill as a
 * Parcelable extra. addViewEditDelete runs the same add, view, edit and delete cycle for all three
 * roles from their view ids. Other tests check the teacher's limit of three skills, validation
 * that blocks sending, the experience kept on a rename, and save answers that arrive after the tab
 * was left. queued, finished and sentBodies let tests check that nothing was sent, or what the
 * last request held.
 */
package com.example.com.skillset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.com.skillset.data.BuddyOther;
import com.example.com.skillset.data.StudentOther;
import com.example.com.skillset.data.TeacherOther;
import com.example.com.skillset.fragments.BuddyFragment;
import com.example.com.skillset.fragments.StudentFragment;
import com.example.com.skillset.fragments.TeacherFragment;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.trius.skillsavvy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SkillsTest extends AppTest {

    @Test
    public void teacherAddsViewsEditsAndDeletesASkill() throws Exception {
        addViewEditDelete(new TeacherFragment(2), R.id.teacher_skills_grid, R.id.teacher_form_container,
                R.id.teacher_skill, R.id.teach_specific, R.id.teach_specific_addres, R.id.save_teaching_skill,
                TeacherFormActivity.class);
    }

    @Test
    public void studentAddsViewsEditsAndDeletesASkill() throws Exception {
        addViewEditDelete(new StudentFragment(), R.id.student_skills_grid, R.id.student_form_container,
                R.id.student_skill, R.id.stu_specific_locn, R.id.stu_specific_address, R.id.stu_save_skill,
                StudentFormActivity.class);
    }

    @Test
    public void buddyAddsViewsEditsAndDeletesASkill() throws Exception {
        addViewEditDelete(new BuddyFragment(), R.id.buddy_skills_grid, R.id.buddy_form_container,
                R.id.buddy_skill, R.id.bud_specific_locn, R.id.bud_specific_address, R.id.bud_save_skill,
                BuddyFormActivity.class);
    }

    /**
     * A new user adds a skill with a picked address, opens it read-only, edits and saves it, and
     * deletes it; each time the grid shows what the server lists afterwards.
     */
    private void addViewEditDelete(Fragment fragment, int grid, int formContainer, int skill, int specific,
                                   int address, int save, Class<? extends Activity> formClass) throws Exception {
        // Sam is a new user, so every grid starts empty.
        register("Sam");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The form container is the view that shows once the empty skill list has loaded.
        MainActivity main = show(controller, fragment, formContainer);
        GridView gridView = main.findViewById(grid);

        type(main, skill, "Piano");
        // Ticking the specific-location box comes before the address is picked.
        click(main, specific);
        pick(main, address, "1 Main St, Springfield", 12.5, 77.6);
        click(main, save);
        // Polls until the save's answer has arrived and the grid is refreshed.
        waitFor(() -> gridView.getAdapter().getCount() == 1);
        assertEquals("Piano", nameAt(gridView));

        Activity form = open(main, gridView, formClass);
        assertEquals("Piano", text(form, skill));
        // The form opens read-only, with the skill field disabled until edit is pressed.
        assertFalse(form.findViewById(skill).isEnabled());
        assertTrue(((CheckBox) form.findViewById(specific)).isChecked());
        assertEquals("1 Main St, Springfield", text(form, address));
        // The picked coordinates live as tags on the address view. assertEquals(Object, Object)
        // boxes 77.6 as a Double, so the tag must be a Double equal to it.
        assertEquals(77.6, form.findViewById(address).getTag(R.id.longitude));

        click(form, R.id.edit_btn);
        assertTrue(form.findViewById(skill).isEnabled());
        type(form, skill, "Jazz piano");
        pick(form, address, "2 High St, Shelbyville", 40.5, -3.25);
        click(form, R.id.save_edit_btn);
        waitFor(form::isFinishing);
        // Pausing and resuming MainActivity is what the test expects to make the tab reload its
        // skills after the form closes.
        controller.pause().resume();
        waitFor(() -> gridView.getAdapter().getCount() == 1 && "Jazz piano".equals(nameAt(gridView)));
        form = open(main, gridView, formClass);
        assertEquals("2 High St, Shelbyville", text(form, address));
        assertEquals(40.5, form.findViewById(address).getTag(R.id.latitude));

        click(form, R.id.delete_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);
        controller.pause().resume();
        // With no skills left, the tab shows its empty form again.
        waitFor(() -> isShown(main.findViewById(formContainer)));
        assertEquals(0, gridView.getAdapter().getCount());
    }

    /** Only the first skill is given a language, and the others are sent without it. */
    @Test
    public void teacherHidesTheAddButtonAtThreeSkills() throws Exception {
        register("Tia");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = show(controller, new TeacherFragment(2), R.id.teacher_form_container);
        GridView gridView = main.findViewById(R.id.teacher_skills_grid);
        // Read after each save, its last entry is the body of that save.
        List<String> sent = sentBodies();
        String[] skills = {"Piano", "Violin", "Drums"};
        for (int i = 0; i < skills.length; i++) {
            // The first skill uses the form that is already shown; later skills first reopen it
            // with add_another_skill.
            if (i > 0) {
                click(main, R.id.add_another_skill);
            } else {
                type(main, R.id.teach_language0, "Italian");
            }
            type(main, R.id.teacher_skill, skills[i]);
            click(main, R.id.save_teaching_skill);
            // Copied into an effectively final local so that the lambda below can read it.
            int count = i + 1;
            waitFor(() -> gridView.getAdapter().getCount() == count);
            // For i = 0 the body must contain "Italian"; for i = 1 and i = 2 it must not.
            assertEquals(i == 0, sent.get(sent.size() - 1).contains("Italian"));
            // The add button shows after one and after two skills, and is hidden after the third.
            assertEquals(count < 3, isShown(main.findViewById(R.id.add_another_skill)));
        }

        // A fresh TeacherFragment is shown, waiting on the grid instead of the form, since three
        // skills already exist.
        show(controller, new TeacherFragment(2), R.id.teacher_skills_grid);
        GridView listed = main.findViewById(R.id.teacher_skills_grid);
        waitFor(() -> listed.getAdapter().getCount() == 3);
        assertFalse(isShown(main.findViewById(R.id.add_another_skill)));
        // With three skills listed, neither the add button nor the form shows on a fresh tab.
        assertFalse(isShown(main.findViewById(R.id.teacher_form_container)));
    }

    @Test
    public void aRenamedTeacherSkillKeepsItsExperience() throws Exception {
        register("Vic");
        List<String> sent = sentBodies();
        // The skill carries experience "Less than 2 years"; form has already pressed edit.
        Activity form = form(TeacherFormActivity.class, "shared_teacher", new TeacherOther("Music", "Piano", false, null,
                "Less than 2 years", null, null, null, false, null, new ArrayList<>(), "", "", "", "1"));
        type(form, R.id.teacher_skill, "Jazz piano");
        click(form, R.id.save_edit_btn);
        // The body is URL-form-encoded, so the spaces of the kept experience appear as "+".
        assertTrue(sent.get(sent.size() - 1).contains("experience=Less+than+2+years"));
        // Lets the save's answer arrive before the test ends.
        waitFor(() -> finished.get() == queued.get());
    }

    @Test
    public void aNewBuddyTabListsEachSkillOnceAfterAnEdit() throws Exception {
        register("Wes");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = show(controller, new BuddyFragment(), R.id.buddy_form_container);
        type(main, R.id.buddy_skill, "Chess");
        click(main, R.id.bud_save_skill);
        GridView gridView = main.findViewById(R.id.buddy_skills_grid);
        waitFor(() -> gridView.getAdapter().getCount() == 1);
        Activity form = open(main, gridView, BuddyFormActivity.class);
        click(form, R.id.edit_btn);
        // Saves the skill with no changes, so the same skill is sent again.
        click(form, R.id.save_edit_btn);
        waitFor(form::isFinishing);

        // A fresh BuddyFragment lists the skills again; a count of 1 shows that the edit did not
        // add a second copy.
        show(controller, new BuddyFragment(), R.id.buddy_skills_grid);
        // Waits for every answer first, so that a late list reply cannot change the count after it
        // is read.
        waitFor(() -> finished.get() == queued.get());
        assertEquals(1, ((GridView) main.findViewById(R.id.buddy_skills_grid)).getAdapter().getCount());
    }

    @Test
    public void aBlankSkillOrAMissingCertificateSendsNothing() throws Exception {
        register("Uma");
        // Six screens in a fixed order: the three tabs, then the three edit forms. The rows of
        // skillAndSave follow the same order.
        ArrayList<Activity> screens = skillForms();
        int queuedBefore = queued.get();

        int[][] skillAndSave = {{R.id.teacher_skill, R.id.save_teaching_skill}, {R.id.student_skill, R.id.stu_save_skill},
                {R.id.buddy_skill, R.id.bud_save_skill}, {R.id.teacher_skill, R.id.save_edit_btn},
                {R.id.student_skill, R.id.save_edit_btn}, {R.id.buddy_skill, R.id.save_edit_btn}};
        for (int i = 0; i < screens.size(); i++) {
            Activity screen = screens.get(i);
            // A lone space must count as a blank skill and get an error.
            type(screen, skillAndSave[i][0], " ");
            click(screen, skillAndSave[i][1]);
            assertNotNull(((EditText) screen.findViewById(skillAndSave[i][0])).getError());
        }
        // Indexes 0 and 3 are the teacher tab and the teacher edit form, the two screens that have
        // a certificate section.
        for (int teacher : new int[]{0, 3}) {
            Activity screen = screens.get(teacher);
            type(screen, R.id.teacher_skill, "Piano");
            // Saying yes to a certificate without naming one must mark certif_name0.
            click(screen, R.id.certify_yes);
            click(screen, skillAndSave[teacher][1]);
            assertNotNull(((EditText) screen.findViewById(R.id.certif_name0)).getError());
        }
        // Eight saves were tried, six blank and two without a certificate name, and none of them
        // queued a request.
        assertEquals(queuedBefore, queued.get());
    }

    /**
     * The user leaves the place picker, types an address by hand and saves: the address asks for a
     * picked place, also in a tab's form that was cleared after a skill with a picked place.
     */
    @Test
    public void aTypedAddressWithoutAPickedPlaceSendsNothing() throws Exception {
        register("Ida");
        ArrayList<Activity> screens = skillForms();

        // Rows follow the order of skillForms; only the three tab rows carry a fifth id, their add
        // button.
        int[][] skillSpecificAddressSaveAdd = {
                {R.id.teacher_skill, R.id.teach_specific, R.id.teach_specific_addres, R.id.save_teaching_skill, R.id.add_another_skill},
                {R.id.student_skill, R.id.stu_specific_locn, R.id.stu_specific_address, R.id.stu_save_skill, R.id.stu_add_skill},
                {R.id.buddy_skill, R.id.bud_specific_locn, R.id.bud_specific_address, R.id.bud_save_skill, R.id.bud_add_skill},
                {R.id.teacher_skill, R.id.teach_specific, R.id.teach_specific_addres, R.id.save_edit_btn},
                {R.id.student_skill, R.id.stu_specific_locn, R.id.stu_specific_address, R.id.save_edit_btn},
                {R.id.buddy_skill, R.id.bud_specific_locn, R.id.bud_specific_address, R.id.save_edit_btn}};
        for (int i = 0; i < screens.size(); i++) {
            Activity screen = screens.get(i);
            int[] ids = skillSpecificAddressSaveAdd[i];
            // On the tabs, a skill with a picked place is saved first and the form is reopened, so
            // any place left over from it cannot pass the check below.
            if (ids.length > 4) {
                type(screen, ids[0], "Chess");
                click(screen, ids[1]);
                pick(screen, ids[2], "1 Main St, Springfield", 12.5, 77.6);
                click(screen, ids[3]);
                waitFor(() -> isShown(screen.findViewById(ids[4])));
                click(screen, ids[4]);
            }
            int queuedBefore = queued.get();
            type(screen, ids[0], "Piano");
            click(screen, ids[1]);
            // Focusing the address starts the picker, and cancelling it leaves no place picked.
            screen.findViewById(ids[2]).requestFocus();
            ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            // The typed text is there, but no picked place backs it.
            type(screen, ids[2], "3 Low Rd");
            click(screen, ids[3]);
            assertNotNull(((EditText) screen.findViewById(ids[2])).getError());
            // Nothing was queued for this screen.
            assertEquals(queuedBefore, queued.get());
        }
    }

    /**
     * The user leaves the profile by the bottom bar before the new skill is saved: the tab stays
     * added with no view, and the answer finds no screen to show it on.
     */
    @Test
    public void aSaveAnsweredAfterTheTabClosedIsIgnored() throws Exception {
        register("Jon");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[][] tabFormSkillSave = {{R.id.btn_teacher, R.id.teacher_form_container, R.id.teacher_skill, R.id.save_teaching_skill},
                {R.id.btn_student, R.id.student_form_container, R.id.student_skill, R.id.stu_save_skill},
                {R.id.btn_buddy, R.id.buddy_form_container, R.id.buddy_skill, R.id.bud_save_skill}};
        for (int[] ids : tabFormSkillSave) {
            click(main, R.id.btn_user_profile);
            // Runs pending main-thread work, so the profile's role buttons exist before one is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle();
            click(main, ids[0]);
            waitFor(() -> isShown(main.findViewById(ids[1])));
            type(main, ids[2], "Chess");
            click(main, ids[3]);
            // Leaving by the bottom bar right after saving takes the tab off screen while the save
            // is still in flight.
            click(main, R.id.btn_user_search);
            waitFor(() -> finished.get() == queued.get());
        }
    }

    /** The teacher, student and buddy tabs with their empty forms, then the three edit screens of a skill. */
    private static ArrayList<Activity> skillForms() throws Exception {
        ArrayList<Activity> screens = new ArrayList<>();
        screens.add(show(Robolectric.buildActivity(MainActivity.class).setup(), new TeacherFragment(2), R.id.teacher_form_container));
        screens.add(show(Robolectric.buildActivity(MainActivity.class).setup(), new StudentFragment(), R.id.student_form_container));
        screens.add(show(Robolectric.buildActivity(MainActivity.class).setup(), new BuddyFragment(), R.id.buddy_form_container));
        screens.add(form(TeacherFormActivity.class, "shared_teacher", new TeacherOther("Music", "Piano", false, null,
                null, null, null, null, false, null, null, "", "", "", "1")));
        screens.add(form(StudentFormActivity.class, "shared_student", new StudentOther("Music", "Piano", "", "", null, "1")));
        screens.add(form(BuddyFormActivity.class, "shared_buddy", new BuddyOther("Music", "Piano", "", "", null, "1")));
        return screens;
    }

    /** Shows the fragment in MainActivity's frame, as the profile's tabs do, once its skills are listed. */
    private static MainActivity show(ActivityController<MainActivity> controller, Fragment fragment, int shownWhenListed)
            throws Exception {
        MainActivity main = controller.get();
        // commitNow replaces the frame synchronously, so the fragment's views exist when the poll
        // starts.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitNow();
        waitFor(() -> isShown(main.findViewById(shownWhenListed)));
        return main;
    }

    /** Opens the form activity on the skill and switches it to editing. */
    private static Activity form(Class<? extends Activity> formClass, String key, android.os.Parcelable skill) {
        Activity form = Robolectric.buildActivity(formClass, new Intent().putExtra(key, skill)).setup().get();
        click(form, R.id.edit_btn);
        return form;
    }

    /** Focuses the address field, which starts the place picker, and answers it with a place. */
    private static void pick(Activity activity, int field, String address, double lat, double lng) {
        activity.findViewById(field).requestFocus();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Checks that the picker was started with request code 15; the result below is sent back
        // through the same intent.
        assertEquals(15, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE, new Place(address, "", new LatLng(lat, lng))));
    }

    /** Taps the grid's first skill and starts the form activity that it opens. */
    private static Activity open(MainActivity main, GridView grid, Class<? extends Activity> formClass) throws Exception {
        // Clearing earlier intents makes nextStarted return the one started by this tap.
        shadowOf(main).clearNextStartedActivities();
        // Clicks a fresh view of item 0 from the adapter, not a laid-out child of the grid.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent intent = nextStarted(main);
        assertEquals(formClass.getName(), intent.getComponent().getClassName());
        // Builds the form from the very intent MainActivity started, so its extras are the ones a
        // user's tap would send.
        return Robolectric.buildActivity(formClass, intent).setup().get();
    }

    private static String nameAt(GridView grid) {
        return ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.skill_name)).getText().toString();
    }

    /**
     * The id must belong to an EditText, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
