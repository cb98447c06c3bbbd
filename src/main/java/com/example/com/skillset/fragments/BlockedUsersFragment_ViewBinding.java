/*
 * Assigns BlockedUsersFragment's four @BindView fields from the inflated layout when
 * ButterKnife.bind creates this object. Its unbind, called by the fragment in onDestroy, sets
 * those fields back to null.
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

import com.trius.skillsavvy.R;

public class BlockedUsersFragment_ViewBinding implements Unbinder {
  private BlockedUsersFragment target;

  @UiThread
  public BlockedUsersFragment_ViewBinding(BlockedUsersFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from fragment_blocked_users or the view's class
    // differs, so layout and field types must agree.
    target.fav_list = Utils.findRequiredViewAsType(source, R.id.fav_list, "field 'fav_list'", RecyclerView.class);
    target.no_fav = Utils.findRequiredViewAsType(source, R.id.no_fav, "field 'no_fav'", TextView.class);
    target.no_network = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'no_network'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockedUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw "Bindings
    // already cleared."
    this.target = null;

    target.fav_list = null;
    target.no_fav = null;
    target.no_network = null;
    target.progress_bar = null;
  }
}
