/*
 * Paints text with a shader brush at a fixed alpha and reports an unspecified color, so the brush
 * rather than a solid color supplies the foreground. Equality and hashing use both the brush and
 * the alpha.
 */
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.text.style.TextForegroundStyle

/**
 * A [TextForegroundStyle] that paints text with a [ShaderBrush] at the given alpha.
 */
class BrushTextStyle(
    private val brushValue: ShaderBrush,
    private val alphaValue: Float
) : TextForegroundStyle {
    override val brush: Brush
        get() = brushValue

    override val alpha: Float
        get() = alphaValue

    override val color: Color
        get() = Color.Unspecified

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BrushTextStyle) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches the
        // bit-based Float.hashCode used below.
        if (brushValue != other.brushValue || alphaValue.compareTo(other.alphaValue) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brushValue.hashCode()
        result = 31 * result + alphaValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brushValue, alpha=$alphaValue)"
    }
}
