/*
 * Binds the view_challenge_graph_header layout, which holds paired from and to views: a profile
 * image, a name and a workout count for each side. bind resolves nine children by id in a fixed
 * order, including a Guideline and two Group helpers from ConstraintLayout, and builds the binding
 * only when every lookup succeeds. A failed lookup ends bind with an error naming that id. The
 * inflate overloads only create the view tree and feed it to bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class ViewChallengeGraphHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guideline and Group are ConstraintLayout helpers rather than content views, yet bind requires
   * them just like the text and image views; a layout without them fails bind.
   */
  @NonNull
  public final Guideline middle;

  @NonNull
  public final Group person1Group;

  @NonNull
  public final Group person2Group;

  @NonNull
  public final ProfileAwsImageView profileImageFrom;

  @NonNull
  public final ProfileAwsImageView profileImageTo;

  @NonNull
  public final TextView textNameFrom;

  @NonNull
  public final TextView textNameTo;

  @NonNull
  public final TextView textNumWorkoutsFrom;

  @NonNull
  public final TextView textNumWorkoutsTo;

  public ViewChallengeGraphHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline middle, @NonNull Group person1Group, @NonNull Group person2Group,
      @NonNull ProfileAwsImageView profileImageFrom, @NonNull ProfileAwsImageView profileImageTo,
      @NonNull TextView textNameFrom, @NonNull TextView textNameTo,
      @NonNull TextView textNumWorkoutsFrom, @NonNull TextView textNumWorkoutsTo) {
    this.rootView = rootView;
    this.middle = middle;
    this.person1Group = person1Group;
    this.person2Group = person2Group;
    this.profileImageFrom = profileImageFrom;
    this.profileImageTo = profileImageTo;
    this.textNameFrom = textNameFrom;
    this.textNameTo = textNameTo;
    this.textNumWorkoutsFrom = textNumWorkoutsFrom;
    this.textNumWorkoutsTo = textNumWorkoutsTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewChallengeGraphHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewChallengeGraphHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if asked, happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_challenge_graph_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChallengeGraphHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Nine lookups run in sequence; a miss at the last one still fails the whole bind after the
    // first eight succeed, and id then names text_num_workouts_to.
    missingId: {
      id = R.id.middle;
      Guideline middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.person_1_group;
      Group person1Group = ViewBindings.findChildViewById(rootView, id);
      if (person1Group == null) {
        break missingId;
      }

      id = R.id.person_2_group;
      Group person2Group = ViewBindings.findChildViewById(rootView, id);
      if (person2Group == null) {
        break missingId;
      }

      id = R.id.profile_image_from;
      ProfileAwsImageView profileImageFrom = ViewBindings.findChildViewById(rootView, id);
      if (profileImageFrom == null) {
        break missingId;
      }

      id = R.id.profile_image_to;
      ProfileAwsImageView profileImageTo = ViewBindings.findChildViewById(rootView, id);
      if (profileImageTo == null) {
        break missingId;
      }

      id = R.id.text_name_from;
      TextView textNameFrom = ViewBindings.findChildViewById(rootView, id);
      if (textNameFrom == null) {
        break missingId;
      }

      id = R.id.text_name_to;
      TextView textNameTo = ViewBindings.findChildViewById(rootView, id);
      if (textNameTo == null) {
        break missingId;
      }

      id = R.id.text_num_workouts_from;
      TextView textNumWorkoutsFrom = ViewBindings.findChildViewById(rootView, id);
      if (textNumWorkoutsFrom == null) {
        break missingId;
      }

      id = R.id.text_num_workouts_to;
      TextView textNumWorkoutsTo = ViewBindings.findChildViewById(rootView, id);
      if (textNumWorkoutsTo == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order: the from and to pairs share a
      // type, so swapping textNameFrom and textNameTo, for example, would still compile but bind
      // the wrong views.
      return new ViewChallengeGraphHeaderBinding((ConstraintLayout) rootView, middle, person1Group,
          person2Group, profileImageFrom, profileImageTo, textNameFrom, textNameTo,
          textNumWorkoutsFrom, textNumWorkoutsTo);
    }
    // getResourceName turns the failed id into its full resource name, such as package:id/middle
    // if the guideline is absent.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when throwNullPointer returns instead of throwing.
    return null;
  }
}
