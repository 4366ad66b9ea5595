/*
 * Wraps the two-person comparison header: a LinearLayout root holding an image view and a name
 * text for each person, exposed as final fields. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated view to bind. Both routes end in bind, which
 * looks up every child by id and stops at the first one that is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class FriendsCompareHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProfileAwsImageView person1Image;

  @NonNull
  public final TextView person1Name;

  @NonNull
  public final ProfileAwsImageView person2Image;

  @NonNull
  public final TextView person2Name;

  public FriendsCompareHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileAwsImageView person1Image, @NonNull TextView person1Name,
      @NonNull ProfileAwsImageView person2Image, @NonNull TextView person2Name) {
    this.rootView = rootView;
    this.person1Image = person1Image;
    this.person1Name = person1Name;
    this.person2Image = person2Image;
    this.person2Name = person2Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsCompareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater so nothing is attached there, while the parent still lets
   * the inflater build layout params for the root. A true attachToParent then adds the view by
   * hand, so that case needs a non-null parent.
   */
  @NonNull
  public static FriendsCompareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friends_compare_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsCompareHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run person 1 image, person 1 name, person 2 image, person 2 name. When several are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.person_1_image;
      ProfileAwsImageView person1Image = ViewBindings.findChildViewById(rootView, id);
      if (person1Image == null) {
        break missingId;
      }

      id = R.id.person_1_name;
      TextView person1Name = ViewBindings.findChildViewById(rootView, id);
      if (person1Name == null) {
        break missingId;
      }

      id = R.id.person_2_image;
      ProfileAwsImageView person2Image = ViewBindings.findChildViewById(rootView, id);
      if (person2Image == null) {
        break missingId;
      }

      id = R.id.person_2_name;
      TextView person2Name = ViewBindings.findChildViewById(rootView, id);
      if (person2Name == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here even after all four lookups succeed.
      return new FriendsCompareHeaderBinding((LinearLayout) rootView, person1Image, person1Name,
          person2Image, person2Name);
    }
    // Turns the numeric id left in id into its resource name. If person_2_image is absent, the
    // message names that entry rather than a raw integer. The return null below is reached only if
    // the error call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
