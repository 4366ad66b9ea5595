/*
 * Binds the email_auth_fragment layout, a ConstraintLayout root with an email field, a next button
 * container, a progress bar, a scroll view and a header text. Callers get a binding from either
 * inflate overload or by passing an existing root to bind. bind resolves the five children in a
 * set order: email field, next button, progress bar, scroll view, header. It returns a binding
 * only when all five exist. The first failed lookup stops the sequence and is the id named in the
 * error, so later children are not searched.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.account.AccountEditFieldView;

import unnamed.ViewBindingErrors;

public final class EmailAuthFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AccountEditFieldView editTextEmail;

  @NonNull
  public final FrameLayout nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final TextView textViewHeader;

  public EmailAuthFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountEditFieldView editTextEmail, @NonNull FrameLayout nextButton,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollViewContent,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.scrollViewContent = scrollViewContent;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmailAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmailAuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.email_auth_fragment, parent, false);
    // With a null parent and a true flag this dereferences null; callers attaching must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmailAuthFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.edit_text_email;
      // AccountEditFieldView is the app's own view class; a view with this id of another class
      // throws ClassCastException on assignment instead of breaking out.
      AccountEditFieldView editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.next_button;
      // The next control is typed as a FrameLayout container, so any FrameLayout subclass with
      // this id passes the lookup.
      FrameLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view_content;
      // findChildViewById searches all descendants of the root, so the header and other views can
      // sit inside this scroll view and still be found.
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // The constructor takes views in the same order they are looked up; changing either order
      // means changing both call sites.
      return new EmailAuthFragmentBinding((ConstraintLayout) rootView, editTextEmail, nextButton,
          progressBar, scrollViewContent, textViewHeader);
    }
    // Lookup order decides the report: if both progress_bar and text_view_header are absent, the
    // message names progress_bar.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
