/*
 * Gives typed access to the view_start_challenge_workout layout: a RelativeLayout root with a
 * SevenButton, an icon and two TextViews. The inflate overloads end in bind, which looks up the
 * children in order and throws on the first missing id. The root is exposed twice, as rootView and
 * as contentHolder.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

public final class ViewStartChallengeWorkoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SevenButton button;

  @NonNull
  public final RelativeLayout contentHolder;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textTop;

  public ViewStartChallengeWorkoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SevenButton button, @NonNull RelativeLayout contentHolder, @NonNull ImageView icon,
      @NonNull TextView textBottom, @NonNull TextView textTop) {
    this.rootView = rootView;
    this.button = button;
    this.contentHolder = contentHolder;
    this.icon = icon;
    this.textBottom = textBottom;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartChallengeWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStartChallengeWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root only takes layout params from parent; the optional
    // addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_start_challenge_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStartChallengeWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it holds the id that failed; lookups
    // after the failing one are never run.
    missingId: {
      id = R.id.button;
      SevenButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // contentHolder needs no lookup because it is the root itself cast to RelativeLayout; a root
      // of any other type throws ClassCastException here, before the icon is searched.
      RelativeLayout contentHolder = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_bottom;
      TextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.text_top;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      return new ViewStartChallengeWorkoutBinding((RelativeLayout) rootView, button, contentHolder,
          icon, textBottom, textTop);
    }
    // The resource name of the failing id, for instance one ending in id/text_bottom when only
    // that lookup returned null, is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
