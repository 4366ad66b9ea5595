/*
 * Binds the header_seven_club_info layout to a typed reference for its one required image view.
 * inflate builds the tree and hands the root to bind. bind returns a binding once the image is
 * found and otherwise throws a NullPointerException naming the id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class HeaderSevenClubInfoBinding implements ViewBinding {
  /**
   * Typed as plain View, so unlike the sibling headers no cast is applied and any root type is
   * accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView image;

  public HeaderSevenClubInfoBinding(@NonNull View rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSevenClubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSevenClubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; addView attaches it only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(com.zenveria.seven.R.layout.header_seven_club_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSevenClubInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view if it is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootView is passed as is, so this step can't fail on the root's type.
      return new HeaderSevenClubInfoBinding(rootView, image);
    }
    // Reached only when the image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
