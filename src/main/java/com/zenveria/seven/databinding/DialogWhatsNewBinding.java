/*
 * Wraps the what's-new dialog: a ConstraintLayout root with description and title TextViews and an
 * ImageView with ID image_view. inflate builds R.layout.dialog_whats_new and passes it to bind.
 * bind finds description, image_view and title in that order. It returns the binding or reports
 * the first missing ID by resource name.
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

public final class DialogWhatsNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * The parameter order is imageView, description, title, root, which differs from both the field
   * order and the lookup order in bind. Swapping description and title still compiles because both
   * are TextViews, so the order must be kept by hand.
   */
  public DialogWhatsNewBinding(@NonNull ImageView imageView, @NonNull TextView description,
      @NonNull TextView title, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.description = description;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root. Attaching it below
    // calls addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search only the root's descendants. For example, if description exists but
    // image_view does not, the block exits with id set to R.id.image_view and title is never
    // looked up.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The views are passed in the constructor's own order, not the lookup order. The root must
      // be a ConstraintLayout for the cast.
      return new DialogWhatsNewBinding(imageView, description, title, (ConstraintLayout) rootView);
    }
    // The message uses the package:id/entry name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
