/*
 * Binds the view_challenges_card layout: a ConstraintLayout root holding a card view, a barrier,
 * two info text views, a gradient bar, a bar graph and a header view. inflate builds the tree, and
 * bind resolves the seven children by id in a fixed order, constructing the binding only if all
 * are found. The first missing id is reported by name through ViewBindingErrors.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.bar.BarGradientGraph;
import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView;
import com.zenveria.seven.legacy.ui.customview.challenges.ChallengesGraphHeaderView;

import unnamed.ViewBindingErrors;

public final class ViewChallengesCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView challengeCardView;

  /**
   * A Barrier is a ConstraintLayout helper with no content of its own, yet bind requires it like
   * any other child.
   */
  @NonNull
  public final Barrier challengeInfoBottomBarrier;

  @NonNull
  public final TextView challengeInfoText;

  @NonNull
  public final TextView challengeInfoTimestampText;

  @NonNull
  public final BarGradientGraph gradientBar;

  @NonNull
  public final BarGraphView graph;

  @NonNull
  public final ChallengesGraphHeaderView headerView;

  public ViewChallengesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView challengeCardView, @NonNull Barrier challengeInfoBottomBarrier,
      @NonNull TextView challengeInfoText, @NonNull TextView challengeInfoTimestampText,
      @NonNull BarGradientGraph gradientBar, @NonNull BarGraphView graph,
      @NonNull ChallengesGraphHeaderView headerView) {
    this.rootView = rootView;
    this.challengeCardView = challengeCardView;
    this.challengeInfoBottomBarrier = challengeInfoBottomBarrier;
    this.challengeInfoText = challengeInfoText;
    this.challengeInfoTimestampText = challengeInfoTimestampText;
    this.gradientBar = gradientBar;
    this.graph = graph;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewChallengesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewChallengesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; false defers attaching to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_challenges_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChallengesCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each step overwrites id before its lookup, so at a break id holds the view just searched
    // for; if challenge_info_text is missing, the card view and barrier were found and the graph
    // views are never looked up.
    missingId: {
      id = R.id.challenge_card_view;
      MaterialCardView challengeCardView = ViewBindings.findChildViewById(rootView, id);
      if (challengeCardView == null) {
        break missingId;
      }

      id = R.id.challenge_info_bottom_barrier;
      Barrier challengeInfoBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (challengeInfoBottomBarrier == null) {
        break missingId;
      }

      id = R.id.challenge_info_text;
      TextView challengeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (challengeInfoText == null) {
        break missingId;
      }

      id = R.id.challenge_info_timestamp_text;
      TextView challengeInfoTimestampText = ViewBindings.findChildViewById(rootView, id);
      if (challengeInfoTimestampText == null) {
        break missingId;
      }

      id = R.id.gradient_bar;
      BarGradientGraph gradientBar = ViewBindings.findChildViewById(rootView, id);
      if (gradientBar == null) {
        break missingId;
      }

      id = R.id.graph;
      BarGraphView graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      // Last lookup: the constructor below runs only after headerView is found.
      id = R.id.headerView;
      ChallengesGraphHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the two TextView arguments share a type, so
      // nothing but matching the constructor by hand keeps their order right.
      return new ViewChallengesCardBinding((ConstraintLayout) rootView, challengeCardView,
          challengeInfoBottomBarrier, challengeInfoText, challengeInfoTimestampText, gradientBar,
          graph, headerView);
    }
    // The message ends with a full name such as package:id/gradient_bar rather than a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
