/*
 * Holds typed references to the views of the feed_item layout: a LinearLayout root plus a text
 * description, a FrameLayout container, a card, and header, footer and sneak-peek comments custom
 * views. inflate creates the layout and hands its root to bind. bind resolves the six children by
 * id in declaration order and constructs the binding once all of them exist. getRoot returns the
 * same root view the binding was built from.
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

public final class FeedItemBinding implements ViewBinding {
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
   * Assigns the seven references unchanged; the parameter order here matches the argument order
   * bind uses.
   */
  public FeedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView blogTextDescription,
      @NonNull FrameLayout container, @NonNull MaterialCardView containerCard,
      @NonNull FeedItemFooterView footerView, @NonNull FeedItemHeaderView headerView,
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
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; when attachToParent is true it is added explicitly
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Each step stores the id before the lookup, so when a break fires, id identifies exactly the
    // view that was absent; for example, if footerView is missing, id holds R.id.footerView and
    // headerView is never searched.
    missingId: {
      id = R.id.blogTextDescription;
      TextView blogTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (blogTextDescription == null) {
        break missingId;
      }

      id = R.id.container;
      // findChildViewById searches only beneath the root, so a view with the id container must
      // exist below the root LinearLayout, not be the root itself.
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
      FeedItemSneakPeekCommentsView sneakPeekCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (sneakPeekCommentsView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root type fails
      // here with ClassCastException even after all children were found.
      return new FeedItemBinding((LinearLayout) rootView, blogTextDescription, container,
          containerCard, footerView, headerView, sneakPeekCommentsView);
    }
    // Builds the message from the full resource name of id, which at this point is the first id
    // that was not found.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
