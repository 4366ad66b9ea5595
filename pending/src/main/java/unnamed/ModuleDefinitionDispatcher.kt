/*
 * Packs many unrelated two-argument callbacks into one Function2, with kind choosing which one
 * runs. One group is Koin factories: they take a Scope and a ParametersHolder, resolve
 * dependencies with get, and ignore the parameters. Another group is Compose Saver save functions
 * that flatten a state object into a list or a single value. The rest are a DataStore failure
 * handler, an equality check, a list key, a grid span and several callbacks that do nothing. Each
 * branch casts its arguments to fixed types, so a mismatched kind fails with ClassCastException.
 */
package unnamed

import androidx.compose.runtime.saveable.SaverScope
import androidx.datastore.core.Message
import com.zenveria.seven.data.database.DefaultRealmSessionProvider
import com.zenveria.seven.data.datasource.plan.RealmPlanDataSource
import com.zenveria.seven.data.datasource.progression.createProgressionPersistentDataSource
import com.zenveria.seven.data.datasource.progressionpreferences.AppProgressionPreferencesDataSource
import com.zenveria.seven.data.datasource.purchase.PreferencesPurchaseDataSource
import com.zenveria.seven.data.datasource.purchase.RealmSubscriptionDataSource
import com.zenveria.seven.data.datasource.purchase.RetrofitPurchaseDataSource
import com.zenveria.seven.data.datasource.workouthistory.RealmWorkoutHistoryDataSource
import com.zenveria.seven.data.datasource.workoutunlock.RealmWorkoutUnlockDataSource
import com.zenveria.seven.data.repository.ProgressionRepositoryImpl
import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.util.UnitLocale
import java.util.concurrent.CancellationException
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Two-argument callbacks (Koin definitions, state savers, listeners) selected by [kind]. */
class ModuleDefinitionDispatcher(val kind: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * The value of the chosen branch is returned as-is. Branches that only perform an action
     * return Unit.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        // Needs an Android context registered with Koin. The dispatcher is looked up under the
        // IODispatcher type qualifier, not as an unqualified binding.
        0.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; createProgressionPersistentDataSource(
                s.androidContext(),
                s.get<kotlinx.coroutines.CoroutineDispatcher>(qualifier = org.koin.core.qualifier.TypeQualifier(com.zenveria.seven.annotations.IODispatcher::class), parameters = null)
        ) }
        // The CoroutineScope is qualified by AppBackgroundScope, which keeps it apart from any
        // other CoroutineScope binding.
        1.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; ProgressionRepositoryImpl(
                s.get<com.zenveria.seven.data.datasource.progression.ProgressionDataSource>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.core.utils.TimeProvider>(qualifier = null, parameters = null),
                s.get<kotlinx.coroutines.CoroutineScope>(qualifier = org.koin.core.qualifier.TypeQualifier(com.zenveria.seven.annotations.AppBackgroundScope::class), parameters = null)
        ) }
        // Takes the IO-qualified dispatcher, the same lookup as the kind 0 branch.
        2.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; DefaultRealmSessionProvider(
                s.get<kotlinx.coroutines.CoroutineDispatcher>(qualifier = org.koin.core.qualifier.TypeQualifier(com.zenveria.seven.annotations.IODispatcher::class), parameters = null)
        ) }
        // This branch and kinds 4, 5 and 9 each resolve a RealmSessionProvider. Whether they share
        // one instance depends on how that type is defined in the module.
        3.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; RealmWorkoutHistoryDataSource(
                s.get<com.zenveria.seven.data.database.RealmSessionProvider>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.legacy.core.data.repository.InstructorRepository>(qualifier = null, parameters = null)
        ) }
        4.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; RealmPlanDataSource(
                s.get<com.zenveria.seven.data.database.RealmSessionProvider>(qualifier = null, parameters = null)
        ) }
        5.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; RealmWorkoutUnlockDataSource(
                s.get<com.zenveria.seven.data.database.RealmSessionProvider>(qualifier = null, parameters = null)
        ) }
        // Kinds 6 and 8 are both backed by the same AppPreferences type.
        6.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; AppProgressionPreferencesDataSource(
                s.get<com.zenveria.seven.model.preferences.AppPreferences>(qualifier = null, parameters = null)
        ) }
        // The get calls follow the constructor's parameter order: API, session manager, time
        // provider.
        7.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; RetrofitPurchaseDataSource(
                s.get<com.zenveria.seven.data.network.purchase.PurchaseApi>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.legacy.service.api.backendv2.SessionManager>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.core.utils.TimeProvider>(qualifier = null, parameters = null)
        ) }
        8.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; PreferencesPurchaseDataSource(
                s.get<com.zenveria.seven.model.preferences.AppPreferences>(qualifier = null, parameters = null)
        ) }
        9.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; RealmSubscriptionDataSource(
                s.get<com.zenveria.seven.data.database.RealmSessionProvider>(qualifier = null, parameters = null)
        ) }
        // Fails the pending update's acknowledgement so a caller awaiting it gets an error instead
        // of hanging. A null throwable becomes a CancellationException with a fixed message.
        10.toByte() -> { val updateMsg = p0 as Message.Update<*>; val throwable = p1 as Throwable?; updateMsg.ack.completeExceptionally(
                throwable ?: CancellationException("DataStore scope was cancelled before updateData could complete")
        ); Unit }
        // Saves five values in a fixed order: selected date, displayed month, first year, last
        // year, display mode. For a year range of 1900..2100, indices 2 and 3 hold 1900 and 2100,
        // and restoring must read the same positions.
        11.toByte() -> { val s = p0 as SaverScope; val state = p1 as ub1; listOf(state.selectedDateMillis, state.displayedMonthMillis, state.yearRange.first, state.yearRange.last, state.displayMode.value) }
        // The range variant saves six values: start, end, displayed month, the two year bounds,
        // then display mode.
        12.toByte() -> { val s = p0 as SaverScope; val state = p1 as DatePickerStateModel; listOf(state.selectedStartDateMillis, state.selectedEndDateMillis, state.displayedMonthMillis, state.yearRange.first, state.yearRange.last, state.displayMode.value) }
        // The offset is clamped before saving, so 0.8 is stored as 0.5 and -0.7 as -0.5. The page
        // count is saved as the third entry.
        13.toByte() -> { val s = p0 as SaverScope; val state = p1 as PagerState2; listOf(state.currentPage, state.currentPageOffsetFraction.coerceIn(-0.5f, 0.5f), state.pageCount) }
        // Does nothing with the new distance or units and returns Unit.
        14.toByte() -> { val dist = p0 as UnitLocale.Distance; val units = p1 as UnitLocale.Units; Unit }
        // Nine dependencies are resolved in constructor order. Only the last, the background
        // scope, carries a qualifier.
        15.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; UpdateProgressionUseCase(
                s.get<com.zenveria.seven.domain.repository.ProgressionRepository>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.domain.usecase.CalculateProgressionUseCase>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.domain.usecase.UnlockEarnedWorkoutsUseCase>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapper>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.legacy.service.progression.LegacyProfilePersistenceWrapper>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.domain.repository.ProgressionPreferencesRepository>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.core.utils.TimeProvider>(qualifier = null, parameters = null),
                s.get<com.zenveria.seven.core.sync.SyncReadLock>(qualifier = null, parameters = null),
                s.get<kotlinx.coroutines.CoroutineScope>(qualifier = org.koin.core.qualifier.TypeQualifier(com.zenveria.seven.annotations.AppBackgroundScope::class), parameters = null)
        ) }
        // Ignores the pointer change and offset and returns Unit.
        16.toByte() -> { val change = p0 as androidx.compose.ui.input.pointer.PointerInputChange; val offset = p1 as androidx.compose.ui.geometry.Offset; Unit }
        // Saves six entries: size, state, then width start and end, then height start and end.
        17.toByte() -> { val s = p0 as SaverScope; val state = p1 as androidx.compose.material3.adaptive.layout.DragToResizeState; listOf(state.size, state.state, state.widthRange.start, state.widthRange.endInclusive, state.heightRange.start, state.heightRange.endInclusive) }
        // Saves only the drawer's current value, not a list.
        18.toByte() -> { val s = p0 as SaverScope; val drawerState = p1 as androidx.compose.material3.DrawerState; drawerState.currentValue }
        // Ignores both rectangles and returns Unit. Kind 21 behaves the same.
        19.toByte() -> { val anchor = p0 as androidx.compose.ui.unit.IntRect; val popupContentSize = p1 as androidx.compose.ui.unit.IntRect; Unit }
        // Saves the start value, the end value and the range, in that order.
        20.toByte() -> { val s = p0 as SaverScope; val state = p1 as cs1; listOf(state.startState.floatValue, state.endState.floatValue, state.range) }
        21.toByte() -> { val anchorBounds = p0 as androidx.compose.ui.unit.IntRect; val menuBounds = p1 as androidx.compose.ui.unit.IntRect; Unit }
        // Rethrows the given exception unchanged. The file argument is not used.
        22.toByte() -> { val file = p0 as java.io.File; val exception = p1 as java.io.IOException; throw exception }
        // Uses ==, so two nulls count as equal and non-null values are compared with equals.
        23.toByte() -> p0 == p1
        // The key comes from the model alone, so it stays the same when the item's index changes.
        24.toByte() -> { val __index = p0 as Int; val model = p1 as ExerciseListItemModel; model.getListItemId() }
        // Kinds 25 and 26 both ignore the selector and profile and return Unit.
        25.toByte() -> { val selector = p0 as Selector; val selectedProfile = p1 as ROProfile; Unit }
        26.toByte() -> { val selector = p0 as Selector; val selectedProfile = p1 as ROProfile; Unit }
        // Ignores the new height and units and returns Unit.
        27.toByte() -> { val newHeight = p0 as UnitLocale.Height; val units = p1 as UnitLocale.Units; Unit }
        // Creates a new KoinFragmentFactory on each call.
        28.toByte() -> { val s = p0 as Scope; val p = p1 as ParametersHolder; KoinFragmentFactory() }
        else -> { val span = p0 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope; p1 as Int; androidx.compose.foundation.lazy.grid.GridItemSpan(1) }
    }
}
