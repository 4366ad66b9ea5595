/*
 * Wraps the pause/resume challenge dialog: a LinearLayout root, an ImageView, a pause_days_holder
 * LinearLayout, and four TextViews. inflate builds R.layout.dialog_pause_resume_challenge and
 * passes it to bind. bind finds the six views in the order image, pause_days_days,
 * pause_days_holder, pause_days_num, text1, text2. It stops at the first absent one and reports
 * its resource name.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogPauseResumeChallengeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView pauseDaysDays;

  @NonNull
  public final LinearLayout pauseDaysHolder;

  @NonNull
  public final TextView pauseDaysNum;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  public DialogPauseResumeChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView pauseDaysDays,
      @NonNull LinearLayout pauseDaysHolder, @NonNull TextView pauseDaysNum, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.image = image;
    this.pauseDaysDays = pauseDaysDays;
    this.pauseDaysHolder = pauseDaysHolder;
    this.pauseDaysNum = pauseDaysNum;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPauseResumeChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPauseResumeChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root. Attaching by hand
    // on the next lines requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pause_resume_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPauseResumeChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on exit id is the first missing ID. For
    // example, with image and pause_days_days present but pause_days_holder absent, the message
    // names pause_days_holder and the last three IDs are never searched.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pause_days_days;
      TextView pauseDaysDays = ViewBindings.findChildViewById(rootView, id);
      if (pauseDaysDays == null) {
        break missingId;
      }

      id = R.id.pause_days_holder;
      // The view with this ID must be a LinearLayout. A view of another type fails with
      // ClassCastException at this assignment instead of reaching the missing-ID report.
      LinearLayout pauseDaysHolder = ViewBindings.findChildViewById(rootView, id);
      if (pauseDaysHolder == null) {
        break missingId;
      }

      id = R.id.pause_days_num;
      TextView pauseDaysNum = ViewBindings.findChildViewById(rootView, id);
      if (pauseDaysNum == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The arguments follow the constructor order: root, image, pauseDaysDays, pauseDaysHolder,
      // pauseDaysNum, text1, text2. The root cast needs a LinearLayout.
      return new DialogPauseResumeChallengeBinding((LinearLayout) rootView, image, pauseDaysDays,
          pauseDaysHolder, pauseDaysNum, text1, text2);
    }
    // getResourceName gives the package:id/entry form of whichever ID was left in id.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
