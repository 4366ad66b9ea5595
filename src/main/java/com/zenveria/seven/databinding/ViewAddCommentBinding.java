/*
 * Binds the add-comment layout's ConstraintLayout root and fourteen required child views into one
 * holder object. Callers either inflate the layout through an inflate overload or pass an already
 * inflated root to bind. Both paths end in bind, which looks up every child by resource ID in a
 * fixed order and passes the results positionally to the constructor. A missing child stops the
 * lookup and is reported by its resource name, so a binding returned by bind has every field
 * non-null.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.UsernameAutocompleteTextView;

import unnamed.ViewBindingErrors;

public final class ViewAddCommentBinding implements ViewBinding {

  /**
   * The inflated layout root, cast from bind's argument and returned by getRoot.
   */
  public final ConstraintLayout rootView;

  public final RelativeLayout addCommentHolder;

  public final ImageView dismissReply;

  public final UsernameAutocompleteTextView editText;

  public final ConstraintLayout errorHolder;

  public final ImageView errorIcon;

  public final TextView errorMessage;

  public final MaterialButton errorTryAgain;

  public final ImageView imageViewSend;

  public final ProgressBar progressBar;

  public final TextView replyingContent;

  public final ConstraintLayout replyingHolder;

  public final TextView replyingTo;

  public final View separator;

  public final FrameLayout topFading;

  /**
   * Each argument is stored by position, so callers must pass views in field order. For example,
   * the second ImageView argument becomes errorIcon and the third becomes imageViewSend. Swapping
   * two arguments of the same type would compile but wire the wrong views.
   */
  public ViewAddCommentBinding(
      ConstraintLayout constraintLayout,
      RelativeLayout relativeLayout,
      ImageView imageView,
      UsernameAutocompleteTextView usernameAutocompleteTextView,
      ConstraintLayout constraintLayout2,
      ImageView imageView2,
      TextView textView,
      MaterialButton materialButton,
      ImageView imageView3,
      ProgressBar progressBar,
      TextView textView2,
      ConstraintLayout constraintLayout3,
      TextView textView3,
      View view,
      FrameLayout frameLayout) {
    this.rootView = constraintLayout;
    this.addCommentHolder = relativeLayout;
    this.dismissReply = imageView;
    this.editText = usernameAutocompleteTextView;
    this.errorHolder = constraintLayout2;
    this.errorIcon = imageView2;
    this.errorMessage = textView;
    this.errorTryAgain = materialButton;
    this.imageViewSend = imageView3;
    this.progressBar = progressBar;
    this.replyingContent = textView2;
    this.replyingHolder = constraintLayout3;
    this.replyingTo = textView3;
    this.separator = view;
    this.topFading = frameLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView but not rootView itself,
   * and returns null when rootView is not a ViewGroup. The variable id is reassigned before each
   * lookup, so it still holds the ID that was not found when a check fails. For instance, if
   * edit_text is absent, the two earlier lookups succeeded and id equals R.id.edit_text when
   * control falls out of the nested ifs.
   */
  public static ViewAddCommentBinding bind(View rootView) {
    int id = R.id.add_comment_holder;
    RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
    if (relativeLayout != null) {
      id = R.id.dismiss_reply;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
        id = R.id.edit_text;
        UsernameAutocompleteTextView usernameAutocompleteTextView = ViewBindings.findChildViewById(rootView, id);
        if (usernameAutocompleteTextView != null) {
          id = R.id.error_holder;
          ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
          if (constraintLayout != null) {
            id = R.id.error_icon;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
              id = R.id.error_message;
              TextView textView = ViewBindings.findChildViewById(rootView, id);
              if (textView != null) {
                id = R.id.error_try_again;
                MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
                if (materialButton != null) {
                  id = R.id.image_view_send;
                  ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
                  if (imageView3 != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                      id = R.id.replying_content;
                      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                      if (textView2 != null) {
                        id = R.id.replying_holder;
                        ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
                        if (constraintLayout2 != null) {
                          id = R.id.replying_to;
                          TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                          if (textView3 != null) {
                            id = R.id.separator;
                            View separator = ViewBindings.findChildViewById(rootView, id);
                            if (separator != null) {
                              id = R.id.top_fading;
                              FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                              if (frameLayout != null) {
                                // The root must be a ConstraintLayout; any other root type throws
                                // ClassCastException here even when every child was found.
                                return new ViewAddCommentBinding((ConstraintLayout) rootView,
                                    relativeLayout, imageView, usernameAutocompleteTextView,
                                    constraintLayout, imageView2, textView, materialButton,
                                    imageView3, progressBar, textView2, constraintLayout2, textView3,
                                    separator, frameLayout);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the failing numeric ID into a package:type/entry name, such as one
    // ending in id/edit_text, which gives a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if ViewBindingErrors.throwNullPointer returns normally, in which case the
    // caller gets null instead of a binding.
    return null;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static ViewAddCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAddCommentBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while leaving the view detached. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View view = inflater.inflate(R.layout.view_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
