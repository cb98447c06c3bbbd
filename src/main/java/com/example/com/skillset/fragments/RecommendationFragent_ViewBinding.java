/*
 * Connects RecommendationFragent's four view fields to the inflated layout and clears them again.
 * The constructor looks up each id in source and assigns the view to the matching field, failing
 * if a view is missing or is of another type. unbind then sets every field back to null.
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

public class RecommendationFragent_ViewBinding implements Unbinder {
  private RecommendationFragent target;

  @UiThread
  public RecommendationFragent_ViewBinding(RecommendationFragent target, View source) {
    this.target = target;

    target.recommend_list = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommend_list'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.no_recommend = Utils.findRequiredViewAsType(source, R.id.no_recommend, "field 'no_recommend'", TextView.class);
    target.no_network = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'no_network'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendationFragent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    target.recommend_list = null;
    target.progress_bar = null;
    target.no_recommend = null;
    target.no_network = null;
  }
}
