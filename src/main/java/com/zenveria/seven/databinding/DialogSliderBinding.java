/*
 * Wraps the slider dialog: a LinearLayout root with a SeekBar and a textProgress TextView. inflate
 * builds R.layout.dialog_slider and passes it to bind. bind looks up seekBar and then
 * textProgress. It returns the binding when both exist and otherwise reports the first missing ID
 * by its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogSliderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textProgress;

  public DialogSliderBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView textProgress) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.textProgress = textProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent without attaching returns the layout's own root with parent-based layout
    // parameters. Attaching it by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSliderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search the root's descendants only. id is reassigned before each one, so the failure
    // report always names the ID just tried.
    missingId: {
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // This is reached only after seekBar was found. If both views are missing, the message names
      // seekBar alone.
      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogSliderBinding((LinearLayout) rootView, seekBar, textProgress);
    }
    // getResourceName gives the package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
