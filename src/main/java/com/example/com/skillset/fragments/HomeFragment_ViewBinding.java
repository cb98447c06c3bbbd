package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.profile_pic_home = Utils.findRequiredViewAsType(source, R.id.profile_Pic_home, "field 'profile_pic_home'", ImageView.class);
    target.user_name_home = Utils.findRequiredViewAsType(source, R.id.user_name_home, "field 'user_name_home'", TextView.class);
    target.img_camera = Utils.findRequiredViewAsType(source, R.id.imgCamera, "field 'img_camera'", ImageView.class);
    target.post_text = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'post_text'", EditText.class);
    target.post_btn = Utils.findRequiredViewAsType(source, R.id.post_btn, "field 'post_btn'", Button.class);
    target.feed_listview = Utils.findRequiredViewAsType(source, R.id.feed_listview, "field 'feed_listview'", RecyclerView.class);
    target.feed_post_container = Utils.findRequiredViewAsType(source, R.id.feed_post_container, "field 'feed_post_container'", LinearLayout.class);
    target.user_role_buddy_home = Utils.findRequiredViewAsType(source, R.id.user_role_buddy_home, "field 'user_role_buddy_home'", ImageView.class);
    target.user_role_student_home = Utils.findRequiredViewAsType(source, R.id.user_role_student_home, "field 'user_role_student_home'", ImageView.class);
    target.user_role_teacher_home = Utils.findRequiredViewAsType(source, R.id.user_role_teacher_home, "field 'user_role_teacher_home'", ImageView.class);
    target.user_role_home = Utils.findRequiredViewAsType(source, R.id.user_role_home, "field 'user_role_home'", TextView.class);
    target.buddy_post = Utils.findRequiredViewAsType(source, R.id.buddy_post, "field 'buddy_post'", CheckBox.class);
    target.student_post = Utils.findRequiredViewAsType(source, R.id.student_post, "field 'student_post'", CheckBox.class);
    target.teacher_post = Utils.findRequiredViewAsType(source, R.id.teacher_post, "field 'teacher_post'", CheckBox.class);
    target.home_progress_bar = Utils.findRequiredViewAsType(source, R.id.home_progress_bar, "field 'home_progress_bar'", ProgressBar.class);
    target.selected_img = Utils.findRequiredViewAsType(source, R.id.selected_img, "field 'selected_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_pic_home = null;
    target.user_name_home = null;
    target.img_camera = null;
    target.post_text = null;
    target.post_btn = null;
    target.feed_listview = null;
    target.feed_post_container = null;
    target.user_role_buddy_home = null;
    target.user_role_student_home = null;
    target.user_role_teacher_home = null;
    target.user_role_home = null;
    target.buddy_post = null;
    target.student_post = null;
    target.teacher_post = null;
    target.home_progress_bar = null;
    target.selected_img = null;
  }
}
