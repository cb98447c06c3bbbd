/*
 * Connects ReportProblemFragment's email, subject and comment inputs and its submit button to the
 * views in the inflated layout. The constructor assigns each view found by id, failing if one is
 * missing or has another type. unbind can run once, throwing on a second call, and it nulls all
 * four fields so the fragment stops holding the views.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class ReportProblemFragment_ViewBinding implements Unbinder {
  private ReportProblemFragment target;

  @UiThread
  public ReportProblemFragment_ViewBinding(ReportProblemFragment target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", EditText.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.submit_problem = Utils.findRequiredViewAsType(source, R.id.submit_problem, "field 'submit_problem'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.subject = null;
    target.comments = null;
    target.submit_problem = null;
  }
}
