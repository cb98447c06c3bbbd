/*
 * Binds each view field of a TeacherFormActivity to the view with the matching resource id under a
 * root view, and sets all those fields back to null on unbind. The one-argument constructor uses
 * the activity's window decor view as the root, so it only finds the form's views once the
 * activity's layout is in place. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws if an id is missing or the view has another type, and the quoted field name is used in
 * that error. The target reference is shared by both constructors and unbind, and it lets unbind
 * run only once per binding.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class TeacherFormActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which also marks the binding
   * as spent.
   */
  private TeacherFormActivity target;

  @UiThread
  public TeacherFormActivity_ViewBinding(TeacherFormActivity target) {
    // The decor view holds the whole window content, so every id below is searched for inside the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherFormActivity_ViewBinding(TeacherFormActivity target, View source) {
    // Kept before any lookup so that unbind can reach the same activity later.
    this.target = target;

    // The field name and the id differ here (categorySpinner against R.id.spinner); the quoted
    // string only names the field in the error, it plays no part in the lookup.
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'categorySpinner'", Spinner.class);
    target.teacher_skill = Utils.findRequiredViewAsType(source, R.id.teacher_skill, "field 'teacher_skill'", EditText.class);
    target.certify_yes = Utils.findRequiredViewAsType(source, R.id.certify_yes, "field 'certify_yes'", CheckBox.class);
    target.certif_head = Utils.findRequiredViewAsType(source, R.id.certif_head, "field 'certif_head'", TextView.class);
    target.certify_no = Utils.findRequiredViewAsType(source, R.id.certify_no, "field 'certify_no'", CheckBox.class);
    target.certif_container = Utils.findRequiredViewAsType(source, R.id.certif_container, "field 'certif_container'", RelativeLayout.class);
    // Only the first certificate name entry (suffix 0) is bound as a field; its container and the
    // add button are bound as plain views.
    target.certif_name0 = Utils.findRequiredViewAsType(source, R.id.certif_name0, "field 'certif_name0'", EditText.class);
    target.add_newcertif = Utils.findRequiredViewAsType(source, R.id.add_newcertif, "field 'add_newcertif'", Button.class);
    // The four experience checkboxes are bound one by one, so their order here does not matter,
    // but every one of them must exist in the layout or binding fails.
    target.less2years = Utils.findRequiredViewAsType(source, R.id.less2years, "field 'less2years'", CheckBox.class);
    target.between7to10 = Utils.findRequiredViewAsType(source, R.id.between7to10, "field 'between7to10'", CheckBox.class);
    target.between3to6 = Utils.findRequiredViewAsType(source, R.id.between3to6, "field 'between3to6'", CheckBox.class);
    target.more11 = Utils.findRequiredViewAsType(source, R.id.more11, "field 'more11'", CheckBox.class);
    // As with certificates, only the first language entry is a field, alongside its add button and
    // container.
    target.teach_language0 = Utils.findRequiredViewAsType(source, R.id.teach_language0, "field 'teach_language0'", EditText.class);
    target.add_language = Utils.findRequiredViewAsType(source, R.id.add_language, "field 'add_language'", Button.class);
    target.lang_container = Utils.findRequiredViewAsType(source, R.id.lang_container, "field 'lang_container'", RelativeLayout.class);
    target.age_children = Utils.findRequiredViewAsType(source, R.id.age_children, "field 'age_children'", CheckBox.class);
    target.age_adolescents = Utils.findRequiredViewAsType(source, R.id.age_adolescents, "field 'age_adolescents'", CheckBox.class);
    target.age_adults = Utils.findRequiredViewAsType(source, R.id.age_adults, "field 'age_adults'", CheckBox.class);
    target.teach_newbie = Utils.findRequiredViewAsType(source, R.id.teach_newbie, "field 'teach_newbie'", CheckBox.class);
    target.teach_beginner = Utils.findRequiredViewAsType(source, R.id.teach_beginner, "field 'teach_beginner'", CheckBox.class);
    target.teach_skilled = Utils.findRequiredViewAsType(source, R.id.teach_skilled, "field 'teach_skilled'", CheckBox.class);
    target.teach_intermediate = Utils.findRequiredViewAsType(source, R.id.teach_intermediate, "field 'teach_intermediate'", CheckBox.class);
    target.teach_advanced = Utils.findRequiredViewAsType(source, R.id.teach_advanced, "field 'teach_advanced'", CheckBox.class);
    // Three separate EditText fields are bound, each with its own required id.
    target.stu1_edittext = Utils.findRequiredViewAsType(source, R.id.stu1_edittext, "field 'stu1_edittext'", EditText.class);
    target.stu2_edittext = Utils.findRequiredViewAsType(source, R.id.stu2_edittext, "field 'stu2_edittext'", EditText.class);
    target.stu3_edittext = Utils.findRequiredViewAsType(source, R.id.stu3_edittext, "field 'stu3_edittext'", EditText.class);
    target.teach_home = Utils.findRequiredViewAsType(source, R.id.teach_home, "field 'teach_home'", CheckBox.class);
    target.teach_office = Utils.findRequiredViewAsType(source, R.id.teach_office, "field 'teach_office'", CheckBox.class);
    target.teach_online = Utils.findRequiredViewAsType(source, R.id.teach_online, "field 'teach_online'", CheckBox.class);
    target.teach_specific = Utils.findRequiredViewAsType(source, R.id.teach_specific, "field 'teach_specific'", CheckBox.class);
    target.skill4skill_yes = Utils.findRequiredViewAsType(source, R.id.skill4skill_yes, "field 'skill4skill_yes'", CheckBox.class);
    target.skill4skill_no = Utils.findRequiredViewAsType(source, R.id.skill4skill_no, "field 'skill4skill_no'", CheckBox.class);
    // The field name keeps the spelling "addres" from its id; renaming it needs the layout id, the
    // activity field and the unbind line changed together.
    target.teach_specific_addres = Utils.findRequiredViewAsType(source, R.id.teach_specific_addres, "field 'teach_specific_addres'", EditText.class);
    target.add_comments = Utils.findRequiredViewAsType(source, R.id.add_comments, "field 'add_comments'", EditText.class);
    target.add_another_address = Utils.findRequiredViewAsType(source, R.id.add_another_address, "field 'add_another_address'", Button.class);
    target.address_container = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'address_container'", RelativeLayout.class);
    // All four action buttons are required, so a layout that hides one must still contain it.
    target.save_teaching_skill = Utils.findRequiredViewAsType(source, R.id.save_teaching_skill, "field 'save_teaching_skill'", Button.class);
    target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", Button.class);
    target.edit_btn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'edit_btn'", Button.class);
    target.save_edit_btn = Utils.findRequiredViewAsType(source, R.id.save_edit_btn, "field 'save_edit_btn'", Button.class);
    target.teacher_form_container = Utils.findRequiredViewAsType(source, R.id.teacher_form_container, "field 'teacher_form_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the check and the clearing below work on the same reference.
    TeacherFormActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity even while the fields
    // are being reset.
    this.target = null;

    // Every field set in the constructor is set to null here, so the views can be released once
    // unbound; a field added above needs a matching line in this list.
    target.categorySpinner = null;
    target.teacher_skill = null;
    target.certify_yes = null;
    target.certif_head = null;
    target.certify_no = null;
    target.certif_container = null;
    target.certif_name0 = null;
    target.add_newcertif = null;
    target.less2years = null;
    target.between7to10 = null;
    target.between3to6 = null;
    target.more11 = null;
    target.teach_language0 = null;
    target.add_language = null;
    target.lang_container = null;
    target.age_children = null;
    target.age_adolescents = null;
    target.age_adults = null;
    target.teach_newbie = null;
    target.teach_beginner = null;
    target.teach_skilled = null;
    target.teach_intermediate = null;
    target.teach_advanced = null;
    target.stu1_edittext = null;
    target.stu2_edittext = null;
    target.stu3_edittext = null;
    target.teach_home = null;
    target.teach_office = null;
    target.teach_online = null;
    target.teach_specific = null;
    target.skill4skill_yes = null;
    target.skill4skill_no = null;
    target.teach_specific_addres = null;
    target.add_comments = null;
    target.add_another_address = null;
    target.address_container = null;
    target.save_teaching_skill = null;
    target.delete_btn = null;
    target.edit_btn = null;
    target.save_edit_btn = null;
    target.teacher_form_container = null;
  }
}
