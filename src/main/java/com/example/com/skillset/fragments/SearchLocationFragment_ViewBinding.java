/*
 * Binds and releases the two views that SearchLocationFragment uses, the place autocomplete field
 * and the result list. The constructor sets both fields from the given root view and fails when
 * either ID is missing or has another type. unbind clears them and may be called only once,
 * because a second call throws.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class SearchLocationFragment_ViewBinding implements Unbinder {
  private SearchLocationFragment target;

  @UiThread
  public SearchLocationFragment_ViewBinding(SearchLocationFragment target, View source) {
    this.target = target;

    target.places_autocomplete = Utils.findRequiredViewAsType(source, R.id.places_autocomplete, "field 'places_autocomplete'", AutoCompleteTextView.class);
    target.search_result_list = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'search_result_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind reaches the exception above.
    this.target = null;

    target.places_autocomplete = null;
    target.search_result_list = null;
  }
}
