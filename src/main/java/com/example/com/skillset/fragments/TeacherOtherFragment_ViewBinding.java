/*
 * Connects each of TeacherOtherFragment's @BindView fields to the view with the same id in a given
 * layout, and later sets them all back to null. ButterKnife.bind(this, view) in the fragment's
 * onCreateView builds this object and returns it as the Unbinder that the fragment's onDestroy
 * calls. The constructor must run before unbind, and unbind may run only once.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

/**
 * Holds the fragment only between binding and unbinding; target is null once the bindings are
 * cleared.
 */
public class TeacherOtherFragment_ViewBinding implements Unbinder {
  private TeacherOtherFragment target;

  /**
   * Marked to run on the UI thread, since it reads views from the layout.
   */
  @UiThread
  public TeacherOtherFragment_ViewBinding(TeacherOtherFragment target, View source) {
    // Stored before the lookups so that unbind can reach the same fragment.
    this.target = target;

    // Utils.findRequiredViewAsType finds the view by id inside source and casts it to the given
    // class. The quoted field description appears in the error raised when the id is missing or
    // the view has another type, so a layout lacking any of these ids fails here rather than at
    // first use.
    target.skill_category = Utils.findRequiredViewAsType(source, R.id.skill_category, "field 'skill_category'", TextView.class);
    target.skill_name = Utils.findRequiredViewAsType(source, R.id.skill_name, "field 'skill_name'", TextView.class);
    target.certif_checkbox = Utils.findRequiredViewAsType(source, R.id.certif_checkbox, "field 'certif_checkbox'", CheckBox.class);
    target.certification_name = Utils.findRequiredViewAsType(source, R.id.certification_name, "field 'certification_name'", TextView.class);
    target.teaching_experience = Utils.findRequiredViewAsType(source, R.id.teaching_experience, "field 'teaching_experience'", TextView.class);
    target.teaching_languages = Utils.findRequiredViewAsType(source, R.id.teaching_languages, "field 'teaching_languages'", TextView.class);
    target.experience_teaching = Utils.findRequiredViewAsType(source, R.id.experience_teaching, "field 'experience_teaching'", TextView.class);
    target.skill_level = Utils.findRequiredViewAsType(source, R.id.skill_level, "field 'skill_level'", TextView.class);
    target.for1student = Utils.findRequiredViewAsType(source, R.id.for1student, "field 'for1student'", TextView.class);
    target.for2student = Utils.findRequiredViewAsType(source, R.id.for2student, "field 'for2student'", TextView.class);
    target.for3student = Utils.findRequiredViewAsType(source, R.id.for3student, "field 'for3student'", TextView.class);
    target.certif = Utils.findRequiredViewAsType(source, R.id.certif, "field 'certif'", TextView.class);
    target.additional_comments = Utils.findRequiredViewAsType(source, R.id.additional_comments, "field 'additional_comments'", TextView.class);
    target.where_teach_heading = Utils.findRequiredViewAsType(source, R.id.where_teach_heading, "field 'where_teach_heading'", TextView.class);
    target.teach_exp_heading = Utils.findRequiredViewAsType(source, R.id.teach_exp_heading, "field 'teach_exp_heading'", TextView.class);
    target.experience_teaching_heading = Utils.findRequiredViewAsType(source, R.id.experience_teaching_heading, "field 'experience_teaching_heading'", TextView.class);
    target.skill_level_heading = Utils.findRequiredViewAsType(source, R.id.skill_level_heading, "field 'skill_level_heading'", TextView.class);
    target.comments_heading = Utils.findRequiredViewAsType(source, R.id.comments_heading, "field 'comments_heading'", TextView.class);
    target.can_teach_heading = Utils.findRequiredViewAsType(source, R.id.can_teach_heading, "field 'can_teach_heading'", TextView.class);
    target.hourly_heading = Utils.findRequiredViewAsType(source, R.id.hourly_heading, "field 'hourly_heading'", TextView.class);
    target.for3student_heading = Utils.findRequiredViewAsType(source, R.id.for3student_heading, "field 'for3student_heading'", TextView.class);
    target.for2student_heading = Utils.findRequiredViewAsType(source, R.id.for2student_heading, "field 'for2student_heading'", TextView.class);
    target.for1student_heading = Utils.findRequiredViewAsType(source, R.id.for1student_heading, "field 'for1student_heading'", TextView.class);
    target.skill4skill_checkbox = Utils.findRequiredViewAsType(source, R.id.skill4skill_checkbox, "field 'skill4skill_checkbox'", CheckBox.class);
    // The spinner, progress bar, container, list and frame follow the same lookup rule, each with
    // its own view class.
    target.teacher_skills = Utils.findRequiredViewAsType(source, R.id.teacher_skills, "field 'teacher_skills'", Spinner.class);
    target.teacher_other_bar = Utils.findRequiredViewAsType(source, R.id.teacher_other_bar, "field 'teacher_other_bar'", ProgressBar.class);
    target.detail_container = Utils.findRequiredViewAsType(source, R.id.detail_container, "field 'detail_container'", LinearLayout.class);
    target.noskills = Utils.findRequiredViewAsType(source, R.id.noskills, "field 'noskills'", TextView.class);
    target.teacher_address_list = Utils.findRequiredViewAsType(source, R.id.teacher_address_list, "field 'teacher_address_list'", RecyclerView.class);
    target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be dropped before the view fields are cleared.
    TeacherOtherFragment target = this.target;
    // A second call finds target already null and fails with IllegalStateException instead of
    // clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty fields set in the constructor, so the fragment keeps no views from the
    // released layout; any code that touches these fields afterwards gets null.
    target.skill_category = null;
    target.skill_name = null;
    target.certif_checkbox = null;
    target.certification_name = null;
    target.teaching_experience = null;
    target.teaching_languages = null;
    target.experience_teaching = null;
    target.skill_level = null;
    target.for1student = null;
    target.for2student = null;
    target.for3student = null;
    target.certif = null;
    target.additional_comments = null;
    target.where_teach_heading = null;
    target.teach_exp_heading = null;
    target.experience_teaching_heading = null;
    target.skill_level_heading = null;
    target.comments_heading = null;
    target.can_teach_heading = null;
    target.hourly_heading = null;
    target.for3student_heading = null;
    target.for2student_heading = null;
    target.for1student_heading = null;
    target.skill4skill_checkbox = null;
    target.teacher_skills = null;
    target.teacher_other_bar = null;
    target.detail_container = null;
    target.noskills = null;
    target.teacher_address_list = null;
    target.map_container = null;
  }
}
