/*
 * Stores up to three object arguments, a Boolean, two Int flag words and a Byte tag, then, when
 * invoked as a two-argument function, makes the one call that the tag selects with those stored
 * values. For every tag except 10, the first invoke argument must be the Composer, and the
 * selected composable is called again with the stored arguments, the changed flags with bit 0 set,
 * and the default flags. Tag 10 instead forwards the stored values and two Float arguments to one
 * insets animation step. All fields are read-only, so repeated invokes repeat the same call with
 * the same captured arguments. Callers build an instance with the constructor that matches the
 * target, then invoke it as often as needed.
 */
package unnamed

import android.view.WindowInsetsAnimationController

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenTopAppBar
import com.zenveria.seven.legacy.ui.customview.plan.PlanCard
import com.zenveria.seven.ui.customview.profile.StatsData
import com.zenveria.seven.legacy.ui.customview.profile.StatsProfileItems
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeader
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment
import com.zenveria.seven.legacy.ui.screens.notifications.NotificationScreen
import com.zenveria.seven.ui.screens.notifications.NotificationScreenListener
import com.zenveria.seven.legacy.ui.screens.workouttab.component.ChallengeItem
import com.zenveria.seven.legacy.ui.screens.workouttab.component.InstructorCard
import com.zenveria.seven.legacy.ui.screens.workouttab.component.WorkoutTabSectionTitle
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi

import kotlinx.collections.immutable.ImmutableList

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * Re-invokes one of several composables (or an insets animation step); [tag] selects which one,
 * [changed0] and [changed1] are passed on as its changed and default flags.
 */
class ComposeContentWrapper(
    @JvmField val arg0: Any?,
    @JvmField val flag: Boolean,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val changed0: Int,
    @JvmField val changed1: Int,
    @JvmField val tag: Byte,
) : (Any?, Any?) -> Any? {

    /**
     * Each secondary constructor fixes the tag and stores its arguments into arg0, arg1 and arg2
     * in the order its branch of invoke casts them back. A mismatch throws ClassCastException only
     * when invoke runs.
     */
    constructor(
        changed0: Int,
        changed1: Int,
        params: InsetsAnimationParams,
        valueRef: Ref.FloatRef,
        controller: WindowInsetsAnimationController,
        flag: Boolean,
    ) : this(params, flag, valueRef, controller, changed0, changed1, 10)

    /**
     * Used for tag 0, and its storage lines up with branch 0: the Modifier goes to arg0, the
     * Alignment to arg1 and the content lambda to arg2.
     */
    constructor(
        modifier: Modifier,
        alignment: Alignment,
        flag: Boolean,
        content: Function3<*, *, *, *>,
        changed0: Int,
        changed1: Int,
    ) : this(modifier, flag, alignment, content, changed0, changed1, 0)

    /**
     * Used for tag 9, and its storage order (Modifier, StatsData, then the update callback)
     * matches both this parameter list and the order StatsProfileItems receives them.
     */
    constructor(
        modifier: Modifier,
        data: StatsData,
        onDataUpdated: Function1<*, *>,
        flag: Boolean,
        changed0: Int,
        changed1: Int,
    ) : this(modifier, flag, data, onDataUpdated, changed0, changed1, 9)

    /**
     * Used for tag 6. The plan type is listed first here but stored in arg1, because arg0 is kept
     * for the Modifier; branch 6 restores the plan type as the first call argument.
     */
    constructor(
        planType: ROPlanType,
        flag: Boolean,
        modifier: Modifier,
        onClick: Function0<*>,
        changed0: Int,
        changed1: Int,
    ) : this(modifier, flag, planType, onClick, changed0, changed1, 6)

    /**
     * Used for tag 4. The Instructor goes to arg1 and the click handler to arg2, while the
     * Modifier moves to arg0 even though it is listed last here.
     */
    constructor(
        instructor: Instructor,
        flag: Boolean,
        onClick: Function0<*>,
        modifier: Modifier,
        changed0: Int,
        changed1: Int,
    ) : this(modifier, flag, instructor, onClick, changed0, changed1, 4)

    /**
     * Used for tag 1. The challenge item and click handler go to arg1 and arg2, and the trailing
     * Modifier goes to arg0.
     */
    constructor(
        item: ThirtyDayChallengeUi,
        onClick: Function0<*>,
        flag: Boolean,
        modifier: Modifier,
        changed0: Int,
        changed1: Int,
    ) : this(modifier, flag, item, onClick, changed0, changed1, 1)

    /**
     * The tag is passed in here, and arg0 always holds the Modifier. Branch 11 and the default
     * branch rely on that layout.
     */
    constructor(
        first: Any?,
        modifier: Modifier,
        second: Any?,
        flag: Boolean,
        changed0: Int,
        changed1: Int,
        tag: Byte,
    ) : this(modifier, flag, first, second, changed0, changed1, tag)

    /**
     * Here arg0 holds the click handler, not a Modifier, matching the casts in branch 8.
     */
    constructor(
        flag: Boolean,
        onSettingsClick: Function0<*>,
        tabs: ImmutableList<*>,
        scrollBehavior: TopAppBarScrollBehavior,
        changed0: Int,
        changed1: Int,
    ) : this(onSettingsClick, flag, tabs, scrollBehavior, changed0, changed1, 8)

    /**
     * Used for tag 3. Flag is listed first, which matches its first position in the
     * ExposedDropdownMenuBox call, while the expanded-change callback is stored in arg1 and the
     * Modifier in arg0.
     */
    constructor(
        flag: Boolean,
        onExpandedChange: Function1<*, *>,
        modifier: Modifier,
        content: Function3<*, *, *, *>,
        changed0: Int,
        changed1: Int,
    ) : this(modifier, flag, onExpandedChange, content, changed0, changed1, 3)

    /**
     * Every branch except 10 requires value1 to be the Composer and ignores value2. Branch 10
     * instead reads both values as Float.
     */
    override fun invoke(value1: Any?, value2: Any?): Any? {
        // Tags 2, 5 and 7 keep no Modifier in arg0, so only the primary constructor can build
        // them. Any tag outside 0 to 11, negatives included, falls to the else branch.
        return when (tag.toInt()) {
            // Whatever the selected call returns becomes the result of invoke.
            0 -> {
                val modifier = arg0 as Modifier
                val alignment = arg1 as Alignment
                val content = arg2 as Function3<*, *, *, *>

                // Setting bit 0 marks the call as forced, so the re-invoked composable recomposes
                // rather than skipping. For example, changed0 of 6 becomes 7. Every composable
                // branch does the same, and changed1 passes through untouched.
                BoxWithConstraints(
                    modifier,
                    alignment,
                    flag,
                    content,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // The call order item, onClick, flag, modifier reproduces the tag-1 constructor's
            // parameter order, not the arg0/arg1/arg2 storage order.
            1 -> {
                val item = arg1 as ThirtyDayChallengeUi
                val onClick = arg2 as Function0<*>
                val modifier = arg0 as Modifier

                ChallengeItem(
                    item,
                    onClick,
                    flag,
                    modifier,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // The composable here is a member, so the stored CustomAvatarFragment is the receiver
            // of AlertRemove rather than one of its arguments.
            2 -> {
                val fragment = arg0 as CustomAvatarFragment
                val onDismiss = arg1 as Function0<*>
                val onAction = arg2 as Function1<*, *>

                fragment.AlertRemove(
                    flag,
                    onDismiss,
                    onAction,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // The Boolean goes first, ahead of the callback, Modifier and content, unlike the
            // branches where flag comes after the data arguments.
            3 -> {
                val onExpandedChange = arg1 as Function1<*, *>
                val modifier = arg0 as Modifier
                val content = arg2 as Function3<*, *, *, *>

                ExposedDropdownMenuBox(
                    flag,
                    onExpandedChange,
                    modifier,
                    content,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // Instructor, flag, click handler and Modifier are passed in the same order as the
            // tag-4 constructor's parameters.
            4 -> {
                val instructor = arg1 as Instructor
                val onClick = arg2 as Function0<*>
                val modifier = arg0 as Modifier

                InstructorCard(
                    instructor,
                    flag,
                    onClick,
                    modifier,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // The cast to List<*> checks only that arg0 is a List, because generic element types
            // are erased at runtime, so the element types are not verified here.
            5 -> {
                val notifications = arg0 as List<*>
                val listener = arg1 as NotificationScreenListener
                val paddingValues = arg2 as PaddingValues

                NotificationScreen(
                    notifications,
                    flag,
                    listener,
                    paddingValues,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // PlanCard receives the plan type first, then flag, then the Modifier from arg0, so
            // storage order and call order differ.
            6 -> {
                val planType = arg1 as ROPlanType
                val modifier = arg0 as Modifier
                val onClick = arg2 as Function0<*>

                PlanCard(
                    planType,
                    flag,
                    modifier,
                    onClick,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // Icon is a member called on the SegmentedButtonDefaults instance held in arg0, which
            // is why this tag has no Modifier slot.
            7 -> {
                val defaults = arg0 as SegmentedButtonDefaults
                val activeContent = arg1 as Function2<*, *, *>
                val inactiveContent = arg2 as Function2<*, *, *>

                defaults.Icon(
                    flag,
                    activeContent,
                    inactiveContent,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // Because arg0 must be a Function0 here, an instance built by the general tag-taking
            // constructor with tag 8 would throw ClassCastException, since that constructor puts a
            // Modifier in arg0.
            8 -> {
                val onSettingsClick = arg0 as Function0<*>
                val tabs = arg1 as ImmutableList<*>
                val scrollBehavior = arg2 as TopAppBarScrollBehavior

                SevenTopAppBar(
                    flag,
                    onSettingsClick,
                    tabs,
                    scrollBehavior,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // The Modifier comes first in this call, unlike most other branches where it follows
            // the data arguments.
            9 -> {
                val modifier = arg0 as Modifier
                val data = arg1 as StatsData
                val onDataUpdated = arg2 as Function1<*, *>

                StatsProfileItems(
                    modifier,
                    data,
                    onDataUpdated,
                    flag,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            // This branch is not a composable call. It runs one insets animation step with the two
            // Float values.
            10 -> {
                // Both invoke arguments are cast to non-null Float, so a null or non-Float value
                // throws before the animation step runs.
                val params = arg0 as InsetsAnimationParams
                val valueRef = arg1 as Ref.FloatRef
                val controller = arg2 as WindowInsetsAnimationController

                // Unlike the composable branches, changed0 and changed1 go through unmodified, not
                // via updateChangedFlags.
                InsetsAnimationHelper.onAnimationUpdate(
                    changed0,
                    changed1,
                    params,
                    valueRef,
                    controller,
                    flag,
                    value1 as Float,
                    value2 as Float,
                )
            }

            // The general constructor with tag 11 puts its first argument in arg1 as the header
            // model and its Modifier in arg0, and WorkoutHeader receives the model before the
            // Modifier.
            11 -> {
                val headerModel = arg1 as WorkoutHeaderModel
                val modifier = arg0 as Modifier
                val toggleHeartClicked = arg2 as Function0<*>

                WorkoutHeader(
                    headerModel,
                    modifier,
                    toggleHeartClicked,
                    flag,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }

            else -> {
                // This branch serves every unmatched tag, not just one. Both strings are cast to
                // non-null String, so a null arg1 or arg2 throws.
                val title = arg1 as String
                // For example, the general constructor with tag 12 or -1 lands here, and its first
                // argument becomes the title.
                val modifier = arg0 as Modifier
                val subtitle = arg2 as String

                // The title comes from the general constructor's first argument and the subtitle
                // from its third, with the Modifier passed between them.
                WorkoutTabSectionTitle(
                    title,
                    modifier,
                    subtitle,
                    flag,
                    value1 as Composer,
                    updateChangedFlags(changed0 or 1),
                    changed1,
                )
            }
        }
    }
}
