/*
 * Connects ChatActivity's seven view fields to the views with matching ids under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup is required and typed, and the quoted field description names the
 * failing field when a view is missing or of the wrong type.
 */
package com.example.com.skillset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It being null marks the bindings as already cleared.
   */
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.chat_recycler_view = Utils.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'chat_recycler_view'", RecyclerView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_profile_pic = Utils.findRequiredViewAsType(source, R.id.user_profile_pic, "field 'user_profile_pic'", CircleImageView.class);
    target.send_message = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'send_message'", ImageView.class);
    target.recycler_progressbar = Utils.findRequiredViewAsType(source, R.id.recycler_progressbar, "field 'recycler_progressbar'", ProgressBar.class);
    target.chat_text = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'chat_text'", EditText.class);
    target.online_text = Utils.findRequiredViewAsType(source, R.id.online_text, "field 'online_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so a second unbind call reaches the exception
    // above.
    this.target = null;

    target.chat_recycler_view = null;
    target.user_name = null;
    target.user_profile_pic = null;
    target.send_message = null;
    target.recycler_progressbar = null;
    target.chat_text = null;
    target.online_text = null;
  }
}
