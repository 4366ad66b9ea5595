/*
 * Captures every argument of the FreeTrialScreen composable so Compose can call it again with the
 * same values when its scope restarts. The changed word has bit 0 set on each call, while the
 * defaults mask is passed through as captured.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.screens.freetrial.FreeTrialScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.zenveria.android.billing.SubscriptionType;

public final class FreeTrialScreenLambda implements Function2 {
    public final Modifier modifier;
    public final Function1 onAction;
    public final Double price;
    public final SubscriptionType subscriptionType;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final boolean enabled;
    public final int count;
    public final int changed;
    public final int defaults;

    /**
     * The parameters arrive in the same order FreeTrialScreen takes them, which differs from the
     * field order above.
     */
    public FreeTrialScreenLambda(Modifier modifier, String title, String subtitle, String caption, Double price, int count, boolean enabled, SubscriptionType subscriptionType, Function1 onAction, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.price = price;
        this.count = count;
        this.enabled = enabled;
        this.subscriptionType = subscriptionType;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        List list = FreeTrialScreenKt.items;
        // The Integer argument from the recompose scope is ignored in favour of the captured
        // changed word, with bit 0 set to force the call. The defaults mask keeps telling
        // FreeTrialScreen which parameters should fall back to their default values.
        FreeTrialScreenKt.FreeTrialScreen(this.modifier, this.title, this.subtitle, this.caption, this.price, this.count, this.enabled, this.subscriptionType, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
