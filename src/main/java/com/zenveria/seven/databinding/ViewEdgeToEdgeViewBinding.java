/*
 * Binds the view_edge_to_edge_view layout. The inflate methods create the view tree and hand it to
 * bind, which looks up six children by ID in a fixed order and stores them with the root in one
 * holder. The root is used twice, as rootView and as mainLayout, so those two fields always point
 * at the same ConstraintLayout. A missing child stops bind with a NullPointerException naming that
 * child's resource; a root that is not a ConstraintLayout fails with ClassCastException instead.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class ViewEdgeToEdgeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arenaBadgeBackground;

  @NonNull
  public final TextView arenaBadgeDay;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView bottomCurve;

  @NonNull
  public final ImageView foreground;

  /**
   * A ConstraintLayout Guideline is a constraint anchor that draws nothing; it is held here like
   * any other child.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  /**
   * Same object as rootView, since bind fills both fields from the root view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textView;

  public ViewEdgeToEdgeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arenaBadgeBackground, @NonNull TextView arenaBadgeDay,
      @NonNull ImageView background, @NonNull ImageView bottomCurve, @NonNull ImageView foreground,
      @NonNull Guideline guidelineMiddle, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.arenaBadgeBackground = arenaBadgeBackground;
    this.arenaBadgeDay = arenaBadgeDay;
    this.background = background;
    this.bottomCurve = bottomCurve;
    this.foreground = foreground;
    this.guidelineMiddle = guidelineMiddle;
    this.mainLayout = mainLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEdgeToEdgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEdgeToEdgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; attaching is then done
    // explicitly. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_edge_to_edge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEdgeToEdgeViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to that lookup's ID, which skips
    // the return. Control therefore reaches the error path only when a view is missing.
    missingId: {
      id = R.id.arena_badge_background;
      ImageView arenaBadgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (arenaBadgeBackground == null) {
        break missingId;
      }

      id = R.id.arena_badge_day;
      TextView arenaBadgeDay = ViewBindings.findChildViewById(rootView, id);
      if (arenaBadgeDay == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_curve;
      ImageView bottomCurve = ViewBindings.findChildViewById(rootView, id);
      if (bottomCurve == null) {
        break missingId;
      }

      id = R.id.foreground;
      ImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a looked-up child. findChildViewById searches
      // below the root, so the root's own ID would not be found that way. This cast runs before
      // the textView lookup, so a root of another type throws ClassCastException even if textView
      // is also missing.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewEdgeToEdgeViewBinding((ConstraintLayout) rootView, arenaBadgeBackground,
          arenaBadgeDay, background, bottomCurve, foreground, guidelineMiddle, mainLayout,
          textView);
    }
    // For example, if bottom_curve is absent the message ends with its package:id/bottom_curve
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
