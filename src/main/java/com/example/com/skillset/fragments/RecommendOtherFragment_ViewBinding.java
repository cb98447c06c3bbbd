/*
 * Connects a RecommendOtherFragment's @BindView fields to views found by id under an inflated
 * layout root, and later clears them. The constructor fills each field. unbind nulls the same
 * fields and drops the fragment reference. It must be constructed once after inflation and unbound
 * at most once, because a second unbind throws.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendOtherFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private RecommendOtherFragment target;

  /**
   * Must run on the UI thread. Every lookup throws if its id is absent or the view's type does not
   * match, so a layout lacking any of these 16 views fails here rather than when the fragment
   * first uses the field.
   */
  @UiThread
  public RecommendOtherFragment_ViewBinding(RecommendOtherFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the failure message. The id, profilePic_image,
    // differs from the field name.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profilePic_image, "field 'profile_image'", CircleImageView.class);
    target.isTeacher = Utils.findRequiredViewAsType(source, R.id.profile_teacher, "field 'isTeacher'", ImageView.class);
    target.isStudent = Utils.findRequiredViewAsType(source, R.id.profile_student, "field 'isStudent'", ImageView.class);
    target.isBuddy = Utils.findRequiredViewAsType(source, R.id.profile_buddy, "field 'isBuddy'", ImageView.class);
    target.profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profile_name'", TextView.class);
    target.profile_desc = Utils.findRequiredViewAsType(source, R.id.profile_desc, "field 'profile_desc'", TextView.class);
    target.teach_container = Utils.findRequiredViewAsType(source, R.id.teach_container, "field 'teach_container'", LinearLayout.class);
    target.stu_container = Utils.findRequiredViewAsType(source, R.id.stu_container, "field 'stu_container'", LinearLayout.class);
    target.bud_container = Utils.findRequiredViewAsType(source, R.id.bud_container, "field 'bud_container'", LinearLayout.class);
    target.teacher_skills = Utils.findRequiredViewAsType(source, R.id.teacher_skills, "field 'teacher_skills'", GridView.class);
    target.student_skills = Utils.findRequiredViewAsType(source, R.id.student_skills, "field 'student_skills'", GridView.class);
    target.buddy_skills = Utils.findRequiredViewAsType(source, R.id.buddy_skills, "field 'buddy_skills'", GridView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // friends_list must be bound before onCreateView sets its layout manager and adapter, which is
    // why bind is called first there.
    target.friends_list = Utils.findRequiredViewAsType(source, R.id.friends_list, "field 'friends_list'", RecyclerView.class);
    target.friends_search = Utils.findRequiredViewAsType(source, R.id.friends_search, "field 'friends_search'", SearchView.class);
    target.no_friends = Utils.findRequiredViewAsType(source, R.id.no_friends, "field 'no_friends'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view tree. After this, any fragment code that reads them,
    // such as a late server reply, gets null.
    target.profile_image = null;
    target.isTeacher = null;
    target.isStudent = null;
    target.isBuddy = null;
    target.profile_name = null;
    target.profile_desc = null;
    target.teach_container = null;
    target.stu_container = null;
    target.bud_container = null;
    target.teacher_skills = null;
    target.student_skills = null;
    target.buddy_skills = null;
    target.progress_bar = null;
    target.friends_list = null;
    target.friends_search = null;
    target.no_friends = null;
  }
}
