/*
 * Gives typed access to the list_item_external_workout layout: two icons, a name and a subtitle
 * under a ConstraintLayout root. bind must receive a root carrying those IDs. It resolves the four
 * children in declaration order and builds the binding from them.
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

public final class ListItemExternalWorkoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Required in its own right: bind fails if the icon_selected ID is absent, even when icon is
   * present.
   */
  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  public ListItemExternalWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView iconSelected, @NonNull TextView name,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconSelected = iconSelected;
    this.name = name;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  public static ListItemExternalWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemExternalWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_external_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemExternalWorkoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_selected;
      ImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ListItemExternalWorkoutBinding((ConstraintLayout) rootView, icon, iconSelected,
          name, subtitle);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // If icon, icon_selected and name are found but subtitle is not, id still holds R.id.subtitle,
    // so the message names subtitle.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
