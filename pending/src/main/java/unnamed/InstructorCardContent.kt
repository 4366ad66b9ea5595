/*
 * Implements a three-argument function whose behaviour is chosen by type. For type 0 it draws an
 * instructor card into a Column. For any other value it measures a single child and places it
 * through a StatePlacementBlock. In the first case data is read as an Instructor and in the second
 * as a State<Boolean>, so data must match type. showCheckmark decides whether the card draws a
 * checkmark and is also handed to the placement block.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.ui.theme.SevenSize
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.textLightSecondary

/**
 * If data does not match the mode chosen by type, the cast in that branch throws a
 * ClassCastException.
 */
class InstructorCardContent(
    val data: Any,
    val showCheckmark: Boolean,
    val type: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    // Card body: gradient header with the instructor icon, then the name and the short description
    private val cardContent: @Composable ColumnScope.() -> Unit = {
        val instructor = data as Instructor
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            colorResource(instructor.startColor),
                            colorResource(instructor.endColor)
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Image height is the card width divided by 1.61f, so a width of 161.dp would give a
            // height of 100.dp.
            Image(
                painter = painterResource(instructor.iconResId),
                contentDescription = instructor.name,
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(height = SevenSize.instructorCardWidth / 1.61f)
            )
            if (showCheckmark) {
                // Drawn white at the bottom-end corner of the gradient header. Its null content
                // description leaves it out of accessibility output.
                Icon(
                    painterResource(id = R.drawable.icon_checkmark_round), null,
                    modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .padding(all = SevenSpacing.xSmall),
                    tint = Color.White
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(all = SevenSpacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is kept to a single centred line and clipped when it runs longer.
            Text(
                text = instructor.name,
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            // Shows at most two lines of the short description, 4.dp below the name, in the
            // theme's secondary light text colour.
            Text(
                text = instructor.descriptionShort,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                color = MaterialTheme.colorScheme.textLightSecondary,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val object1: Any?
        if (type == (0).toByte()) {
            // A composable lambda is invoked with its composer and change flags
            @Suppress("UNCHECKED_CAST")
            (cardContent as (ColumnScope, Composer, Int) -> Unit)(p1 as ColumnScope, p2 as Composer, p3 as Int)
            // The drawing branch has no value of its own, so the function returns Unit.
            object1 = Unit
        } else {
            @Suppress("UNCHECKED_CAST")
            val isSelected = data as State<Boolean>
            // The three arguments arrive in a layout modifier's measure order: scope, then
            // measurable, then constraints.
            val measureScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            // The child is measured with the incoming constraints unchanged, and the layout
            // reports exactly its size, so no padding or offset is added.
            val placeable = measurable.measure(constraints)
            // Placement is deferred to StatePlacementBlock, which receives the selection state,
            // the checkmark flag, the placeable and the byte 4.
            object1 = measureScope.layout(
                placeable.width,
                placeable.height,
                placementBlock = StatePlacementBlock(isSelected, showCheckmark, placeable, 4.toByte())
            )
        }
        return object1
    }
}
