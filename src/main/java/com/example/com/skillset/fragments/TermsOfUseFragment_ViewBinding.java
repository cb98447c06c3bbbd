/*
 * Binds TermsOfUseFragment's terms_of_use field to the TextView with that id when constructed, and
 * clears the field again on unbind.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class TermsOfUseFragment_ViewBinding implements Unbinder {
  private TermsOfUseFragment target;

  @UiThread
  public TermsOfUseFragment_ViewBinding(TermsOfUseFragment target, View source) {
    this.target = target;

    target.terms_of_use = Utils.findRequiredViewAsType(source, R.id.terms_of_use, "field 'terms_of_use'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsOfUseFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms_of_use = null;
  }
}
