/*
 * Wraps one of 27 zero-argument actions on a bound receiver as a function reference, with the
 * numeric kind choosing which action runs. Construction stores the receiver and the reference
 * metadata in FunctionReferenceImpl and keeps kind in its own field. invoke then reads kind, casts
 * the stored receiver to the type that case expects, and calls the matching method. A receiver of
 * any other type makes the cast throw ClassCastException.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.platform.AndroidComposeView_androidKt
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.paging.PageFetcher
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileFragment
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import kotlin.jvm.internal.FunctionReferenceImpl

class BoundReferenceAction : FunctionReferenceImpl, Function0<Any?> {
    /**
     * Picks the branch in invoke: 0 through 25 each have their own case, and any other value
     * reaches the final case, which treats the receiver as WorkoutDetailsViewModelLegacy.
     */
    @JvmField
    val kind: Byte

    /**
     * Hands arity, receiver, owner class, name, signature and flags unchanged to
     * FunctionReferenceImpl, so the caller must keep them consistent with the chosen kind.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Byte,
    ) : super(arity, boundReceiver, owner, name, signature, flags) {
        // Kind is only assigned after the superclass constructor has stored the receiver, and
        // invoke depends on both.
        this.kind = kind
    }

    /**
     * Arity 0 and flags 0 are fixed here. For kind 11 the metadata names showReportDialog on
     * OthersProfileFragment. For every other kind it names data on TextContextMenuDataProvider,
     * which matches what invoke runs only for kind 7.
     */
    constructor(
        boundReceiver: Any?,
        kind: Byte,
    ) : super(
        0,
        boundReceiver,
        if (kind.toInt() == 11) OthersProfileFragment::class.java else TextContextMenuDataProvider::class.java,
        if (kind.toInt() == 11) "showReportDialog" else "data",
        if (kind.toInt() == 11) "showReportDialog()V" else "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;",
        0,
    ) {
        this.kind = kind
    }

    /**
     * Kinds 0, 7 and 9 return the called method's own result, and every other case returns Unit.
     */
    override fun invoke(): Any? =
        when (kind.toInt()) {
            // Needs the receiver to be a View and returns whatever the content-capture lookup
            // produces, which may be null.
            0 -> AndroidComposeView_androidKt.`_access$getContentCaptureSessionCompat`(receiver as View)
            1 -> { (receiver as Runnable).run(); Unit }
            2 -> { (receiver as ComposeViewAdapter).requestLayout(); Unit }
            3 -> { (receiver as CustomWorkoutViewModel).onOptionsMenuFollowClicked(); Unit }
            4 -> { (receiver as CustomWorkoutViewModel).onOptionsMenuReportClicked(); Unit }
            5 -> { (receiver as CustomWorkoutViewModel).onOptionsMenuEditClicked(); Unit }
            6 -> { (receiver as CustomWorkoutsViewModel).onAddWorkoutClicked(); Unit }
            7 -> (receiver as TextContextMenuDataProvider).data()
            8 -> { FocusInvalidationManager.`_access$invalidateNodes`(receiver as FocusInvalidationManager); Unit }
            9 -> (receiver as FocusableNode).requestFocus()
            10 -> { InvalidationTracker.`_access$onAutoCloseCallback`(receiver as InvalidationTracker); Unit }
            11 -> { OthersProfileFragment.`_access$showReportDialog`(receiver as OthersProfileFragment); Unit }
            12 -> { (receiver as OthersProfileViewModel).toggleBlockStatus(); Unit }
            13 -> { (receiver as OthersProfileViewModel).onCustomWorkoutsClicked(); Unit }
            // Kinds 14 and 15 behave identically, both invalidating the same PageFetcher.
            14 -> { PageFetcher.`_access$invalidate`(receiver as PageFetcher); Unit }
            15 -> { PageFetcher.`_access$invalidate`(receiver as PageFetcher); Unit }
            16 -> { RoomDatabase.`_access$onClosed`(receiver as RoomDatabase); Unit }
            17 -> { SecureTextFieldController.`_access$scheduleHide`(receiver as SecureTextFieldController); Unit }
            18 -> { SelectionManager.`_access$toolbarCopy`(receiver as SelectionManager); Unit }
            19 -> { (receiver as SelectionManager).`selectAll$foundation`(); Unit }
            20 -> { SettingsAccountEditFragment.`_access$showLogoutDialog`(receiver as SettingsAccountEditFragment); Unit }
            21 -> { SettingsAccountEditFragment.`_access$showDeleteAccountDialog`(receiver as SettingsAccountEditFragment); Unit }
            22 -> { (receiver as SettingsInstructorGenderViewModel).onDownloadButtonClicked(); Unit }
            23 -> { (receiver as WorkoutDetailsViewModelLegacy).startWorkout(); Unit }
            24 -> { (receiver as WorkoutDetailsViewModelLegacy).onInviteFriendCtaClicked(); Unit }
            25 -> { (receiver as WorkoutDetailsViewModelLegacy).onDismissInviteFriendCta(); Unit }
            else -> { (receiver as WorkoutDetailsViewModelLegacy).onHideWorkoutInstructionsClicked(); Unit }
        }
}
