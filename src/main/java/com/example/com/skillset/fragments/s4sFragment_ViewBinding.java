/*
 * Connects s4sFragment's four bound view fields to the views with matching ids in an inflated
 * layout, and clears them again later. The constructor looks up each id in the source view and
 * throws if a view is missing or has the wrong type. unbind nulls the fields and works only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class s4sFragment_ViewBinding implements Unbinder {
  private s4sFragment target;

  @UiThread
  public s4sFragment_ViewBinding(s4sFragment target, View source) {
    this.target = target;

    target.s4s_list = Utils.findRequiredViewAsType(source, R.id.s4s_list, "field 's4s_list'", RecyclerView.class);
    target.no_s4s = Utils.findRequiredViewAsType(source, R.id.no_s4s, "field 'no_s4s'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    s4sFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.s4s_list = null;
    target.no_s4s = null;
    target.progress_bar = null;
    target.pager = null;
  }
}
