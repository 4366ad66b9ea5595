/*
 * Clickable node for a checkable control. Its click action is a CheckboxClickAction built from
 * onCheckedChange and the constructor's checked value with selector 3. On top of the click
 * behaviour, it publishes toggle semantics (on or off from checked), marks the content data type
 * as Toggle, exposes checked as fillable data when that data can be built, and registers a
 * fill-data action.
 */
package unnamed

import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.FillableData
import androidx.compose.ui.autofill.createFromBoolean
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDataType
import androidx.compose.ui.semantics.fillableData
import androidx.compose.ui.semantics.onFillData
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

class ToggleableClickableNode(
    checked: Boolean,
    interactionSource: MutableInteractionSource?,
    indicationNodeFactory: IndicationNodeFactory?,
    enabled: Boolean,
    interactive: Boolean,
    role: Role?,
    onCheckedChange: (Boolean) -> Unit,
) : ClickableNode(
    interactionSource,
    indicationNodeFactory,
    enabled,
    interactive,
    null,
    role,
    CheckboxClickAction(
        onCheckedChange,
        checked,
        3,
    ),
    null,
) {
    /**
     * Read each time the extra semantics are applied, so the semantics show the value current at
     * that moment.
     */
    var checked = checked
    var onCheckedChange: (Boolean) -> Unit = onCheckedChange
    val semanticsAction = CalendarMenuAction(
        this,
        23,
    )

    override fun SemanticsPropertyReceiver.applyAdditionalSemantics() {
        // true maps to On and false to Off. The indeterminate state is never produced here.
        toggleableState = ToggleableState(
            checked,
        )

        contentDataType = ContentDataType.Toggle

        val data = FillableData
            .createFromBoolean(
                checked,
            )

        // createFromBoolean can return null, and then fillableData is left unset.
        if (data != null) {
            fillableData = data
        }

        onFillData(
            action = FillDataAction(
                this,
                1,
            ),
        )
    }
}
