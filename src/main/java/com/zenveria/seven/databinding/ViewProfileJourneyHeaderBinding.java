/*
 * Binds the journey header layout, a ConstraintLayout root with an add button and a title text
 * view. inflate builds the tree from the layout resource, optionally attaches it, and calls bind,
 * which finds both children by id and throws with the first missing id instead of returning a
 * partial binding.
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

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public final class ViewProfileJourneyHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final TextView journeyTitle;

  public ViewProfileJourneyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull TextView journeyTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.journeyTitle = journeyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileJourneyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileJourneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root itself; adding it to the parent is done
    // manually just below when requested.
    View root = inflater.inflate(R.layout.view_profile_journey_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileJourneyHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // add_button is checked before journey_title, so that order decides which id is named when
    // both are absent.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.journey_title;
      TextView journeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (journeyTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ViewProfileJourneyHeaderBinding((ConstraintLayout) rootView, addButton,
          journeyTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
