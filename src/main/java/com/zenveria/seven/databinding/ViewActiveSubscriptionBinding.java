/*
 * Inflates or wraps the view_active_subscription layout and exposes a content layout, a manage
 * control and three text views under a MaterialCardView root. inflate builds the tree and calls
 * bind. bind looks up five children by id and either returns the holder or stops at the first
 * missing one and reports its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewActiveSubscriptionBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout activeSubscriptionContent;

  /**
   * Typed as LinearLayout, so the view found under manage_subscription_btn must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout manageSubscriptionBtn;

  @NonNull
  public final TextView subscriptionLength;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The parameter order differs from the field order: the children come first and the root last.
   * Any new call must follow this signature, as bind does, not the order of the fields.
   */
  public ViewActiveSubscriptionBinding(@NonNull LinearLayout manageSubscriptionBtn,
      @NonNull TextView subscriptionLength, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout activeSubscriptionContent, @NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    this.activeSubscriptionContent = activeSubscriptionContent;
    this.manageSubscriptionBtn = manageSubscriptionBtn;
    this.subscriptionLength = subscriptionLength;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActiveSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActiveSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflater returns the new root; attaching with a null
    // parent fails at the addView call.
    View root = inflater.inflate(R.layout.view_active_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActiveSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run active_subscription_content, manage_subscription_btn, subscription_length,
      // subtitle, title, and this order picks which missing id is named.
      id = R.id.active_subscription_content;
      ConstraintLayout activeSubscriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionContent == null) {
        break missingId;
      }

      id = R.id.manage_subscription_btn;
      LinearLayout manageSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.subscription_length;
      TextView subscriptionLength = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLength == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's order with the root last; the cast throws
      // ClassCastException if the layout root is not a MaterialCardView.
      return new ViewActiveSubscriptionBinding(manageSubscriptionBtn, subscriptionLength,
          subtitle, title, activeSubscriptionContent, (MaterialCardView) rootView);
    }
    // id is still the failed lookup, so a missing subtitle yields "Missing required view with ID:
    // <package>:id/subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
