/*
 * Finds the views of the fragment_leagues layout and holds them in final fields, with the root
 * ProtectionLayout stored twice, as rootView and as protection. bind checks fourteen ids in a
 * fixed order and stops at the first missing one, reporting its resource name. Four of the found
 * views are not kept as views: each is handed at once to the bind method of
 * ViewLeagueProfileSectionBinding, ViewLeagueHeaderBinding or ViewLeagueCalculatingHeaderBinding,
 * and the field keeps the returned binding. inflate inflates the layout and then calls bind.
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
import androidx.core.view.insets.ProtectionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.leaderboard.LeaderboardsProfileRecyclerView;

import unnamed.ViewBindingErrors;

public final class FragmentLeaguesBinding implements ViewBinding {
  /**
   * Root of the layout, filled by casting the view bind receives. The protection field holds the
   * same object.
   */
  @NonNull
  public final ProtectionLayout rootView;

  /**
   * The three Barrier fields are ConstraintLayout helper views, found by id like any other child.
   */
  @NonNull
  public final Barrier barrierBottomLeagueHeader;

  @NonNull
  public final Barrier barrierDemotionLeague;

  @NonNull
  public final Barrier barrierPromotionLeague;

  @NonNull
  public final LeaderboardsProfileRecyclerView demotionParticipants;

  /**
   * Holds the binding built over the demotion_title view, not the view itself. promotionTitle uses
   * the same binding class over promotion_title.
   */
  @NonNull
  public final ViewLeagueProfileSectionBinding demotionTitle;

  @NonNull
  public final TextView footerInfo;

  /**
   * A binding over the league_header view. leagueLoadingHeader is likewise a binding, built over
   * league_loading_header.
   */
  @NonNull
  public final ViewLeagueHeaderBinding leagueHeader;

  @NonNull
  public final ViewLeagueCalculatingHeaderBinding leagueLoadingHeader;

  @NonNull
  public final ConstraintLayout leaguesView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LeaderboardsProfileRecyclerView promotionParticipants;

  @NonNull
  public final ViewLeagueProfileSectionBinding promotionTitle;

  /**
   * Same object as rootView, since bind sets both from the one root. Code that uses either one
   * reaches the same ProtectionLayout.
   */
  @NonNull
  public final ProtectionLayout protection;

  @NonNull
  public final LeaderboardsProfileRecyclerView regularParticipants;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the references as given. Nothing here makes protection equal rootView; only bind passes
   * them that way.
   */
  public FragmentLeaguesBinding(@NonNull ProtectionLayout rootView,
      @NonNull Barrier barrierBottomLeagueHeader, @NonNull Barrier barrierDemotionLeague,
      @NonNull Barrier barrierPromotionLeague,
      @NonNull LeaderboardsProfileRecyclerView demotionParticipants,
      @NonNull ViewLeagueProfileSectionBinding demotionTitle, @NonNull TextView footerInfo,
      @NonNull ViewLeagueHeaderBinding leagueHeader,
      @NonNull ViewLeagueCalculatingHeaderBinding leagueLoadingHeader,
      @NonNull ConstraintLayout leaguesView, @NonNull NestedScrollView nestedScrollView,
      @NonNull LeaderboardsProfileRecyclerView promotionParticipants,
      @NonNull ViewLeagueProfileSectionBinding promotionTitle, @NonNull ProtectionLayout protection,
      @NonNull LeaderboardsProfileRecyclerView regularParticipants,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.barrierBottomLeagueHeader = barrierBottomLeagueHeader;
    this.barrierDemotionLeague = barrierDemotionLeague;
    this.barrierPromotionLeague = barrierPromotionLeague;
    this.demotionParticipants = demotionParticipants;
    this.demotionTitle = demotionTitle;
    this.footerInfo = footerInfo;
    this.leagueHeader = leagueHeader;
    this.leagueLoadingHeader = leagueLoadingHeader;
    this.leaguesView = leaguesView;
    this.nestedScrollView = nestedScrollView;
    this.promotionParticipants = promotionParticipants;
    this.promotionTitle = promotionTitle;
    this.protection = protection;
    this.regularParticipants = regularParticipants;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Narrows the ViewBinding root type to ProtectionLayout for callers.
   */
  @Override
  @NonNull
  public ProtectionLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not applied, and nothing is attached.
   */
  public static FragmentLeaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLeaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_leagues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches only below the root. A null result breaks out of the labelled block with
   * id set to the failing id.
   */
  public static FragmentLeaguesBinding bind(@NonNull View rootView) {
    int id;
    // For example, if league_header is missing, the lookups up to footerInfo succeed, and the
    // demotion_title binding has already been built. id is then R.id.league_header, and that name
    // goes into the message.
    missingId: {
      id = R.id.barrier_bottom_league_header;
      Barrier barrierBottomLeagueHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomLeagueHeader == null) {
        break missingId;
      }

      id = R.id.barrier_demotion_league;
      Barrier barrierDemotionLeague = ViewBindings.findChildViewById(rootView, id);
      if (barrierDemotionLeague == null) {
        break missingId;
      }

      id = R.id.barrier_promotion_league;
      Barrier barrierPromotionLeague = ViewBindings.findChildViewById(rootView, id);
      if (barrierPromotionLeague == null) {
        break missingId;
      }

      id = R.id.demotion_participants;
      LeaderboardsProfileRecyclerView demotionParticipants = ViewBindings.findChildViewById(rootView, id);
      if (demotionParticipants == null) {
        break missingId;
      }

      id = R.id.demotion_title;
      // Looked up as a plain View because it is only passed on to the nested binding's bind.
      View demotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (demotionTitle == null) {
        break missingId;
      }
      // Built as soon as its view is found, so this runs before footerInfo and the later ids are
      // checked.
      ViewLeagueProfileSectionBinding binding_demotionTitle = ViewLeagueProfileSectionBinding.bind(demotionTitle);

      id = R.id.footerInfo;
      TextView footerInfo = ViewBindings.findChildViewById(rootView, id);
      if (footerInfo == null) {
        break missingId;
      }

      id = R.id.league_header;
      View leagueHeader = ViewBindings.findChildViewById(rootView, id);
      if (leagueHeader == null) {
        break missingId;
      }
      ViewLeagueHeaderBinding binding_leagueHeader = ViewLeagueHeaderBinding.bind(leagueHeader);

      id = R.id.league_loading_header;
      View leagueLoadingHeader = ViewBindings.findChildViewById(rootView, id);
      if (leagueLoadingHeader == null) {
        break missingId;
      }
      ViewLeagueCalculatingHeaderBinding binding_leagueLoadingHeader = ViewLeagueCalculatingHeaderBinding.bind(leagueLoadingHeader);

      id = R.id.leagues_view;
      ConstraintLayout leaguesView = ViewBindings.findChildViewById(rootView, id);
      if (leaguesView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.promotion_participants;
      LeaderboardsProfileRecyclerView promotionParticipants = ViewBindings.findChildViewById(rootView, id);
      if (promotionParticipants == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      View promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }
      ViewLeagueProfileSectionBinding binding_promotionTitle = ViewLeagueProfileSectionBinding.bind(promotionTitle);

      // The root is not looked up by id, because findChildViewById only searches below it. The
      // cast throws ClassCastException if the root is not a ProtectionLayout.
      ProtectionLayout protection = (ProtectionLayout) rootView;

      id = R.id.regular_participants;
      LeaderboardsProfileRecyclerView regularParticipants = ViewBindings.findChildViewById(rootView, id);
      if (regularParticipants == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The first argument and protection are the same cast root, which keeps the two fields
      // pointing at one object.
      return new FragmentLeaguesBinding((ProtectionLayout) rootView, barrierBottomLeagueHeader,
          barrierDemotionLeague, barrierPromotionLeague, demotionParticipants,
          binding_demotionTitle, footerInfo, binding_leagueHeader, binding_leagueLoadingHeader,
          leaguesView, nestedScrollView, promotionParticipants, binding_promotionTitle, protection,
          regularParticipants, swipeRefreshLayout);
    }
    // Converts the failing id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
