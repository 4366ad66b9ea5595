/*
 * Wraps a Wearable capability listener with a capability name and forwards each change
 * notification to the wrapped listener. equals and hashCode cover both fields. The same listener
 * under two names therefore gives two unequal wrappers, while wrapping the same pair twice gives
 * equal wrappers that also match in hash-based collections.
 */
package unnamed;

import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

public final class CapabilityListenerWrapper implements CapabilityApi.CapabilityListener {
    public final CapabilityApi.CapabilityListener delegate;
    public final String capabilityName;

    public CapabilityListenerWrapper(CapabilityApi.CapabilityListener capabilityListener, String capabilityName) {
        this.delegate = capabilityListener;
        this.capabilityName = capabilityName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This is an exact class comparison, so only another CapabilityListenerWrapper can be
        // equal.
        if (obj == null || CapabilityListenerWrapper.class != obj.getClass()) {
            return false;
        }
        CapabilityListenerWrapper capabilityListenerWrapper = (CapabilityListenerWrapper) obj;
        return this.delegate.equals(capabilityListenerWrapper.delegate) && this.capabilityName.equals(capabilityListenerWrapper.capabilityName);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null, since hashCode and equals call methods on them directly.
        return (this.delegate.hashCode() * 31) + this.capabilityName.hashCode();
    }

    @Override
    public final void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        this.delegate.onCapabilityChanged(capabilityInfo);
    }
}
