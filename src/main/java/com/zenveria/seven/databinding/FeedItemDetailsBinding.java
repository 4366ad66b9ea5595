/*
 * Binds the feed_item_details layout, a LinearLayout root containing a header view, a card with a
 * frame container, a blog description text, a footer view and a sneak-peek comments view. Both
 * inflate overloads create the tree and pass it to bind, which may also be used directly on an
 * inflated root. bind resolves all six children in order and returns a binding only when every
 * lookup succeeds. Otherwise it reports the first ID that was not found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemHeaderView;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemSneakPeekCommentsView;

import unnamed.ViewBindingErrors;

public final class FeedItemDetailsBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView blogTextDescription;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialCardView containerCard;

  @NonNull
  public final FeedItemFooterView footerView;

  @NonNull
  public final FeedItemHeaderView headerView;

  @NonNull
  public final FeedItemSneakPeekCommentsView sneakPeekCommentsView;

  /**
   * Copies the views into final fields. Presence is guaranteed only when construction goes through
   * bind.
   */
  public FeedItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blogTextDescription, @NonNull FrameLayout container,
      @NonNull MaterialCardView containerCard, @NonNull FeedItemFooterView footerView,
      @NonNull FeedItemHeaderView headerView,
      @NonNull FeedItemSneakPeekCommentsView sneakPeekCommentsView) {
    this.rootView = rootView;
    this.blogTextDescription = blogTextDescription;
    this.container = container;
    this.containerCard = containerCard;
    this.footerView = footerView;
    this.headerView = headerView;
    this.sneakPeekCommentsView = sneakPeekCommentsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent or parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it naming the first missing view.
    // The lookups that follow are skipped.
    missingId: {
      id = R.id.blogTextDescription;
      TextView blogTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (blogTextDescription == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_card;
      MaterialCardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.footerView;
      FeedItemFooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      FeedItemHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.sneakPeekCommentsView;
      // Searches the root's subtree; the root itself is never a candidate.
      FeedItemSneakPeekCommentsView sneakPeekCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (sneakPeekCommentsView == null) {
        break missingId;
      }

      // A layout root that is not a LinearLayout fails here with ClassCastException.
      return new FeedItemDetailsBinding((LinearLayout) rootView, blogTextDescription, container,
          containerCard, footerView, headerView, sneakPeekCommentsView);
    }
    // For example, a layout without footerView ends up here with footerView's full resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
