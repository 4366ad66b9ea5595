/*
 * Binds the chat bar that carries a row of single-tap text buttons, a reply preview, a progress
 * bar and a send control. inflate turns the layout into views and passes the root to bind. bind
 * looks up eighteen required children by id, one after another, and constructs the binding only
 * when all eighteen are present. The constructor just copies its nineteen arguments, the root plus
 * those children, into final fields. Every reference is therefore fixed once bind returns, and
 * callers read the fields directly instead of searching the tree again.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.UsernameAutocompleteTextView;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class LiveSessionsChatViewWithEmojiesBinding implements ViewBinding {
  /**
   * The layout's top view, as returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout chatButton;

  /**
   * Typed as UsernameAutocompleteTextView, so the view declared as chat_edit_text in this layout
   * must be that class or a subclass. The assignment in bind casts the lookup result and fails
   * with ClassCastException otherwise.
   */
  @NonNull
  public final UsernameAutocompleteTextView chatEditText;

  @NonNull
  public final TextView cryLaugh;

  @NonNull
  public final ImageView dismissReply;

  @NonNull
  public final TextView fire;

  @NonNull
  public final TextView flexedBicep;

  @NonNull
  public final TextView hands;

  @NonNull
  public final TextView heart;

  @NonNull
  public final TextView lightning;

  /**
   * The view under profile_image_view must be a ProfileAwsImageView here. Another binding in this
   * package reads the same id as a ProfileAvatarView, because each layout declares its own type.
   */
  @NonNull
  public final ProfileAwsImageView profileImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView replyToContent;

  @NonNull
  public final ConstraintLayout replyingContent;

  @NonNull
  public final ConstraintLayout replyingHolder;

  @NonNull
  public final TextView replyingTo;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final TextView smileyFace;

  @NonNull
  public final TextView wave;

  /**
   * Parameters are assigned strictly by position, and most neighbouring ones share a type; ten of
   * them are TextViews. Reordering parameters without also changing the call in bind still
   * compiles but silently swaps views, for example fire and flexedBicep.
   */
  public LiveSessionsChatViewWithEmojiesBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout chatButton, @NonNull UsernameAutocompleteTextView chatEditText,
      @NonNull TextView cryLaugh, @NonNull ImageView dismissReply, @NonNull TextView fire,
      @NonNull TextView flexedBicep, @NonNull TextView hands, @NonNull TextView heart,
      @NonNull TextView lightning, @NonNull ProfileAwsImageView profileImageView,
      @NonNull ProgressBar progressBar, @NonNull TextView replyToContent,
      @NonNull ConstraintLayout replyingContent, @NonNull ConstraintLayout replyingHolder,
      @NonNull TextView replyingTo, @NonNull ImageView sendButton, @NonNull TextView smileyFace,
      @NonNull TextView wave) {
    this.root = root;
    this.chatButton = chatButton;
    this.chatEditText = chatEditText;
    this.cryLaugh = cryLaugh;
    this.dismissReply = dismissReply;
    this.fire = fire;
    this.flexedBicep = flexedBicep;
    this.hands = hands;
    this.heart = heart;
    this.lightning = lightning;
    this.profileImageView = profileImageView;
    this.progressBar = progressBar;
    this.replyToContent = replyToContent;
    this.replyingContent = replyingContent;
    this.replyingHolder = replyingHolder;
    this.replyingTo = replyingTo;
    this.sendButton = sendButton;
    this.smileyFace = smileyFace;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSessionsChatViewWithEmojiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionsChatViewWithEmojiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root and not the parent. A separate
    // addView does the attaching, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.live_sessions_chat_view_with_emojies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionsChatViewWithEmojiesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id pointing at the child that
    // failed.
    missingId: {
      id = R.id.chat_button;
      ConstraintLayout chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_edit_text;
      UsernameAutocompleteTextView chatEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatEditText == null) {
        break missingId;
      }

      // The order of these checks, not the order in the layout, decides which id is reported. With
      // both fire and wave absent, fire is named, because it is checked earlier.
      id = R.id.cry_laugh;
      TextView cryLaugh = ViewBindings.findChildViewById(rootView, id);
      if (cryLaugh == null) {
        break missingId;
      }

      id = R.id.dismiss_reply;
      ImageView dismissReply = ViewBindings.findChildViewById(rootView, id);
      if (dismissReply == null) {
        break missingId;
      }

      id = R.id.fire;
      TextView fire = ViewBindings.findChildViewById(rootView, id);
      if (fire == null) {
        break missingId;
      }

      id = R.id.flexed_bicep;
      TextView flexedBicep = ViewBindings.findChildViewById(rootView, id);
      if (flexedBicep == null) {
        break missingId;
      }

      id = R.id.hands;
      TextView hands = ViewBindings.findChildViewById(rootView, id);
      if (hands == null) {
        break missingId;
      }

      id = R.id.heart;
      TextView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.lightning;
      TextView lightning = ViewBindings.findChildViewById(rootView, id);
      if (lightning == null) {
        break missingId;
      }

      // The cast to ProfileAwsImageView happens on this assignment, so a view of another type
      // under this id throws rather than breaking to the error path.
      id = R.id.profile_image_view;
      ProfileAwsImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reply_to_content;
      TextView replyToContent = ViewBindings.findChildViewById(rootView, id);
      if (replyToContent == null) {
        break missingId;
      }

      id = R.id.replying_content;
      ConstraintLayout replyingContent = ViewBindings.findChildViewById(rootView, id);
      if (replyingContent == null) {
        break missingId;
      }

      id = R.id.replying_holder;
      ConstraintLayout replyingHolder = ViewBindings.findChildViewById(rootView, id);
      if (replyingHolder == null) {
        break missingId;
      }

      id = R.id.replying_to;
      TextView replyingTo = ViewBindings.findChildViewById(rootView, id);
      if (replyingTo == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.smiley_face;
      TextView smileyFace = ViewBindings.findChildViewById(rootView, id);
      if (smileyFace == null) {
        break missingId;
      }

      // wave is the last check. Reaching the constructor call below means all eighteen lookups
      // returned non-null views.
      id = R.id.wave;
      TextView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout. The arguments must
      // stay in the constructor's parameter order.
      return new LiveSessionsChatViewWithEmojiesBinding((ConstraintLayout) rootView, chatButton,
          chatEditText, cryLaugh, dismissReply, fire, flexedBicep, hands, heart, lightning,
          profileImageView, progressBar, replyToContent, replyingContent, replyingHolder,
          replyingTo, sendButton, smileyFace, wave);
    }
    // A missing wave view, for example, yields "Missing required view with ID:
    // com.zenveria.seven:id/wave". After reporting, null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
