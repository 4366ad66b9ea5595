/*
 * Adapts ParcelableCompatCreatorCallbacks to Parcelable.ClassLoaderCreator by forwarding each call
 * to the callbacks.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

public final class ClassLoaderCreatorAdapter implements Parcelable.ClassLoaderCreator
{
    public final ParcelableCompatCreatorCallbacks callbacks;

    public ClassLoaderCreatorAdapter(ParcelableCompatCreatorCallbacks creatorCallbacks) {
        this.callbacks = creatorCallbacks;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Without a loader argument, null is forwarded as the class loader.
        return callbacks.createFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return callbacks.createFromParcel(parcel, loader);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array creation is delegated too, so the element type is whatever the callbacks choose.
        return callbacks.newArray(size);
    }
}
