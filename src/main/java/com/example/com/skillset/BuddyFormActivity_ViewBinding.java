/*
 * Connects BuddyFormActivity's view fields to the views of its layout and later releases them. The
 * two-argument constructor finds each view by id in the given root, checks that it is present and
 * of the declared type, and assigns it to the activity's matching field; the one-argument form
 * uses the activity window's decor view as that root. unbind clears the stored target and sets
 * every bound field back to null.
 */
package com.example.com.skillset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

/**
 * Holds the activity only between binding and unbind; after that, target is null.
 */
public class BuddyFormActivity_ViewBinding implements Unbinder {
  private BuddyFormActivity target;

  @UiThread
  public BuddyFormActivity_ViewBinding(BuddyFormActivity target) {
    // Looks through the whole window, so every id must be in the content view already set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuddyFormActivity_ViewBinding(BuddyFormActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that failure's message.
    target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", Button.class);
    target.edit_btn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'edit_btn'", Button.class);
    target.save_edit_btn = Utils.findRequiredViewAsType(source, R.id.save_edit_btn, "field 'save_edit_btn'", Button.class);
    target.bud_address_container = Utils.findRequiredViewAsType(source, R.id.bud_address_container, "field 'bud_address_container'", RelativeLayout.class);
    // The field name differs from the id here (spinner_buddy binds to categorySpinner), so a
    // change of either must be made in both places.
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_buddy, "field 'categorySpinner'", Spinner.class);
    target.buddy_skill = Utils.findRequiredViewAsType(source, R.id.buddy_skill, "field 'buddy_skill'", EditText.class);
    target.bud_specific_address = Utils.findRequiredViewAsType(source, R.id.bud_specific_address, "field 'bud_specific_address'", EditText.class);
    target.bud_add_comments = Utils.findRequiredViewAsType(source, R.id.bud_add_comments, "field 'bud_add_comments'", EditText.class);
    target.bud_newbie = Utils.findRequiredViewAsType(source, R.id.bud_newbie, "field 'bud_newbie'", CheckBox.class);
    target.bud_beginner = Utils.findRequiredViewAsType(source, R.id.bud_beginner, "field 'bud_beginner'", CheckBox.class);
    target.bud_skilled = Utils.findRequiredViewAsType(source, R.id.bud_skilled, "field 'bud_skilled'", CheckBox.class);
    target.bud_intermediate = Utils.findRequiredViewAsType(source, R.id.bud_intermediate, "field 'bud_intermediate'", CheckBox.class);
    target.bud_advanced = Utils.findRequiredViewAsType(source, R.id.bud_advanced, "field 'bud_advanced'", CheckBox.class);
    target.bud_home = Utils.findRequiredViewAsType(source, R.id.bud_home, "field 'bud_home'", CheckBox.class);
    target.bud_office = Utils.findRequiredViewAsType(source, R.id.bud_office, "field 'bud_office'", CheckBox.class);
    target.bud_online = Utils.findRequiredViewAsType(source, R.id.bud_online, "field 'bud_online'", CheckBox.class);
    target.bud_specific_locn = Utils.findRequiredViewAsType(source, R.id.bud_specific_locn, "field 'bud_specific_locn'", CheckBox.class);
    target.bud_add_address = Utils.findRequiredViewAsType(source, R.id.bud_add_address, "field 'bud_add_address'", Button.class);
    target.bud_save_skill = Utils.findRequiredViewAsType(source, R.id.bud_save_skill, "field 'bud_save_skill'", Button.class);
    target.buddy_form_container = Utils.findRequiredViewAsType(source, R.id.buddy_form_container, "field 'buddy_form_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddyFormActivity target = this.target;
    // A second call throws, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity once unbind returns.
    this.target = null;

    // Nulling each field drops this binding's references to the views; the activity code must not
    // touch them after this point.
    target.delete_btn = null;
    target.edit_btn = null;
    target.save_edit_btn = null;
    target.bud_address_container = null;
    target.categorySpinner = null;
    target.buddy_skill = null;
    target.bud_specific_address = null;
    target.bud_add_comments = null;
    target.bud_newbie = null;
    target.bud_beginner = null;
    target.bud_skilled = null;
    target.bud_intermediate = null;
    target.bud_advanced = null;
    target.bud_home = null;
    target.bud_office = null;
    target.bud_online = null;
    target.bud_specific_locn = null;
    target.bud_add_address = null;
    target.bud_save_skill = null;
    target.buddy_form_container = null;
  }
}
