/*
 * Binds the item_lobby_date_separator layout, giving typed access to a date TextView and two
 * FrameLayouts, separator_start and separator_end, under a ConstraintLayout root. The inflate
 * overloads delegate to bind. bind requires all three children and reports the first absent one by
 * name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ItemLobbyDateSeparatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Comes before separatorStart in both the fields and the constructor; both are FrameLayouts, so
   * a swapped pair passed to the constructor directly would compile without complaint.
   */
  @NonNull
  public final FrameLayout separatorEnd;

  @NonNull
  public final FrameLayout separatorStart;

  public ItemLobbyDateSeparatorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull FrameLayout separatorEnd, @NonNull FrameLayout separatorStart) {
    this.rootView = rootView;
    this.date = date;
    this.separatorEnd = separatorEnd;
    this.separatorStart = separatorStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemLobbyDateSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent reaches parent.addView and throws NullPointerException.
   */
  public static ItemLobbyDateSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lobby_date_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbyDateSeparatorBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named.
    int id;
    missingId: {
      // The order date, separator_end, separator_start decides which ID is named when several are
      // missing; for example, with only separator_start absent, two lookups succeed and id equals
      // separator_start at the break.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.separator_end;
      FrameLayout separatorEnd = ViewBindings.findChildViewById(rootView, id);
      if (separatorEnd == null) {
        break missingId;
      }

      id = R.id.separator_start;
      FrameLayout separatorStart = ViewBindings.findChildViewById(rootView, id);
      if (separatorStart == null) {
        break missingId;
      }

      return new ItemLobbyDateSeparatorBinding((ConstraintLayout) rootView, date, separatorEnd,
          separatorStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
