/*
 * Connects each view field of ReviewOtherFragment to its view in the inflated layout and clears
 * them again. The constructor looks up every id in the source view and casts it to the field's
 * type, throwing with the field's name if a view is missing or has another type. unbind sets each
 * field and the stored target to null, and a second call throws.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

/**
 * ButterKnife.bind(this, view) in the fragment returns this object as its Unbinder.
 */
public class ReviewOtherFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, so it doubles as the "already cleared"
   * flag.
   */
  private ReviewOtherFragment target;

  /**
   * Once this returns, every bound field of target is non-null.
   */
  @UiThread
  public ReviewOtherFragment_ViewBinding(ReviewOtherFragment target, View source) {
    this.target = target;

    target.who_review = Utils.findRequiredViewAsType(source, R.id.who_review, "field 'who_review'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", RatingBar.class);
    target.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'ratingBar4'", RatingBar.class);
    target.review_comments = Utils.findRequiredViewAsType(source, R.id.review_comments, "field 'review_comments'", EditText.class);
    target.add_review_btn = Utils.findRequiredViewAsType(source, R.id.add_review_btn, "field 'add_review_btn'", Button.class);
    target.teacher_check = Utils.findRequiredViewAsType(source, R.id.teacher_check, "field 'teacher_check'", CheckBox.class);
    target.student_check = Utils.findRequiredViewAsType(source, R.id.student_check, "field 'student_check'", CheckBox.class);
    target.buddy_check = Utils.findRequiredViewAsType(source, R.id.buddy_check, "field 'buddy_check'", CheckBox.class);
    // This id comes from a library's R class rather than the app's, so the inflated layout must
    // contain a view with it.
    target.progress_bar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.list_progress_bar = Utils.findRequiredViewAsType(source, R.id.list_progress_bar, "field 'list_progress_bar'", ProgressBar.class);
    target.other_review_list = Utils.findRequiredViewAsType(source, R.id.other_review_list, "field 'other_review_list'", RecyclerView.class);
    target.select_date = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'select_date'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewOtherFragment target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment holds no views, and any use of these fields throws
    // NullPointerException.
    target.who_review = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.ratingBar4 = null;
    target.review_comments = null;
    target.add_review_btn = null;
    target.teacher_check = null;
    target.student_check = null;
    target.buddy_check = null;
    target.progress_bar = null;
    target.list_progress_bar = null;
    target.other_review_list = null;
    target.select_date = null;
  }
}
