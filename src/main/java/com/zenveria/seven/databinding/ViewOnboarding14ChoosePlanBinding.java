/*
 * Binds the view_onboarding_14_choose_plan layout, a LinearLayout root with a cardsHolder, three
 * ChoiceCardView children and a title. The inflate methods create the tree and pass it to bind.
 * bind finds all five children by ID in a fixed order, then casts the root. Unlike the sibling
 * bindings, no field here aliases the root: cardsHolder is a separate child found by its own ID. A
 * missing child makes bind throw a NullPointerException naming the first absent ID.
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
import com.zenveria.seven.ui.view.ChoiceCardView;

public final class ViewOnboarding14ChoosePlanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout found by ID, so it is a different object from rootView.
   */
  @NonNull
  public final LinearLayout cardsHolder;

  @NonNull
  public final ChoiceCardView choiceLeft;

  @NonNull
  public final ChoiceCardView choiceMiddle;

  @NonNull
  public final ChoiceCardView choiceRight;

  @NonNull
  public final TextView title;

  public ViewOnboarding14ChoosePlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardsHolder, @NonNull ChoiceCardView choiceLeft,
      @NonNull ChoiceCardView choiceMiddle, @NonNull ChoiceCardView choiceRight,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardsHolder = cardsHolder;
    this.choiceLeft = choiceLeft;
    this.choiceMiddle = choiceMiddle;
    this.choiceRight = choiceRight;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboarding14ChoosePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboarding14ChoosePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, so the parent only gives layout params and attaching happens
    // explicitly afterwards. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_onboarding_14_choose_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboarding14ChoosePlanBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so breaking out leaves the failing ID ready for
    // the message. For example, if choice_middle is absent, choice_right and title are never
    // searched.
    missingId: {
      id = R.id.cards_holder;
      LinearLayout cardsHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardsHolder == null) {
        break missingId;
      }

      id = R.id.choice_left;
      // findChildViewById returns its generic type unchecked, so a view of another class under
      // this ID throws ClassCastException here at assignment, not later.
      ChoiceCardView choiceLeft = ViewBindings.findChildViewById(rootView, id);
      if (choiceLeft == null) {
        break missingId;
      }

      id = R.id.choice_middle;
      ChoiceCardView choiceMiddle = ViewBindings.findChildViewById(rootView, id);
      if (choiceMiddle == null) {
        break missingId;
      }

      id = R.id.choice_right;
      ChoiceCardView choiceRight = ViewBindings.findChildViewById(rootView, id);
      if (choiceRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root happens only after every child was found. A root of the wrong type
      // therefore surfaces as ClassCastException only when the layout is otherwise complete.
      return new ViewOnboarding14ChoosePlanBinding((LinearLayout) rootView, cardsHolder, choiceLeft,
          choiceMiddle, choiceRight, title);
    }
    // Converts the int ID to its package:type/name resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
