/*
 * Binds the list_item_external_workout_title layout, whose single required child is a title
 * TextView under a ConstraintLayout root; inflate creates the views, and bind looks up the title
 * and wraps both views.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ListItemExternalWorkoutTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public ListItemExternalWorkoutTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to the constructor, not the title view.
    return rootView;
  }

  public static ListItemExternalWorkoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the layout's own root rather than the parent;
   * the manual addView then attaches the root when requested.
   */
  public static ListItemExternalWorkoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_external_workout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemExternalWorkoutTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, a null result here is the only way bind reaches the missing-ID
      // path, and the message then names R.id.title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemExternalWorkoutTitleBinding((ConstraintLayout) rootView, title);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
