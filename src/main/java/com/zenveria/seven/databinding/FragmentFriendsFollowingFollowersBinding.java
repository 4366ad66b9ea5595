/*
 * Binds the fragment_friends_following_followers layout, whose NestedScrollView root is also
 * stored as the scrollView field. bind first finds the bottom sheet handle view and wraps it in
 * its own LayoutBottomSheetDragHandleBinding. It then finds a comic view, a header label, a list
 * and a progress bar. Any missing id stops the lookups and is reported by resource name; otherwise
 * all pieces go into one binding returned to inflate or to the caller of bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;

import unnamed.ViewBindingErrors;

public final class FragmentFriendsFollowingFollowersBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Holds a nested binding rather than a view; the handle's own children are reached through it.
   */
  @NonNull
  public final LayoutBottomSheetDragHandleBinding bottomSheetHandle;

  @NonNull
  public final ComicView comicView;

  @NonNull
  public final TextView profilesHeader;

  @NonNull
  public final RecyclerView profilesList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, since bind casts the root to fill it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  public FragmentFriendsFollowingFollowersBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutBottomSheetDragHandleBinding bottomSheetHandle,
      @NonNull ComicView comicView, @NonNull TextView profilesHeader,
      @NonNull RecyclerView profilesList, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.comicView = comicView;
    this.profilesHeader = profilesHeader;
    this.profilesList = profilesList;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsFollowingFollowersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentFriendsFollowingFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friends_following_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsFollowingFollowersBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn and stops at the first one that is missing.
    int id;
    missingId: {
      // The handle must exist as a view before it can be wrapped, so its id is checked here like
      // any other child.
      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }
      // The found view is handed to the nested class's bind, and the resulting binding, not the
      // raw view, is what gets stored. Any failure inside that call comes from the nested class,
      // not from this block's missing-id message.
      LayoutBottomSheetDragHandleBinding bottomSheetHandleBinding = LayoutBottomSheetDragHandleBinding.bind(bottomSheetHandle);

      id = R.id.comic_view;
      ComicView comicView = ViewBindings.findChildViewById(rootView, id);
      if (comicView == null) {
        break missingId;
      }

      id = R.id.profiles_header;
      TextView profilesHeader = ViewBindings.findChildViewById(rootView, id);
      if (profilesHeader == null) {
        break missingId;
      }

      id = R.id.profiles_list;
      RecyclerView profilesList = ViewBindings.findChildViewById(rootView, id);
      if (profilesList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type throws
      // ClassCastException here, after every lookup has passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentFriendsFollowingFollowersBinding((NestedScrollView) rootView,
          bottomSheetHandleBinding, comicView, profilesHeader, profilesList, progressBar,
          scrollView);
    }
    // If the handle is present but comic_view is not, id holds R.id.comic_view here, even though
    // the handle's binding was already built.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
