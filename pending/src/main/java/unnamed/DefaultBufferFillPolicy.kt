/*
 * Passes minBytes unchanged to BufferFillPolicy and adds no behavior.
 */
package unnamed

import androidx.core.os.BufferFillPolicy

class DefaultBufferFillPolicy(
    minBytes: Int
) : BufferFillPolicy(minBytes)
