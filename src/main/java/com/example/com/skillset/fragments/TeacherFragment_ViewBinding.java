/*
 * Connects the forty-one view fields of TeacherFragment to views in an inflated layout and later
 * clears them. The constructor looks up each view by id under the root view and casts it to the
 * field's declared type, failing fast if any is missing. unbind nulls the same forty-one fields
 * through a local copy of the fragment and drops its own reference, throwing if it is called a
 * second time.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class TeacherFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which treats a null value as proof that the bindings are
   * already cleared.
   */
  private TeacherFragment target;

  @UiThread
  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    // categorySpinner is the only field whose name differs from its id: it is found under
    // R.id.spinner, and the quoted text names the field, not the id.
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'categorySpinner'", Spinner.class);
    target.teacher_skill = Utils.findRequiredViewAsType(source, R.id.teacher_skill, "field 'teacher_skill'", EditText.class);
    // These yes/no choices are two separate CheckBoxes, not a RadioGroup, so this binding does
    // nothing to make them exclusive; the same holds for the skill4skill pair below.
    target.certify_yes = Utils.findRequiredViewAsType(source, R.id.certify_yes, "field 'certify_yes'", CheckBox.class);
    target.certify_no = Utils.findRequiredViewAsType(source, R.id.certify_no, "field 'certify_no'", CheckBox.class);
    // The certificate, language and address sections each bind a container, a first entry field
    // and an add button; only these first entries are bound fields.
    target.certif_container = Utils.findRequiredViewAsType(source, R.id.certif_container, "field 'certif_container'", RelativeLayout.class);
    target.certif_name0 = Utils.findRequiredViewAsType(source, R.id.certif_name0, "field 'certif_name0'", EditText.class);
    target.add_newcertif = Utils.findRequiredViewAsType(source, R.id.add_newcertif, "field 'add_newcertif'", Button.class);
    // Four experience-range CheckBoxes; their binding order follows no numeric order and has no
    // effect on behavior, since each assignment is independent.
    target.less2years = Utils.findRequiredViewAsType(source, R.id.less2years, "field 'less2years'", CheckBox.class);
    target.between7to10 = Utils.findRequiredViewAsType(source, R.id.between7to10, "field 'between7to10'", CheckBox.class);
    target.between3to6 = Utils.findRequiredViewAsType(source, R.id.between3to6, "field 'between3to6'", CheckBox.class);
    target.more11 = Utils.findRequiredViewAsType(source, R.id.more11, "field 'more11'", CheckBox.class);
    target.teach_language0 = Utils.findRequiredViewAsType(source, R.id.teach_language0, "field 'teach_language0'", EditText.class);
    target.add_language = Utils.findRequiredViewAsType(source, R.id.add_language, "field 'add_language'", Button.class);
    target.lang_container = Utils.findRequiredViewAsType(source, R.id.lang_container, "field 'lang_container'", RelativeLayout.class);
    // Age groups and student levels are independent CheckBoxes, so any combination can be checked
    // at once.
    target.age_children = Utils.findRequiredViewAsType(source, R.id.age_children, "field 'age_children'", CheckBox.class);
    target.age_adolescents = Utils.findRequiredViewAsType(source, R.id.age_adolescents, "field 'age_adolescents'", CheckBox.class);
    target.age_adults = Utils.findRequiredViewAsType(source, R.id.age_adults, "field 'age_adults'", CheckBox.class);
    target.teach_newbie = Utils.findRequiredViewAsType(source, R.id.teach_newbie, "field 'teach_newbie'", CheckBox.class);
    target.teach_beginner = Utils.findRequiredViewAsType(source, R.id.teach_beginner, "field 'teach_beginner'", CheckBox.class);
    target.teach_skilled = Utils.findRequiredViewAsType(source, R.id.teach_skilled, "field 'teach_skilled'", CheckBox.class);
    target.teach_intermediate = Utils.findRequiredViewAsType(source, R.id.teach_intermediate, "field 'teach_intermediate'", CheckBox.class);
    target.teach_advanced = Utils.findRequiredViewAsType(source, R.id.teach_advanced, "field 'teach_advanced'", CheckBox.class);
    target.stu1_edittext = Utils.findRequiredViewAsType(source, R.id.stu1_edittext, "field 'stu1_edittext'", EditText.class);
    target.stu2_edittext = Utils.findRequiredViewAsType(source, R.id.stu2_edittext, "field 'stu2_edittext'", EditText.class);
    target.stu3_edittext = Utils.findRequiredViewAsType(source, R.id.stu3_edittext, "field 'stu3_edittext'", EditText.class);
    target.teach_home = Utils.findRequiredViewAsType(source, R.id.teach_home, "field 'teach_home'", CheckBox.class);
    target.teach_office = Utils.findRequiredViewAsType(source, R.id.teach_office, "field 'teach_office'", CheckBox.class);
    target.teach_online = Utils.findRequiredViewAsType(source, R.id.teach_online, "field 'teach_online'", CheckBox.class);
    target.teach_specific = Utils.findRequiredViewAsType(source, R.id.teach_specific, "field 'teach_specific'", CheckBox.class);
    target.skill4skill_yes = Utils.findRequiredViewAsType(source, R.id.skill4skill_yes, "field 'skill4skill_yes'", CheckBox.class);
    target.skill4skill_no = Utils.findRequiredViewAsType(source, R.id.skill4skill_no, "field 'skill4skill_no'", CheckBox.class);
    // The address EditText is bound on its own; the spelling "addres" must match the field name
    // for the assignment to compile.
    target.teach_specific_addres = Utils.findRequiredViewAsType(source, R.id.teach_specific_addres, "field 'teach_specific_addres'", EditText.class);
    target.add_comments = Utils.findRequiredViewAsType(source, R.id.add_comments, "field 'add_comments'", EditText.class);
    target.add_another_address = Utils.findRequiredViewAsType(source, R.id.add_another_address, "field 'add_another_address'", Button.class);
    target.address_container = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'address_container'", RelativeLayout.class);
    target.add_another_skill = Utils.findRequiredViewAsType(source, R.id.add_another_skill, "field 'add_another_skill'", Button.class);
    target.save_teaching_skill = Utils.findRequiredViewAsType(source, R.id.save_teaching_skill, "field 'save_teaching_skill'", Button.class);
    target.teacher_form_container = Utils.findRequiredViewAsType(source, R.id.teacher_form_container, "field 'teacher_form_container'", LinearLayout.class);
    // teacher_skills_grid is a GridView, so it takes a ListAdapter rather than a RecyclerView
    // adapter.
    target.teacher_skills_grid = Utils.findRequiredViewAsType(source, R.id.teacher_skills_grid, "field 'teacher_skills_grid'", GridView.class);
    target.teacher_progressBar = Utils.findRequiredViewAsType(source, R.id.teacher_progressBar, "field 'teacher_progressBar'", ProgressBar.class);
    target.certif_head = Utils.findRequiredViewAsType(source, R.id.certif_head, "field 'certif_head'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, and the fields below are cleared through the local copy read above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment must not read any of them
    // after unbinding; a field added to one list needs adding to the other.
    target.categorySpinner = null;
    target.teacher_skill = null;
    target.certify_yes = null;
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
    target.add_another_skill = null;
    target.save_teaching_skill = null;
    target.teacher_form_container = null;
    target.teacher_skills_grid = null;
    target.teacher_progressBar = null;
    target.certif_head = null;
  }
}
