/*
 * Binds the view_onboarding_14_footer layout: a LinearLayout root holding a MaterialButton, a
 * MaterialCardView, an ImageView and seven TextViews. The inflate methods build the tree and call
 * bind. bind looks up all ten children by ID in one fixed order, stopping at the first one absent.
 * On success it casts the root and returns one holder with final fields. On failure it throws a
 * NullPointerException carrying the resource name of the view it could not find.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

public final class ViewOnboarding14FooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView freeTrialPrice;

  @NonNull
  public final TextView freeTrialsSubscriptionTerms;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoText;

  /**
   * The type is MaterialCardView regardless of the name, and bind requires the view with this ID
   * to be that class.
   */
  @NonNull
  public final MaterialCardView remindersLayout;

  @NonNull
  public final TextView textCancelAnytime;

  @NonNull
  public final TextView textHaveAnAccount;

  @NonNull
  public final TextView textLater;

  @NonNull
  public final TextView textPrivacyPolicy;

  /**
   * Arguments are positional and seven of them are TextViews, so swapping two of them compiles
   * without error and silently binds the wrong views. bind passes them in declaration order, which
   * keeps them aligned.
   */
  public ViewOnboarding14FooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull TextView freeTrialPrice,
      @NonNull TextView freeTrialsSubscriptionTerms, @NonNull ImageView infoImage,
      @NonNull TextView infoText, @NonNull MaterialCardView remindersLayout,
      @NonNull TextView textCancelAnytime, @NonNull TextView textHaveAnAccount,
      @NonNull TextView textLater, @NonNull TextView textPrivacyPolicy) {
    this.rootView = rootView;
    this.button = button;
    this.freeTrialPrice = freeTrialPrice;
    this.freeTrialsSubscriptionTerms = freeTrialsSubscriptionTerms;
    this.infoImage = infoImage;
    this.infoText = infoText;
    this.remindersLayout = remindersLayout;
    this.textCancelAnytime = textCancelAnytime;
    this.textHaveAnAccount = textHaveAnAccount;
    this.textLater = textLater;
    this.textPrivacyPolicy = textPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboarding14FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboarding14FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the parent contributes layout params only; attachment
    // follows by hand. Passing attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_onboarding_14_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboarding14FooterBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces ten nested ifs: any null lookup breaks out with id still holding
    // that lookup's ID, which skips the return.
    missingId: {
      id = R.id.button;
      // A view under this ID that is not a MaterialButton throws ClassCastException at this
      // assignment, because the generic result is cast here.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.free_trial_price;
      TextView freeTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialPrice == null) {
        break missingId;
      }

      id = R.id.free_trials_subscription_terms;
      TextView freeTrialsSubscriptionTerms = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialsSubscriptionTerms == null) {
        break missingId;
      }

      id = R.id.info_image;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.reminders_layout;
      // Requires a MaterialCardView under reminders_layout; a plain layout of another class there
      // fails with ClassCastException at this line.
      MaterialCardView remindersLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindersLayout == null) {
        break missingId;
      }

      id = R.id.text_cancel_anytime;
      TextView textCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (textCancelAnytime == null) {
        break missingId;
      }

      id = R.id.text_have_an_account;
      TextView textHaveAnAccount = ViewBindings.findChildViewById(rootView, id);
      if (textHaveAnAccount == null) {
        break missingId;
      }

      id = R.id.text_later;
      TextView textLater = ViewBindings.findChildViewById(rootView, id);
      if (textLater == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is only reported once all ten children were
      // found.
      return new ViewOnboarding14FooterBinding((LinearLayout) rootView, button, freeTrialPrice,
          freeTrialsSubscriptionTerms, infoImage, infoText, remindersLayout, textCancelAnytime,
          textHaveAnAccount, textLater, textPrivacyPolicy);
    }
    // For example, if text_later is missing, the lookups stop there, text_privacy_policy is never
    // searched, and the message names text_later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
