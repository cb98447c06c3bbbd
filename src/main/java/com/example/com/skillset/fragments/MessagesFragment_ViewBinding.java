package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

/**
 * Binds the four views of MessagesFragment by id. Each lookup throws at bind time if the view is
 * missing or of another type.
 */
public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  @UiThread
  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    this.target = target;

    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.messages_list = Utils.findRequiredViewAsType(source, com.trius.skillsavvy.R.id.messages_list, "field 'messages_list'", RecyclerView.class);
    target.no_messages = Utils.findRequiredViewAsType(source, com.trius.skillsavvy.R.id.no_messages, "field 'no_messages'", TextView.class);
    target.no_network = Utils.findRequiredViewAsType(source, com.trius.skillsavvy.R.id.no_network, "field 'no_network'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesFragment target = this.target;
    // Clearing target first makes a second unbind throw, so the fragment must release its Unbinder
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.messages_list = null;
    target.no_messages = null;
    target.no_network = null;
  }
}
