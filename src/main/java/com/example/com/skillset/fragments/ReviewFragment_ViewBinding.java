/*
 * Connects ReviewFragment's rating bar, review list, the two status texts and the progress bar to
 * the inflated layout. The constructor assigns each view found by id in source, failing if one is
 * missing or is of another type. unbind nulls all five fields so the fragment no longer holds the
 * views.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  @UiThread
  public ReviewFragment_ViewBinding(ReviewFragment target, View source) {
    this.target = target;

    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    target.reviews_tome_list = Utils.findRequiredViewAsType(source, R.id.reviews_tome_list, "field 'reviews_tome_list'", RecyclerView.class);
    target.no_reviews = Utils.findRequiredViewAsType(source, R.id.no_reviews, "field 'no_reviews'", TextView.class);
    target.no_network = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'no_network'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.ratingBar1 = null;
    target.reviews_tome_list = null;
    target.no_reviews = null;
    target.no_network = null;
    target.progress_bar = null;
  }
}
