/*
 * One-argument predicate that returns true when the given String key is absent from the captured
 * Bundle. It checks the key with SavedStateReader.contains_impl and negates the result. Every kind
 * value runs the same check.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDeepLink;
import androidx.savedstate.SavedStateReader;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class MissingBundleKeyPredicate implements Function1 {
    public final byte kind;
    public final Bundle args;

    @Override
    public final Object invoke(Object value) {
        // A non-String argument throws ClassCastException, and a null key throws
        // NullPointerException at getClass below.
        String key = (String) value;
        boolean z;
        switch (this.kind) {
            case 0:
                Regex regex = NavDeepLink.q;
                key.getClass();
                z = SavedStateReader.contains_impl(SavedStateReader.constructor_impl(this.args), key);
                break;
            default:
                key.getClass();
                z = SavedStateReader.contains_impl(SavedStateReader.constructor_impl(this.args), key);
                break;
        }
        // For a bundle holding only "id", this returns true for "name" and false for "id".
        return Boolean.valueOf(!z);
    }

    public MissingBundleKeyPredicate(Bundle args, byte kind) {
        super();
        this.kind = kind;
        this.args = args;
    }
}
