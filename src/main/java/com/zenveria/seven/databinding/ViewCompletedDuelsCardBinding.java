/*
 * Holds typed references to the views of the view_completed_duels_card layout, so callers skip
 * repeated ID lookups. Both inflate methods create the view tree and pass it to bind, and a caller
 * with an already inflated root can call bind directly. bind finds three child views by ID and
 * wraps them with the root card in one holder whose fields never change. If a child is missing,
 * bind throws a NullPointerException that names the first ID it could not find.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

public final class ViewCompletedDuelsCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView duelImageView;

  @NonNull
  public final TextView duelsCompleted;

  @NonNull
  public final TextView duelsViewAll;

  /**
   * Stores the given views without checking them, so only bind guarantees that none is null.
   */
  public ViewCompletedDuelsCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView duelImageView, @NonNull TextView duelsCompleted,
      @NonNull TextView duelsViewAll) {
    this.rootView = rootView;
    this.duelImageView = duelImageView;
    this.duelsCompleted = duelsCompleted;
    this.duelsViewAll = duelsViewAll;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompletedDuelsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompletedDuelsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, even when a parent is given, so the parent only
    // supplies layout params and attaching happens below by hand. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_completed_duels_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompletedDuelsCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the ID that failed. The
    // lookups run in a fixed order, so when several views are absent only the first one is
    // reported.
    missingId: {
      id = R.id.duelImageView;
      ImageView duelImageView = ViewBindings.findChildViewById(rootView, id);
      if (duelImageView == null) {
        break missingId;
      }

      id = R.id.duelsCompleted;
      TextView duelsCompleted = ViewBindings.findChildViewById(rootView, id);
      if (duelsCompleted == null) {
        break missingId;
      }

      id = R.id.duelsViewAll;
      TextView duelsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (duelsViewAll == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView; a root of any other type makes this cast throw
      // ClassCastException even after every child was found.
      return new ViewCompletedDuelsCardBinding((MaterialCardView) rootView, duelImageView,
          duelsCompleted, duelsViewAll);
    }
    // getResourceName turns the int ID into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
