/*
 * Connects the view_invite_your_friends layout to typed fields. Its MaterialCardView root holds a
 * SevenButton, title and content texts, an exit cross and an image. inflate builds the tree and
 * passes the root to bind, which looks up five children by ID and takes the card itself by casting
 * the root. The card is stored twice, as rootView and as materialCardView. The first missing child
 * ends binding, with its resource name in the error.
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
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import unnamed.ViewBindingErrors;

public final class ViewInviteYourFriendsBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final SevenButton button;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView exitCross;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView titleText;

  public ViewInviteYourFriendsBinding(@NonNull MaterialCardView rootView,
      @NonNull SevenButton button, @NonNull TextView contentText, @NonNull ImageView exitCross,
      @NonNull ImageView image, @NonNull MaterialCardView materialCardView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.contentText = contentText;
    this.exitCross = exitCross;
    this.image = image;
    this.materialCardView = materialCardView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteYourFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteYourFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_invite_your_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteYourFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are searched in the order button, content_text, exit_cross, image, title_text. If
      // exit_cross and title_text are both absent, id stops at R.id.exit_cross and only that name
      // is reported.
      id = R.id.button;
      SevenButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.exit_cross;
      ImageView exitCross = ViewBindings.findChildViewById(rootView, id);
      if (exitCross == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The card is the root, which findChildViewById does not search, so it is taken by casting.
      // This cast sits between lookups, so a non-card root throws ClassCastException only after
      // the first four children are found.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object as materialCardView.
      return new ViewInviteYourFriendsBinding((MaterialCardView) rootView, button, contentText,
          exitCross, image, materialCardView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
