/*
 * Binds the matchmaking card layout: a MaterialCardView root with six descendant views, among them
 * a progress bar, two text views and a reactions container. inflate builds the layout without
 * attaching it, optionally adds it to the parent, then hands it to bind. bind resolves the six ids
 * one after another; the first one that is absent ends the lookup, its resource name is passed to
 * ViewBindingErrors, and later ids are not checked. Only a fully resolved set reaches the
 * constructor.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewSearchingForMatchBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout cardContentHolder;

  @NonNull
  public final ProgressBar matchmakingLoadingProgress;

  @NonNull
  public final LinearLayout reactionsContainer;

  @NonNull
  public final TextView subtitleMiddle;

  @NonNull
  public final LinearLayout textHolder;

  @NonNull
  public final TextView title;

  public ViewSearchingForMatchBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout cardContentHolder,
      @NonNull ProgressBar matchmakingLoadingProgress,
      @NonNull LinearLayout reactionsContainer, @NonNull TextView subtitleMiddle,
      @NonNull LinearLayout textHolder, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardContentHolder = cardContentHolder;
    this.matchmakingLoadingProgress = matchmakingLoadingProgress;
    this.reactionsContainer = reactionsContainer;
    this.subtitleMiddle = subtitleMiddle;
    this.textHolder = textHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ViewSearchingForMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's params are not applied for any container and the result
    // stays detached.
    return inflate(inflater, null, false);
  }

  public static ViewSearchingForMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so root is the inflated layout itself, not the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.view_searching_for_match, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSearchingForMatchBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: if both text_holder and
    // title are absent, the block is left at text_holder and only that name appears in the
    // message.
    missingId: {
      id = R.id.card_content_holder;
      RelativeLayout cardContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardContentHolder == null) {
        break missingId;
      }

      id = R.id.matchmaking_loading_progress;
      // The variable's type fixes the generic return of findChildViewById, so a view with this id
      // that is not a ProgressBar fails with ClassCastException at this assignment rather than
      // with a missing-id error.
      ProgressBar matchmakingLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchmakingLoadingProgress == null) {
        break missingId;
      }

      id = R.id.reactions_container;
      LinearLayout reactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reactionsContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_middle;
      TextView subtitleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (subtitleMiddle == null) {
        break missingId;
      }

      id = R.id.text_holder;
      LinearLayout textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a MaterialCardView.
      return new ViewSearchingForMatchBinding((MaterialCardView) rootView, cardContentHolder,
          matchmakingLoadingProgress, reactionsContainer, subtitleMiddle, textHolder, title);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns without throwing.
    return null;
  }
}
