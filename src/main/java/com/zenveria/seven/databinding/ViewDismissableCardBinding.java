/*
 * Binds the view_dismissable_card layout, whose MaterialCardView root holds title, content, action
 * and decline text views, an action TextView named buttonAction and a dismiss ImageView. bind
 * looks up the six children by id in a fixed order, reuses the root as rootLayout, and reports the
 * first missing id by name through ViewBindingErrors.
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

import unnamed.ViewBindingErrors;

public final class ViewDismissableCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView buttonAction;

  @NonNull
  public final ImageView buttonDismiss;

  @NonNull
  public final TextView contentText;

  /**
   * Holds the same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textDeclineAction;

  @NonNull
  public final TextView titleText;

  public ViewDismissableCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView buttonAction, @NonNull ImageView buttonDismiss,
      @NonNull TextView contentText, @NonNull MaterialCardView rootLayout,
      @NonNull TextView textAction, @NonNull TextView textDeclineAction,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonDismiss = buttonDismiss;
    this.contentText = contentText;
    this.rootLayout = rootLayout;
    this.textAction = textAction;
    this.textDeclineAction = textDeclineAction;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ViewDismissableCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDismissableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach; addView below does so on request and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.view_dismissable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDismissableCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Six lookups run in order; if content_text and title_text are both absent, bind stops at
    // content_text, so only that name appears in the error.
    missingId: {
      id = R.id.button_action;
      TextView buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_dismiss;
      ImageView buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast needs rootView to be a MaterialCardView and does not change id, so a later miss
      // still reports its own id.
      MaterialCardView rootLayout = (MaterialCardView) rootView;

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.text_decline_action;
      TextView textDeclineAction = ViewBindings.findChildViewById(rootView, id);
      if (textDeclineAction == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // textAction, textDeclineAction and titleText share the TextView type, so their order here
      // must match the constructor by hand.
      return new ViewDismissableCardBinding((MaterialCardView) rootView, buttonAction, buttonDismiss,
          contentText, rootLayout, textAction, textDeclineAction, titleText);
    }
    // The id becomes a full name like package:id/button_dismiss for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
