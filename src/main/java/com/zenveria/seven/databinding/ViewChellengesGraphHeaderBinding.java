/*
 * Binds the view_chellenges_graph_header layout, whose root ConstraintLayout holds a Guideline,
 * two Group helpers, two ProfileAwsImageView instances and four text views split into from and to
 * sides. Both inflate overloads finish in bind, which may also be given an already inflated view.
 * bind looks up all ten children in declaration order. Each null result breaks out with id still
 * set to that child's id, and the code after the block turns it into a NullPointerException.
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

public final class ViewChellengesGraphHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guideline and Group are ConstraintLayout helper views. They are found by id like any other
   * child, so a layout that drops either one fails in bind.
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

  /**
   * The from and to fields come in matching pairs: a name, a workout count and a profile image for
   * each side.
   */
  @NonNull
  public final TextView textNameFrom;

  @NonNull
  public final TextView textNameTo;

  @NonNull
  public final TextView textNumWorkoutsFrom;

  @NonNull
  public final TextView textNumWorkoutsTo;

  public ViewChellengesGraphHeaderBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ViewChellengesGraphHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChellengesGraphHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation even when attachToParent is true. It is added by
    // addView below, so a true flag with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.view_chellenges_graph_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChellengesGraphHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first; if middle is missing, none of the nine later lookups run and the message
      // names middle alone.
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

      // Last of the ten checks: reaching the constructor below requires ten non-null views.
      id = R.id.text_num_workouts_to;
      TextView textNumWorkoutsTo = ViewBindings.findChildViewById(rootView, id);
      if (textNumWorkoutsTo == null) {
        break missingId;
      }

      return new ViewChellengesGraphHeaderBinding((ConstraintLayout) rootView, middle, person1Group,
          person2Group, profileImageFrom, profileImageTo, textNameFrom, textNameTo,
          textNumWorkoutsFrom, textNumWorkoutsTo);
    }
    // The resource name makes the failure readable; for example, it ends in
    // id/text_num_workouts_to when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
