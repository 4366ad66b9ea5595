/*
 * Binds the challenge_requires_equipment_header layout: a RelativeLayout root with two TextViews
 * found by id. inflate builds the tree and defers to bind, which returns a binding only when both
 * ids resolve and otherwise reports the first missing one.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ChallengeRequiresEquipmentHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root rather than by id.
   */
  @NonNull
  public final RelativeLayout contentHolder;

  @NonNull
  public final TextView equipment1;

  @NonNull
  public final TextView equipment2;

  public ChallengeRequiresEquipmentHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentHolder, @NonNull TextView equipment1,
      @NonNull TextView equipment2) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.equipment1 = equipment1;
    this.equipment2 = equipment2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ChallengeRequiresEquipmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChallengeRequiresEquipmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the view is added at most once, by the addView call when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.challenge_requires_equipment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChallengeRequiresEquipmentHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before id is first assigned, so a root of another type throws
      // ClassCastException here instead of reaching the missing-id message.
      RelativeLayout contentHolder = (RelativeLayout) rootView;

      // Lookups run equipment_1 then equipment_2, so if both are missing the message names
      // equipment_1.
      id = R.id.equipment_1;
      TextView equipment1 = ViewBindings.findChildViewById(rootView, id);
      if (equipment1 == null) {
        break missingId;
      }

      id = R.id.equipment_2;
      TextView equipment2 = ViewBindings.findChildViewById(rootView, id);
      if (equipment2 == null) {
        break missingId;
      }

      return new ChallengeRequiresEquipmentHeaderBinding((RelativeLayout) rootView, contentHolder,
          equipment1, equipment2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
