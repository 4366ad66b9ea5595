/*
 * Binds the list_item_material_button_textbutton layout to a FrameLayout root and a MaterialButton
 * child. It uses the same id, R.id.materialButton, as the plain button binding, so one id serves
 * both layouts. The inflate overloads inflate this layout and pass the root to bind. bind either
 * returns a holder with both views set or takes the error path that names the missing id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ListItemMaterialButtonTextbuttonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton materialButton;

  public ListItemMaterialButtonTextbuttonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton materialButton) {
    this.rootView = rootView;
    this.materialButton = materialButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMaterialButtonTextbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMaterialButtonTextbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step, so it is
    // done at most once.
    View root = inflater.inflate(R.layout.list_item_material_button_textbutton, parent, false);
    // Attaching requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMaterialButtonTextbuttonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the lookup one exit on failure, and id keeps the value of the lookup
    // that failed.
    missingId: {
      id = R.id.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ListItemMaterialButtonTextbuttonBinding((FrameLayout) rootView, materialButton);
    }
    // The failed id is resolved to its resource name so the message is readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
