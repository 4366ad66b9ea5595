@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreImpl

import kotlin.jvm.internal.Ref

class UpdateDataStore(val dataRef: Ref.ObjectRef<Any?>, val store: DataStoreImpl<Any?>, val versionRef: Ref.IntRef) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            dataRef.element = store.readDataFromFileOrDefault()
            // The version is read after the data, so it matches what was loaded. On corruption,
            // the version returned by writeData replaces it.
            versionRef.element = store.coordinator.getVersion()
        } catch (ex: CorruptionException) {
            // On corruption the data held by dataRef is written out and its version kept.
            versionRef.element = store.writeData(dataRef.element, true)
        }
    }
}
