/*
 * Re-calls PullToRefreshDefaults.IndicatorBox with the arguments captured from an earlier call,
 * for Compose to invoke with a Composer and an Integer. The instance is immutable, so every
 * invocation forwards the same state, refreshing flag, modifier, distance, shape, colour,
 * elevation and content.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PullToRefreshIndicatorComposable implements Function2 {
    public final long containerColor;

    public final float elevation;

    public final Function3 content;

    public final PullToRefreshState state;

    public final PullToRefreshDefaults defaults;

    public final Modifier modifier;

    public final float maxDistance;

    public final Shape shape;
    /**
     * Both flag words are forwarded as captured, except that changed gets bit 0 set before it
     * reaches updateChangedFlags.
     */
    public final int changed;
    public final int defaultFlags;

    public final boolean isRefreshing;

    public PullToRefreshIndicatorComposable(PullToRefreshDefaults pullToRefreshDefaults, PullToRefreshState pullToRefreshState, boolean isRefreshing, Modifier modifier, float maxDistance, Shape shape, long containerColor, float elevation, Function3 function3, int changed, int defaultFlags) {
        this.defaults = pullToRefreshDefaults;
        this.state = pullToRefreshState;
        this.isRefreshing = isRefreshing;
        this.modifier = modifier;
        this.maxDistance = maxDistance;
        this.shape = shape;
        this.containerColor = containerColor;
        this.elevation = elevation;
        this.content = function3;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        PullToRefreshDefaults pullToRefreshDefaults = PullToRefreshDefaults.INSTANCE;
        // For example, a captured changed of 0b100 reaches updateChangedFlags as 0b101.
        this.defaults.IndicatorBox_1CPYgEU(this.state, this.isRefreshing, this.modifier, this.maxDistance, this.shape, this.containerColor, this.elevation, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        // Unit is returned because Function2 needs a result; the indicator itself is emitted
        // through the composer.
        return Unit.INSTANCE;
    }
}
