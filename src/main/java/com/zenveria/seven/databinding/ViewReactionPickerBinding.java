/*
 * Gives typed access to the reaction picker's two cards, its two reaction rows and the spacer
 * view. The inflate methods create the picker and pass its root to bind. bind fetches five
 * children by id in a fixed order and builds the holder only once all are found; the first absent
 * id ends the lookup with a NullPointerException that names it.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

/**
 * Holds the views of view_reaction_picker: the dark and light cards, the two rows of reactions
 * and the spacer between them.
 */
public final class ViewReactionPickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardBlack;

  @NonNull
  public final MaterialCardView cardWhite;

  @NonNull
  public final ConstraintLayout reactionsHolder;

  @NonNull
  public final ConstraintLayout reactionsHolderBelow;

  @NonNull
  public final View spacer;

  public ViewReactionPickerBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardBlack, @NonNull MaterialCardView cardWhite,
      @NonNull ConstraintLayout reactionsHolder, @NonNull ConstraintLayout reactionsHolderBelow,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.cardBlack = cardBlack;
    this.cardWhite = cardWhite;
    this.reactionsHolder = reactionsHolder;
    this.reactionsHolderBelow = reactionsHolderBelow;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout parameters apply; the view is then added
    // explicitly, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_reaction_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run card_black, card_white, reactions_holder, reactions_holder_below, spacer; only
      // the first missing one is reported, even if several are absent.
      id = R.id.card_black;
      MaterialCardView cardBlack = ViewBindings.findChildViewById(rootView, id);
      if (cardBlack == null) {
        break missingId;
      }

      id = R.id.card_white;
      MaterialCardView cardWhite = ViewBindings.findChildViewById(rootView, id);
      if (cardWhite == null) {
        break missingId;
      }

      id = R.id.reactions_holder;
      ConstraintLayout reactionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionsHolder == null) {
        break missingId;
      }

      id = R.id.reactions_holder_below;
      ConstraintLayout reactionsHolderBelow = ViewBindings.findChildViewById(rootView, id);
      if (reactionsHolderBelow == null) {
        break missingId;
      }

      id = R.id.spacer;
      // The spacer is bound as a plain View, so any view type with this id satisfies the lookup.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root type throws ClassCastException
      // here.
      return new ViewReactionPickerBinding((FrameLayout) rootView, cardBlack, cardWhite,
          reactionsHolder, reactionsHolderBelow, spacer);
    }
    // Example: if both cards are present but reactions_holder is not, id equals
    // R.id.reactions_holder and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
