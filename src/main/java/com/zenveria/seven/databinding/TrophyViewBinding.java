/*
 * Inflates or wraps the trophy_view layout and exposes its podium, status image and three text
 * views as fields. Both inflate overloads end in bind, which looks up five children in a fixed
 * order. bind either builds the holder around the RelativeLayout root or stops at the first
 * missing id and reports its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class TrophyViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class with the podium id satisfies bind.
   */
  @NonNull
  public final View podium;

  @NonNull
  public final ImageView statusTrophy;

  @NonNull
  public final TextView trophyDesc;

  @NonNull
  public final TextView trophyLabel;

  @NonNull
  public final TextView trophyTitle;

  public TrophyViewBinding(@NonNull RelativeLayout rootView, @NonNull View podium,
      @NonNull ImageView statusTrophy, @NonNull TextView trophyDesc,
      @NonNull TextView trophyLabel, @NonNull TextView trophyTitle) {
    this.rootView = rootView;
    this.podium = podium;
    this.statusTrophy = statusTrophy;
    this.trophyDesc = trophyDesc;
    this.trophyLabel = trophyLabel;
    this.trophyTitle = trophyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrophyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrophyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the new root; any attaching happens
    // through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.trophy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrophyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run podium, status_trophy, trophy_desc, trophy_label, trophy_title. If both
      // trophy_desc and trophy_title are missing, only trophy_desc is reported.
      id = R.id.podium;
      View podium = ViewBindings.findChildViewById(rootView, id);
      if (podium == null) {
        break missingId;
      }

      id = R.id.status_trophy;
      ImageView statusTrophy = ViewBindings.findChildViewById(rootView, id);
      if (statusTrophy == null) {
        break missingId;
      }

      id = R.id.trophy_desc;
      TextView trophyDesc = ViewBindings.findChildViewById(rootView, id);
      if (trophyDesc == null) {
        break missingId;
      }

      id = R.id.trophy_label;
      TextView trophyLabel = ViewBindings.findChildViewById(rootView, id);
      if (trophyLabel == null) {
        break missingId;
      }

      id = R.id.trophy_title;
      TextView trophyTitle = ViewBindings.findChildViewById(rootView, id);
      if (trophyTitle == null) {
        break missingId;
      }

      // Every child was found at this point; the cast throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new TrophyViewBinding((RelativeLayout) rootView, podium, statusTrophy, trophyDesc,
          trophyLabel, trophyTitle);
    }
    // id is left at the failed lookup, so the message names that exact view, for example
    // "<package>:id/trophy_label".
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
