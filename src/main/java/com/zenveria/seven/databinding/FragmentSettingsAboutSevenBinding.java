/*
 * Gives typed access to the views of the fragment_settings_about_seven layout so callers need no
 * lookups of their own. Both inflate overloads create the layout and pass its root to bind; a
 * caller that already has the inflated view can call bind directly. bind finds every required
 * child by ID, wraps the social media footer in its own binding, and only then calls the
 * constructor. The first required view that bind cannot find ends the search, and its resource
 * name goes to ViewBindingErrors.throwNullPointer.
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
import com.zenveria.seven.legacy.ui.customview.settings.SettingsClickableItemView;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsAboutSevenBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; bind fills it with the same
   * object as scrollView, because both come from the view passed to bind.
   */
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
  public final TextView recentPosts;

  @NonNull
  public final SettingsClickableItemView restorePurchases;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView sevenLogo;

  /**
   * A nested binding built from the social_media_holder child rather than a raw view, so the
   * footer's own children are reached through it.
   */
  @NonNull
  public final SocialMediaFooterViewBinding socialMediaHolder;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SettingsClickableItemView tellAFriend;

  @NonNull
  public final SettingsClickableItemView termsAndPolicies;

  @NonNull
  public final TextView title;

  @NonNull
  public final SettingsClickableItemView writeAReview;

  /**
   * Stores each view as given, with no checks; bind is the path that ensures every argument was
   * found, so a direct caller must supply non-null views itself.
   */
  public FragmentSettingsAboutSevenBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrierSocialMedia, @NonNull RecyclerView blogPosts,
      @NonNull ComicView comicView, @NonNull TextView loadMore, @NonNull TextView recentPosts,
      @NonNull SettingsClickableItemView restorePurchases, @NonNull NestedScrollView scrollView,
      @NonNull ImageView sevenLogo, @NonNull SocialMediaFooterViewBinding socialMediaHolder,
      @NonNull TextView subtitle, @NonNull SettingsClickableItemView tellAFriend,
      @NonNull SettingsClickableItemView termsAndPolicies, @NonNull TextView title,
      @NonNull SettingsClickableItemView writeAReview) {
    this.rootView = rootView;
    this.barrierSocialMedia = barrierSocialMedia;
    this.blogPosts = blogPosts;
    this.comicView = comicView;
    this.loadMore = loadMore;
    this.recentPosts = recentPosts;
    this.restorePurchases = restorePurchases;
    this.scrollView = scrollView;
    this.sevenLogo = sevenLogo;
    this.socialMediaHolder = socialMediaHolder;
    this.subtitle = subtitle;
    this.tellAFriend = tellAFriend;
    this.termsAndPolicies = termsAndPolicies;
    this.title = title;
    this.writeAReview = writeAReview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAboutSevenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAboutSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false here, so parent only supplies layout parameters; attaching
    // happens through the explicit addView below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_about_seven, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and sets id before each lookup, so a null result
   * leaves the labeled block with id naming that view. For example, if both blog_posts and title
   * are missing, blog_posts is checked first and is the one reported.
   */
  @NonNull
  public static FragmentSettingsAboutSevenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.recent_posts;
      TextView recentPosts = ViewBindings.findChildViewById(rootView, id);
      if (recentPosts == null) {
        break missingId;
      }

      id = R.id.restore_purchases;
      SettingsClickableItemView restorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchases == null) {
        break missingId;
      }

      // The root itself serves as scrollView, so id is not updated here; a root that is not a
      // NestedScrollView fails with a ClassCastException rather than the missing-view message.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.seven_logo;
      ImageView sevenLogo = ViewBindings.findChildViewById(rootView, id);
      if (sevenLogo == null) {
        break missingId;
      }

      id = R.id.social_media_holder;
      View socialMediaHolder = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaHolder == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so a missing holder is reported by this
      // method; checks on views inside the footer are left to SocialMediaFooterViewBinding.bind.
      SocialMediaFooterViewBinding binding_socialMediaHolder = SocialMediaFooterViewBinding.bind(socialMediaHolder);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tell_a_friend;
      SettingsClickableItemView tellAFriend = ViewBindings.findChildViewById(rootView, id);
      if (tellAFriend == null) {
        break missingId;
      }

      id = R.id.terms_and_policies;
      SettingsClickableItemView termsAndPolicies = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicies == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.write_a_review;
      SettingsClickableItemView writeAReview = ViewBindings.findChildViewById(rootView, id);
      if (writeAReview == null) {
        break missingId;
      }

      return new FragmentSettingsAboutSevenBinding((NestedScrollView) rootView, barrierSocialMedia,
          blogPosts, comicView, loadMore, recentPosts, restorePurchases, scrollView, sevenLogo,
          binding_socialMediaHolder, subtitle, tellAFriend, termsAndPolicies, title, writeAReview);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns, since Java needs a return statement on this path.
    return null;
  }
}
