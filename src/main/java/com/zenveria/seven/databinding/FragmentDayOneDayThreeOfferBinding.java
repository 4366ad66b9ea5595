/*
 * Binds the layout of the day-one/day-three offer screen to typed fields: an exit image, a
 * start-trial button, price and goal texts, and their holders. The inflate overloads produce the
 * root view and then call bind. bind resolves each child by id and either returns a fully filled
 * instance or throws, naming the first view it could not find. The RelativeLayout root is kept
 * separately and returned by getRoot.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public final class FragmentDayOneDayThreeOfferBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomHolder;

  @NonNull
  public final ImageView buttonExit;

  @NonNull
  public final MaterialButton buttonStartTrial;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView feature200Exercises;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView startTrialBottomPrice;

  @NonNull
  public final TextView textReachGoal;

  /**
   * No null checks happen here; instances built through bind already have every view resolved.
   */
  public FragmentDayOneDayThreeOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomHolder, @NonNull ImageView buttonExit,
      @NonNull MaterialButton buttonStartTrial, @NonNull LinearLayout container,
      @NonNull TextView feature200Exercises, @NonNull ImageView image,
      @NonNull TextView startTrialBottomPrice, @NonNull TextView textReachGoal) {
    this.rootView = rootView;
    this.bottomHolder = bottomHolder;
    this.buttonExit = buttonExit;
    this.buttonStartTrial = buttonStartTrial;
    this.container = container;
    this.feature200Exercises = feature200Exercises;
    this.image = image;
    this.startTrialBottomPrice = startTrialBottomPrice;
    this.textReachGoal = textReachGoal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayOneDayThreeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the root themselves; it is equivalent to passing a
    // null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayOneDayThreeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself; when attachToParent is true, the root is
    // added with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_day_one_day_three_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayOneDayThreeOfferBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it pointing at the id that failed.
    int id;
    // Leaving this block early is the only route to the exception; the normal path returns from
    // inside it.
    missingId: {
      id = R.id.bottom_holder;
      LinearLayout bottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.button_exit;
      ImageView buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = R.id.button_start_trial;
      MaterialButton buttonStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartTrial == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.feature_200_exercises;
      TextView feature200Exercises = ViewBindings.findChildViewById(rootView, id);
      if (feature200Exercises == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.start_trial_bottom_price;
      TextView startTrialBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (startTrialBottomPrice == null) {
        break missingId;
      }

      id = R.id.text_reach_goal;
      TextView textReachGoal = ViewBindings.findChildViewById(rootView, id);
      if (textReachGoal == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, because the
      // root itself is never checked by id.
      return new FragmentDayOneDayThreeOfferBinding((RelativeLayout) rootView, bottomHolder,
          buttonExit, buttonStartTrial, container, feature200Exercises, image,
          startTrialBottomPrice, textReachGoal);
    }
    // Turns the numeric id into its resource name so the exception text identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
