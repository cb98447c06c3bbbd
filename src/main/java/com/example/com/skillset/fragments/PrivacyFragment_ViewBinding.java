/*
 * Links PrivacyFragment's terms_of_use field to the TextView with that id in the inflated layout.
 * unbind nulls the field, and a second call throws IllegalStateException.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class PrivacyFragment_ViewBinding implements Unbinder {
  private PrivacyFragment target;

  @UiThread
  public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
    this.target = target;

    target.terms_of_use = Utils.findRequiredViewAsType(source, R.id.terms_of_use, "field 'terms_of_use'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a repeated call throws at the null check.
    PrivacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terms_of_use = null;
  }
}
