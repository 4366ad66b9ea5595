/*
 * Adapts a function of the original and current text into an InputTransformation, choosing the
 * edit by which object the function returns. Two instances compare equal only when their
 * transformation functions compare equal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldCharSequence

class InputTransformationByValue(
    val transformation: (TextFieldCharSequence, TextFieldCharSequence) -> CharSequence
):  InputTransformation {

    override fun TextFieldBuffer.transformInput() {
        val currentValue = toTextFieldCharSequence()
        val mapped = transformation(originalValue, currentValue)
        // Identity checks decide the outcome: returning currentValue keeps the edit, returning
        // originalValue undoes all changes, and any other sequence replaces the buffer text.
        if (mapped === currentValue) return

        when {
            mapped === originalValue -> revertAllChanges()
            else -> setTextIfChanged(mapped)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputTransformationByValue) return false
        return transformation == other.transformation
    }

    override fun hashCode(): Int {
        return transformation.hashCode()
    }

    override fun toString(): String {
        return "InputTransformation.byValue(transformation=$transformation)"
    }
}
