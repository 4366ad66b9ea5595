/*
 * Binds the view_focus_cards layout, a LinearLayout root containing two included card layouts,
 * left and right. bind finds each include by ID and wraps it in a ViewCardFocusBinding, so callers
 * reach the inner views through focusLeftItem and focusRightItem. The left card is found and bound
 * before the right one is looked up.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewFocusCardsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewCardFocusBinding focusLeftItem;

  @NonNull
  public final ViewCardFocusBinding focusRightItem;

  public ViewFocusCardsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCardFocusBinding focusLeftItem,
      @NonNull ViewCardFocusBinding focusRightItem) {
    this.rootView = rootView;
    this.focusLeftItem = focusLeftItem;
    this.focusRightItem = focusRightItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFocusCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_focus_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.focus_left_item;
      // Held as a plain View, since its concrete type only matters to ViewCardFocusBinding.bind.
      View focusLeftItem = ViewBindings.findChildViewById(rootView, id);
      if (focusLeftItem == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, so a missing left item stops before the
      // right item is searched and the error names focus_left_item.
      ViewCardFocusBinding bindingFocusLeftItem = ViewCardFocusBinding.bind(focusLeftItem);

      id = R.id.focus_right_item;
      View focusRightItem = ViewBindings.findChildViewById(rootView, id);
      if (focusRightItem == null) {
        break missingId;
      }
      ViewCardFocusBinding bindingFocusRightItem = ViewCardFocusBinding.bind(focusRightItem);

      return new ViewFocusCardsBinding((LinearLayout) rootView, bindingFocusLeftItem,
          bindingFocusRightItem);
    }
    // Only a missing include reaches here; id then holds focus_left_item or focus_right_item.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
