/*
 * Connects CommentsActivity's four view fields to the views with matching ids under a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root, and each lookup must find a view of the stated type.
 */
package com.example.com.skillset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    this.target = target;

    target.send_comment = Utils.findRequiredViewAsType(source, R.id.send_comment, "field 'send_comment'", ImageView.class);
    target.commenttext = Utils.findRequiredViewAsType(source, R.id.commenttext, "field 'commenttext'", TextView.class);
    target.comments_recycler_view = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'comments_recycler_view'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a second unbind call throws IllegalStateException before
    // touching the fields.
    this.target = null;

    target.send_comment = null;
    target.commenttext = null;
    target.comments_recycler_view = null;
    target.progress = null;
  }
}
