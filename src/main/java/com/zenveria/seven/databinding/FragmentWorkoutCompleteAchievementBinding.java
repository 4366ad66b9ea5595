/*
 * Binds the views of the fragment_workout_complete_achievement layout to typed fields. The inflate
 * methods build the tree from that layout and call bind. bind first casts the root to
 * NestedScrollView, then looks up six children by id in a fixed order. The first id not found is
 * reported by its resource name and no instance is made. When all six are found, the constructor
 * stores them, and the root appears twice, as rootView and scrollView.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentWorkoutCompleteAchievementBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot, and the same object as scrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ComposeView unlockedInstructor;

  @NonNull
  public final TextView unlockedItemDescription;

  @NonNull
  public final ImageView unlockedItemIcon;

  @NonNull
  public final LottieAnimationView unlockedItemShimmer;

  @NonNull
  public final TextView unlockedItemSubtitle;

  @NonNull
  public final TextView unlockedItemTitle;

  public FragmentWorkoutCompleteAchievementBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull ComposeView unlockedInstructor,
      @NonNull TextView unlockedItemDescription, @NonNull ImageView unlockedItemIcon,
      @NonNull LottieAnimationView unlockedItemShimmer, @NonNull TextView unlockedItemSubtitle,
      @NonNull TextView unlockedItemTitle) {
    // Stores the arguments unchecked. Only bind, which runs every lookup first, ensures they are
    // non-null.
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.unlockedInstructor = unlockedInstructor;
    this.unlockedItemDescription = unlockedItemDescription;
    this.unlockedItemIcon = unlockedItemIcon;
    this.unlockedItemShimmer = unlockedItemShimmer;
    this.unlockedItemSubtitle = unlockedItemSubtitle;
    this.unlockedItemTitle = unlockedItemTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutCompleteAchievementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutCompleteAchievementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent, when given, only shapes the
    // root's layout params. The addView below does any attaching before bind runs.
    View root = inflater.inflate(R.layout.fragment_workout_complete_achievement, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutCompleteAchievementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a ClassCastException
      // before any id is checked. The root is cast because findChildViewById searches only its
      // children.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.unlocked_instructor;
      ComposeView unlockedInstructor = ViewBindings.findChildViewById(rootView, id);
      if (unlockedInstructor == null) {
        break missingId;
      }

      id = R.id.unlocked_item_description;
      TextView unlockedItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (unlockedItemDescription == null) {
        break missingId;
      }

      id = R.id.unlocked_item_icon;
      ImageView unlockedItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlockedItemIcon == null) {
        break missingId;
      }

      id = R.id.unlocked_item_shimmer;
      LottieAnimationView unlockedItemShimmer = ViewBindings.findChildViewById(rootView, id);
      if (unlockedItemShimmer == null) {
        break missingId;
      }

      id = R.id.unlocked_item_subtitle;
      TextView unlockedItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockedItemSubtitle == null) {
        break missingId;
      }

      id = R.id.unlocked_item_title;
      TextView unlockedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockedItemTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new FragmentWorkoutCompleteAchievementBinding((NestedScrollView) rootView, scrollView,
          unlockedInstructor, unlockedItemDescription, unlockedItemIcon, unlockedItemShimmer,
          unlockedItemSubtitle, unlockedItemTitle);
    }
    // Example: if the icon is absent after the instructor and description were found, id is
    // R.id.unlocked_item_icon and the message ends with id/unlocked_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer(("Missing required view with ID: ").concat(missingId));
    return null;
  }
}
