/*
 * Binds the fragment_settings_circuits layout, whose ConstraintLayout root holds five included
 * circuit items, a drag handle image and a title. inflate builds the view tree, and bind checks
 * each required child by id in a fixed order. Each of the five items is found as a plain View and
 * wrapped in its own CircuitsItemBinding, so callers reach an item's inner views through that
 * nested binding. The first missing id ends the search and is reported by its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsCircuitsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the view with id circuits_item_1; items 2 to 5 follow the same pattern,
   * each with its own id.
   */
  public final CircuitsItemBinding circuitsItem1;

  public final CircuitsItemBinding circuitsItem2;

  public final CircuitsItemBinding circuitsItem3;

  public final CircuitsItemBinding circuitsItem4;

  public final CircuitsItemBinding circuitsItem5;

  public final ImageView dragHandle;

  public final TextView title;

  /**
   * Same object as rootView; bind gets it by casting the root, because a child search would not
   * match the root itself.
   */
  public final ConstraintLayout view;

  public FragmentSettingsCircuitsBinding(ConstraintLayout rootView,
      CircuitsItemBinding circuitsItem1, CircuitsItemBinding circuitsItem2,
      CircuitsItemBinding circuitsItem3, CircuitsItemBinding circuitsItem4,
      CircuitsItemBinding circuitsItem5, ImageView dragHandle,
      TextView title, ConstraintLayout view) {
    this.rootView = rootView;
    this.circuitsItem1 = circuitsItem1;
    this.circuitsItem2 = circuitsItem2;
    this.circuitsItem3 = circuitsItem3;
    this.circuitsItem4 = circuitsItem4;
    this.circuitsItem5 = circuitsItem5;
    this.dragHandle = dragHandle;
    this.title = title;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsCircuitsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsCircuitsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root, not the parent. If attaching
    // is asked for, it happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_circuits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsCircuitsBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.circuits_item_1;
      View circuitsItem1 = ViewBindings.findChildViewById(rootView, id);
      if (circuitsItem1 == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so CircuitsItemBinding.bind never receives a
      // missing item.
      CircuitsItemBinding binding_circuitsItem1 = CircuitsItemBinding.bind(circuitsItem1);

      id = R.id.circuits_item_2;
      View circuitsItem2 = ViewBindings.findChildViewById(rootView, id);
      if (circuitsItem2 == null) {
        break missingId;
      }
      CircuitsItemBinding binding_circuitsItem2 = CircuitsItemBinding.bind(circuitsItem2);

      id = R.id.circuits_item_3;
      View circuitsItem3 = ViewBindings.findChildViewById(rootView, id);
      if (circuitsItem3 == null) {
        break missingId;
      }
      CircuitsItemBinding binding_circuitsItem3 = CircuitsItemBinding.bind(circuitsItem3);

      id = R.id.circuits_item_4;
      View circuitsItem4 = ViewBindings.findChildViewById(rootView, id);
      if (circuitsItem4 == null) {
        break missingId;
      }
      CircuitsItemBinding binding_circuitsItem4 = CircuitsItemBinding.bind(circuitsItem4);

      id = R.id.circuits_item_5;
      View circuitsItem5 = ViewBindings.findChildViewById(rootView, id);
      if (circuitsItem5 == null) {
        break missingId;
      }
      CircuitsItemBinding binding_circuitsItem5 = CircuitsItemBinding.bind(circuitsItem5);

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once all seven children were found.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new FragmentSettingsCircuitsBinding((ConstraintLayout) rootView,
          binding_circuitsItem1, binding_circuitsItem2, binding_circuitsItem3,
          binding_circuitsItem4, binding_circuitsItem5, dragHandle, title, view);
    }
    // id still holds the last id tried. For example, if drag_handle and title are both missing,
    // the search stops at drag_handle, so only drag_handle's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
