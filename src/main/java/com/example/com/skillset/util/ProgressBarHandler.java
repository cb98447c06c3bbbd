/*
 * Builds the bar once, in the constructor, and adds it to the activity's content view; show only
 * makes it visible.
 */
package com.example.com.skillset.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning progress bar laid over the middle of the activity's content, hidden until show().
 */
public class ProgressBarHandler {

    private final ProgressBar mProgressBar;

    public ProgressBarHandler(Context context) {
        // The context must be an Activity, or this cast throws.
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.GONE);
        // Added last, the bar draws above the content's other children, and Gravity.CENTER centers
        // it.
        content.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        mProgressBar.setVisibility(View.VISIBLE);
    }
}
