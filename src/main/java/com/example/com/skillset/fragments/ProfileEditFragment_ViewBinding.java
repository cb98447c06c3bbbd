/*
 * Links the twenty-two view fields of the profile editing screen to views in its inflated layout,
 * and clears them on unbind. These cover the role images, the save and image-upload buttons, the
 * description box, three checkboxes, the profile picture, name and rating, and matching home and
 * office address fields for country, region, city and zip. Every field assigned in the constructor
 * is nulled again in unbind.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileEditFragment_ViewBinding implements Unbinder {
  private ProfileEditFragment target;

  @UiThread
  public ProfileEditFragment_ViewBinding(ProfileEditFragment target, View source) {
    // Several field names differ from their layout ids, for example isTeacher reads
    // profile_teacher, saveButton reads save_profile and profile_image reads profilePic_image, so
    // renaming an id means changing it here.
    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, when the id is absent from
    // source or the view is not of the given class.
    target.isTeacher = Utils.findRequiredViewAsType(source, R.id.profile_teacher, "field 'isTeacher'", ImageView.class);
    target.isStudent = Utils.findRequiredViewAsType(source, R.id.profile_student, "field 'isStudent'", ImageView.class);
    target.isBuddy = Utils.findRequiredViewAsType(source, R.id.profile_buddy, "field 'isBuddy'", ImageView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_profile, "field 'saveButton'", Button.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.profile_desc, "field 'editDesc'", EditText.class);
    target.check_friend = Utils.findRequiredViewAsType(source, R.id.checkbox_friend, "field 'check_friend'", CheckBox.class);
    target.check_recommend = Utils.findRequiredViewAsType(source, R.id.checkbox_recommend, "field 'check_recommend'", CheckBox.class);
    target.check_message = Utils.findRequiredViewAsType(source, R.id.checkbox_message, "field 'check_message'", CheckBox.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profilePic_image, "field 'profile_image'", CircleImageView.class);
    target.profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profile_name'", TextView.class);
    target.profile_rating = Utils.findRequiredViewAsType(source, R.id.profile_rating, "field 'profile_rating'", TextView.class);
    target.upload_profileimg_btn = Utils.findRequiredViewAsType(source, R.id.upload_profileimg_btn, "field 'upload_profileimg_btn'", Button.class);
    // Country, region and city use AutoCompleteTextView for both home and office, while each zip
    // is a plain TextView placed inside its own LinearLayout container.
    target.home_country = Utils.findRequiredViewAsType(source, R.id.home_country, "field 'home_country'", AutoCompleteTextView.class);
    target.home_region = Utils.findRequiredViewAsType(source, R.id.home_region, "field 'home_region'", AutoCompleteTextView.class);
    target.home_city = Utils.findRequiredViewAsType(source, R.id.home_city, "field 'home_city'", AutoCompleteTextView.class);
    target.home_zip_container = Utils.findRequiredViewAsType(source, R.id.home_zip_container, "field 'home_zip_container'", LinearLayout.class);
    target.home_zip = Utils.findRequiredViewAsType(source, R.id.home_zip, "field 'home_zip'", TextView.class);
    target.ofc_zip = Utils.findRequiredViewAsType(source, R.id.ofc_zip, "field 'ofc_zip'", TextView.class);
    target.ofc_country = Utils.findRequiredViewAsType(source, R.id.ofc_country, "field 'ofc_country'", AutoCompleteTextView.class);
    target.ofc_region = Utils.findRequiredViewAsType(source, R.id.ofc_region, "field 'ofc_region'", AutoCompleteTextView.class);
    target.ofc_city = Utils.findRequiredViewAsType(source, R.id.ofc_city, "field 'ofc_city'", AutoCompleteTextView.class);
    target.ofc_zip_container = Utils.findRequiredViewAsType(source, R.id.ofc_zip_container, "field 'ofc_zip_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second call throws IllegalStateException
    // instead of clearing the fields again.
    ProfileEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isTeacher = null;
    target.isStudent = null;
    target.isBuddy = null;
    target.saveButton = null;
    target.editDesc = null;
    target.check_friend = null;
    target.check_recommend = null;
    target.check_message = null;
    target.profile_image = null;
    target.profile_name = null;
    target.profile_rating = null;
    target.upload_profileimg_btn = null;
    target.home_country = null;
    target.home_region = null;
    target.home_city = null;
    target.home_zip_container = null;
    target.home_zip = null;
    target.ofc_zip = null;
    target.ofc_country = null;
    target.ofc_region = null;
    target.ofc_city = null;
    target.ofc_zip_container = null;
  }
}
