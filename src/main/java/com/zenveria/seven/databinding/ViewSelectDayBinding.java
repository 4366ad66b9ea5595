/*
 * Binds a day-selector cell whose FrameLayout root holds paired selected and unselected cards and
 * texts, four descendants in all. Inflation leads to bind, which checks the four ids in order and
 * names the first missing one through ViewBindingErrors; otherwise it builds the binding with all
 * four.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewSelectDayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardSelected;

  @NonNull
  public final FrameLayout cardUnselected;

  @NonNull
  public final TextView textSelected;

  @NonNull
  public final TextView textUnselected;

  public ViewSelectDayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardSelected,
      @NonNull FrameLayout cardUnselected, @NonNull TextView textSelected,
      @NonNull TextView textUnselected) {
    this.rootView = rootView;
    this.cardSelected = cardSelected;
    this.cardUnselected = cardUnselected;
    this.textSelected = textSelected;
    this.textUnselected = textUnselected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the result is detached and must be added by the caller.
   */
  public static ViewSelectDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout as the returned view; a parent, when given, still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.view_select_day, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSelectDayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that on a break it names the failed view; for
    // example, a layout that has both cards but lacks text_selected leaves the block with id equal
    // to R.id.text_selected.
    missingId: {
      id = R.id.card_selected;
      FrameLayout cardSelected = ViewBindings.findChildViewById(rootView, id);
      if (cardSelected == null) {
        break missingId;
      }

      id = R.id.card_unselected;
      FrameLayout cardUnselected = ViewBindings.findChildViewById(rootView, id);
      if (cardUnselected == null) {
        break missingId;
      }

      id = R.id.text_selected;
      TextView textSelected = ViewBindings.findChildViewById(rootView, id);
      if (textSelected == null) {
        break missingId;
      }

      id = R.id.text_unselected;
      TextView textUnselected = ViewBindings.findChildViewById(rootView, id);
      if (textUnselected == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ViewSelectDayBinding((FrameLayout) rootView, cardSelected, cardUnselected,
          textSelected, textUnselected);
    }
    // Resolves the failed id's resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if the error helper returns normally.
    return null;
  }
}
