/*
 * Supplier over a DataStoreImpl whose byte selects whether a call opens a new storage connection
 * or returns the coordinator of the existing one.
 */
package unnamed;

import androidx.datastore.core.DataStoreImpl;

import kotlin.jvm.functions.Function0;

public final class DataStoreConnectionProvider implements Function0 {
    public final byte variant;
    public final DataStoreImpl dataStore;

    public DataStoreConnectionProvider(DataStoreImpl dataStoreImpl, byte variant) {
        this.variant = variant;
        this.dataStore = dataStoreImpl;
    }

    @Override
    public final Object invoke() {
        byte variant = this.variant;
        DataStoreImpl dataStoreImpl = this.dataStore;
        switch (variant) {
            case 0:
                // Variant 0 creates a new connection from the storage on every call; nothing is
                // cached here.
                return dataStoreImpl.storage.createConnection();
            default:
                DataStoreImpl.Companion companion = DataStoreImpl.Companion;
                // Every other variant returns the coordinator of the store's existing storage
                // connection; the companion read above has no effect.
                return dataStoreImpl.getStorageConnection$datastore_core().getCoordinator();
        }
    }
}
