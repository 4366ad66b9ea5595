/*
 * Entry pairing a key with a ViewModelStore, plus a mutable reference count and a disposable flag.
 */
package unnamed

import androidx.lifecycle.ViewModelStore

internal data class ViewModelStoreEntry(
    val key: Any?,
    val store: ViewModelStore = ViewModelStore(),
    var refCount: Int = 0,
    var isDisposable: Boolean = false,
) {
    /**
     * Printed with the name Entry rather than the class name.
     */
    override fun toString(): String =
        "Entry(key=$key, store=$store, refCount=$refCount, isDisposable=$isDisposable)"
}
