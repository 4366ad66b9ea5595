/*
 * Replays one SlidingWindowEffect call. The constructor captures every argument of that
 * composable, and invoke, given a Composer, calls it again with the same values, so the Compose
 * runtime can restart it as a two-argument function.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.ui.compose.lifecycle.SlidingWindowEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlidingWindowEffectComposable implements Function2 {
    /**
     * Changed-parameter bits from the first call; bit 0 is forced on before each replay.
     */
    public final int changedFlags;
    public final Function0 countProvider;
    public final int defaultFlags;
    public final Function0 keyProvider;
    public final Function1 onPageChanged;
    public final Function1 onWindowChanged;
    public final int pageSize;
    public final int prefetchDistance;
    public final int startIndex;
    public final int windowSize;

    public SlidingWindowEffectComposable(Function0 countProvider, Function0 keyProvider, int windowSize, int pageSize, int startIndex, int prefetchDistance, Function1 onPageChanged, Function1 onWindowChanged, int changedFlags, int defaultFlags) {
        this.countProvider = countProvider;
        this.keyProvider = keyProvider;
        this.windowSize = windowSize;
        this.pageSize = pageSize;
        this.startIndex = startIndex;
        this.prefetchDistance = prefetchDistance;
        this.onPageChanged = onPageChanged;
        this.onWindowChanged = onWindowChanged;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Only the Composer is used; the runtime's Integer argument is unboxed and discarded, and
        // the flags come from the captured fields.
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // ORs 1 into changedFlags and passes the result through updateChangedFlags; defaultFlags
        // go through untouched.
        SlidingWindowEffectKt.SlidingWindowEffect(this.countProvider, this.keyProvider, this.windowSize, this.pageSize, this.startIndex, this.prefetchDistance, this.onPageChanged, this.onWindowChanged, composer, RecomposeScopeImplKt.updateChangedFlags((int)(this.changedFlags | 1)), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
