/*
 * Bundles many unrelated zero-argument callbacks into one Function0: each instance holds a target
 * object and a tag byte, and invoke casts the target to the type that tag expects and runs that
 * tag's action. Each tag must be paired with a target of the matching type, because a mismatch
 * fails with ClassCastException only when invoke runs. Actions run only for their side effects
 * return Unit. The others return a computed value such as a connectivity flag, a database helper,
 * a memory cache, an input connection or a marquee offset.
 */
package unnamed

import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.animation.core.durationScale
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireView
import androidx.compose.ui.platform.LifecycleRetainedValuesStoreOwner
import androidx.compose.ui.text.input.InputMethodManagerImpl
import androidx.compose.ui.tooling.animation.ClockInfo
import androidx.datastore.core.FileStorage
import androidx.paging.LegacyPagingSource
import androidx.paging.LivePagedList
import androidx.sqlite.db.SupportSQLiteCompat
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

import coil3.ImageLoader
import coil3.memory.MemoryCache

import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity
import com.zenveria.seven.legacy.ui.dialog.giftcard.GiftCardCantRedeemDialog
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedDialog
import com.zenveria.seven.legacy.ui.fragment.freestyleFilters.FreestyleFiltersFragment
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsFragment
import com.zenveria.seven.ui.screens.freetrial.FreeTrialFragment
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersFragment
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.instructors.InstructorsFragmentBottomSheet
import com.zenveria.seven.util.AndroidUtils

import java.io.File

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.KTypeParameterBase
import kotlin.jvm.internal.KotlinGenericDeclaration

import kotlinx.coroutines.CoroutineScope

import okhttp3.internal.http2.Http2Connection

/** Runs one of several small callbacks on [target], selected by [tag]. */
internal class TaggedFunction0(private val target: Any, private val tag: Byte) : Function0<Any?> {
    /**
     * Every call repeats the cast and the action with nothing cached, so tag 4 builds a new helper
     * and tag 12 a new memory cache on each invoke.
     */
    override fun invoke(): Any? {
        // A byte converts to -128..127, but only 0 through 28 have their own branch; every other
        // value, negative ones included, falls to the else branch.
        when (tag.toInt()) {
            0 -> return AndroidUtils.hasConnectivity((target as FeedDetailsFragment).requireContext())
            1 -> {
                // The removal runs while holding the monitor of FileStorage.e, so it cannot
                // interleave with other code synchronized on that same object.
                synchronized(FileStorage.e) { FileStorage.d.remove((target as File).absolutePath) }
                return kotlin.Unit
            }
            // await blocks the calling thread until the holder's latch is released, so this
            // callback does not return before then.
            2 -> {
                FirebaseSessionsDependencies
                (target as DeferredHolder).latch.await()
                return kotlin.Unit
            }
            3 -> {
                (target as FocusTargetNode).fetchFocusProperties()
                return kotlin.Unit
            }
            4 -> {
                target as FrameworkSQLiteOpenHelper
                val name = target.h
                // A path is built only when h is non-null and j is true, e.g. h = "app.db" gives a
                // file app.db inside the no-backup files directory; otherwise h is passed through
                // unchanged, null included.
                if (name != null && target.j) {
                    val file = File(
                        SupportSQLiteCompat.Api21Impl.getNoBackupFilesDir(target.e),
                        name,
                    )
                    return SQLiteOpenHelperImpl(
                        target.e,
                        file.absolutePath,
                        DatabaseErrorHandlerImpl(),
                        target.i,
                        target.k,
                    ).also {
                        // Both branches set write-ahead logging from m right after construction,
                        // so the two helpers differ only in the name or path they are given.
                        it.setWriteAheadLoggingEnabled(target.m)
                    }
                }
                return SQLiteOpenHelperImpl(
                    target.e,
                    target.h,
                    DatabaseErrorHandlerImpl(),
                    target.i,
                    target.k,
                ).also {
                    it.setWriteAheadLoggingEnabled(target.m)
                }
            }
            5 -> {
                val freeTrialFragment = target as FreeTrialFragment
                // The tap sound plays before the activity check, so it still plays when the host
                // is neither activity type and nothing else happens.
                SoundManager.getInstance().playTapSound()
                val activity = freeTrialFragment.activity
                if (activity is WorkoutBrowsableActivity) {
                    // The home press goes through the fragment's workoutBrowsableActivity property
                    // rather than the activity local, and is skipped when that property is null.
                    val ac = freeTrialFragment.workoutBrowsableActivity
                    if (ac != null) {
                        ac.handleHomePress()
                    }
                } else if (activity is WorkoutCompleteActivity) {
                    (freeTrialFragment.activity as WorkoutCompleteActivity).onBackPressed()
                }
                return kotlin.Unit
            }
            6 -> return FreestyleFiltersFragment.openClubDialog(target as FreestyleFiltersFragment)
            7 -> {
                (target as FriendsOfOthersFragment).baseActivity.onBackPressed()
                return kotlin.Unit
            }
            8 -> {
                target as GiftCardCantRedeemDialog
                // dismiss is called only when a dialog is currently present; with none, the
                // callback does nothing and returns Unit.
                val dialog = target.getDialog()
                if (dialog != null) {
                    dialog.dismiss()
                }
                return kotlin.Unit
            }
            9 -> {
                target as GiftCardReceivedDialog
                // Same handling as tag 8, applied to the received gift card dialog type.
                val dialog = target.getDialog()
                if (dialog != null) {
                    dialog.dismiss()
                }
                return kotlin.Unit
            }
            10 -> return ComposeInputMethodManager(
                (target as InputMethodHostNode).requireView()
            )
            11 -> {
                (target as Http2Connection).writePing(false, 2, 0)
                return kotlin.Unit
            }
            12 -> {
                val loader = target as ImageLoader.Builder
                // A fresh cache is built on each call, with its maximum size given as a percentage
                // taken from the builder.
                return MemoryCache.Builder().maxSizePercent(loader.a).build()
            }
            // Returns the target itself; the cast only makes a target of the wrong type fail here.
            13 -> return target as CoroutineContext
            // durationScale reads the MotionDurationScale element of the context and yields 1f
            // when the context has none.
            14 -> return (target as CoroutineScope).coroutineContext.durationScale
            15 -> {
                target as ClockInfo
                return target.maxDurationPerIterationMillis
            }
            16 -> {
                target as InputMethodManagerImpl
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE; tags 16 and 17 run
                // the same lookup for two different classes that share the name
                // InputMethodManagerImpl.
                return target.a.getContext().getSystemService("input_method") as InputMethodManager
            }
            17 -> {
                target as androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
                return target.a.getContext().getSystemService("input_method") as InputMethodManager
            }
            18 -> {
                target as InstructorDetailsViewModel
                // This loop reads the current state and retries compareAndSet until no other
                // writer changed it in between, so a concurrent update is never overwritten: if
                // another write lands after the read, the set fails and the loop re-reads.
                do {
                    val value = target.uiState.value
                } while (!(target.uiState.compareAndSet(
                        value,
                        value.copy(showDialog = false)
                    )))
                return kotlin.Unit
            }
            19 -> {
                val fragment = target as InstructorsFragmentBottomSheet

                // The new screen is started from the fragment's base activity and opens the
                // AllInstructors route.
                fragment.baseActivity.startActivity(
                    ComposeNavigationActivity.Companion.newIntent(
                        fragment.baseActivity,
                        AppRoute.AllInstructors,
                    ),
                )
                return kotlin.Unit
            }
            // The safe cast yields null when e is not a KotlinGenericDeclaration, and the whole
            // expression then returns null instead of throwing.
            20 -> return ((target as KTypeParameterBase).e as? KotlinGenericDeclaration)?.findJavaDeclaration()
            21 -> {
                target as ReusableCompositionHolder
                val active = target.active
                // Deactivation happens only when active is false and a composition exists; every
                // other path just returns Unit.
                if (!active.value) {
                    val composition = target.composition
                    if (composition != null) {
                        composition.deactivate()
                    }
                    return kotlin.Unit
                }
                return kotlin.Unit
            }
            22 -> {
                target as LazyGridState
                val getValue = target.layoutInfoState.value
                // The layout info is assumed to be a LazyGridMeasureResult; any other type throws
                // ClassCastException here.
                getValue as LazyGridMeasureResult
                return getValue.stickingItemsCombinedSize
            }
            23 -> {
                target as LazyLayoutItemAnimator
                val displayingNode = target.displayingNode
                if (displayingNode != null) {
                    displayingNode.invalidateDraw()
                    return kotlin.Unit
                }
                return kotlin.Unit
            }
            24 -> {
                val source = target as LegacyPagingSource
                val invalidation = source.c
                invalidation.removeInvalidatedCallback(
                    androidx.paging.o(source)
                )
                invalidation.invalidate()
                return kotlin.Unit
            }
            25 -> {
                target as LegacyTextInputMethodRequest
                // The false argument creates the connection as a non-full editor.
                return BaseInputConnection(target.a, false)
            }
            26 -> {
                (target as LifecycleRetainedValuesStoreOwner.RetainedValuesStoreEntry)
                    .a.endLifecycleTransition()
                return kotlin.Unit
            }
            27 -> {
                (target as LivePagedList).d(true)
                return kotlin.Unit
            }
            28 -> {
                val target = target as MarqueeState
                // The offset is null when the text fits, e.g. textWidth 200 in containerWidth 300,
                // or when the mode is WhileFocused without focus; otherwise spacing 48 with
                // textWidth 400 gives 448f.
                if (target.textWidth.intValue <= target.containerWidth.intValue) return null
                if (target.animationMode.value == MarqueeAnimationMode.WhileFocused &&
                    !target.hasFocus.value
                ) {
                    return null
                }
                return (target.spacing + target.textWidth.intValue).toFloat()
            }
            else -> {
                (target as androidx.compose.material3.o).l()
                return kotlin.Unit
            }
        }
    }
}
