/*
 * Gives typed access to the view_instructor_header layout, whose ConstraintLayout root also serves
 * as mainLayout. inflate creates the tree and calls bind. bind finds bottom_curve, imageMain and
 * sound_button in that order, and casts the root for mainLayout between the second and third
 * lookups. It then either returns a new holder or throws a NullPointerException naming the first
 * missing ID.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public final class ViewInstructorHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomCurve;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MaterialButton soundButton;

  /**
   * Keeps the views as given with no null checks; bind is the path that ensures every argument was
   * actually found.
   */
  public ViewInstructorHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomCurve, @NonNull ImageView imageMain,
      @NonNull ConstraintLayout mainLayout, @NonNull MaterialButton soundButton) {
    this.rootView = rootView;
    this.bottomCurve = bottomCurve;
    this.imageMain = imageMain;
    this.mainLayout = mainLayout;
    this.soundButton = soundButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstructorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstructorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, because inflation is always unattached; addView
    // below does the attaching. A null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_instructor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstructorHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_curve;
      ImageView bottomCurve = ViewBindings.findChildViewById(rootView, id);
      if (bottomCurve == null) {
        break missingId;
      }

      id = R.id.imageMain;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      // The root is cast and reused as mainLayout instead of being searched for, because the
      // search covers only the root's descendants. If the root is not a ConstraintLayout, this
      // throws ClassCastException before sound_button is checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.sound_button;
      MaterialButton soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      return new ViewInstructorHeaderBinding((ConstraintLayout) rootView, bottomCurve, imageMain,
          mainLayout, soundButton);
    }
    // Turns the failing int ID into its resource name, so the exception message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
