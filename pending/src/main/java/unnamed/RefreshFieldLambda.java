/*
 * A Function2 that serves two composables, chosen by classId. classId 0 calls PullToRefreshKt.a
 * with a FloatProducer and a long; classId 1 calls TextFieldImplKt.b with a long and a content
 * lambda. Both branches ignore the Integer argument's value and pass changedBits, with bit 0 set,
 * through updateChangedFlags.
 */
package unnamed;

import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshFieldLambda implements Function2 {
    // Selects which composable call invoke() restarts.
    public final byte classId;
    /**
     * Holds the FloatProducer for classId 0 and the content Function2 for classId 1.
     */
    public final Object field;
    /**
     * A long passed unchanged to the target: as the second argument for classId 0 and the first
     * for classId 1.
     */
    public final long state;

    public RefreshFieldLambda(FloatProducer floatProducer, long value, int changedBits) {
        this.classId = (byte) 0;
        this.field = floatProducer;
        this.state = value;
        this.changedBits = changedBits;
    }

    public RefreshFieldLambda(long value, Function2 content, int changedBits) {
        this.classId = (byte) 1;
        this.state = value;
        this.field = content;
        this.changedBits = changedBits;
    }

    public final int changedBits;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                FloatProducer floatProducer = (FloatProducer) this.field;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float f = PullToRefreshKt.a;
                PullToRefreshKt.a(floatProducer, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Reached by classId 1 and by any value other than 0, although the constructors only
            // ever set 0 or 1.
            default:
                Function2 content = (Function2) this.field;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String str = TextFieldImplKt.TextFieldId;
                TextFieldImplKt.b(this.state, content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
