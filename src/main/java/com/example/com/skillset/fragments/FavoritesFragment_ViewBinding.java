/*
 * Binds FavoritesFragment's four annotated view fields to views inside an inflated layout, and
 * unbind sets them back to null once.
 */
package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
    private FavoritesFragment target;

    @UiThread
    public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
        this.target = target;

        target.fav_list = Utils.findRequiredViewAsType(source, R.id.fav_list, "field 'fav_list'", RecyclerView.class);
        target.no_fav = Utils.findRequiredViewAsType(source, R.id.no_fav, "field 'no_fav'", TextView.class);
        target.no_network = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'no_network'", TextView.class);
        // The progress bar is looked up with the com.facebook.R id, matching the annotation on the
        // field.
        target.progress_bar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoritesFragment target = this.target;
        // Calling unbind a second time throws rather than clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fav_list = null;
        target.no_fav = null;
        target.no_network = null;
        target.progress_bar = null;
    }
}
