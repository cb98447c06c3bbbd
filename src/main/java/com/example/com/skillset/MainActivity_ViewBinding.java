/*
 * Looks up four required ImageView buttons in a view tree and stores them in MainActivity's
 * fields, then clears those fields on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set; the two-argument one searches any root it
 * is given. unbind may run only once, because the second call finds target already null and
 * throws.
 */
package com.example.com.skillset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the tree or the view is not
    // an ImageView.
    target.btn_home = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btn_home'", ImageView.class);
    target.btn_user_search = Utils.findRequiredViewAsType(source, R.id.btn_user_search, "field 'btn_user_search'", ImageView.class);
    target.btn_user_profile = Utils.findRequiredViewAsType(source, R.id.btn_user_profile, "field 'btn_user_profile'", ImageView.class);
    target.btn_skill4skill = Utils.findRequiredViewAsType(source, R.id.btn_skill4skill, "field 'btn_skill4skill'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_home = null;
    target.btn_user_search = null;
    target.btn_user_profile = null;
    target.btn_skill4skill = null;
  }
}
