/*
 * Gives typed access to the views of the fragment_settings_account_edit layout, whose root is a
 * SwipeRefreshLayout containing a NestedScrollView with the account form. The form has paired edit
 * texts and input layouts for bio, email, first and last name, location and username, plus a
 * profile photo header. Both inflate overloads inflate the layout and pass its root to bind, which
 * finds each required child by ID before the constructor runs. The first view not found ends the
 * search, and its resource name goes to ViewBindingErrors.throwNullPointer.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsAccountEditBinding implements ViewBinding {
  /**
   * Same object as swipeToRefresh, and what getRoot returns, so the outermost view of this screen
   * is the refresh layout with scrollView somewhere inside it.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Each edit text field has a matching TextInputLayout field; the edit text holds the typed
   * value, while the Material TextInputLayout is the wrapper that shows hints and errors.
   */
  @NonNull
  public final TextInputEditText bioInput;

  @NonNull
  public final TextInputLayout bioInputLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextInputEditText locationInput;

  @NonNull
  public final TextInputLayout locationInputLayout;

  /**
   * Profile photo header, a project view type found by ID like the plain widgets.
   */
  @NonNull
  public final AccountPhotoView profileImageHeader;

  /**
   * Unlike the other two settings bindings in this package, scrollView here is a child found by ID
   * rather than the root, so it is a different object from rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Same object as rootView, produced by casting the root in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  /**
   * Stores each view as given, with no checks; only bind ensures that every argument was actually
   * found, so direct callers must supply non-null views.
   */
  public FragmentSettingsAccountEditBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextInputEditText bioInput, @NonNull TextInputLayout bioInputLayout,
      @NonNull ConstraintLayout container, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText firstNameInput,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputLayout lastNameInputLayout, @NonNull TextInputEditText locationInput,
      @NonNull TextInputLayout locationInputLayout, @NonNull AccountPhotoView profileImageHeader,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextInputEditText usernameInput, @NonNull TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.bioInput = bioInput;
    this.bioInputLayout = bioInputLayout;
    this.container = container;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.firstNameInput = firstNameInput;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameInputLayout = lastNameInputLayout;
    this.locationInput = locationInput;
    this.locationInputLayout = locationInputLayout;
    this.profileImageHeader = profileImageHeader;
    this.scrollView = scrollView;
    this.swipeToRefresh = swipeToRefresh;
    this.usernameInput = usernameInput;
    this.usernameInputLayout = usernameInputLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false here, so parent only provides layout parameters; the addView
    // below does the attaching, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first sets id, so when a view is missing the labeled block is left with id naming
   * it and the later lookups are skipped. Lookups run in ID-name order: if both email_input and
   * username_input are missing, email_input is checked first and is the one reported.
   */
  @NonNull
  public static FragmentSettingsAccountEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bio_input;
      TextInputEditText bioInput = ViewBindings.findChildViewById(rootView, id);
      if (bioInput == null) {
        break missingId;
      }

      id = R.id.bio_input_layout;
      TextInputLayout bioInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bioInputLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.first_name_input_layout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input_layout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.location_input;
      TextInputEditText locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.location_input_layout;
      TextInputLayout locationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInputLayout == null) {
        break missingId;
      }

      id = R.id.profile_image_header;
      AccountPhotoView profileImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileImageHeader == null) {
        break missingId;
      }

      // scroll_view is looked up like any other child, so its absence is reported by name instead
      // of surfacing later as a null field.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup and no id update here; a root that is not a SwipeRefreshLayout throws a
      // ClassCastException instead of the missing-view message.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.username_input;
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.username_input_layout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // object, so rootView and swipeToRefresh are identical.
      return new FragmentSettingsAccountEditBinding((SwipeRefreshLayout) rootView, bioInput,
          bioInputLayout, container, emailInput, emailInputLayout, firstNameInput,
          firstNameInputLayout, lastNameInput, lastNameInputLayout, locationInput,
          locationInputLayout, profileImageHeader, scrollView, swipeToRefresh, usernameInput,
          usernameInputLayout);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns, since Java needs a return statement on this path.
    return null;
  }
}
