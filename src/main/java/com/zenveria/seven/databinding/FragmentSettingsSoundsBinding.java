/*
 * Binds the fragment_settings_sounds layout, whose root is a ConstraintLayout, to five rows that
 * each include the same sounds-item sub-layout. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds each row by id in a fixed order and wraps it in SoundsItemBinding.
 * It then either builds the instance or, at the first missing id, passes a message carrying that
 * id's resource name to ViewBindingErrors.throwNullPointer.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsSoundsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every row field is a SoundsItemBinding, so all five expose identical child fields and differ
   * only in which included copy they wrap.
   */
  @NonNull
  public final SoundsItemBinding fadeMusic;

  @NonNull
  public final SoundsItemBinding instructorSounds;

  @NonNull
  public final SoundsItemBinding tapSounds;

  @NonNull
  public final SoundsItemBinding vibration;

  @NonNull
  public final SoundsItemBinding whistleSounds;

  public FragmentSettingsSoundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoundsItemBinding fadeMusic, @NonNull SoundsItemBinding instructorSounds,
      @NonNull SoundsItemBinding tapSounds, @NonNull SoundsItemBinding vibration,
      @NonNull SoundsItemBinding whistleSounds) {
    this.rootView = rootView;
    this.fadeMusic = fadeMusic;
    this.instructorSounds = instructorSounds;
    this.tapSounds = tapSounds;
    this.vibration = vibration;
    this.whistleSounds = whistleSounds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView does the attaching so that the inflated
    // root, not the parent, is handed to bind. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_settings_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSoundsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can name the view that failed.
    int id;
    // On any break, control skips the return, and id still holds the failing lookup. For example,
    // a missing tap_sounds row stops after fade_music and instructor_sounds were already bound,
    // and R.id.tap_sounds is reported.
    missingId: {
      id = R.id.fade_music;
      View fadeMusic = ViewBindings.findChildViewById(rootView, id);
      if (fadeMusic == null) {
        break missingId;
      }
      SoundsItemBinding binding_fadeMusic = SoundsItemBinding.bind(fadeMusic);

      id = R.id.instructor_sounds;
      View instructorSounds = ViewBindings.findChildViewById(rootView, id);
      if (instructorSounds == null) {
        break missingId;
      }
      SoundsItemBinding binding_instructorSounds = SoundsItemBinding.bind(instructorSounds);

      id = R.id.tap_sounds;
      View tapSounds = ViewBindings.findChildViewById(rootView, id);
      if (tapSounds == null) {
        break missingId;
      }
      SoundsItemBinding binding_tapSounds = SoundsItemBinding.bind(tapSounds);

      id = R.id.vibration;
      View vibration = ViewBindings.findChildViewById(rootView, id);
      if (vibration == null) {
        break missingId;
      }
      SoundsItemBinding binding_vibration = SoundsItemBinding.bind(vibration);

      id = R.id.whistle_sounds;
      View whistleSounds = ViewBindings.findChildViewById(rootView, id);
      if (whistleSounds == null) {
        break missingId;
      }
      SoundsItemBinding binding_whistleSounds = SoundsItemBinding.bind(whistleSounds);

      // The cast requires the layout root to be a ConstraintLayout, and any other root type fails
      // here. All five arguments after it are SoundsItemBinding, so their order must match the
      // constructor's parameter order, since a swap would still compile.
      return new FragmentSettingsSoundsBinding((ConstraintLayout) rootView, binding_fadeMusic,
          binding_instructorSounds, binding_tapSounds, binding_vibration, binding_whistleSounds);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
