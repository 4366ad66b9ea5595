/*
 * Deferred composable call that replays either ChallengeHeaderViewKt.MyView or
 * SheetContentKt.CircuitsBottomSheet with stored arguments when invoked with a Composer. The
 * constructor picks id. payload holds a String for id 0 or a Function1 for id 1, so the cast in
 * invoke always matches the constructor that was used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeHeaderViewKt;
import com.zenveria.seven.legacy.ui.screens.plantab.component.SheetContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetLambda implements Function2 {
    public final byte id;
    public final int firstInt;
    public final Object payload;
    public final int secondInt;
    public final int thirdInt;
    public final int changed;

    public SheetLambda(int firstInt, int secondInt, int thirdInt, String text, int changed) {
        this.id = (byte) 0;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.payload = text;
        this.changed = changed;
    }

    /**
     * The three ints keep their field slots, but CircuitsBottomSheet takes firstInt, then the
     * callback, then secondInt and thirdInt.
     */
    public SheetLambda(int firstInt, int secondInt, int thirdInt, int changed, Function1 callback) {
        this.id = (byte) 1;
        this.firstInt = firstInt;
        this.payload = callback;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.id) {
            case 0: {
                String str = (String) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The force bit is ORed into the stored flags before updateChangedFlags; the
                // incoming changed value is unboxed but not used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChallengeHeaderViewKt.MyView(this.firstInt, this.secondInt, this.thirdInt, str, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function1 function1 = (Function1) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SheetContentKt.CircuitsBottomSheet(this.firstInt, function1, this.secondInt, this.thirdInt, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
