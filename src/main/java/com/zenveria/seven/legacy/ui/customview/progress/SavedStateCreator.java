/*
 * Rebuilds LabelledProgressView.SavedState from a Parcel, letting the constructor read the parent
 * state first and then reading the progress int that writeToParcel appended last. newArray
 * supplies typed arrays of the same class.
 */
package com.zenveria.seven.legacy.ui.customview.progress;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {

  @Override public final Object createFromParcel(final Parcel source) {
    final LabelledProgressView.SavedState savedState = new LabelledProgressView.SavedState(source);
    savedState.progress = source.readInt();
    return savedState;
  }

  @Override
  public final Object[] newArray(final int size) {
    return new LabelledProgressView.SavedState[size];
  }

}
