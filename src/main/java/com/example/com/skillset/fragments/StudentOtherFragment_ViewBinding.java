/*
 * Connects the twelve view fields of StudentOtherFragment to views in an inflated layout and later
 * disconnects them. The constructor looks up each view by id and casts it to the field's type.
 * unbind nulls every one of those fields and drops the fragment, and it may run only once per
 * binding.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class StudentOtherFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a repeated call.
   */
  private StudentOtherFragment target;

  @UiThread
  public StudentOtherFragment_ViewBinding(StudentOtherFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field given in the quoted text, if the id is absent or the
    // view has another type, so the layout must hold all twelve views.
    target.skill_category = Utils.findRequiredViewAsType(source, R.id.skill_category, "field 'skill_category'", TextView.class);
    target.skill_name = Utils.findRequiredViewAsType(source, R.id.skill_name, "field 'skill_name'", TextView.class);
    target.skill_level = Utils.findRequiredViewAsType(source, R.id.skill_level, "field 'skill_level'", TextView.class);
    target.additional_comments = Utils.findRequiredViewAsType(source, R.id.additional_comments, "field 'additional_comments'", TextView.class);
    target.student_skills = Utils.findRequiredViewAsType(source, R.id.student_skills, "field 'student_skills'", Spinner.class);
    target.student_other_bar = Utils.findRequiredViewAsType(source, R.id.student_other_bar, "field 'student_other_bar'", ProgressBar.class);
    target.stu_container = Utils.findRequiredViewAsType(source, R.id.stu_container, "field 'stu_container'", LinearLayout.class);
    target.noskills = Utils.findRequiredViewAsType(source, R.id.noskills, "field 'noskills'", TextView.class);
    target.where_learn_heading = Utils.findRequiredViewAsType(source, R.id.where_learn_heading, "field 'where_learn_heading'", TextView.class);
    target.comments_heading = Utils.findRequiredViewAsType(source, R.id.comments_heading, "field 'comments_heading'", TextView.class);
    target.stu_address_list = Utils.findRequiredViewAsType(source, R.id.stu_address_list, "field 'stu_address_list'", RecyclerView.class);
    target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentOtherFragment target = this.target;
    // A second call throws, so the fragment must release its Unbinder exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; the fragment must not read
    // any of them after this.
    target.skill_category = null;
    target.skill_name = null;
    target.skill_level = null;
    target.additional_comments = null;
    target.student_skills = null;
    target.student_other_bar = null;
    target.stu_container = null;
    target.noskills = null;
    target.where_learn_heading = null;
    target.comments_heading = null;
    target.stu_address_list = null;
    target.map_container = null;
  }
}
