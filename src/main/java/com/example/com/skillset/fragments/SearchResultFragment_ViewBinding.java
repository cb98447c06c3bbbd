/*
 * Binds the five views of SearchResultFragment: the searched-skills, searched-location and
 * result-count labels, the result list and the progress bar. The constructor looks each one up by
 * ID in the root view and fails if any is absent or has another type, so the layout must hold all
 * five. unbind sets all five fields to null and clears target first, so a second call throws
 * instead of running twice.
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

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the message used when the view is missing or has the wrong
    // type.
    target.skills_searched = Utils.findRequiredViewAsType(source, R.id.skills_searched, "field 'skills_searched'", TextView.class);
    target.searched_location = Utils.findRequiredViewAsType(source, R.id.searched_location, "field 'searched_location'", TextView.class);
    target.no_of_results = Utils.findRequiredViewAsType(source, R.id.no_of_results, "field 'no_of_results'", TextView.class);
    target.search_result_list = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'search_result_list'", RecyclerView.class);
    target.search_progress = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'search_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skills_searched = null;
    target.searched_location = null;
    target.no_of_results = null;
    target.search_result_list = null;
    target.search_progress = null;
  }
}
