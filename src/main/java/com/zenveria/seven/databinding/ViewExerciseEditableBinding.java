/*
 * Binds the view_exercise_editable layout to typed fields: a ConstraintLayout root, two icon
 * views, an image and a text. Both inflate overloads end in bind, which looks up the four children
 * by ID in a fixed order and builds the binding only when each one is found; otherwise it reports
 * the first missing ID by resource name. The final fields are set once in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewExerciseEditableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView customExerciseRearrange;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ViewExerciseEditableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customExerciseRearrange, @NonNull ImageView deleteButton,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.customExerciseRearrange = customExerciseRearrange;
    this.deleteButton = deleteButton;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExerciseEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExerciseEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still give the root layout params
    // suited to that parent; attaching happens by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_exercise_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExerciseEditableBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still holding the ID just tried, e.g. a missing
    // deleteButton leaves id at R.id.deleteButton.
    missingId: {
      id = R.id.customExerciseRearrange;
      ImageView customExerciseRearrange = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseRearrange == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewExerciseEditableBinding((ConstraintLayout) rootView, customExerciseRearrange,
          deleteButton, imageView, textView);
    }
    // getResourceName yields the package:type/entry form, such as
    // com.zenveria.seven:id/deleteButton; should throwNullPointer return, bind yields null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
