/*
 * Connects sixteen views in a profile layout to fields of a ProfileFragment, and later clears
 * those fields. The constructor looks up each view by resource id under the source view and
 * assigns it to the fragment. unbind then sets the same fields back to null. unbind works only
 * once per binding, and only after the constructor has run.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ProfileFragment target;

  /**
   * Marked for the main thread because it reads the view hierarchy.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not the given class; the
    // quoted field name goes into that error message. If a later lookup fails, the fields assigned
    // before it stay set.
    target.isTeacher = Utils.findRequiredViewAsType(source, R.id.profile_teacher, "field 'isTeacher'", ImageView.class);
    target.isStudent = Utils.findRequiredViewAsType(source, R.id.profile_student, "field 'isStudent'", ImageView.class);
    target.isBuddy = Utils.findRequiredViewAsType(source, R.id.profile_buddy, "field 'isBuddy'", ImageView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_profile, "field 'saveButton'", Button.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.profile_desc, "field 'editDesc'", EditText.class);
    // The view with this id in the layout must be a CircleImageView, or the cast check fails.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profilePic_image, "field 'profile_image'", CircleImageView.class);
    target.profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profile_name'", TextView.class);
    target.profile_rating = Utils.findRequiredViewAsType(source, R.id.profile_rating, "field 'profile_rating'", TextView.class);
    target.feedButton = Utils.findRequiredViewAsType(source, R.id.btn_feed, "field 'feedButton'", Button.class);
    target.upload_profileimg_btn = Utils.findRequiredViewAsType(source, R.id.upload_profileimg_btn, "field 'upload_profileimg_btn'", Button.class);
    target.teacherButton = Utils.findRequiredViewAsType(source, R.id.btn_teacher, "field 'teacherButton'", Button.class);
    target.studentButton = Utils.findRequiredViewAsType(source, R.id.btn_student, "field 'studentButton'", Button.class);
    target.buddyButton = Utils.findRequiredViewAsType(source, R.id.btn_buddy, "field 'buddyButton'", Button.class);
    target.friendsButton = Utils.findRequiredViewAsType(source, R.id.btn_friends, "field 'friendsButton'", Button.class);
    target.addskillButton = Utils.findRequiredViewAsType(source, R.id.btn_addskill, "field 'addskillButton'", Button.class);
    target.editProfileButton = Utils.findRequiredViewAsType(source, R.id.btn_edit_profile, "field 'editProfileButton'", Button.class);
  }

  /**
   * Subclasses that override this must still call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A repeated call fails loudly here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment even while the nulling
    // below runs.
    this.target = null;

    // After these assignments the fragment keeps no references to the bound views.
    target.isTeacher = null;
    target.isStudent = null;
    target.isBuddy = null;
    target.saveButton = null;
    target.editDesc = null;
    target.profile_image = null;
    target.profile_name = null;
    target.profile_rating = null;
    target.feedButton = null;
    target.upload_profileimg_btn = null;
    target.teacherButton = null;
    target.studentButton = null;
    target.buddyButton = null;
    target.friendsButton = null;
    target.addskillButton = null;
    target.editProfileButton = null;
  }
}
