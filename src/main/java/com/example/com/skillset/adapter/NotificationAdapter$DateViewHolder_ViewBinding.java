/*
 * Wires the date header holder to its inflated row. The constructor finds the group_by_date
 * TextView in the source view and stores it on the holder, and unbind sets that field and the
 * target back to null.
 */
package com.example.com.skillset.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class NotificationAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.DateViewHolder target;

  @UiThread
  public NotificationAdapter$DateViewHolder_ViewBinding(NotificationAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a row without this id, or with a view there that is not a
    // TextView, fails with an error that names the field.
    target.group_by_date = Utils.findRequiredViewAsType(source, R.id.group_by_date, "field 'group_by_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.DateViewHolder target = this.target;
    // Since the first call clears target, any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_by_date = null;
  }
}
