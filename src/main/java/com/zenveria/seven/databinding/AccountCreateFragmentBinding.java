/*
 * Holds typed references to the views of the account_create_fragment layout, so callers reach them
 * as fields instead of repeated id lookups. Callers get an instance from inflate, which builds the
 * view tree and hands the root to bind, or call bind directly on a root inflated elsewhere. bind
 * checks each required child id in a fixed order. It either constructs the binding with every
 * field set or reports the first id it could not find. All fields are final and set once in the
 * constructor.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.account.AccountEditCheckboxView;
import com.zenveria.seven.ui.customview.account.AccountEditFieldView;
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import unnamed.ViewBindingErrors;

public final class AccountCreateFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AccountEditCheckboxView acceptPolicy;

  @NonNull
  public final SevenButton accountButton;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so both
   * fields name one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AccountEditFieldView firstNameView;

  @NonNull
  public final AccountEditFieldView lastNameView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final AccountPhotoView photoView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AccountEditCheckboxView signUpForEmails;

  @NonNull
  public final AccountEditFieldView usernameView;

  public AccountCreateFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AccountEditCheckboxView acceptPolicy, @NonNull SevenButton accountButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AccountEditFieldView firstNameView,
      @NonNull AccountEditFieldView lastNameView, @NonNull LinearLayout mainContainer,
      @NonNull AccountPhotoView photoView, @NonNull ScrollView scrollView,
      @NonNull AccountEditCheckboxView signUpForEmails, @NonNull AccountEditFieldView usernameView) {
    this.rootView = rootView;
    this.acceptPolicy = acceptPolicy;
    this.accountButton = accountButton;
    this.coordinatorLayout = coordinatorLayout;
    this.firstNameView = firstNameView;
    this.lastNameView = lastNameView;
    this.mainContainer = mainContainer;
    this.photoView = photoView;
    this.scrollView = scrollView;
    this.signUpForEmails = signUpForEmails;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached until the caller adds
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the parent only supplies layout params and the
    // inflated root, not the parent, is what gets bound. The root is then added by hand, which
    // means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.account_create_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCreateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the id just tried, and only a complete set of views reaches the return inside it.
    // Example: if accept_policy is found but account_button is not, id holds R.id.account_button
    // when control leaves the block.
    missingId: {
      id = R.id.accept_policy;
      AccountEditCheckboxView acceptPolicy = ViewBindings.findChildViewById(rootView, id);
      if (acceptPolicy == null) {
        break missingId;
      }

      id = R.id.account_button;
      SevenButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no null check follows, and a root that is
      // not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.first_name_view;
      AccountEditFieldView firstNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameView == null) {
        break missingId;
      }

      id = R.id.last_name_view;
      AccountEditFieldView lastNameView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameView == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.photo_view;
      AccountPhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_up_for_emails;
      AccountEditCheckboxView signUpForEmails = ViewBindings.findChildViewById(rootView, id);
      if (signUpForEmails == null) {
        break missingId;
      }

      id = R.id.username_view;
      AccountEditFieldView usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      return new AccountCreateFragmentBinding((CoordinatorLayout) rootView, acceptPolicy,
          accountButton, coordinatorLayout, firstNameView, lastNameView, mainContainer, photoView,
          scrollView, signUpForEmails, usernameView);
    }
    // Turns the saved numeric id into its resource name, so the error names the first missing view
    // in lookup order rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Gives this path a return statement, which Java requires because the preceding
    // throwNullPointer is an ordinary method call.
    return null;
  }
}
