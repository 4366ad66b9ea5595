/*
 * Binds the debug_clickable_list_item layout, a ConstraintLayout root with one TextView. bind
 * exposes the root twice, as rootView and as layout_2, and finds title_text by id. It returns a
 * binding, or reports the id when title_text is missing.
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

public final class DebugClickableListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Keeps the underscore of its layout id, unlike the constructor parameter layout2; it holds the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView titleText;

  public DebugClickableListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout2, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DebugClickableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DebugClickableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_clickable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DebugClickableListItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before id is given any value, so a root of another type throws
      // ClassCastException here instead of producing the missing-id message.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. Both casts yield the same reference, so
      // layout_2 and rootView end up identical.
      return new DebugClickableListItemBinding((ConstraintLayout) rootView, layout2, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
