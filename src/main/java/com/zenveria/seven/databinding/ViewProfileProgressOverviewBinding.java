/*
 * Binds the progress overview layout, a LinearLayout root with three parallel groups of image,
 * unit text and value text for days, hearts and percent. inflate builds the tree from the layout
 * resource and bind looks up all nine children in that group order before creating the binding.
 * The first id that does not resolve is turned into its resource name and thrown, so a partial
 * binding is never returned.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

/**
 * The nine child fields fall into three groups of three, and each group is filled from ids sharing
 * the same progress_days, progress_hearts or progress_percent prefix.
 */
public final class ViewProfileProgressOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView progressDaysImage;

  @NonNull
  public final TextView progressDaysUnit;

  @NonNull
  public final TextView progressDaysValue;

  @NonNull
  public final ImageView progressHeartsImage;

  @NonNull
  public final TextView progressHeartsUnit;

  @NonNull
  public final TextView progressHeartsValue;

  @NonNull
  public final ImageView progressPercentImage;

  @NonNull
  public final TextView progressPercentUnit;

  @NonNull
  public final TextView progressPercentValue;

  public ViewProfileProgressOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView progressDaysImage, @NonNull TextView progressDaysUnit,
      @NonNull TextView progressDaysValue, @NonNull ImageView progressHeartsImage,
      @NonNull TextView progressHeartsUnit, @NonNull TextView progressHeartsValue,
      @NonNull ImageView progressPercentImage, @NonNull TextView progressPercentUnit,
      @NonNull TextView progressPercentValue) {
    this.rootView = rootView;
    this.progressDaysImage = progressDaysImage;
    this.progressDaysUnit = progressDaysUnit;
    this.progressDaysValue = progressDaysValue;
    this.progressHeartsImage = progressHeartsImage;
    this.progressHeartsUnit = progressHeartsUnit;
    this.progressHeartsValue = progressHeartsValue;
    this.progressPercentImage = progressPercentImage;
    this.progressPercentUnit = progressPercentUnit;
    this.progressPercentValue = progressPercentValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileProgressOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields default layout params and a root that is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileProgressOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_profile_progress_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileProgressOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run group by group, days then hearts then percent, and image, unit, value within
    // each; a missing progress_hearts_unit is reported even if later ids are also missing.
    missingId: {
      id = R.id.progress_days_image;
      ImageView progressDaysImage = ViewBindings.findChildViewById(rootView, id);
      if (progressDaysImage == null) {
        break missingId;
      }

      id = R.id.progress_days_unit;
      TextView progressDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressDaysUnit == null) {
        break missingId;
      }

      id = R.id.progress_days_value;
      TextView progressDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (progressDaysValue == null) {
        break missingId;
      }

      id = R.id.progress_hearts_image;
      ImageView progressHeartsImage = ViewBindings.findChildViewById(rootView, id);
      if (progressHeartsImage == null) {
        break missingId;
      }

      id = R.id.progress_hearts_unit;
      TextView progressHeartsUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressHeartsUnit == null) {
        break missingId;
      }

      id = R.id.progress_hearts_value;
      TextView progressHeartsValue = ViewBindings.findChildViewById(rootView, id);
      if (progressHeartsValue == null) {
        break missingId;
      }

      // Reaching the percent group means all six days and hearts views were found.
      id = R.id.progress_percent_image;
      ImageView progressPercentImage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentImage == null) {
        break missingId;
      }

      id = R.id.progress_percent_unit;
      TextView progressPercentUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentUnit == null) {
        break missingId;
      }

      id = R.id.progress_percent_value;
      TextView progressPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentValue == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine lookups succeed, so a wrong root type
      // surfaces as ClassCastException instead of a missing id.
      return new ViewProfileProgressOverviewBinding((LinearLayout) rootView, progressDaysImage,
          progressDaysUnit, progressDaysValue, progressHeartsImage, progressHeartsUnit,
          progressHeartsValue, progressPercentImage, progressPercentUnit, progressPercentValue);
    }
    // id still holds the last id tried, which on this path is always the one that failed to
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
