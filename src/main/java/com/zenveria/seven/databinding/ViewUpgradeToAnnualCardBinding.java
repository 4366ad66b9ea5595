/*
 * Binds the view_upgrade_to_annual_card layout, whose root is a MaterialCardView, to typed fields
 * for its close button, content container, save-percent text and title. The inflate overloads
 * inflate the layout and delegate to bind. bind requires all four ids and reports the first
 * missing one by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewUpgradeToAnnualCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView savePercentText;

  @NonNull
  public final TextView title;

  /**
   * Assigns the views without validation. bind guarantees that each one is non-null before calling
   * this.
   */
  public ViewUpgradeToAnnualCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout content,
      @NonNull TextView savePercentText, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.savePercentText = savePercentText;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpgradeToAnnualCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpgradeToAnnualCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the card as the returned view while letting
    // parent set its layout params. The view is attached only through addView, and only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.view_upgrade_to_annual_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpgradeToAnnualCardBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first missing view ID.
    int id;
    // Lookups run in the order close_button, content, save_percent_text, title. If close_button
    // and title were both absent, only close_button would be named in the message.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      // The assignment casts the view found under content; a view of another class there throws
      // ClassCastException instead of reaching the break.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.save_percent_text;
      TextView savePercentText = ViewBindings.findChildViewById(rootView, id);
      if (savePercentText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ViewUpgradeToAnnualCardBinding((MaterialCardView) rootView, closeButton, content,
          savePercentText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
