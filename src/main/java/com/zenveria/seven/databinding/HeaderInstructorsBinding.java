/*
 * Inflates or wraps the header_instructors layout and exposes its root LinearLayout and six child
 * views as final fields: female and male downloading images, female and male images, and female
 * and male text views. Both inflate overloads end in bind, and a view inflated elsewhere can be
 * passed to bind directly. bind looks up every child, and it calls the constructor only when all
 * six are found. The fields are final, so a binding stays tied to the views it was first bound to.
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

public final class HeaderInstructorsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView downloadingImageFemale;

  @NonNull
  public final ImageView downloadingImageMale;

  @NonNull
  public final ImageView imageFemale;

  @NonNull
  public final ImageView imageMale;

  @NonNull
  public final TextView textFemale;

  @NonNull
  public final TextView textMale;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one is
   * non-null before calling this.
   */
  public HeaderInstructorsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadingImageFemale, @NonNull ImageView downloadingImageMale,
      @NonNull ImageView imageFemale, @NonNull ImageView imageMale, @NonNull TextView textFemale,
      @NonNull TextView textMale) {
    this.rootView = rootView;
    this.downloadingImageFemale = downloadingImageFemale;
    this.downloadingImageMale = downloadingImageMale;
    this.imageFemale = imageFemale;
    this.imageMale = imageMale;
    this.textFemale = textFemale;
    this.textMale = textMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderInstructorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderInstructorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because LayoutInflater would otherwise return the parent
    // instead of the inflated root; parent still supplies layout params, and attaching is done by
    // hand below. attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.header_instructors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInstructorsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.downloading_image_female;
      ImageView downloadingImageFemale = ViewBindings.findChildViewById(rootView, id);
      if (downloadingImageFemale == null) {
        break missingId;
      }

      id = R.id.downloading_image_male;
      ImageView downloadingImageMale = ViewBindings.findChildViewById(rootView, id);
      if (downloadingImageMale == null) {
        break missingId;
      }

      id = R.id.image_female;
      ImageView imageFemale = ViewBindings.findChildViewById(rootView, id);
      if (imageFemale == null) {
        break missingId;
      }

      id = R.id.image_male;
      ImageView imageMale = ViewBindings.findChildViewById(rootView, id);
      if (imageMale == null) {
        break missingId;
      }

      id = R.id.text_female;
      TextView textFemale = ViewBindings.findChildViewById(rootView, id);
      if (textFemale == null) {
        break missingId;
      }

      id = R.id.text_male;
      TextView textMale = ViewBindings.findChildViewById(rootView, id);
      if (textMale == null) {
        break missingId;
      }

      return new HeaderInstructorsBinding((LinearLayout) rootView, downloadingImageFemale,
          downloadingImageMale, imageFemale, imageMale, textFemale, textMale);
    }
    // Reached only through a break, so id is the last lookup attempted; for example, when
    // image_female is absent after the two downloading images were found, the name ends in
    // id/image_female.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case bind yields null.
    return null;
  }
}
