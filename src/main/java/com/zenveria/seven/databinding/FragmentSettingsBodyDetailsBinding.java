/*
 * Holds typed references to the views of the fragment_settings_body_details layout: a
 * NestedScrollView root with a ConstraintLayout and a TextInputLayout plus TextInputEditText pair
 * for each of date of birth, height, sex and weight. The inflate overloads build that view tree
 * and hand its root to bind. bind looks up each required child by id in a fixed order, then either
 * builds the binding or reports the first id it could not find. All fields are final and set once
 * by the constructor, so a binding stays tied to one inflated tree.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsBodyDetailsBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final ConstraintLayout container;

  public final TextInputEditText dateOfBirthTextInput;

  public final TextInputLayout dateOfBirthTextInputLayout;

  public final TextInputEditText heightTextInput;

  public final TextInputLayout heightTextInputLayout;

  /**
   * Holds the same object as rootView: bind gets it by casting the root, because findChildViewById
   * searches only below the root and would never match the root itself.
   */
  public final NestedScrollView scrollView;

  public final TextInputEditText sexTextInput;

  public final TextInputLayout sexTextInputLayout;

  public final TextInputEditText weightTextInput;

  public final TextInputLayout weightTextInputLayout;

  public FragmentSettingsBodyDetailsBinding(NestedScrollView rootView,
      ConstraintLayout container, TextInputEditText dateOfBirthTextInput,
      TextInputLayout dateOfBirthTextInputLayout,
      TextInputEditText heightTextInput, TextInputLayout heightTextInputLayout,
      NestedScrollView scrollView, TextInputEditText sexTextInput,
      TextInputLayout sexTextInputLayout, TextInputEditText weightTextInput,
      TextInputLayout weightTextInputLayout) {
    this.rootView = rootView;
    this.container = container;
    this.dateOfBirthTextInput = dateOfBirthTextInput;
    this.dateOfBirthTextInputLayout = dateOfBirthTextInputLayout;
    this.heightTextInput = heightTextInput;
    this.heightTextInputLayout = heightTextInputLayout;
    this.scrollView = scrollView;
    this.sexTextInput = sexTextInput;
    this.sexTextInputLayout = sexTextInputLayout;
    this.weightTextInput = weightTextInput;
    this.weightTextInputLayout = weightTextInputLayout;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FragmentSettingsBodyDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsBodyDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params, and it returns the
    // inflated root rather than the parent. Attaching is done separately below, so when
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_settings_body_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsBodyDetailsBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Checks run in field order and stop at the first miss. For example, if both height_text_input
    // and weight_text_input are absent, id still holds height_text_input when the block is left,
    // so only that name is reported.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date_of_birth_text_input;
      TextInputEditText dateOfBirthTextInput = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthTextInput == null) {
        break missingId;
      }

      id = R.id.date_of_birth_text_input_layout;
      TextInputLayout dateOfBirthTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthTextInputLayout == null) {
        break missingId;
      }

      id = R.id.height_text_input;
      TextInputEditText heightTextInput = ViewBindings.findChildViewById(rootView, id);
      if (heightTextInput == null) {
        break missingId;
      }

      id = R.id.height_text_input_layout;
      TextInputLayout heightTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightTextInputLayout == null) {
        break missingId;
      }

      // There is no lookup here: the scroll view is the root, so a root of any other type throws
      // ClassCastException at this cast, after the five views above were already found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.sex_text_input;
      TextInputEditText sexTextInput = ViewBindings.findChildViewById(rootView, id);
      if (sexTextInput == null) {
        break missingId;
      }

      id = R.id.sex_text_input_layout;
      TextInputLayout sexTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexTextInputLayout == null) {
        break missingId;
      }

      id = R.id.weight_text_input;
      TextInputEditText weightTextInput = ViewBindings.findChildViewById(rootView, id);
      if (weightTextInput == null) {
        break missingId;
      }

      id = R.id.weight_text_input_layout;
      TextInputLayout weightTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightTextInputLayout == null) {
        break missingId;
      }

      return new FragmentSettingsBodyDetailsBinding((NestedScrollView) rootView, container,
          dateOfBirthTextInput, dateOfBirthTextInputLayout, heightTextInput, heightTextInputLayout,
          scrollView, sexTextInput, sexTextInputLayout, weightTextInput, weightTextInputLayout);
    }
    // Turns the numeric id into its resource name for the message; this line is reached only
    // through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case the caller gets null
    // instead of a binding.
    return null;
  }
}
