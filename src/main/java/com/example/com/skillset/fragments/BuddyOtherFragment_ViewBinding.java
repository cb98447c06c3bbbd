/*
 * Binds BuddyOtherFragment's annotated view fields to views inside an inflated layout and clears
 * them again. The constructor finds each view in source by id, checks its type and assigns it
 * straight to the fragment's fields. unbind then sets those same fields to null, and it may run
 * only once for each binding.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

//for the Butterknife
public class BuddyOtherFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; being null also marks the binding as already
     * cleared.
     */
    private BuddyOtherFragment target;

    @UiThread
    public BuddyOtherFragment_ViewBinding(BuddyOtherFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error that names the field when the id is missing from source
        // or the view has another type.
        target.skill_category = Utils.findRequiredViewAsType(source, R.id.skill_category, "field 'skill_category'", TextView.class);
        target.skill_name = Utils.findRequiredViewAsType(source, R.id.skill_name, "field 'skill_name'", TextView.class);
        target.skill_level = Utils.findRequiredViewAsType(source, R.id.skill_level, "field 'skill_level'", TextView.class);
        target.additional_comments = Utils.findRequiredViewAsType(source, R.id.additional_comments, "field 'additional_comments'", TextView.class);
        target.buddy_skills = Utils.findRequiredViewAsType(source, R.id.buddy_skills, "field 'buddy_skills'", Spinner.class);
        target.buddy_other_bar = Utils.findRequiredViewAsType(source, R.id.buddy_other_bar, "field 'buddy_other_bar'", ProgressBar.class);
        target.bud_container = Utils.findRequiredViewAsType(source, R.id.bud_container, "field 'bud_container'", LinearLayout.class);
        target.noskills = Utils.findRequiredViewAsType(source, R.id.noskills, "field 'noskills'", TextView.class);

        target.whre_buddy_heading = Utils.findRequiredViewAsType(source, R.id.whre_buddy_heading, "field 'whre_buddy_heading'", TextView.class);
        target.comments_heading = Utils.findRequiredViewAsType(source, R.id.comments_heading, "field 'comments_heading'", TextView.class);
        target.bud_address_list = Utils.findRequiredViewAsType(source, R.id.bud_address_list, "field 'bud_address_list'", RecyclerView.class);
        target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuddyOtherFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the binding holds no link to the fragment after this
        // call.
        this.target = null;

        target.skill_category = null;
        target.skill_name = null;
        target.skill_level = null;
        target.additional_comments = null;
        target.buddy_skills = null;
        target.buddy_other_bar = null;
        target.bud_container = null;
        target.noskills = null;

        target.whre_buddy_heading = null;
        target.comments_heading = null;
        target.bud_address_list = null;
        target.map_container = null;
    }
}
