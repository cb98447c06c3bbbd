/*
 * Fills the notification row holder's five view fields from the inflated row: heading, message,
 * time, the new button and the circular profile picture. unbind clears all of them again. Every
 * lookup is required, so the source view must come from a layout that contains each listed id with
 * the expected widget type. unbind may run only once: afterwards the holder's fields are null and
 * another call throws.
 */
package com.example.com.skillset.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationAdapter$NotificationViewholder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewholder target;

  @UiThread
  public NotificationAdapter$NotificationViewholder_ViewBinding(
      NotificationAdapter.NotificationViewholder target, View source) {
    this.target = target;

    target.notif_heading = Utils.findRequiredViewAsType(source, R.id.notif_heading, "field 'notif_heading'", TextView.class);
    target.notif_msg = Utils.findRequiredViewAsType(source, R.id.notif_msg, "field 'notif_msg'", TextView.class);
    // This id comes from com.facebook.R, not the app's own R. The view found under it must still
    // exist in the row and be a TextView.
    target.time = Utils.findRequiredViewAsType(source, com.facebook.R.id.time, "field 'time'", TextView.class);
    target.new_btn = Utils.findRequiredViewAsType(source, R.id.new_btn, "field 'new_btn'", Button.class);
    target.profilePic_image = Utils.findRequiredViewAsType(source, R.id.profilePic_image, "field 'profilePic_image'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.notif_heading = null;
    target.notif_msg = null;
    target.time = null;
    target.new_btn = null;
    target.profilePic_image = null;
  }
}
