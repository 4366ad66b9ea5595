/*
 * Binds the item_live_session_floating_avatar layout, whose ConstraintLayout root holds one
 * required ProfileAvatarView. Either inflate overload produces the root and passes it to bind.
 * bind looks up profile_picture and goes to the ViewBindingErrors report if it is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAvatarView;

import unnamed.ViewBindingErrors;

public final class ItemLiveSessionFloatingAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProfileAvatarView profilePicture;

  public ItemLiveSessionFloatingAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileAvatarView profilePicture) {
    this.rootView = rootView;
    this.profilePicture = profilePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemLiveSessionFloatingAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLiveSessionFloatingAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params here; attaching happens in the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_session_floating_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSessionFloatingAvatarBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.profile_picture;
      // findChildViewById is generic, so a profile_picture view of another class fails with
      // ClassCastException at this assignment instead of being reported as missing.
      ProfileAvatarView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      return new ItemLiveSessionFloatingAvatarBinding((ConstraintLayout) rootView, profilePicture);
    }
    // With a single lookup, id can only hold profile_picture when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
