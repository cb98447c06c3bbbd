/*
 * Connects a ProfileOtherFragment's view fields to the views inside an inflated layout, and later
 * disconnects them. The constructor looks up each view by id under the given root view and stores
 * it in the matching field on the fragment. unbind sets the same fields back to null and drops the
 * fragment reference. The required order is one construction after inflation, then at most one
 * unbind, because a second unbind throws.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it keeps the instance and calls unbind
 * when the fragment's views are torn down.
 */
public class ProfileOtherFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set to null by unbind, and that null is the only
   * record that the bindings are already cleared.
   */
  private ProfileOtherFragment target;

  /**
   * Must run on the UI thread. source is the root of the inflated layout. Each lookup throws if
   * its id is absent or the view has a different type, so a layout without any one of these 29
   * views fails here, not on first use.
   */
  @UiThread
  public ProfileOtherFragment_ViewBinding(ProfileOtherFragment target, View source) {
    this.target = target;

    // The field name and the id differ (profile_image versus profilePic_image). The quoted string
    // is only the description used in the failure message, not a lookup key.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profilePic_image, "field 'profile_image'", CircleImageView.class);
    target.chat_btn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chat_btn'", Button.class);
    // isTeacher, isStudent and isBuddy hold ImageViews, not flags, despite their names.
    target.isTeacher = Utils.findRequiredViewAsType(source, R.id.profile_teacher, "field 'isTeacher'", ImageView.class);
    target.isStudent = Utils.findRequiredViewAsType(source, R.id.profile_student, "field 'isStudent'", ImageView.class);
    target.isBuddy = Utils.findRequiredViewAsType(source, R.id.profile_buddy, "field 'isBuddy'", ImageView.class);
    target.profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profile_name'", TextView.class);
    target.profile_desc = Utils.findRequiredViewAsType(source, R.id.profile_desc, "field 'profile_desc'", TextView.class);
    target.feedButton = Utils.findRequiredViewAsType(source, R.id.btn_feed, "field 'feedButton'", Button.class);
    target.teacherButton = Utils.findRequiredViewAsType(source, R.id.btn_teacher, "field 'teacherButton'", Button.class);
    target.studentButton = Utils.findRequiredViewAsType(source, R.id.btn_student, "field 'studentButton'", Button.class);
    target.buddyButton = Utils.findRequiredViewAsType(source, R.id.btn_buddy, "field 'buddyButton'", Button.class);
    target.friendsButton = Utils.findRequiredViewAsType(source, R.id.btn_friends, "field 'friendsButton'", Button.class);
    target.add_friend_btn = Utils.findRequiredViewAsType(source, R.id.add_friend_btn, "field 'add_friend_btn'", Button.class);
    target.favorite_btn = Utils.findRequiredViewAsType(source, R.id.favorite_btn, "field 'favorite_btn'", Button.class);
    target.unfavorite_btn = Utils.findRequiredViewAsType(source, R.id.unfavorite_btn, "field 'unfavorite_btn'", Button.class);
    // The block and unblock groups each bind a container, an icon and a text, and unblock also
    // binds its own button.
    target.block_container = Utils.findRequiredViewAsType(source, R.id.block_container, "field 'block_container'", LinearLayout.class);
    target.block_profile = Utils.findRequiredViewAsType(source, R.id.block_profile, "field 'block_profile'", ImageView.class);
    target.block_text = Utils.findRequiredViewAsType(source, R.id.block_text, "field 'block_text'", TextView.class);
    target.unblock_container = Utils.findRequiredViewAsType(source, R.id.unblock_container, "field 'unblock_container'", LinearLayout.class);
    target.unblock_profile = Utils.findRequiredViewAsType(source, R.id.unblock_profile, "field 'unblock_profile'", ImageView.class);
    target.unblock_text = Utils.findRequiredViewAsType(source, R.id.unblock_text, "field 'unblock_text'", TextView.class);
    target.unblock_btn = Utils.findRequiredViewAsType(source, R.id.unblock_btn, "field 'unblock_btn'", Button.class);
    target.recommendto_btn = Utils.findRequiredViewAsType(source, R.id.recommendto_btn, "field 'recommendto_btn'", Button.class);
    target.accept_request_btn = Utils.findRequiredViewAsType(source, R.id.accept_request_btn, "field 'accept_request_btn'", Button.class);
    target.unfriend_btn = Utils.findRequiredViewAsType(source, R.id.unfriend_btn, "field 'unfriend_btn'", Button.class);
    target.already_sent_btn = Utils.findRequiredViewAsType(source, R.id.already_sent_btn, "field 'already_sent_btn'", Button.class);
    target.rate_me = Utils.findRequiredViewAsType(source, R.id.rate_me, "field 'rate_me'", TextView.class);
    target.profile_rating = Utils.findRequiredViewAsType(source, R.id.profile_rating, "field 'profile_rating'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the view tree be garbage-collected even while the fragment object
    // lives on. After this, any fragment code that reads one of these fields gets null.
    target.profile_image = null;
    target.chat_btn = null;
    target.isTeacher = null;
    target.isStudent = null;
    target.isBuddy = null;
    target.profile_name = null;
    target.profile_desc = null;
    target.feedButton = null;
    target.teacherButton = null;
    target.studentButton = null;
    target.buddyButton = null;
    target.friendsButton = null;
    target.add_friend_btn = null;
    target.favorite_btn = null;
    target.unfavorite_btn = null;
    target.block_container = null;
    target.block_profile = null;
    target.block_text = null;
    target.unblock_container = null;
    target.unblock_profile = null;
    target.unblock_text = null;
    target.unblock_btn = null;
    target.recommendto_btn = null;
    target.accept_request_btn = null;
    target.unfriend_btn = null;
    target.already_sent_btn = null;
    target.rate_me = null;
    target.profile_rating = null;
    target.progress_bar = null;
  }
}
