/*
 * Binds the workout summary footer layout, whose root is a ConstraintLayout, to typed fields for
 * its fading strip, the strip's top anchor and the continue button. Both inflate overloads inflate
 * the layout and hand the result to bind. bind resolves the three child ids in a fixed order and
 * constructs the binding only once all three are found. Callers that already hold an inflated view
 * can call bind directly.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class WorkoutSummaryFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFading;

  @NonNull
  public final FrameLayout bottomFadingTopAnchor;

  @NonNull
  public final MaterialButton continueButton;

  public WorkoutSummaryFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomFading, @NonNull FrameLayout bottomFadingTopAnchor,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.bottomFading = bottomFading;
    this.bottomFadingTopAnchor = bottomFadingTopAnchor;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attachment, when requested, happens in the
    // next step.
    View root = inflater.inflate(R.layout.workout_summary_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryFooterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed; later ids are not checked.
    missingId: {
      id = R.id.bottom_fading;
      LinearLayout bottomFading = ViewBindings.findChildViewById(rootView, id);
      if (bottomFading == null) {
        break missingId;
      }

      id = R.id.bottom_fading_top_anchor;
      FrameLayout bottomFadingTopAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomFadingTopAnchor == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new WorkoutSummaryFooterBinding((ConstraintLayout) rootView, bottomFading,
          bottomFadingTopAnchor, continueButton);
    }
    // Gives the full entry name, such as "com.zenveria.seven:id/continue_button", instead of the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
