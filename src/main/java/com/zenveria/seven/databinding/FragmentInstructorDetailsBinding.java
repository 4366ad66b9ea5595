/*
 * Binds the instructor-details layout, whose root is a NestedScrollView holding a ConstraintLayout
 * with title, description, button and challenge views. bind walks the required ids in order. The
 * challenge card is an included layout, so its view is wrapped in its own binding class rather
 * than stored directly. Any missing view ends the walk with an exception naming its id. The root
 * is exposed both through getRoot and through the scrollView field.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public final class FragmentInstructorDetailsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView aboutTitle;

  /**
   * This field holds a nested binding for the included card, not a View; its inner views are
   * reached through that binding.
   */
  @NonNull
  public final ViewInstructorChallengeBinding challengeCard;

  @NonNull
  public final Group challengeGroup;

  @NonNull
  public final TextView challengeSubtitle;

  @NonNull
  public final TextView challengeTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton instructorsButton;

  @NonNull
  public final TextView instructorsDesc;

  @NonNull
  public final TextView instructorsSubtitle;

  @NonNull
  public final TextView instructorsTitle;

  /**
   * The same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final NestedScrollView scrollView;

  public FragmentInstructorDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView aboutTitle, @NonNull ViewInstructorChallengeBinding challengeCard,
      @NonNull Group challengeGroup, @NonNull TextView challengeSubtitle,
      @NonNull TextView challengeTitle, @NonNull ConstraintLayout container,
      @NonNull MaterialButton instructorsButton, @NonNull TextView instructorsDesc,
      @NonNull TextView instructorsSubtitle, @NonNull TextView instructorsTitle,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.challengeCard = challengeCard;
    this.challengeGroup = challengeGroup;
    this.challengeSubtitle = challengeSubtitle;
    this.challengeTitle = challengeTitle;
    this.container = container;
    this.instructorsButton = instructorsButton;
    this.instructorsDesc = instructorsDesc;
    this.instructorsSubtitle = instructorsSubtitle;
    this.instructorsTitle = instructorsTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added by addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.fragment_instructor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructorDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception can name whichever view was not found.
    int id;
    // Every null result breaks out here; only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.challenge_card;
      // Fetched as a plain View because it is handed straight to the included layout's bind
      // instead of being stored.
      View challengeCard = ViewBindings.findChildViewById(rootView, id);
      if (challengeCard == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the card is wrapped even if a view checked later
      // turns out to be missing.
      ViewInstructorChallengeBinding binding_challengeCard = ViewInstructorChallengeBinding.bind(challengeCard);

      id = R.id.challenge_group;
      Group challengeGroup = ViewBindings.findChildViewById(rootView, id);
      if (challengeGroup == null) {
        break missingId;
      }

      id = R.id.challenge_subtitle;
      TextView challengeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeSubtitle == null) {
        break missingId;
      }

      id = R.id.challenge_title;
      TextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.instructors_button;
      MaterialButton instructorsButton = ViewBindings.findChildViewById(rootView, id);
      if (instructorsButton == null) {
        break missingId;
      }

      id = R.id.instructors_desc;
      TextView instructorsDesc = ViewBindings.findChildViewById(rootView, id);
      if (instructorsDesc == null) {
        break missingId;
      }

      id = R.id.instructors_subtitle;
      TextView instructorsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorsSubtitle == null) {
        break missingId;
      }

      id = R.id.instructors_title;
      TextView instructorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorsTitle == null) {
        break missingId;
      }

      // No id lookup is needed: the scroll view is the root itself, so this cast and the one in
      // the return refer to the same object.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // A root of any type other than NestedScrollView throws ClassCastException at the cast
      // above, before this line is reached.
      return new FragmentInstructorDetailsBinding((NestedScrollView) rootView, aboutTitle,
          binding_challengeCard, challengeGroup, challengeSubtitle, challengeTitle, container,
          instructorsButton, instructorsDesc, instructorsSubtitle, instructorsTitle, scrollView);
    }
    // Only reached after a break, with id still holding the value that failed, for example
    // R.id.container when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
