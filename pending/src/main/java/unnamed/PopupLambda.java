/*
 * Deferred composable call that replays one of two fixed calls when invoked with a Composer and a
 * changed-flags value. The id set by the constructor picks the target. Id 0 calls
 * AndroidPopup_androidKt.Popup_K5zGePQ with an alignment, a long, a callback, popup properties and
 * content. Id 1 calls ComposeViewAdapter.a with two strings, a class, an int and a long. The
 * generic fields are shared by both shapes, so what each one means depends on id.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.compose.ui.window.PopupProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PopupLambda implements Function2 {
    public final byte id;
    public final Object target;
    public final long longValue;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    /**
     * firstInt and secondInt swap roles. For id 0, firstInt holds the changed flags and secondInt
     * the defaults mask. For id 1, firstInt is a plain int argument and secondInt holds the
     * changed flags.
     */
    public final int firstInt;
    public final int secondInt;

    public PopupLambda(Alignment alignment, long packedValue, Function0 callback, PopupProperties popupProperties, Function2 composable, int changed, int defaults) {
        this.id = (byte) 0;
        this.target = alignment;
        this.longValue = packedValue;
        this.firstValue = callback;
        this.secondValue = popupProperties;
        this.thirdValue = composable;
        this.firstInt = changed;
        this.secondInt = defaults;
    }

    public PopupLambda(ComposeViewAdapter composeViewAdapter, String firstName, String secondName, Class type, int number, long packedValue, int changed) {
        this.id = (byte) 1;
        this.target = composeViewAdapter;
        this.firstValue = firstName;
        this.secondValue = secondName;
        this.thirdValue = type;
        this.firstInt = number;
        this.longValue = packedValue;
        this.secondInt = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.id;
        Object third = this.thirdValue;
        Object second = this.secondValue;
        Object first = this.firstValue;
        Object targetObject = this.target;
        switch (kind) {
            case 0: {
                Alignment alignment = (Alignment) targetObject;
                Function0 function0 = (Function0) first;
                PopupProperties popupProperties = (PopupProperties) second;
                Function2 function2 = (Function2) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal providableCompositionLocal = AndroidPopup_androidKt.a;
                // ORs in the low bit, the Compose force flag, so the replayed call executes rather
                // than skips, then maps the result through updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                AndroidPopup_androidKt.Popup_K5zGePQ(alignment, this.longValue, function0, popupProperties, function2, composer, updateChangedFlags, this.secondInt);
                return Unit.INSTANCE;
            }
            default: {
                ComposeViewAdapter composeViewAdapter = (ComposeViewAdapter) targetObject;
                String firstName = (String) first;
                String secondName = (String) second;
                Class cls = (Class) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same flag handling as id 0, but it reads secondInt because firstInt carries the
                // int argument here.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                int stable = ComposeViewAdapter.$stable;
                composeViewAdapter.a(firstName, secondName, cls, this.firstInt, this.longValue, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
