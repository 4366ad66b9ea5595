/*
 * Holds typed references to the library_instructor_item layout: a MaterialCardView root, an image
 * and two text views. The card root is also exposed as instructorView. The inflate overloads
 * produce the root and pass it to bind. bind finds image, subtitle and title by id and throws for
 * the first that is missing.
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

public final class LibraryInstructorItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same MaterialCardView as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final MaterialCardView instructorView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The parameter order differs from the field order: image, subtitle and title come first, then
   * the root, then instructorView. Positional callers must follow this order.
   */
  public LibraryInstructorItemBinding(@NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull MaterialCardView rootView, @NonNull MaterialCardView instructorView) {
    this.rootView = rootView;
    this.image = image;
    this.instructorView = instructorView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryInstructorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryInstructorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is returned. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.library_instructor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryInstructorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is image, subtitle, title. If subtitle and title are both missing, only
    // subtitle is named in the message.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This cast sits after the image lookup. A missing image is therefore reported before a
      // non-card root would raise ClassCastException.
      MaterialCardView instructorView = (MaterialCardView) rootView;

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

      // rootView is cast again here and matches instructorView, so both constructor arguments are
      // the same card.
      return new LibraryInstructorItemBinding(image, subtitle, title,
          (MaterialCardView) rootView, instructorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
