/*
 * Connects the search fragment's view fields to its inflated layout. The constructor looks up each
 * of eighteen ids in the source view, checks the type, and assigns the result to the matching
 * field of the target. A missing view or one of the wrong type makes findRequiredViewAsType throw,
 * with the quoted field name in the message. unbind sets the same eighteen fields back to null.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class UserSearchCategory_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null marks that the bindings are already cleared.
   */
  private UserSearchCategory target;

  @UiThread
  public UserSearchCategory_ViewBinding(UserSearchCategory target, View source) {
    this.target = target;

    target.search_name = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'search_name'", EditText.class);
    target.search_skill = Utils.findRequiredViewAsType(source, R.id.search_skill, "field 'search_skill'", EditText.class);
    target.search_zip = Utils.findRequiredViewAsType(source, R.id.search_zip, "field 'search_zip'", EditText.class);
    target.search_language = Utils.findRequiredViewAsType(source, R.id.search_language, "field 'search_language'", CheckBox.class);
    target.search_computers = Utils.findRequiredViewAsType(source, R.id.search_computers, "field 'search_computers'", CheckBox.class);
    target.search_arts = Utils.findRequiredViewAsType(source, R.id.search_arts, "field 'search_arts'", CheckBox.class);
    target.search_tutoring = Utils.findRequiredViewAsType(source, R.id.search_tutoring, "field 'search_tutoring'", CheckBox.class);
    target.search_sports = Utils.findRequiredViewAsType(source, R.id.search_sports, "field 'search_sports'", CheckBox.class);
    target.search_music = Utils.findRequiredViewAsType(source, R.id.search_music, "field 'search_music'", CheckBox.class);
    target.search_teacher = Utils.findRequiredViewAsType(source, R.id.search_teacher, "field 'search_teacher'", CheckBox.class);
    target.search_buddy = Utils.findRequiredViewAsType(source, R.id.search_buddy, "field 'search_buddy'", CheckBox.class);
    target.search_student = Utils.findRequiredViewAsType(source, R.id.search_student, "field 'search_student'", CheckBox.class);
    target.search_male = Utils.findRequiredViewAsType(source, R.id.search_male, "field 'search_male'", CheckBox.class);
    target.search_female = Utils.findRequiredViewAsType(source, R.id.search_female, "field 'search_female'", CheckBox.class);
    target.search_country = Utils.findRequiredViewAsType(source, R.id.search_country, "field 'search_country'", Spinner.class);
    target.search_region = Utils.findRequiredViewAsType(source, R.id.search_region, "field 'search_region'", Spinner.class);
    target.search_city = Utils.findRequiredViewAsType(source, R.id.search_city, "field 'search_city'", Spinner.class);
    target.search_btn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'search_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchCategory target = this.target;
    // A second call throws, so each bind must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a later call sees null and fails fast.
    this.target = null;

    // Nulling each field stops the fragment from holding on to views from a layout that has been
    // destroyed.
    target.search_name = null;
    target.search_skill = null;
    target.search_zip = null;
    target.search_language = null;
    target.search_computers = null;
    target.search_arts = null;
    target.search_tutoring = null;
    target.search_sports = null;
    target.search_music = null;
    target.search_teacher = null;
    target.search_buddy = null;
    target.search_student = null;
    target.search_male = null;
    target.search_female = null;
    target.search_country = null;
    target.search_region = null;
    target.search_city = null;
    target.search_btn = null;
  }
}
