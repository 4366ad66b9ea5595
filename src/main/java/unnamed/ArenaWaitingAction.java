/*
 * Runs one of two actions on the arena waiting screen. Variant 0 sends a back press to the
 * fragment's base activity, and any other value opens the payment screen from that activity with
 * Referrer.ARENA; both return Unit.
 */
package unnamed;

import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArenaWaitingAction implements Function0 {
    public final byte variant;
    public final ArenaWaitingFragment fragment;

    public ArenaWaitingAction(ArenaWaitingFragment arenaWaitingFragment, byte b) {
        variant = b;
        fragment = arenaWaitingFragment;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                ArenaWaitingFragment.Companion companion = ArenaWaitingFragment.Companion;
                // getBaseActivity is called when the action runs, not at construction, so the
                // action acts on whatever activity the fragment has at that moment.
                fragment.getBaseActivity().onBackPressed();
                return Unit.INSTANCE;
            default:
                ArenaWaitingFragment.Companion companion1 = ArenaWaitingFragment.Companion;
                PaymentScreenStarter.openPaymentScreen(fragment.getBaseActivity(), Referrer.ARENA);
                return Unit.INSTANCE;
        }
    }
}
