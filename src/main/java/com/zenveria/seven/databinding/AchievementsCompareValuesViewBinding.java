/*
 * Maps the achievements_compare_values_view layout onto final fields under a LinearLayout root.
 * There are two mirrored sets of holder, data holder, image and title, one for person 1 and one
 * for person 2, plus two trophy labels. Instances come from inflate, which builds the tree and
 * calls bind, or from bind on a root inflated elsewhere. bind resolves all ten children by id in a
 * fixed order and constructs the binding only when every one is found. Otherwise it reports the
 * first id it failed to find.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class AchievementsCompareValuesViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The person 1 fields here and the person 2 fields below pair up type for type: FrameLayout data
   * holder, RelativeLayout holder, ImageView, TextView title.
   */
  @NonNull
  public final FrameLayout person1DataHolder;

  @NonNull
  public final RelativeLayout person1Holder;

  @NonNull
  public final ImageView person1Image;

  @NonNull
  public final TextView person1TitleText;

  @NonNull
  public final FrameLayout person2DataHolder;

  @NonNull
  public final RelativeLayout person2Holder;

  @NonNull
  public final ImageView person2Image;

  @NonNull
  public final TextView person2TitleText;

  @NonNull
  public final TextView trophyLabel1;

  @NonNull
  public final TextView trophyLabel2;

  public AchievementsCompareValuesViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout person1DataHolder, @NonNull RelativeLayout person1Holder,
      @NonNull ImageView person1Image, @NonNull TextView person1TitleText,
      @NonNull FrameLayout person2DataHolder, @NonNull RelativeLayout person2Holder,
      @NonNull ImageView person2Image, @NonNull TextView person2TitleText,
      @NonNull TextView trophyLabel1, @NonNull TextView trophyLabel2) {
    this.rootView = rootView;
    this.person1DataHolder = person1DataHolder;
    this.person1Holder = person1Holder;
    this.person1Image = person1Image;
    this.person1TitleText = person1TitleText;
    this.person2DataHolder = person2DataHolder;
    this.person2Holder = person2Holder;
    this.person2Image = person2Image;
    this.person2TitleText = person2TitleText;
    this.trophyLabel1 = trophyLabel1;
    this.trophyLabel2 = trophyLabel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsCompareValuesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; placing getRoot() in a hierarchy
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsCompareValuesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching, and the optional addView below
    // does that instead. As a result, the bound root is the inflated LinearLayout itself, not the
    // parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.achievements_compare_values_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsCompareValuesViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left on the view being sought. Example: if the four
    // person 1 views resolve but person_2_data_holder does not, the fifth check breaks and the
    // message names person_2_data_holder. The later holder, image, title and trophy label lookups
    // never run.
    missingId: {
      id = R.id.person_1_data_holder;
      FrameLayout person1DataHolder = ViewBindings.findChildViewById(rootView, id);
      if (person1DataHolder == null) {
        break missingId;
      }

      id = R.id.person_1_holder;
      RelativeLayout person1Holder = ViewBindings.findChildViewById(rootView, id);
      if (person1Holder == null) {
        break missingId;
      }

      id = R.id.person_1_image;
      ImageView person1Image = ViewBindings.findChildViewById(rootView, id);
      if (person1Image == null) {
        break missingId;
      }

      id = R.id.person_1_title_text;
      TextView person1TitleText = ViewBindings.findChildViewById(rootView, id);
      if (person1TitleText == null) {
        break missingId;
      }

      id = R.id.person_2_data_holder;
      FrameLayout person2DataHolder = ViewBindings.findChildViewById(rootView, id);
      if (person2DataHolder == null) {
        break missingId;
      }

      id = R.id.person_2_holder;
      RelativeLayout person2Holder = ViewBindings.findChildViewById(rootView, id);
      if (person2Holder == null) {
        break missingId;
      }

      id = R.id.person_2_image;
      ImageView person2Image = ViewBindings.findChildViewById(rootView, id);
      if (person2Image == null) {
        break missingId;
      }

      id = R.id.person_2_title_text;
      TextView person2TitleText = ViewBindings.findChildViewById(rootView, id);
      if (person2TitleText == null) {
        break missingId;
      }

      id = R.id.trophy_label_1;
      TextView trophyLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (trophyLabel1 == null) {
        break missingId;
      }

      id = R.id.trophy_label_2;
      TextView trophyLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (trophyLabel2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups are non-null. The root is cast to LinearLayout without a
      // check, so a different root type throws ClassCastException.
      return new AchievementsCompareValuesViewBinding((LinearLayout) rootView, person1DataHolder,
          person1Holder, person1Image, person1TitleText, person2DataHolder, person2Holder,
          person2Image, person2TitleText, trophyLabel1, trophyLabel2);
    }
    // Converts the integer id left by the break into its resource name, so the error text
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
