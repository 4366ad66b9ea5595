/*
 * Binds view_live_session_connectivity: a connectivity text, an error icon and a MaterialButton
 * for trying again, inside a ConstraintLayout root. inflate produces the tree and passes it to
 * bind. bind resolves the three children by their snake_case IDs in a fixed order and returns a
 * binding only if each one exists; otherwise it reports the first ID it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

/**
 * A view binding for view_live_session_connectivity.xml
 */
public final class ViewLiveSessionConnectivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView connectivityText;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final MaterialButton tryAgainButton;

  /**
   * Stores the three children and the root as given; the only checks are the lookups done in bind.
   */
  public ViewLiveSessionConnectivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectivityText, @NonNull ImageView errorIcon,
      @NonNull MaterialButton tryAgainButton) {
    this.rootView = rootView;
    this.connectivityText = connectivityText;
    this.errorIcon = errorIcon;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveSessionConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveSessionConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; when attachToParent
    // is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_live_session_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveSessionConnectivityBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. If both error_icon and try_again_button
    // are missing, the block exits at error_icon, and only that ID reaches the message.
    missingId: {
      id = R.id.connectivity_text;
      TextView connectivityText = ViewBindings.findChildViewById(rootView, id);
      if (connectivityText == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found; a root of any other
      // type fails here with ClassCastException.
      return new ViewLiveSessionConnectivityBinding((ConstraintLayout) rootView, connectivityText,
          errorIcon, tryAgainButton);
    }
    // Resolves the failing ID to its package:id/name form for the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
