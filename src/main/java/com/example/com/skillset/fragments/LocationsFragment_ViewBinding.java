package com.example.com.skillset.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.trius.skillsavvy.R;

/**
 * Fills the eleven bound views of LocationsFragment from the inflated layout and clears them
 * again on unbind.
 */
public class LocationsFragment_ViewBinding implements Unbinder {
  private LocationsFragment target;

  @UiThread
  public LocationsFragment_ViewBinding(LocationsFragment target, View source) {
    this.target = target;

    target.home_country = Utils.findRequiredViewAsType(source, R.id.home_country, "field 'home_country'", Spinner.class);
    target.ofc_country = Utils.findRequiredViewAsType(source, R.id.ofc_country, "field 'ofc_country'", Spinner.class);
    target.home_region = Utils.findRequiredViewAsType(source, R.id.home_region, "field 'home_region'", Spinner.class);
    target.ofc_region = Utils.findRequiredViewAsType(source, R.id.ofc_region, "field 'ofc_region'", Spinner.class);
    target.home_city = Utils.findRequiredViewAsType(source, R.id.home_city, "field 'home_city'", Spinner.class);
    target.ofc_city = Utils.findRequiredViewAsType(source, R.id.ofc_city, "field 'ofc_city'", Spinner.class);
    target.ofc_zip = Utils.findRequiredViewAsType(source, R.id.ofc_zip, "field 'ofc_zip'", TextView.class);
    target.home_zip = Utils.findRequiredViewAsType(source, R.id.home_zip, "field 'home_zip'", TextView.class);
    target.submit_location = Utils.findRequiredViewAsType(source, R.id.submit_location, "field 'submit_location'", Button.class);
    target.locations_progressbar = Utils.findRequiredViewAsType(source, R.id.locations_progressbar, "field 'locations_progressbar'", ProgressBar.class);
    target.edit_location = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'edit_location'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_country = null;
    target.ofc_country = null;
    target.home_region = null;
    target.ofc_region = null;
    target.home_city = null;
    target.ofc_city = null;
    target.ofc_zip = null;
    target.home_zip = null;
    target.submit_location = null;
    target.locations_progressbar = null;
    target.edit_location = null;
  }
}
