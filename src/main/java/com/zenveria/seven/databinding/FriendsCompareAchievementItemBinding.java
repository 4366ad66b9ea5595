/*
 * Binds the views of the friends_compare_achievement_item layout to typed fields, either through
 * inflate, which ends in bind, or through bind alone. The layout holds a left and a right
 * achievement image, each with a holder FrameLayout and a separate locked image, plus a middle
 * TextView. bind requires all seven ids, reports the first one missing by resource name, and
 * constructs the binding only after every lookup succeeds.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FriendsCompareAchievementItemBinding implements ViewBinding {
  /**
   * The RelativeLayout that is the root of the inflated layout and is returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView achievementLeft;

  @NonNull
  public final FrameLayout achievementLeftHolder;

  @NonNull
  public final ImageView achievementLeftLocked;

  @NonNull
  public final ImageView achievementRight;

  @NonNull
  public final FrameLayout achievementRightHolder;

  @NonNull
  public final ImageView achievementRightLocked;

  @NonNull
  public final TextView textMiddle;

  /**
   * Argument order is left group, right group, then textMiddle; the call in bind must match it.
   */
  public FriendsCompareAchievementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView achievementLeft, @NonNull FrameLayout achievementLeftHolder,
      @NonNull ImageView achievementLeftLocked, @NonNull ImageView achievementRight,
      @NonNull FrameLayout achievementRightHolder, @NonNull ImageView achievementRightLocked,
      @NonNull TextView textMiddle) {
    this.rootView = rootView;
    this.achievementLeft = achievementLeft;
    this.achievementLeftHolder = achievementLeftHolder;
    this.achievementLeftLocked = achievementLeftLocked;
    this.achievementRight = achievementRight;
    this.achievementRightHolder = achievementRightHolder;
    this.achievementRightLocked = achievementRightLocked;
    this.textMiddle = textMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FriendsCompareAchievementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  public static FriendsCompareAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens on the next lines so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.friends_compare_achievement_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up seven views in order, left side before right side; a lookup that finds a view of an
   * incompatible class throws ClassCastException instead of reporting a missing id.
   */
  public static FriendsCompareAchievementItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // id is set before each lookup, so if achievementLeft exists but achievementLeftHolder does
      // not, id holds R.id.achievementLeftHolder after the break.
      id = R.id.achievementLeft;
      ImageView achievementLeft = ViewBindings.findChildViewById(rootView, id);
      if (achievementLeft == null) {
        break missingId;
      }

      id = R.id.achievementLeftHolder;
      FrameLayout achievementLeftHolder = ViewBindings.findChildViewById(rootView, id);
      if (achievementLeftHolder == null) {
        break missingId;
      }

      id = R.id.achievementLeftLocked;
      ImageView achievementLeftLocked = ViewBindings.findChildViewById(rootView, id);
      if (achievementLeftLocked == null) {
        break missingId;
      }

      id = R.id.achievementRight;
      ImageView achievementRight = ViewBindings.findChildViewById(rootView, id);
      if (achievementRight == null) {
        break missingId;
      }

      id = R.id.achievementRightHolder;
      FrameLayout achievementRightHolder = ViewBindings.findChildViewById(rootView, id);
      if (achievementRightHolder == null) {
        break missingId;
      }

      id = R.id.achievementRightLocked;
      ImageView achievementRightLocked = ViewBindings.findChildViewById(rootView, id);
      if (achievementRightLocked == null) {
        break missingId;
      }

      id = R.id.textMiddle;
      TextView textMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textMiddle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all seven lookups succeed, so a
      // missing id is reported before any root class mismatch.
      return new FriendsCompareAchievementItemBinding((RelativeLayout) rootView, achievementLeft,
          achievementLeftHolder, achievementLeftLocked, achievementRight, achievementRightHolder,
          achievementRightLocked, textMiddle);
    }
    // Resolves the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Executes only if throwNullPointer returns normally, leaving the caller with null.
    return null;
  }
}
