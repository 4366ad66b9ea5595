/*
 * Binds the fragment_leagues_state layout, whose FrameLayout root holds scroll views, a
 * LeagueStateView, title and description texts, a button, a progress bar and an image. It also
 * holds a leagueFiveBadges child that is wrapped in its own LeagueFiveBadgesViewBinding. bind
 * checks nine ids in order, builds the nested binding as soon as its view is found, and reports
 * the first missing id by resource name. inflate inflates the layout and then calls bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.league.LeagueStateView;

import unnamed.ViewBindingErrors;

public final class FragmentLeaguesStateBinding implements ViewBinding {
  /**
   * The FrameLayout root, filled by casting the view given to bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView leagueCurrentImage;

  /**
   * A binding built over the leagueFiveBadges view, not the view itself. Its inner views are
   * reached through it.
   */
  @NonNull
  public final LeagueFiveBadgesViewBinding leagueFiveBadges;

  @NonNull
  public final HorizontalScrollView leagueScrollView;

  @NonNull
  public final LeagueStateView leagueStateView;

  @NonNull
  public final MaterialButton leaguesButton;

  @NonNull
  public final TextView leaguesDescription;

  @NonNull
  public final TextView leaguesTitle;

  @NonNull
  public final ProgressBar progressView;

  /**
   * A child ScrollView found by id. It is a separate view from the root, because the lookup never
   * matches the root.
   */
  @NonNull
  public final ScrollView scrollView;

  public FragmentLeaguesStateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView leagueCurrentImage,
      @NonNull LeagueFiveBadgesViewBinding leagueFiveBadges,
      @NonNull HorizontalScrollView leagueScrollView, @NonNull LeagueStateView leagueStateView,
      @NonNull MaterialButton leaguesButton, @NonNull TextView leaguesDescription,
      @NonNull TextView leaguesTitle, @NonNull ProgressBar progressView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.leagueCurrentImage = leagueCurrentImage;
    this.leagueFiveBadges = leagueFiveBadges;
    this.leagueScrollView = leagueScrollView;
    this.leagueStateView = leagueStateView;
    this.leaguesButton = leaguesButton;
    this.leaguesDescription = leaguesDescription;
    this.leaguesTitle = leaguesTitle;
    this.progressView = progressView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentLeaguesStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLeaguesStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. parent, when given, only supplies layout params, and the
    // addView below requires it to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_leagues_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each R.id name here must match its android:id in the layout exactly, which is why camelCase
   * names such as leagueCurrentImage sit beside progress_view.
   */
  public static FragmentLeaguesStateBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block with id holding the missing id. If leaguesButton is
    // absent, the four earlier lookups and the nested bind have already run, and id is
    // R.id.leaguesButton.
    missingId: {
      id = R.id.leagueCurrentImage;
      ImageView leagueCurrentImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueCurrentImage == null) {
        break missingId;
      }

      id = R.id.leagueFiveBadges;
      // Kept as a plain View because it is only passed to the nested binding.
      View leagueFiveBadges = ViewBindings.findChildViewById(rootView, id);
      if (leagueFiveBadges == null) {
        break missingId;
      }
      // Runs before leagueScrollView and the later ids are checked, and the field stores the
      // returned binding.
      LeagueFiveBadgesViewBinding binding_leagueFiveBadges = LeagueFiveBadgesViewBinding.bind(leagueFiveBadges);

      id = R.id.leagueScrollView;
      HorizontalScrollView leagueScrollView = ViewBindings.findChildViewById(rootView, id);
      if (leagueScrollView == null) {
        break missingId;
      }

      id = R.id.leagueStateView;
      LeagueStateView leagueStateView = ViewBindings.findChildViewById(rootView, id);
      if (leagueStateView == null) {
        break missingId;
      }

      id = R.id.leaguesButton;
      MaterialButton leaguesButton = ViewBindings.findChildViewById(rootView, id);
      if (leaguesButton == null) {
        break missingId;
      }

      id = R.id.leaguesDescription;
      TextView leaguesDescription = ViewBindings.findChildViewById(rootView, id);
      if (leaguesDescription == null) {
        break missingId;
      }

      id = R.id.leaguesTitle;
      TextView leaguesTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaguesTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast needs the root to be a FrameLayout.
      return new FragmentLeaguesStateBinding((FrameLayout) rootView, leagueCurrentImage,
          binding_leagueFiveBadges, leagueScrollView, leagueStateView, leaguesButton,
          leaguesDescription, leaguesTitle, progressView, scrollView);
    }
    // Gives the message the missing id's full package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
