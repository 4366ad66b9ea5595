/*
 * Binds one challenge day item: a LinearLayout with a FrameLayout margin container, a
 * RelativeLayout day container and three circle states, namely active with text, disabled with
 * text and done with a tick image. inflate loads the layout and passes the root to bind, which
 * resolves eight children in a fixed order. The binding is built only when each is found;
 * otherwise the first missing id is named in an error message. Callers get each child as a final
 * field and reach it without further lookups.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ChallengeDayItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView activeCircle;

  @NonNull
  public final TextView activeCircleText;

  @NonNull
  public final RelativeLayout dayViewContainer;

  @NonNull
  public final ImageView disabledCircle;

  @NonNull
  public final TextView disabledCircleText;

  @NonNull
  public final ImageView doneCircle;

  @NonNull
  public final ImageView doneCircleTick;

  @NonNull
  public final FrameLayout marginContainer;

  /**
   * Parameters follow the lookup order in bind; four are ImageView and two are TextView, so
   * swapping two of the same type still compiles.
   */
  public ChallengeDayItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView activeCircle,
      @NonNull TextView activeCircleText, @NonNull RelativeLayout dayViewContainer,
      @NonNull ImageView disabledCircle, @NonNull TextView disabledCircleText,
      @NonNull ImageView doneCircle, @NonNull ImageView doneCircleTick,
      @NonNull FrameLayout marginContainer) {
    this.rootView = rootView;
    this.activeCircle = activeCircle;
    this.activeCircleText = activeCircleText;
    this.dayViewContainer = dayViewContainer;
    this.disabledCircle = disabledCircle;
    this.disabledCircleText = disabledCircleText;
    this.doneCircle = doneCircle;
    this.doneCircleTick = doneCircleTick;
    this.marginContainer = marginContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this LinearLayout and not the parent; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.challenge_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDayItemBinding bind(@NonNull View rootView) {
    // Each step keeps the looked-up id so a missing view can be named.
    int id;
    missingId: {
      // These ids are camelCase resource entries, matching the field names one to one, unlike the
      // snake_case ids in the other layouts.
      id = R.id.activeCircle;
      ImageView activeCircle = ViewBindings.findChildViewById(rootView, id);
      if (activeCircle == null) {
        break missingId;
      }

      id = R.id.activeCircleText;
      TextView activeCircleText = ViewBindings.findChildViewById(rootView, id);
      if (activeCircleText == null) {
        break missingId;
      }

      id = R.id.dayViewContainer;
      RelativeLayout dayViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayViewContainer == null) {
        break missingId;
      }

      id = R.id.disabledCircle;
      ImageView disabledCircle = ViewBindings.findChildViewById(rootView, id);
      if (disabledCircle == null) {
        break missingId;
      }

      id = R.id.disabledCircleText;
      TextView disabledCircleText = ViewBindings.findChildViewById(rootView, id);
      if (disabledCircleText == null) {
        break missingId;
      }

      id = R.id.doneCircle;
      ImageView doneCircle = ViewBindings.findChildViewById(rootView, id);
      if (doneCircle == null) {
        break missingId;
      }

      id = R.id.doneCircleTick;
      ImageView doneCircleTick = ViewBindings.findChildViewById(rootView, id);
      if (doneCircleTick == null) {
        break missingId;
      }

      // marginContainer is searched last, so it is reported missing only when all seven earlier
      // views exist.
      id = R.id.marginContainer;
      FrameLayout marginContainer = ViewBindings.findChildViewById(rootView, id);
      if (marginContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; all eight children were checked
      // non-null above.
      return new ChallengeDayItemBinding((LinearLayout) rootView, activeCircle, activeCircleText,
          dayViewContainer, disabledCircle, disabledCircleText, doneCircle, doneCircleTick,
          marginContainer);
    }
    // id holds the first lookup that returned null; getResourceName renders it as package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
