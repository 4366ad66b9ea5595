/*
 * Binds the challenge-stats layout: a LinearLayout root with a disclosure icon, a progress bar and
 * four text views for the title, day count, day unit and hearts left. inflate creates the tree and
 * bind resolves the six children in a fixed order, returning a binding only when all of them
 * exist. On the first missing child it stops looking and throws with that child's resource name,
 * so any later missing views are not reported.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class ViewProfileChallengeStatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView disclosureIcon;

  @NonNull
  public final TextView numDaysUnit;

  @NonNull
  public final TextView numDaysValue;

  @NonNull
  public final TextView numHeartsLeft;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  public ViewProfileChallengeStatsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView disclosureIcon, @NonNull TextView numDaysUnit,
      @NonNull TextView numDaysValue, @NonNull TextView numHeartsLeft,
      @NonNull ProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.disclosureIcon = disclosureIcon;
    this.numDaysUnit = numDaysUnit;
    this.numDaysValue = numDaysValue;
    this.numHeartsLeft = numHeartsLeft;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileChallengeStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with default layout params; the caller decides where to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileChallengeStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.view_profile_challenge_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileChallengeStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from disclosure_icon to title; if num_days_value and title are both missing, the
    // exception names num_days_value.
    missingId: {
      id = R.id.disclosure_icon;
      ImageView disclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIcon == null) {
        break missingId;
      }

      id = R.id.num_days_unit;
      TextView numDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (numDaysUnit == null) {
        break missingId;
      }

      id = R.id.num_days_value;
      TextView numDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (numDaysValue == null) {
        break missingId;
      }

      id = R.id.num_hearts_left;
      TextView numHeartsLeft = ViewBindings.findChildViewById(rootView, id);
      if (numHeartsLeft == null) {
        break missingId;
      }

      // The progress bar is checked like the text views; its range and value are left to whoever
      // uses the binding.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The title id is also used by other layouts, but the lookup searches only below this root,
      // so it finds this layout's title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing id.
      return new ViewProfileChallengeStatsBinding((LinearLayout) rootView, disclosureIcon,
          numDaysUnit, numDaysValue, numHeartsLeft, progressBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
