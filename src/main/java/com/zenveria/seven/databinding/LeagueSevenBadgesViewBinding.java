/*
 * Holds typed references to seven ImageViews in the league_seven_badges_view layout, under a
 * LinearLayout root. The inflate overloads produce the root and hand it to bind. bind casts the
 * root first and then looks up each image id in a fixed order, failing on the first absent one.
 * The root is exposed twice, as rootView and as badgeRoot, so both fields point to the same
 * LinearLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class LeagueSevenBadgesViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a separate child: bind passes the cast root here, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout badgeRoot;

  @NonNull
  public final ImageView leagueBronzeImage;

  @NonNull
  public final ImageView leagueDiamondImage;

  @NonNull
  public final ImageView leagueGoldImage;

  @NonNull
  public final ImageView leagueIronImage;

  @NonNull
  public final ImageView leagueMasterImage;

  @NonNull
  public final ImageView leaguePlatinumImage;

  @NonNull
  public final ImageView leagueSilverImage;

  public LeagueSevenBadgesViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badgeRoot, @NonNull ImageView leagueBronzeImage,
      @NonNull ImageView leagueDiamondImage, @NonNull ImageView leagueGoldImage,
      @NonNull ImageView leagueIronImage, @NonNull ImageView leagueMasterImage,
      @NonNull ImageView leaguePlatinumImage, @NonNull ImageView leagueSilverImage) {
    this.rootView = rootView;
    this.badgeRoot = badgeRoot;
    this.leagueBronzeImage = leagueBronzeImage;
    this.leagueDiamondImage = leagueDiamondImage;
    this.leagueGoldImage = leagueGoldImage;
    this.leagueIronImage = leagueIronImage;
    this.leagueMasterImage = leagueMasterImage;
    this.leaguePlatinumImage = leaguePlatinumImage;
    this.leagueSilverImage = leagueSilverImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueSevenBadgesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueSevenBadgesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. A true flag needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.league_seven_badges_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueSevenBadgesViewBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
    // ClassCastException before any missing-id check, and a null root passes the cast and fails at
    // the first lookup.
    LinearLayout self = (LinearLayout) rootView;

    int id;
    // Lookups run bronze, diamond, gold, iron, master, platinum, silver. For example, with only
    // leagueIronImage absent, the first three succeed, the break leaves id at
    // R.id.leagueIronImage, and master, platinum and silver are never searched.
    missingId: {
      id = R.id.leagueBronzeImage;
      ImageView leagueBronzeImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueBronzeImage == null) {
        break missingId;
      }

      id = R.id.leagueDiamondImage;
      ImageView leagueDiamondImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueDiamondImage == null) {
        break missingId;
      }

      id = R.id.leagueGoldImage;
      ImageView leagueGoldImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueGoldImage == null) {
        break missingId;
      }

      id = R.id.leagueIronImage;
      ImageView leagueIronImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueIronImage == null) {
        break missingId;
      }

      id = R.id.leagueMasterImage;
      ImageView leagueMasterImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueMasterImage == null) {
        break missingId;
      }

      id = R.id.leaguePlatinumImage;
      ImageView leaguePlatinumImage = ViewBindings.findChildViewById(rootView, id);
      if (leaguePlatinumImage == null) {
        break missingId;
      }

      id = R.id.leagueSilverImage;
      ImageView leagueSilverImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueSilverImage == null) {
        break missingId;
      }

      // rootView and self are the same object, so the constructor receives the root twice, once as
      // rootView and once as badgeRoot.
      return new LeagueSevenBadgesViewBinding((LinearLayout) rootView, self, leagueBronzeImage,
          leagueDiamondImage, leagueGoldImage, leagueIronImage, leagueMasterImage,
          leaguePlatinumImage, leagueSilverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
