/*
 * Holds typed references to four ImageViews in the league_five_badges_view layout, named bronze,
 * gold, platinum and silver, under a LinearLayout root. The inflate overloads produce the root and
 * pass it to bind. bind looks up the four ids in a fixed order and throws for the first that is
 * absent. A returned instance therefore always holds all four images.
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

public final class LeagueFiveBadgesViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four image fields are independent references; the binding sets no relation or visibility
   * between them.
   */
  @NonNull
  public final ImageView leagueBronzeImage;

  @NonNull
  public final ImageView leagueGoldImage;

  @NonNull
  public final ImageView leaguePlatinumImage;

  @NonNull
  public final ImageView leagueSilverImage;

  public LeagueFiveBadgesViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leagueBronzeImage, @NonNull ImageView leagueGoldImage,
      @NonNull ImageView leaguePlatinumImage, @NonNull ImageView leagueSilverImage) {
    this.rootView = rootView;
    this.leagueBronzeImage = leagueBronzeImage;
    this.leagueGoldImage = leagueGoldImage;
    this.leaguePlatinumImage = leaguePlatinumImage;
    this.leagueSilverImage = leagueSilverImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueFiveBadgesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueFiveBadgesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the layout root is returned. A true attachToParent then
    // calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.league_five_badges_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueFiveBadgesViewBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: leagueBronzeImage, leagueGoldImage, leaguePlatinumImage,
    // leagueSilverImage. For example, if gold and silver are both absent, bronze passes, gold
    // breaks the block, and only leagueGoldImage is named. Platinum and silver are never searched.
    missingId: {
      id = R.id.leagueBronzeImage;
      ImageView leagueBronzeImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueBronzeImage == null) {
        break missingId;
      }

      id = R.id.leagueGoldImage;
      ImageView leagueGoldImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueGoldImage == null) {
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

      // The root is cast to LinearLayout only after every image is found, so a missing image is
      // reported before a wrong root type would be.
      return new LeagueFiveBadgesViewBinding((LinearLayout) rootView, leagueBronzeImage,
          leagueGoldImage, leaguePlatinumImage, leagueSilverImage);
    }
    // id keeps the value set before the failing lookup, and getResourceName turns it into the
    // readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
