package unnamed;

import com.zenveria.seven.legacy.ui.compose.components.ComposableSingletons$SevenButtonKt;
import com.zenveria.seven.legacy.ui.customview.common.ComposableSingletons$SevenPrimaryButtonKt;
import com.zenveria.seven.legacy.ui.customview.profile.ComposableSingletons$InviteFriendsViewKt;
import com.zenveria.seven.legacy.ui.customview.profile.ComposableSingletons$ProfileActivitiesHeaderKt;
import com.zenveria.seven.legacy.ui.customview.profile.ComposableSingletons$ProfileCustomWorkoutsKt;
import com.zenveria.seven.legacy.ui.customview.workout.ComposableSingletons$WorkoutHeaderKt;
import com.zenveria.seven.legacy.ui.fragment.rateSeven.ComposableSingletons$RateSevenScreenKt;
import com.zenveria.seven.legacy.ui.screens.allworkouts.components.ComposableSingletons$JoinSevenClubButtonKt;
import com.zenveria.seven.legacy.ui.screens.allworkouts.components.ComposableSingletons$SevenSearchBarKt;
import com.zenveria.seven.legacy.ui.screens.giftcard.redeem.ComposableSingletons$RedeemScreenKt;
import com.zenveria.seven.legacy.ui.screens.instructordetails.component.ComposableSingletons$InstructorHeaderKt;
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.ComposableSingletons$JoinSevenClubDialogKt;
import com.zenveria.seven.legacy.ui.screens.whatsnew.ComposableSingletons$WhatsNewScreenKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.ComposableSingletons$WorkoutTabScreenKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.ComposableSingletons$QuickStarterCardKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.ComposableSingletons$WorkoutItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback whose kind value selects a singleton holder class to touch.
 */
public final class ComposableSingletonsInvoker implements Function0 {
    public final byte kind;

    public ComposableSingletonsInvoker(byte b) {
        this.kind = b;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Most cases only read a singleton's INSTANCE field. That read loads and initializes the
        // class on first use, and the value is then dropped and Unit returned.
        switch (this.kind) {
            case 0: {
                ComposableSingletons$InstructorHeaderKt singletons = ComposableSingletons$InstructorHeaderKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 1: {
                ComposableSingletons$InviteFriendsViewKt singletons = ComposableSingletons$InviteFriendsViewKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 2: {
                ComposableSingletons$JoinSevenClubButtonKt singletons = ComposableSingletons$JoinSevenClubButtonKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 3: {
                ComposableSingletons$JoinSevenClubDialogKt singletons = ComposableSingletons$JoinSevenClubDialogKt.INSTANCE;
                return Unit.INSTANCE;
            }
            // Kinds 3 and 4 read the same singleton, so they behave identically. The same holds
            // for kinds 5 and 6, 8 and 9, 12 and 13, 14 and 15, 16 through 19, 20 through 23, and
            // 26 and 27.
            case 4: {
                ComposableSingletons$JoinSevenClubDialogKt singletons = ComposableSingletons$JoinSevenClubDialogKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 5: {
                ComposableSingletons$ProfileActivitiesHeaderKt singletons = ComposableSingletons$ProfileActivitiesHeaderKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 6: {
                ComposableSingletons$ProfileActivitiesHeaderKt singletons = ComposableSingletons$ProfileActivitiesHeaderKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 7: {
                ComposableSingletons$ProfileCustomWorkoutsKt singletons = ComposableSingletons$ProfileCustomWorkoutsKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 8: {
                ComposableSingletons$QuickStarterCardKt singletons = ComposableSingletons$QuickStarterCardKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 9: {
                ComposableSingletons$QuickStarterCardKt singletons = ComposableSingletons$QuickStarterCardKt.INSTANCE;
                return Unit.INSTANCE;
            }
            // Only kinds 10 and 11 return what a called method returns, rather than Unit.
            case 10:
                return ComposableSingletons$RateSevenScreenKt.doNothing();
            case 11:
                return ComposableSingletons$RateSevenScreenKt.doNothingElse();
            case 12: {
                ComposableSingletons$RedeemScreenKt singletons = ComposableSingletons$RedeemScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 13: {
                ComposableSingletons$RedeemScreenKt singletons = ComposableSingletons$RedeemScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 14: {
                ComposableSingletons$SevenButtonKt singletons = ComposableSingletons$SevenButtonKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 15: {
                ComposableSingletons$SevenButtonKt singletons = ComposableSingletons$SevenButtonKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 16: {
                ComposableSingletons$SevenPrimaryButtonKt singletons = ComposableSingletons$SevenPrimaryButtonKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 17: {
                ComposableSingletons$SevenPrimaryButtonKt singletons = ComposableSingletons$SevenPrimaryButtonKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 18: {
                ComposableSingletons$SevenPrimaryButtonKt singletons = ComposableSingletons$SevenPrimaryButtonKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 19: {
                ComposableSingletons$SevenPrimaryButtonKt singletons = ComposableSingletons$SevenPrimaryButtonKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 20: {
                ComposableSingletons$SevenSearchBarKt singletons = ComposableSingletons$SevenSearchBarKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 21: {
                ComposableSingletons$SevenSearchBarKt singletons = ComposableSingletons$SevenSearchBarKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 22: {
                ComposableSingletons$SevenSearchBarKt singletons = ComposableSingletons$SevenSearchBarKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 23: {
                ComposableSingletons$SevenSearchBarKt singletons = ComposableSingletons$SevenSearchBarKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 24: {
                ComposableSingletons$WhatsNewScreenKt singletons = ComposableSingletons$WhatsNewScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 25: {
                ComposableSingletons$WorkoutHeaderKt singletons = ComposableSingletons$WorkoutHeaderKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 26: {
                ComposableSingletons$WorkoutItemKt singletons = ComposableSingletons$WorkoutItemKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 27: {
                ComposableSingletons$WorkoutItemKt singletons = ComposableSingletons$WorkoutItemKt.INSTANCE;
                return Unit.INSTANCE;
            }
            case 28: {
                ComposableSingletons$WorkoutTabScreenKt singletons = ComposableSingletons$WorkoutTabScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
            // Kind 28, any kind above it, and any negative byte all read this same singleton.
            default: {
                ComposableSingletons$WorkoutTabScreenKt singletons = ComposableSingletons$WorkoutTabScreenKt.INSTANCE;
                return Unit.INSTANCE;
            }
        }
    }
}
