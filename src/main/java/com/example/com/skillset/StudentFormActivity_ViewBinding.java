/*
 * Connects the activity's view fields to the views in its layout and later disconnects them. Each
 * constructor looks up every field's view by id in the given root and casts it to the field's
 * type, and unbind nulls every field once, throwing if called again.
 */
package com.example.com.skillset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class StudentFormActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind uses this to detect a second call.
   */
  private StudentFormActivity target;

  @UiThread
  public StudentFormActivity_ViewBinding(StudentFormActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentFormActivity_ViewBinding(StudentFormActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // not of the given class.
    target.student_form_container = Utils.findRequiredViewAsType(source, R.id.student_form_container, "field 'student_form_container'", LinearLayout.class);
    target.stu_address_container = Utils.findRequiredViewAsType(source, R.id.stu_address_container, "field 'stu_address_container'", RelativeLayout.class);
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_student, "field 'categorySpinner'", Spinner.class);
    target.student_skill = Utils.findRequiredViewAsType(source, R.id.student_skill, "field 'student_skill'", EditText.class);
    target.stu_specific_address = Utils.findRequiredViewAsType(source, R.id.stu_specific_address, "field 'stu_specific_address'", EditText.class);
    target.stu_add_comments = Utils.findRequiredViewAsType(source, R.id.stu_add_comments, "field 'stu_add_comments'", EditText.class);
    target.stu_newbie = Utils.findRequiredViewAsType(source, R.id.stu_newbie, "field 'stu_newbie'", CheckBox.class);
    target.stu_beginner = Utils.findRequiredViewAsType(source, R.id.stu_beginner, "field 'stu_beginner'", CheckBox.class);
    target.stu_skilled = Utils.findRequiredViewAsType(source, R.id.stu_skilled, "field 'stu_skilled'", CheckBox.class);
    target.stu_intermediate = Utils.findRequiredViewAsType(source, R.id.stu_intermediate, "field 'stu_intermediate'", CheckBox.class);
    target.stu_advanced = Utils.findRequiredViewAsType(source, R.id.stu_advanced, "field 'stu_advanced'", CheckBox.class);
    target.stu_home = Utils.findRequiredViewAsType(source, R.id.stu_home, "field 'stu_home'", CheckBox.class);
    target.stu_office = Utils.findRequiredViewAsType(source, R.id.stu_office, "field 'stu_office'", CheckBox.class);
    target.stu_online = Utils.findRequiredViewAsType(source, R.id.stu_online, "field 'stu_online'", CheckBox.class);
    target.stu_specific_locn = Utils.findRequiredViewAsType(source, R.id.stu_specific_locn, "field 'stu_specific_locn'", CheckBox.class);
    target.stu_add_address = Utils.findRequiredViewAsType(source, R.id.stu_add_address, "field 'stu_add_address'", Button.class);
    target.stu_save_skill = Utils.findRequiredViewAsType(source, R.id.stu_save_skill, "field 'stu_save_skill'", Button.class);
    target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", Button.class);
    target.edit_btn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'edit_btn'", Button.class);
    target.save_edit_btn = Utils.findRequiredViewAsType(source, R.id.save_edit_btn, "field 'save_edit_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentFormActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.student_form_container = null;
    target.stu_address_container = null;
    target.categorySpinner = null;
    target.student_skill = null;
    target.stu_specific_address = null;
    target.stu_add_comments = null;
    target.stu_newbie = null;
    target.stu_beginner = null;
    target.stu_skilled = null;
    target.stu_intermediate = null;
    target.stu_advanced = null;
    target.stu_home = null;
    target.stu_office = null;
    target.stu_online = null;
    target.stu_specific_locn = null;
    target.stu_add_address = null;
    target.stu_save_skill = null;
    target.delete_btn = null;
    target.edit_btn = null;
    target.save_edit_btn = null;
  }
}
