/*
 * Parcelable creator shared by three saved-state types, chosen by kind: 0 yields the shared empty
 * AbsSavedState, 1 an ExtendableSavedState and any other value a ParcelableSparseArray. Both
 * createFromParcel forms act alike except that the two-argument form passes its class loader on,
 * and newArray builds an array of the matching element type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public SavedStateCreator(byte b) {
        this.kind = b;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads one parcelable and accepts only null, since the shared empty state
                // holds no super state; a non-null value goes to throwIllegalState with the
                // message below.
                if (parcel.readParcelable(null) == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                MultiCallbackAdapter.throwIllegalState("superState must be null");
                return null;
            case 1:
                // The one-argument form passes a null class loader to the constructors.
                return new ExtendableSavedState(parcel, null);
            default:
                return new ParcelableSparseArray(parcel, null);
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                if (parcel.readParcelable(classLoader) != null) {
                    MultiCallbackAdapter.throwIllegalState("superState must be null");
                    return null;
                }
                return AbsSavedState.EMPTY_STATE;
            case 1:
                return new ExtendableSavedState(parcel, classLoader);
            default:
                return new ParcelableSparseArray(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new AbsSavedState[i];
            case 1:
                return new ExtendableSavedState[i];
            default:
                return new ParcelableSparseArray[i];
        }
    }
}
