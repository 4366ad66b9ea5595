/*
 * Wraps the settings about-screen layout: a NestedScrollView root holding a logo, texts, two
 * barriers, a RecyclerView of blog posts, a ComicView and three included sub-layouts. inflate
 * loads R.layout.fragment_settings_about_perigee, and bind resolves every child in a fixed order,
 * stopping at the first missing one. Each included sub-layout is first found as a plain View and
 * then wrapped by its own binding class's bind, so this binding exposes those three as nested
 * bindings rather than views. rootView and scrollView refer to the same NestedScrollView.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsAboutPerigeeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Barrier barrierSocialMedia;

  @NonNull
  public final RecyclerView blogPosts;

  @NonNull
  public final ComicView comicView;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final TextView ourApps;

  @NonNull
  public final ImageView perigeeLogo;

  @NonNull
  public final TextView recentPosts;

  @NonNull
  public final Barrier recentPostsBarrier;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds a nested binding built from the seven_app child rather than the child view itself, in
   * the same way as sevenProfileHeader and socialMediaHolder below.
   */
  @NonNull
  public final ViewOurAppsItemBinding sevenApp;

  @NonNull
  public final TextView sevenProfileDesc;

  @NonNull
  public final ViewPerigeeProfileHeaderBinding sevenProfileHeader;

  @NonNull
  public final SocialMediaFooterViewBinding socialMediaHolder;

  @NonNull
  public final TextView subtitle;

  public FragmentSettingsAboutPerigeeBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrierSocialMedia, @NonNull RecyclerView blogPosts,
      @NonNull ComicView comicView, @NonNull TextView loadMore, @NonNull TextView ourApps,
      @NonNull ImageView perigeeLogo, @NonNull TextView recentPosts,
      @NonNull Barrier recentPostsBarrier, @NonNull NestedScrollView scrollView,
      @NonNull ViewOurAppsItemBinding sevenApp, @NonNull TextView sevenProfileDesc,
      @NonNull ViewPerigeeProfileHeaderBinding sevenProfileHeader,
      @NonNull SocialMediaFooterViewBinding socialMediaHolder, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.barrierSocialMedia = barrierSocialMedia;
    this.blogPosts = blogPosts;
    this.comicView = comicView;
    this.loadMore = loadMore;
    this.ourApps = ourApps;
    this.perigeeLogo = perigeeLogo;
    this.recentPosts = recentPosts;
    this.recentPostsBarrier = recentPostsBarrier;
    this.scrollView = scrollView;
    this.sevenApp = sevenApp;
    this.sevenProfileDesc = sevenProfileDesc;
    this.sevenProfileHeader = sevenProfileHeader;
    this.socialMediaHolder = socialMediaHolder;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAboutPerigeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAboutPerigeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_about_perigee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAboutPerigeeBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, so if both load_more and subtitle
      // are missing, the error names load_more because it is checked first.
      id = R.id.barrier_social_media;
      Barrier barrierSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (barrierSocialMedia == null) {
        break missingId;
      }

      id = R.id.blog_posts;
      RecyclerView blogPosts = ViewBindings.findChildViewById(rootView, id);
      if (blogPosts == null) {
        break missingId;
      }

      id = R.id.comic_view;
      ComicView comicView = ViewBindings.findChildViewById(rootView, id);
      if (comicView == null) {
        break missingId;
      }

      id = R.id.load_more;
      TextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.our_apps;
      TextView ourApps = ViewBindings.findChildViewById(rootView, id);
      if (ourApps == null) {
        break missingId;
      }

      id = R.id.perigee_logo;
      ImageView perigeeLogo = ViewBindings.findChildViewById(rootView, id);
      if (perigeeLogo == null) {
        break missingId;
      }

      id = R.id.recent_posts;
      TextView recentPosts = ViewBindings.findChildViewById(rootView, id);
      if (recentPosts == null) {
        break missingId;
      }

      id = R.id.recent_posts_barrier;
      Barrier recentPostsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (recentPostsBarrier == null) {
        break missingId;
      }

      // The root cast sits in the middle of the lookups, so a ViewGroup root that holds the first
      // eight children but is not a NestedScrollView throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.seven_app;
      // The included layout is first located as a plain View so that its absence is reported under
      // seven_app's own id.
      View sevenApp = ViewBindings.findChildViewById(rootView, id);
      if (sevenApp == null) {
        break missingId;
      }
      // ViewOurAppsItemBinding.bind then resolves the included layout's own children; anything it
      // raises comes from that call and not from this method's missingId handling.
      ViewOurAppsItemBinding bindingSevenApp = ViewOurAppsItemBinding.bind(sevenApp);

      id = R.id.seven_profile_desc;
      TextView sevenProfileDesc = ViewBindings.findChildViewById(rootView, id);
      if (sevenProfileDesc == null) {
        break missingId;
      }

      id = R.id.seven_profile_header;
      View sevenProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (sevenProfileHeader == null) {
        break missingId;
      }
      // This follows the same two steps as seven_app: a null check on the View under this layout's
      // id, then the header's own bind.
      ViewPerigeeProfileHeaderBinding bindingSevenProfileHeader = ViewPerigeeProfileHeaderBinding.bind(sevenProfileHeader);

      id = R.id.social_media_holder;
      View socialMediaHolder = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaHolder == null) {
        break missingId;
      }
      // The social media footer is wrapped the same way, and its binding, not the View, is what
      // gets stored.
      SocialMediaFooterViewBinding bindingSocialMediaHolder = SocialMediaFooterViewBinding.bind(socialMediaHolder);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is passed first as rootView and again as scrollView, and the three included
      // layouts are passed as their bindings.
      return new FragmentSettingsAboutPerigeeBinding((NestedScrollView) rootView,
          barrierSocialMedia, blogPosts, comicView, loadMore, ourApps, perigeeLogo, recentPosts,
          recentPostsBarrier, scrollView, bindingSevenApp, sevenProfileDesc,
          bindingSevenProfileHeader, bindingSocialMediaHolder, subtitle);
    }
    // Reached only when a lookup in this method returned null, with id naming that child, for
    // example package:id/social_media_holder.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
