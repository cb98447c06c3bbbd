/*
 * Links NotificationsFragment's four @BindView fields to the views in its inflated layout, and
 * clears them again when unbind is called. Utils.findRequiredViewAsType looks up each id in source
 * and fails with the given field description when the view is missing or has the wrong type.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.notifications_list = Utils.findRequiredViewAsType(source, com.trius.skillsavvy.R.id.notifications_list, "field 'notifications_list'", RecyclerView.class);
    target.no_notif = Utils.findRequiredViewAsType(source, com.trius.skillsavvy.R.id.no_notif, "field 'no_notif'", TextView.class);
    target.no_network = Utils.findRequiredViewAsType(source, com.trius.skillsavvy.R.id.no_network, "field 'no_network'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so any later call hits the null check and throws
    // rather than running twice.
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from keeping its old view hierarchy after
    // onDestroyView; a newly added @BindView field must be cleared here as well.
    target.progress_bar = null;
    target.notifications_list = null;
    target.no_notif = null;
    target.no_network = null;
  }
}
