/*
 * Wires RegisterActivity's bound fields and click handlers to views found under a layout root, and
 * undoes all of it in unbind. The constructor assigns ten required views to the activity's fields.
 * It attaches debouncing click listeners to the login link and the register button, which call
 * goToLogin and register. Both button views are kept in fields so unbind can detach their
 * listeners; a second unbind throws because target is already null.
 */
package com.example.com.skillset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * Held only so unbind can remove the listener from the login link.
   */
  private View view2131296332;

  /**
   * Held only so unbind can remove the listener from the register button.
   */
  private View view2131296333;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.registerContainer = Utils.findRequiredViewAsType(source, R.id.registerContainer, "field 'registerContainer'", ScrollView.class);
    target.checkBoxMale = Utils.findRequiredViewAsType(source, R.id.checkbox_male, "field 'checkBoxMale'", CheckBox.class);
    target.checkBoxFemale = Utils.findRequiredViewAsType(source, R.id.checkbox_female, "field 'checkBoxFemale'", CheckBox.class);
    target.checkBoxTeacher = Utils.findRequiredViewAsType(source, R.id.checkbox_teacher, "field 'checkBoxTeacher'", CheckBox.class);
    target.checkBoxStudent = Utils.findRequiredViewAsType(source, R.id.checkbox_student, "field 'checkBoxStudent'", CheckBox.class);
    target.checkBoxBuddy = Utils.findRequiredViewAsType(source, R.id.checkbox_buddy, "field 'checkBoxBuddy'", CheckBox.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.username, "field 'userName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.confirmpassword = Utils.findRequiredViewAsType(source, R.id.confirmpassword, "field 'confirmpassword'", EditText.class);
    // Throws if the id is absent; the description names the handler method in that error.
    view = Utils.findRequiredView(source, R.id.btnLinkToLoginScreen, "method 'goToLogin'");
    view2131296332 = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'register'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerContainer = null;
    target.checkBoxMale = null;
    target.checkBoxFemale = null;
    target.checkBoxTeacher = null;
    target.checkBoxStudent = null;
    target.checkBoxBuddy = null;
    target.userName = null;
    target.email = null;
    target.password = null;
    target.confirmpassword = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, which is
    // held as a final variable.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
