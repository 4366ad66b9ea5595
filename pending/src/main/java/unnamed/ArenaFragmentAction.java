/*
 * Wraps one of six arena-screen actions in a Kotlin no-argument callback, chosen by the kind byte
 * given at construction. Calling invoke runs that action against the held fragment and always
 * returns Unit.
 */
package unnamed;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.screens.arena.ArenaFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArenaFragmentAction implements Function0 {

   /**
    * Chooses the action: 0 dismisses the first-day sheet and 1 refreshes data. 2 and 3 both go
    * back, and 4 shows the downloading notice. Any other value opens the payment screen.
    */
   public final byte kind;

   public final ArenaFragment arenaFragment;

	public ArenaFragmentAction(ArenaFragment arenaFragment, byte b) {
		this.kind = b;
		this.arenaFragment = arenaFragment;
	}

   @Override
   public final Object invoke() {
   		byte kind = this.kind;
   		ArenaFragment arenaFragment = this.arenaFragment;
   		switch(kind) {
   			case 0 ->  {
   						arenaFragment.getArenaViewModel().dismissFirstDayBottomSheet();
                       	return Unit.INSTANCE;
   						}
   			case 1 -> {
						arenaFragment.getArenaViewModel().refreshData(arenaFragment.getBaseActivity());
                       	return Unit.INSTANCE;
   						}
   			case 2 -> {
						arenaFragment.getBaseActivity().onBackPressed();
                       	return Unit.INSTANCE;
   						}
   			case 3 -> {
						arenaFragment.getBaseActivity().onBackPressed();
                       	return Unit.INSTANCE;
   						}
   			case 4 -> {
						// Builds a dialog with one button from three string resources and shows it
						// straight away.
						ConfirmationDialog.newInstance(arenaFragment.getContext()).setTitleText(arenaFragment.getResources().getString(R.string.downloading)).setContentText(arenaFragment.getResources().getString(R.string.exercises_still_downloading)).setPositiveButton(arenaFragment.getResources().getString(R.string.ok)).showDialog();
                       	return Unit.INSTANCE;
   						}
   			default ->  {
   						// Reached for every kind outside 0 to 4, such as 5 or a negative byte. It
   						// opens the payment screen with the arena referrer.
   						PaymentScreenStarter.openPaymentScreen(arenaFragment.getBaseActivity(), Referrer.ARENA);
						return Unit.INSTANCE;
   					}
   		}
   }
}
