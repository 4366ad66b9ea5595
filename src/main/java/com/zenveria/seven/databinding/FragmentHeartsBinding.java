/*
 * Looks up the sixteen views of the fragment_hearts layout once and keeps them in final fields, so
 * callers reach them without searching again. Callers either inflate the layout through an inflate
 * method, which then calls bind, or pass a root they already have straight to bind. bind checks
 * fifteen child ids in a fixed order and stops at the first one it cannot find, reporting that
 * id's resource name. Only when all fifteen are present does it cast the root to ScrollView and
 * build the binding.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import unnamed.ViewBindingErrors;

public final class FragmentHeartsBinding implements ViewBinding {
  /**
   * Top view of the layout. bind fills it by casting the view it is given, not by an id lookup,
   * because the child search never checks the root itself.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView comicView;

  @NonNull
  public final LinearLayoutCompat currentAttemptLayout;

  @NonNull
  public final ImageView heart1;

  @NonNull
  public final ImageView heart2;

  @NonNull
  public final ImageView heart3;

  @NonNull
  public final ListViewItemMain heartPurchase1;

  @NonNull
  public final ListViewItemMain heartPurchase2;

  @NonNull
  public final ListViewItemMain heartPurchase3;

  @NonNull
  public final ListViewItemMain heartPurchase4;

  @NonNull
  public final TextView heartText;

  @NonNull
  public final LinearLayout heartsList;

  @NonNull
  public final ImageView iconExtraHearts;

  @NonNull
  public final MaterialButton refillReviveButton;

  @NonNull
  public final TextView textExtraHearts;

  @NonNull
  public final TextView textExtraHeartsDesc;

  public FragmentHeartsBinding(@NonNull ScrollView rootView, @NonNull ImageView comicView,
      @NonNull LinearLayoutCompat currentAttemptLayout, @NonNull ImageView heart1,
      @NonNull ImageView heart2, @NonNull ImageView heart3,
      @NonNull ListViewItemMain heartPurchase1, @NonNull ListViewItemMain heartPurchase2,
      @NonNull ListViewItemMain heartPurchase3, @NonNull ListViewItemMain heartPurchase4,
      @NonNull TextView heartText, @NonNull LinearLayout heartsList,
      @NonNull ImageView iconExtraHearts, @NonNull MaterialButton refillReviveButton,
      @NonNull TextView textExtraHearts, @NonNull TextView textExtraHeartsDesc) {
    this.rootView = rootView;
    this.comicView = comicView;
    this.currentAttemptLayout = currentAttemptLayout;
    this.heart1 = heart1;
    this.heart2 = heart2;
    this.heart3 = heart3;
    this.heartPurchase1 = heartPurchase1;
    this.heartPurchase2 = heartPurchase2;
    this.heartPurchase3 = heartPurchase3;
    this.heartPurchase4 = heartPurchase4;
    this.heartText = heartText;
    this.heartsList = heartsList;
    this.iconExtraHearts = iconExtraHearts;
    this.refillReviveButton = refillReviveButton;
    this.textExtraHearts = textExtraHearts;
    this.textExtraHeartsDesc = textExtraHeartsDesc;
  }

  /**
   * Narrows the View that ViewBinding requires to ScrollView, so callers get the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent the inflater has no ViewGroup to
   * build layout params from, so the root's layout_ attributes from the XML are not applied.
   */
  public static FragmentHeartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHeartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root gets layout
    // params that suit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_hearts, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails. Attaching happens before
    // bind, so if a required child is missing, the root is already in parent when the error is
    // reported.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For each id, ViewBindings.findChildViewById searches the root's children and their subtrees,
   * not the root itself, and returns null when no view has that id.
   */
  public static FragmentHeartsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if heart_2 is absent, comic_view, current_attempt_layout and heart_1 are found, id
    // is R.id.heart_2, and the code after the block names heart_2.
    missingId: {
      id = R.id.comic_view;
      ImageView comicView = ViewBindings.findChildViewById(rootView, id);
      if (comicView == null) {
        break missingId;
      }

      id = R.id.current_attempt_layout;
      LinearLayoutCompat currentAttemptLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentAttemptLayout == null) {
        break missingId;
      }

      id = R.id.heart_1;
      ImageView heart1 = ViewBindings.findChildViewById(rootView, id);
      if (heart1 == null) {
        break missingId;
      }

      id = R.id.heart_2;
      ImageView heart2 = ViewBindings.findChildViewById(rootView, id);
      if (heart2 == null) {
        break missingId;
      }

      id = R.id.heart_3;
      ImageView heart3 = ViewBindings.findChildViewById(rootView, id);
      if (heart3 == null) {
        break missingId;
      }

      id = R.id.heart_purchase_1;
      ListViewItemMain heartPurchase1 = ViewBindings.findChildViewById(rootView, id);
      if (heartPurchase1 == null) {
        break missingId;
      }

      id = R.id.heart_purchase_2;
      ListViewItemMain heartPurchase2 = ViewBindings.findChildViewById(rootView, id);
      if (heartPurchase2 == null) {
        break missingId;
      }

      id = R.id.heart_purchase_3;
      ListViewItemMain heartPurchase3 = ViewBindings.findChildViewById(rootView, id);
      if (heartPurchase3 == null) {
        break missingId;
      }

      id = R.id.heart_purchase_4;
      ListViewItemMain heartPurchase4 = ViewBindings.findChildViewById(rootView, id);
      if (heartPurchase4 == null) {
        break missingId;
      }

      id = R.id.heart_text;
      TextView heartText = ViewBindings.findChildViewById(rootView, id);
      if (heartText == null) {
        break missingId;
      }

      id = R.id.hearts_list;
      LinearLayout heartsList = ViewBindings.findChildViewById(rootView, id);
      if (heartsList == null) {
        break missingId;
      }

      id = R.id.icon_extra_hearts;
      ImageView iconExtraHearts = ViewBindings.findChildViewById(rootView, id);
      if (iconExtraHearts == null) {
        break missingId;
      }

      id = R.id.refill_revive_button;
      MaterialButton refillReviveButton = ViewBindings.findChildViewById(rootView, id);
      if (refillReviveButton == null) {
        break missingId;
      }

      id = R.id.text_extra_hearts;
      TextView textExtraHearts = ViewBindings.findChildViewById(rootView, id);
      if (textExtraHearts == null) {
        break missingId;
      }

      id = R.id.text_extra_hearts_desc;
      TextView textExtraHeartsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textExtraHeartsDesc == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a ScrollView.
      return new FragmentHeartsBinding((ScrollView) rootView, comicView, currentAttemptLayout,
          heart1, heart2, heart3, heartPurchase1, heartPurchase2, heartPurchase3, heartPurchase4,
          heartText, heartsList, iconExtraHearts, refillReviveButton, textExtraHearts,
          textExtraHeartsDesc);
    }
    // Turns the failing id into its full resource name, in the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
