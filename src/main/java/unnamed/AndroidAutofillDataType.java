/*
 * Wraps an Android autofill type int as a ContentDataType. Equality and the hash depend only on
 * that int, so two instances with the same type are interchangeable.
 */
package unnamed;

import androidx.compose.ui.autofill.ContentDataType;

public final class AndroidAutofillDataType implements ContentDataType {

    public final int androidType;

    public AndroidAutofillDataType(int androidType) {
        this.androidType = androidType;
    }


    @Override
    public final boolean equals(Object other) {
        // A null argument fails the instanceof test and yields false.
        if (!(other instanceof AndroidAutofillDataType)) return false;
        return this.androidType == ((AndroidAutofillDataType) other).androidType;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(androidType);
    }

    @Override
    public final String toString() {
        final int classType = androidType;
        final String className = "AndroidContentDataType(androidAutofillType=";
        final String suffix = ")";
        // For example, type 1 gives "AndroidContentDataType(androidAutofillType=1)".
        return className + classType + suffix;
    }

}
