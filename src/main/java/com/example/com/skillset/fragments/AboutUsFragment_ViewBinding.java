/*
 * Connects AboutUsFragment's terms_of_use, no_network and progress_bar fields to views found by id
 * under the given root view, and sets them back to null on unbind.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  @UiThread
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view has another class; the quoted
    // text names the field in that error message.
    target.terms_of_use = Utils.findRequiredViewAsType(source, R.id.terms_of_use, "field 'terms_of_use'", TextView.class);
    target.no_network = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'no_network'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field cleared first, so a second unbind call fails
    // the null check instead of clearing the views again.
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms_of_use = null;
    target.no_network = null;
    target.progress_bar = null;
  }
}
