/*
 * No-argument callback bound to a single MutableState, with id selecting one of twenty-five
 * numbered cases or the default. Most cases take one of a few shapes. They read LayoutCoordinates
 * and require them to be present, read a list, delegate to fragment helpers, or write a fixed or
 * toggled value into the state and return Unit. Several ids share identical bodies, so distinct
 * ids can behave the same.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateLambda implements Function0 {
    public final byte id;
    public final MutableState state;

    public StateUpdateLambda(MutableState mutableState, byte kind) {
        this.id = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        byte kind = this.id;
        MutableState mutableState = this.state;
        Object obj = null;
        switch (kind) {
            case 0: {
                // Ids 0, 1 and 21 return the stored LayoutCoordinates, or throw
                // IllegalStateException with the message "Required value was null." when the value
                // is null; the call after the throw is never reached.
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) mutableState.getValue();
                if (layoutCoordinates != null) {
                    obj = layoutCoordinates;
                } else {
                    InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                    NothingChecks.unreachable();
                }
                return obj;
            }
            case 1: {
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) mutableState.getValue();
                if (layoutCoordinates != null) {
                    obj = layoutCoordinates;
                } else {
                    InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                    NothingChecks.unreachable();
                }
                return obj;
            }
            case 2:
                // Only id 2 tolerates a null state reference, and returns null for it. Ids 3, 4
                // and 14 hand the state on to other code, and every other id dereferences it
                // directly.
                if (mutableState != null) {
                    obj = (List) mutableState.getValue();
                }
                return obj;
            case 3:
                // The result comes entirely from BrowsableBaseFragment.computeStateResult; id 4
                // likewise returns computeStateFlag.
                return BrowsableBaseFragment.computeStateResult(mutableState);
            case 4:
                return BrowsableBaseFragment.computeStateFlag(mutableState);
            case 5: {
                CustomAvatarFragment.Companion companion = CustomAvatarFragment.Companion;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                CustomAvatarFragment.Companion companion = CustomAvatarFragment.Companion;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 7: {
                float datePickerValue = DatePickerKt.a;
                // Toggle: reads the state as a Boolean and writes its negation, so true becomes
                // false and false becomes true; a null or non-Boolean value throws instead. Ids
                // 10, 12 and 23 do the same.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 8:
                // Ids 8 and 15 store TRUE, and ids 5, 6, 9, 13, 18, 20 and 22 store FALSE; all of
                // them return Unit.
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 11: {
                Unit unit = Unit.INSTANCE;
                // Stores Unit itself as the state value and returns that same Unit.
                mutableState.setValue(unit);
                return unit;
            }
            case 12:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                // Passes the state, with a null second argument, to a PlanSettingsFragment helper,
                // which decides what happens to it.
                PlanSettingsFragment._access$PlanSettingsReady$lambda$9(mutableState, null);
                return Unit.INSTANCE;
            case 15: {
                PlanTabFragment.Companion companion = PlanTabFragment.Companion_2;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 16: {
                PlanTabFragment.Companion companion = PlanTabFragment.Companion_2;
                // The tap sound plays before the write; id 19 does the same but stores TRUE.
                SoundManager.Companion.getInstance().playTapSound();
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 17: {
                PlanTabFragment.Companion companion = PlanTabFragment.Companion_2;
                // Clears the state to null rather than to a Boolean.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            }
            case 18: {
                PlanTabFragment.Companion companion = PlanTabFragment.Companion_2;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 19: {
                PlanTabFragment.Companion companion = PlanTabFragment.Companion_2;
                SoundManager.Companion.getInstance().playTapSound();
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 20: {
                PlanTabFragment.Companion companion = PlanTabFragment.Companion_2;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 21: {
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) mutableState.getValue();
                if (layoutCoordinates != null) {
                    obj = layoutCoordinates;
                } else {
                    InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.");
                    NothingChecks.unreachable();
                }
                return obj;
            }
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 24: {
                float tooltipValue = TooltipKt.a;
                // Unlike ids 0, 1 and 21, this read has no null check and may return null.
                return (LayoutCoordinates) mutableState.getValue();
            }
            default: {
                // Covers every id above 24 and any negative byte: stores TRUE and, unlike the
                // other setters, returns that Boolean instead of Unit.
                float railValue = WideNavigationRailKt.a;
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);
                return bool;
            }
        }
    }
}
