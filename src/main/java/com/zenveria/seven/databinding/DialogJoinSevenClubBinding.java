/*
 * Wraps the join-club dialog layout and exposes its RelativeLayout root and the view_offer_button
 * MaterialButton as final fields. A caller can use inflate, which builds
 * R.layout.dialog_join_seven_club and passes the result to bind. A caller can also call bind
 * directly on a view it already has. bind looks for the button among the root's descendants and
 * stops with a missing-ID message if it is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogJoinSevenClubBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton viewOfferButton;

  public DialogJoinSevenClubBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton viewOfferButton) {
    this.rootView = rootView;
    this.viewOfferButton = viewOfferButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogJoinSevenClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogJoinSevenClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout parameters
    // without attaching the view, so the inflated layout root is returned. Attaching is then done
    // by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_join_seven_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogJoinSevenClubBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit. id keeps the last ID tried, so
    // the report below names the view that was missing.
    missingId: {
      id = R.id.view_offer_button;
      MaterialButton viewOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOfferButton == null) {
        break missingId;
      }

      return new DialogJoinSevenClubBinding((RelativeLayout) rootView, viewOfferButton);
    }
    // getResourceName turns the int ID into its package:id/entry name, so the message shows a
    // readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
