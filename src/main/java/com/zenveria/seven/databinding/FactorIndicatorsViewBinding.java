/*
 * Binds the factor_indicators_view layout, a LinearLayout root holding three labelled progress
 * views for cardio, mobility and strength. bind treats the root itself as layoutFactors. It then
 * finds the three progress views by id, in cardio, mobility, strength order. The binding is built
 * only when all three are present; otherwise the first missing id is named in an error message.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.progress.LabelledProgressView;

import unnamed.ViewBindingErrors;

public final class FactorIndicatorsViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout layoutFactors;

  @NonNull
  public final LabelledProgressView progressCardio;

  @NonNull
  public final LabelledProgressView progressMobility;

  @NonNull
  public final LabelledProgressView progressStrength;

  public FactorIndicatorsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFactors, @NonNull LabelledProgressView progressCardio,
      @NonNull LabelledProgressView progressMobility,
      @NonNull LabelledProgressView progressStrength) {
    this.rootView = rootView;
    this.layoutFactors = layoutFactors;
    this.progressCardio = progressCardio;
    this.progressMobility = progressMobility;
    this.progressStrength = progressStrength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FactorIndicatorsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FactorIndicatorsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.factor_indicators_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FactorIndicatorsViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // No id is set for this step, so a root that is not a LinearLayout throws ClassCastException
      // here, before any lookup runs.
      LinearLayout layoutFactors = (LinearLayout) rootView;

      id = R.id.progress_cardio;
      // All three indicators share the LabelledProgressView class; a view with one of these ids of
      // another class fails the cast on assignment.
      LabelledProgressView progressCardio = ViewBindings.findChildViewById(rootView, id);
      if (progressCardio == null) {
        break missingId;
      }

      id = R.id.progress_mobility;
      LabelledProgressView progressMobility = ViewBindings.findChildViewById(rootView, id);
      if (progressMobility == null) {
        break missingId;
      }

      // Strength is checked last, so its id is reported only when cardio and mobility were both
      // found.
      id = R.id.progress_strength;
      LabelledProgressView progressStrength = ViewBindings.findChildViewById(rootView, id);
      if (progressStrength == null) {
        break missingId;
      }

      // rootView and layoutFactors receive the same object; writing to either field's view affects
      // both.
      return new FactorIndicatorsViewBinding((LinearLayout) rootView, layoutFactors,
          progressCardio, progressMobility, progressStrength);
    }
    // Checks stop at the first missing view: with mobility and strength both absent, only
    // progress_mobility appears in the message.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
