/*
 * Adapts the deprecated Font.ResourceLoader interface to a FontFamily.Resolver: each load wraps
 * the single font into its own family and resolves it with that font's weight and style, returning
 * the resolved value.
 */
package unnamed

import androidx.collection.MutableScatterMap
import androidx.collection.mutableScatterMapOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.platform.SynchronizedObject

@Suppress("DEPRECATION")
class DeprecatedBridgeFontResourceLoader(private val resolver: FontFamily.Resolver) : Font.ResourceLoader {
    override fun load(font: Font): Any {
        val fontFamily = font.toFontFamily()
        val fontWeight = font.weight
        val fontStyle = font.style

        return resolver.resolve(fontFamily, fontWeight, fontStyle).value
    }

    companion object {
        /**
         * Nothing in this class reads or writes cache or lock; both are shared by every instance
         * through the companion.
         */
        @JvmField
        var cache: MutableScatterMap<Any, Any> = mutableScatterMapOf()

        @JvmField
        val lock = SynchronizedObject()
    }
}
