/*
 * Binds the focus card layout: a MaterialCardView root with a bottom view, a gradient image, an
 * image and a title, all required. bind resolves those four children by ID in order and reports
 * the first missing one by resource name. focusView is not looked up but set to the same object as
 * rootView. The inflate overloads inflate the layout and pass its root to bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewCardFocusBinding implements ViewBinding {

  public final MaterialCardView rootView;

  public final View bottomView;

  /**
   * When the binding is created by bind, this is the same MaterialCardView instance as rootView.
   */
  public final MaterialCardView focusView;

  public final ImageView gradientView;

  public final ImageView image;

  public final TextView title;

  public ViewCardFocusBinding(
    MaterialCardView rootView,
    View bottomView,
    MaterialCardView focusView,
    ImageView gradientView,
    ImageView image,
    TextView title) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.focusView = focusView;
    this.gradientView = gradientView;
    this.image = image;
    this.title = title;
  }

  @Override
  public MaterialCardView getRoot() {
    return this.rootView;
  }

  public static ViewCardFocusBinding bind(View rootView) {
    int id;
    MissingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break MissingId;
      }

      // The root card itself serves as the focus view
      MaterialCardView focusView = (MaterialCardView) rootView;

      // Because focusView needs no lookup, no ID is assigned for it, and the error path can never
      // name a focus view ID. A break after this point reports gradientView, image or title.
      id = R.id.gradientView;
      ImageView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break MissingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break MissingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break MissingId;
      }

      // The root is cast twice, once for focusView and once here. A root that is not a
      // MaterialCardView therefore throws ClassCastException at the first cast, but only after
      // bottomView was found; otherwise the missing bottomView is reported first.
      return new ViewCardFocusBinding((MaterialCardView) rootView, bottomView, focusView,
          gradientView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public static ViewCardFocusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCardFocusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
