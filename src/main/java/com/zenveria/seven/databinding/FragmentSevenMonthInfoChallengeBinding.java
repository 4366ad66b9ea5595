/*
 * Wraps the inflated seven-month challenge info layout in an object that holds typed references to
 * its scroll root and nine required child views, so callers reach them as fields instead of
 * searching the tree. Both inflate methods create the view tree and hand it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up the children in a fixed order and
 * builds the binding only when every lookup succeeds. When a lookup fails, the resource name of
 * the first missing ID is reported instead. All fields are final and set once in the constructor.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeCircleProgressView;

import unnamed.ViewBindingErrors;

public final class FragmentSevenMonthInfoChallengeBinding implements ViewBinding {
  /**
   * The layout root, typed as ScrollView because bind casts the view it receives to that type;
   * getRoot hands back this same reference.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton extraHeartsButton;

  @NonNull
  public final RelativeLayout hearts;

  /**
   * The three heart images are separate required views, each looked up on its own, so a layout
   * lacking any one of them makes bind fail.
   */
  @NonNull
  public final ImageView imageHeart1;

  @NonNull
  public final ImageView imageHeart2;

  @NonNull
  public final ImageView imageHeart3;

  @NonNull
  public final MaterialButton pauseChallengeButton;

  @NonNull
  public final LinearLayout pauseChallengeHolder;

  @NonNull
  public final TextView pauseChallengeText;

  @NonNull
  public final ChallengeCircleProgressView progressView;

  /**
   * Stores the references as given without checking them; the bind path guarantees each one was
   * found, while a direct call leaves that to the caller.
   */
  public FragmentSevenMonthInfoChallengeBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton extraHeartsButton, @NonNull RelativeLayout hearts,
      @NonNull ImageView imageHeart1, @NonNull ImageView imageHeart2,
      @NonNull ImageView imageHeart3, @NonNull MaterialButton pauseChallengeButton,
      @NonNull LinearLayout pauseChallengeHolder, @NonNull TextView pauseChallengeText,
      @NonNull ChallengeCircleProgressView progressView) {
    this.rootView = rootView;
    this.extraHeartsButton = extraHeartsButton;
    this.hearts = hearts;
    this.imageHeart1 = imageHeart1;
    this.imageHeart2 = imageHeart2;
    this.imageHeart3 = imageHeart3;
    this.pauseChallengeButton = pauseChallengeButton;
    this.pauseChallengeHolder = pauseChallengeHolder;
    this.pauseChallengeText = pauseChallengeText;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSevenMonthInfoChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root is built without layout params from a container and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSevenMonthInfoChallengeBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root itself rather
    // than the parent, while a given parent still supplies layout params; attachment is then done
    // by hand.
    View root = inflater.inflate(R.layout.fragment_seven_month_info_challenge, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSevenMonthInfoChallengeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that failed: if the
    // hearts layout is absent, the first lookup passes, id is left at R.id.hearts, and that name
    // is the one reported.
    missingId: {
      id = R.id.extra_hearts_button;
      MaterialButton extraHeartsButton = ViewBindings.findChildViewById(rootView, id);
      if (extraHeartsButton == null) {
        break missingId;
      }

      id = R.id.hearts;
      RelativeLayout hearts = ViewBindings.findChildViewById(rootView, id);
      if (hearts == null) {
        break missingId;
      }

      id = R.id.image_heart_1;
      ImageView imageHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (imageHeart1 == null) {
        break missingId;
      }

      id = R.id.image_heart_2;
      ImageView imageHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (imageHeart2 == null) {
        break missingId;
      }

      id = R.id.image_heart_3;
      ImageView imageHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (imageHeart3 == null) {
        break missingId;
      }

      id = R.id.pause_challenge_button;
      MaterialButton pauseChallengeButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseChallengeButton == null) {
        break missingId;
      }

      id = R.id.pause_challenge_holder;
      LinearLayout pauseChallengeHolder = ViewBindings.findChildViewById(rootView, id);
      if (pauseChallengeHolder == null) {
        break missingId;
      }

      id = R.id.pause_challenge_text;
      TextView pauseChallengeText = ViewBindings.findChildViewById(rootView, id);
      if (pauseChallengeText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ChallengeCircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView and runs only after all nine lookups
      // succeed, so a root of the wrong type ends in ClassCastException rather than a missing-ID
      // report.
      return new FragmentSevenMonthInfoChallengeBinding((ScrollView) rootView, extraHeartsButton,
          hearts, imageHeart1, imageHeart2, imageHeart3, pauseChallengeButton, pauseChallengeHolder,
          pauseChallengeText, progressView);
    }
    // This is reached only through a break. The failed ID's resource name goes into the message
    // for ViewBindingErrors.throwNullPointer, and null is returned in place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
