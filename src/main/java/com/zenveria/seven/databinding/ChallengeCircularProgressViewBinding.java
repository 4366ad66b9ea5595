/*
 * Binds a circular progress widget: a FrameLayout with three CircleProgressView children named
 * background, ghost and main. inflate loads the layout and passes its root to bind. bind resolves
 * the three views in that order and either builds the binding or names the first missing id in an
 * error.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;

import unnamed.ViewBindingErrors;

public final class ChallengeCircularProgressViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleProgressView progressBackground;

  @NonNull
  public final CircleProgressView progressGhost;

  @NonNull
  public final CircleProgressView progressMain;

  /**
   * All three progress views share one type, so passing them in the wrong order would still
   * compile; keep the order background, ghost, main.
   */
  public ChallengeCircularProgressViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressView progressBackground,
      @NonNull CircleProgressView progressGhost, @NonNull CircleProgressView progressMain) {
    this.rootView = rootView;
    this.progressBackground = progressBackground;
    this.progressGhost = progressGhost;
    this.progressMain = progressMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeCircularProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeCircularProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the FrameLayout rather than the parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.challenge_circular_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeCircularProgressViewBinding bind(@NonNull View rootView) {
    // Each step keeps the looked-up id so a missing view can be named.
    int id;
    // Any break leaves this block with id holding the failed lookup, e.g. R.id.progress_ghost when
    // background exists but ghost does not; main is then never searched.
    missingId: {
      id = R.id.progress_background;
      CircleProgressView progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.progress_ghost;
      CircleProgressView progressGhost = ViewBindings.findChildViewById(rootView, id);
      if (progressGhost == null) {
        break missingId;
      }

      id = R.id.progress_main;
      CircleProgressView progressMain = ViewBindings.findChildViewById(rootView, id);
      if (progressMain == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException.
      return new ChallengeCircularProgressViewBinding((FrameLayout) rootView, progressBackground,
          progressGhost, progressMain);
    }
    // getResourceName turns the failed numeric id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
