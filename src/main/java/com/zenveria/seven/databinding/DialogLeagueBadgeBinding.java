/*
 * Wraps the league-badge dialog. inflate builds R.layout.dialog_league_badge and passes the view
 * to bind. bind finds imageView3, leaguesDescription and textView3 among the root's descendants
 * and stores them, with the ConstraintLayout root, in final fields. Lookups run in that order and
 * stop at the first absent view, which is then reported by its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogLeagueBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView leaguesDescription;

  @NonNull
  public final TextView textView3;

  /**
   * The root is the last parameter here, unlike its place in the field order, so direct callers
   * must pass the three child views first.
   */
  public DialogLeagueBadgeBinding(@NonNull ImageView imageView3,
      @NonNull TextView leaguesDescription, @NonNull TextView textView3,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.leaguesDescription = leaguesDescription;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogLeagueBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLeagueBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, so the layout's own root comes back. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_league_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLeagueBadgeBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches inside the root's children, not the root itself.
    // Example: if imageView3 is present but leaguesDescription is not, the block exits with id
    // still set to R.id.leaguesDescription, and textView3 is never looked up.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.leaguesDescription;
      TextView leaguesDescription = ViewBindings.findChildViewById(rootView, id);
      if (leaguesDescription == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout. Any other root type fails with
      // ClassCastException, even after all three children were found.
      return new DialogLeagueBadgeBinding(imageView3, leaguesDescription, textView3,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // A return is needed after the helper call because the method must return a value. Callers get
    // null only if that helper returns without throwing.
    return null;
  }
}
