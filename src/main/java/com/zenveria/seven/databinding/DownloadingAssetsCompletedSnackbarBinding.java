/*
 * Wraps the downloading_assets_completed_snackbar layout, a card root holding an icon and two text
 * views, as typed fields so callers skip repeated id lookups. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and builds the object only when all three are
 * found. Otherwise the first absent id is turned into an error message that names that resource.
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

public final class DownloadingAssetsCompletedSnackbarBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns this same card, so attaching it elsewhere moves the
   * whole snackbar.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public DownloadingAssetsCompletedSnackbarBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static DownloadingAssetsCompletedSnackbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DownloadingAssetsCompletedSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater only uses it to build layout
    // params and returns the layout's own root for bind; attaching happens separately below.
    View root = inflater.inflate(R.layout.downloading_assets_completed_snackbar, parent, false);
    // A true flag with a null parent calls addView on null; the one-argument inflate passes null
    // with false and so never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DownloadingAssetsCompletedSnackbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // The cast needs the root to be a MaterialCardView; any other root class throws
      // ClassCastException here instead of reaching the missing-id message.
      return new DownloadingAssetsCompletedSnackbarBinding((MaterialCardView) rootView, icon,
          subtitle, title);
    }
    // Checks run icon, subtitle, title, so with subtitle and title both absent the message names
    // subtitle; getResourceName gives the package:type/entry form ending in id/subtitle.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
