/*
 * Binds the instructors_list_view layout, whose root ConstraintLayout also serves as the item
 * holder, to a check ImageView, an instructorImage RelativeLayout and title and subtitle
 * TextViews. Both inflate overloads funnel into bind. bind verifies four child IDs in order and
 * builds the binding only when all are present; a missing one is reported by resource name through
 * ViewBindingErrors.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class InstructorsListViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final RelativeLayout instructorImage;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout itemHolder;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public InstructorsListViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull RelativeLayout instructorImage, @NonNull ConstraintLayout itemHolder,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.instructorImage = instructorImage;
    this.itemHolder = itemHolder;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InstructorsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstructorsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its container's layout params without
    // adding it; addView below then attaches it only on request, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.instructors_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructorsListViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so an ID on the root itself would not be
      // found; itemHolder is instead taken from rootView directly.
      id = R.id.instructor_image;
      RelativeLayout instructorImage = ViewBindings.findChildViewById(rootView, id);
      if (instructorImage == null) {
        break missingId;
      }

      // This cast runs before subtitle and title are checked, so a root that is not a
      // ConstraintLayout throws ClassCastException here even when a later view is also missing.
      ConstraintLayout itemHolder = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InstructorsListViewBinding((ConstraintLayout) rootView, check, instructorImage,
          itemHolder, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
