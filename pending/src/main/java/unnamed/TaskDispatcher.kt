/*
 * Bundles many unrelated small actions into one no-argument function object: kind picks a branch,
 * and first and second are cast to whatever types that branch needs. Nothing is checked when the
 * object is built, so a mismatched kind and argument pair fails with ClassCastException only on
 * invoke. Some branches compute and return a value such as a DrawerState, a clamped fraction, an
 * error message, a serial descriptor, a paging event or a file. Others run a side effect such as
 * unsubscribing, updating Compose state or forwarding to a callback, and return Unit. Any kind
 * outside 0 to 28 runs the reflection check at the end.
 */
package unnamed

import android.content.Context
import android.os.ProfilingManager
import androidx.collection.MutableScatterSet
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.paging.LoadStates
import androidx.paging.PageEvent
import androidx.paging.TransformablePage
import androidx.window.embedding.OverlayController
import androidx.window.reflection.ReflectionUtils
import com.google.accompanist.pager.PagerState
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.service.notifications.NotificationHelper
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.legacy.ui.fragment.plan.PlanEditFragment
import com.zenveria.seven.legacy.ui.fragment.rateSeven.RateSevenFragment
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewModel
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewState
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCaseImpl
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChangedImpl
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabState
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiAction
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import okhttp3.internal.dns.DnsQuery
import okhttp3.internal.dns.`RealDnsCache$Result$Failure`
import okhttp3.internal.dns.`RealDnsCache$Result$Success`
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer

class TaskDispatcher(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The Byte is widened to Int before matching, so negative kinds also reach the else
        // branch.
        return when (kind.toInt()) {
            0 -> NavController.NavControllerNavigatorState.a(
                this.first as NavController.NavControllerNavigatorState,
                this.second as NavBackStackEntry,
            )
            // Builds a fresh DrawerState that starts at the given value, with second as its
            // confirm-state-change predicate.
            1 -> DrawerState(this.first as DrawerValue, this.second as Function1<DrawerValue, Boolean>)
            2 -> {
                val state: DrawerState = this.first as DrawerState
                val anchoredDragScopeProviderLinear: MutableFloatState = this.second as MutableFloatState
                // The offset is mapped linearly so that an offset equal to this float gives 0 and
                // an offset of 0 gives 1, then clamped to [0, 1]; e.g. a float of -300 and an
                // offset of -150 give (-150 + 300) / 300 = 0.5, and an offset of -400 gives a
                // negative value that is clamped to 0. requireOffset throws if the drawer offset
                // is not yet known.
                val float: Float = anchoredDragScopeProviderLinear.floatValue
                ((state.requireOffset() - float) / (0.0f - float)).coerceIn(0.0f, 1.0f)
            }
            3 -> {
                val queue: NextFrameEndCallbackQueue = this.first as NextFrameEndCallbackQueue
                val function = this.second as Function0<*>
                // The function runs only while queue.a.get() returns false; either way the branch
                // yields Unit.
                if (!queue.a.get()) {
                    function.invoke()
                }
                Unit
            }
            // Builds a parse error text from the count in the ref and the value of a() on the
            // operation; e.g. 2 and 4 give "Only found 2 digits in a row, but need to parse 4".
            4 -> {
                "Only found ${(this.first as Ref.IntRef).element} digits in a row, but need to parse ${(this.second as NumberSpanParserOperation).a()}"
            }
            5 -> {
                val str: String = this.first as String
                val serializer = this.second as ObjectSerializer<*>
                // Builds an OBJECT descriptor named str with no type-parameter descriptors,
                // configured by a SerialDescriptorBuilderLambda made from the serializer.
                buildSerialDescriptor(
                    str,
                    StructureKind.OBJECT,
                    *emptyArray<SerialDescriptor>(),
                    builder = SerialDescriptorBuilderLambda(serializer, 21),
                )
            }
            6 -> {
                val impl = this.first as ObserveAssetDownloadUseCaseImpl
                val ref = this.second as Ref.ObjectRef<*>
                // ref.element is read at invoke time, so the subscriber removed is the one stored
                // in the ref by then, not when this object was built.
                impl.eventBusHolder.eventBus.unsubscribeFromEvents(ref.element, EventType.DOWNLOAD_COMPLETED)
                Unit
            }
            7 -> {
                val impl = this.first as ObserveSMSProgressionChangedImpl
                val ref = this.second as Ref.ObjectRef<*>
                // Same pattern as kind 6, but for PROGRESSION_CHANGED events.
                impl.eventBusHolder.eventBus.unsubscribeFromEvents(ref.element, EventType.PROGRESSION_CHANGED)
                Unit
            }
            8 -> {
                val controller: OverlayController = this.first as OverlayController
                controller.a.removeOverlayInfoCallback(this.second as OverlayInfoCallback)
                Unit
            }
            9 -> {
                val loadStates: LoadStates = this.first as LoadStates
                val mediatorLoadStates: LoadStates = this.second as LoadStates
                val pageEventRefreshCompanion: PageEvent.Insert.Companion = PageEvent.Insert.Companion
                val emptyPageData: List<Any> = emptyList<Any>()
                val singletonList = listOf(TransformablePage(0, emptyPageData))
                // Produces a Refresh event holding one empty page at original offset 0, with zero
                // placeholders before and after and the given source and mediator load states.
                pageEventRefreshCompanion.Refresh(singletonList, 0, 0, loadStates, mediatorLoadStates)
            }
            10 -> PlanEditFragment.showTimePickerDialog(this.first as TimeOfDay, this.second as PlanEditFragment)
            11 -> {
                val fragment: PlanSettingsFragment = this.first as PlanSettingsFragment
                val mutableState: MutableState<TimeOfDay?> = this.second as MutableState<TimeOfDay?>
                // A PlanSettingsAction bound to the fragment with 0 goes to the permission check;
                // the reminder time becomes now only when the check returns true, and otherwise
                // the state keeps its old value.
                if (NotificationHelper.getNotificationPermission(
                        fragment.getContext(), fragment.getActivity(), PlanSettingsAction(fragment, 0),
                    )
                ) {
                    mutableState.setValue(TimeOfDay.Companion.now())
                }
                Unit
            }
            12 -> {
                val set: PlanSettingsViewState.Ready = this.first as PlanSettingsViewState.Ready
                val snapshotMutableState: MutableState<TimeOfDay?> = this.second as MutableState<TimeOfDay?>
                snapshotMutableState.setValue(
                    (set.reminderState as PlanSettingsViewModel.ReminderState.Set).timeOfDay,
                )
                Unit
            }
            13 -> {
                val pagerState = this.first as PagerState
                // getOrNull turns an out-of-range targetPage into null; e.g. over a three-entry
                // list, targetPage 3 gives null, while targetPage 1 gives the second entry's key
                // cast to WeekDay.
                val keys = ((this.second as State<*>).value as List<*>)
                    .getOrNull(pagerState.targetPage) as Map.Entry<*, *>?
                if (keys == null) {
                    null
                } else {
                    keys.key as WeekDay
                }
            }
            14 -> {
                val workoutState: WorkoutDay.WorkoutState.NotDone = this.first as WorkoutDay.WorkoutState.NotDone
                val lambda: Function0<Unit> = this.second as Function0<Unit>
                // A loading workout ignores the tap entirely: no sound plays and the callback is
                // not called.
                if (!workoutState.isLoading) {
                    SoundManager.Companion.getInstance().playTapSound()
                    lambda.invoke()
                }
                Unit
            }
            15 -> {
                val consumer: Function1<Any?, Unit> = this.first as Function1<Any?, Unit>
                val workoutState: WorkoutDay.WorkoutState.NotDone = this.second as WorkoutDay.WorkoutState.NotDone
                // Only the workout inside the not-done state is passed on, not the state itself.
                consumer.invoke(workoutState.workout)
                Unit
            }
            16 -> {
                val day = this.first as WeekDay
                ((this.second as MutableState<*>).value as Map<*, *>)[day] as Offset?
            }
            17 -> {
                val consumer: Function1<Any?, Unit> = this.first as Function1<Any?, Unit>
                val pair = this.second as Pair<*, *>
                // The tap sound plays before the consumer runs, and only the pair's first
                // component is passed on.
                SoundManager.Companion.getInstance().playTapSound()
                consumer.invoke(pair.component1())
                Unit
            }
            18 -> {
                val actionHolder = this.first as ActionHolder
                // Replaces any action already stored on the holder; nothing is invoked here.
                actionHolder.action = this.second as Function2<Any?, Any?, Any?>
                Unit
            }
            19 -> {
                val context: Context = this.first as Context
                val preferenceDataStoreSingletonDelegate = this.second as PreferenceDataStoreSingletonDelegate
                // Returns the preferences DataStore file that preferencesDataStoreFile derives, in
                // this context, from the delegate's e value.
                context.preferencesDataStoreFile(preferenceDataStoreSingletonDelegate.e)
            }
            20 -> {
                val mutableIntState: MutableIntState = this.first as MutableIntState
                val options = this.second as Array<*>
                // Cycles the index through the options; e.g. with 3 options it goes 0, 1, 2, 0,
                // and an index of 5 also wraps to 0. An empty array makes the Int modulo throw
                // ArithmeticException.
                mutableIntState.setIntValue((mutableIntState.intValue + 1) % options.size)
                Unit
            }
            21 -> {
                val consumer: Function1<Any?, Unit> = this.first as Function1<Any?, Unit>
                // The selector is forwarded after a cast; any other type throws
                // ClassCastException.
                consumer.invoke(this.second as ProfileActionButtonSelector)
                Unit
            }
            22 -> {
                val consumer: Function1<Any?, Unit> = this.first as Function1<Any?, Unit>
                consumer.invoke(this.second as ROOneOnOneChallenge)
                Unit
            }
            23 -> {
                val consumer: Function1<Any?, Unit> = this.first as Function1<Any?, Unit>
                val id = (this.second as ProfileTabState).profile.id
                // A null profile id is replaced by an empty string, so OnFriendsClick always
                // receives a non-null id.
                consumer.invoke(ProfileTabScreenAction.OnFriendsClick(id ?: ""))
                Unit
            }
            24 -> ProfilingCallbacks.unregisterProducerCallback(
                this.first as ProfilingManager,
                this.second as ProfilingProducerCallback,
            )
            25 -> {
                val quickStarterViewModel = this.first as QuickStarterViewModel
                val baseActivity = this.second as BaseActivity
                // The view model handles the dismiss action first, and then the payment screen
                // opens with the SETTINGS_SCREEN referrer.
                quickStarterViewModel.handleAction(QuickStarterUiAction.OnDismissJoinSevenClub)
                PaymentScreenStarter.openPaymentScreen(baseActivity, Referrer.SETTINGS_SCREEN)
                Unit
            }
            26 -> {
                RateSevenFragment.onReviewTapped(this.first as RateSevenFragment, this.second as ComposeView)
            }
            27 -> {
                val result = this.first as DnsCacheResult?
                val callback = this.second as DnsQuery.Callback
                // A Success result goes to onResponse with its message and a Failure result goes
                // to onFailure with its exception; both paths return Unit.
                if (result is `RealDnsCache$Result$Success`) {
                    callback.onResponse(result.message)
                } else if (result is `RealDnsCache$Result$Failure`) {
                    callback.onFailure(result.exception)
                } else {
                    // Any other value, null included, calls UnreachableBranch.fail, and if that
                    // returns, this invoke returns null rather than Unit.
                    UnreachableBranch.fail()
                    return null
                }
                Unit
            }
            28 -> {
                val mutableScatterSet = this.first as MutableScatterSet<*>
                val recomposeScopeImpl = this.second as ControlledComposition
                val elements = mutableScatterSet.elements
                val metadata = mutableScatterSet.metadata
                // With fewer than two metadata words, length is negative and no element is
                // visited.
                val length: Int = metadata.size - 2
                // Walks the metadata groups and records a write for every occupied slot.
                if (length >= 0) {
                    var i: Int = 0
                    while (true) {
                        var word: Long = metadata[i]
                        // Words that fail this mask test are skipped without reading their bytes.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For every word before the last this gives 8 slots; at i == length,
                            // (0).inv() ushr 31 is 1, which gives 7.
                            val slotCount = 8 - ((i - length).inv() ushr 31)
                            for (slot in 0..<slotCount) {
                                // A low byte under 128 marks a slot whose element gets a write
                                // recorded; other bytes are passed over.
                                if ((word and 0xffL) < 128L) {
                                    // The element index is the word index times 8 plus the slot,
                                    // e.g. word 2 slot 3 is element 19; !! throws if that element
                                    // is null.
                                    recomposeScopeImpl.recordWriteOf(elements[(i shl 3) + slot]!!)
                                }
                                // Shifting right by 8 brings the next slot's byte into the low
                                // position.
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                // Only the last word has fewer than 8 slots, so this ends the walk
                                // after that word.
                                break
                            }
                        }
                        // This also ends the walk when the last word was skipped by the mask test.
                        if (i == length) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
            else -> {
                val clazz = this.first as Class<*>
                val method = this.second as Method
                val name = method.name
                val parameterTypes = method.parameterTypes
                // getMethod searches public methods, inherited ones included, and throws
                // NoSuchMethodException if none has this name and these parameter types.
                val resolvedMethod = clazz.getMethod(name, *parameterTypes)
                // The result is true only when the resolved method passes ReflectionUtils.isPublic
                // and doesReturn accepts the original method's return type; otherwise it is false.
                if (ReflectionUtils.isPublic(resolvedMethod)) {
                    ReflectionUtils.doesReturn(resolvedMethod, method.returnType)
                } else {
                    false
                }
            }
        }
    }
}
