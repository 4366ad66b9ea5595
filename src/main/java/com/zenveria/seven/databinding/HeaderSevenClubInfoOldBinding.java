/*
 * Binds the header_seven_club_info_old layout, whose root must be a RelativeLayout, to a typed
 * reference for its image view. inflate builds the tree and passes its root to bind. bind returns
 * a binding when the image is found and otherwise throws a NullPointerException naming the id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class HeaderSevenClubInfoOldBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  public HeaderSevenClubInfoOldBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSevenClubInfoOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSevenClubInfoOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int ignored = 2 ^ 0;
    // The layout's own root comes back because attachToRoot is false; addView attaches it only
    // when attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(com.zenveria.seven.R.layout.header_seven_club_info_old, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSevenClubInfoOldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view if it is missing.
    int id;
    // A null lookup breaks out with id still set to R.id.image, for use in the message below.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new HeaderSevenClubInfoOldBinding((RelativeLayout) rootView, image);
    }
    // Only reached after the break, to name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
