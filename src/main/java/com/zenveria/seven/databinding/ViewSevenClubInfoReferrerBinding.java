/*
 * Binds the guest pass referrer row, whose ConstraintLayout root also serves as the guestPassItem
 * field, plus three descendants: two text views and an icon. bind looks up those children by id
 * and reports the first missing one through ViewBindingErrors. It passes the root twice to the
 * constructor, so rootView and guestPassItem refer to the same object in any binding that bind
 * builds.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewSevenClubInfoReferrerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView guestPassFrom;

  @NonNull
  public final ConstraintLayout guestPassItem;

  @NonNull
  public final TextView guestPassTitle;

  @NonNull
  public final ImageView icon;

  /**
   * The parameter order differs from the field order, with icon first and the root fourth; callers
   * must match it, because the two ConstraintLayout parameters or the two TextView parameters
   * could be swapped without a compile error.
   */
  public ViewSevenClubInfoReferrerBinding(@NonNull ImageView icon,
      @NonNull TextView guestPassFrom, @NonNull TextView guestPassTitle,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout guestPassItem) {
    this.rootView = rootView;
    this.guestPassFrom = guestPassFrom;
    this.guestPassItem = guestPassItem;
    this.guestPassTitle = guestPassTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewSevenClubInfoReferrerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSevenClubInfoReferrerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root itself; a parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.view_seven_club_info_referrer, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSevenClubInfoReferrerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guest_pass_from;
      // findChildViewById searches only the root's descendants, never the root itself.
      TextView guestPassFrom = ViewBindings.findChildViewById(rootView, id);
      if (guestPassFrom == null) {
        break missingId;
      }

      // The root layout doubles as the guest pass item.
      ConstraintLayout guestPassItem = (ConstraintLayout) rootView;

      // The cast above runs before guest_pass_title is checked, so a root that is not a
      // ConstraintLayout raises ClassCastException even when later ids are also missing.
      id = R.id.guest_pass_title;
      TextView guestPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestPassTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // guestPassItem fills both the rootView and guestPassItem parameters.
      return new ViewSevenClubInfoReferrerBinding(icon, guestPassFrom, guestPassTitle,
          guestPassItem, guestPassItem);
    }
    // id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if throwNullPointer returns normally.
    return null;
  }
}
