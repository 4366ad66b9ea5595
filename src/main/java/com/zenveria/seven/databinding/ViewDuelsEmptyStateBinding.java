/*
 * Binds the view_duels_empty_state layout: a LinearLayout root with a title and two bullet text
 * views, all three found by id in bind before the binding is built. The first one not found is
 * reported by resource name through ViewBindingErrors.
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

import unnamed.ViewBindingErrors;

public final class ViewDuelsEmptyStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bullet1;

  @NonNull
  public final TextView bullet2;

  @NonNull
  public final TextView duelTitle;

  public ViewDuelsEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull TextView bullet1,
      @NonNull TextView bullet2, @NonNull TextView duelTitle) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.duelTitle = duelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDuelsEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ViewDuelsEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below is the only place the root is attached, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_duels_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDuelsEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // With bullet_1 present and bullet_2 absent, id is R.id.bullet_2 at the break and duel_title
    // is never searched.
    missingId: {
      id = R.id.bullet_1;
      TextView bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet_2;
      TextView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.duel_title;
      TextView duelTitle = ViewBindings.findChildViewById(rootView, id);
      if (duelTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; bullet1 and bullet2 are both TextViews, so swapping
      // them would compile.
      return new ViewDuelsEmptyStateBinding((LinearLayout) rootView, bullet1, bullet2, duelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
