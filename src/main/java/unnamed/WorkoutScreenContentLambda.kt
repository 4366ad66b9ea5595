/*
 * Draws one of three prompt cards, chosen by the variant byte, into whatever layout scope the
 * caller supplies. The two callbacks are fixed at construction: onCardClick is wired to the card
 * surface or its primary button, and onActionClick to a separate button or dismiss action.
 * Variants 0 and 1 are built here from Box, Row, Column, Image and Text. Variant 2 hands its
 * strings, type and callbacks to PromotionCard, and it needs the lazy-list scope for item
 * animation.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenveria.seven.R
import com.zenveria.seven.ui.customview.prompts.PromotionCard
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Holding the callbacks and variant as constructor properties lets a caller create one instance
 * and then invoke it like a composable lambda inside a column or a lazy list.
 */
class WorkoutScreenContentLambda(
public val onCardClick: () -> Unit,
public val onActionClick: () -> Unit,
public val variant: Byte,
) {
  /**
   * The scope arrives as Any, so a single operator signature serves both ColumnScope and
   * LazyItemScope callers, and the type is checked only by the cast inside the matching branch.
   */
  @Composable
  public operator fun invoke(scope: Any): Unit {
    // The variant fixes which scope type the caller must pass: 2 needs a LazyItemScope, and 0, 1
    // and every other value need a ColumnScope. A mismatched scope makes the cast throw
    // ClassCastException. Any other byte draws nothing.
    when (variant) {
      // Variant 0: background, fillMaxSize and clickable come before padding, so the light-blue
      // colour and the ripple fill the whole box, while the 14dp end padding only shrinks the
      // content inside it.
      0.toByte() -> {
        val receiver = scope as ColumnScope
        androidx.compose.foundation.layout.Box(
          modifier = Modifier.background(color = androidx.compose.ui.graphics.Color(0xFFF5FAFF)).fillMaxSize().clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(color = androidx.compose.ui.graphics.Color.Black), onClick = onCardClick).padding(end = 14.0.dp),
          contentAlignment = androidx.compose.ui.Alignment.TopStart) {
          // This inner box indents its content 16dp from the start and centres the row vertically
          // along the start edge.
          androidx.compose.foundation.layout.Box(
            modifier = Modifier.padding(start = 16.0.dp).fillMaxSize(),
            contentAlignment = androidx.compose.ui.Alignment.CenterStart) {
            // Together with the outer 14dp end padding, the text stops 77dp short of the right
            // edge, which keeps it clear of the TextButton aligned CenterEnd in the same outer
            // box.
            androidx.compose.foundation.layout.Row(
              modifier = Modifier.padding(start = 0.0.dp, top = 14.0.dp, end = 63.0.dp, bottom =
                      14.0.dp).fillMaxWidth(),
              horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
              verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
              // A null contentDescription marks the icon as decorative, so accessibility services
              // skip it.
              Image(painter = androidx.compose.ui.res.painterResource(id = R.drawable.icon_info),
                  contentDescription = null)
              Text(text = androidx.compose.ui.res.stringResource(id = R.string.Update_your_payment_info),
                  modifier = Modifier.padding(start = 8.0.dp),
                  color = androidx.compose.ui.graphics.Color.Black, fontSize = 16.0.sp, fontWeight
                  = androidx.compose.ui.text.font.FontWeight.W400, lineHeight = 24.0.sp)
            }
          }
          // Because it is a later Box child, the button sits above the row, and taps on it reach
          // onActionClick instead of the card's onCardClick.
          androidx.compose.material3.TextButton(
            onClick = onActionClick,
            modifier = Modifier.align(androidx.compose.ui.Alignment.CenterEnd),
            interactionSource = remember { MutableInteractionSource() },
            content = {
            })
        }
      }
      // Variant 1: the 24dp padding is applied after clickable, so the padded border of the box is
      // also tappable.
      1.toByte() -> {
        val receiver = scope as ColumnScope
        androidx.compose.foundation.layout.Box(
          modifier = Modifier.background(color = androidx.compose.ui.graphics.Color(0xFFEBF5FF)).fillMaxSize().clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(color = androidx.compose.ui.graphics.Color.Black), onClick = onCardClick).padding(all = 24.0.dp),
          contentAlignment = androidx.compose.ui.Alignment.TopStart) {
          androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start) {
            // ColumnScope.align overrides the column's Start alignment for this 100dp image only
            // and centres it horizontally.
            Image(painter = androidx.compose.ui.res.painterResource(id =
                    R.drawable.icon_plan_notification_bell), contentDescription = null,
                modifier = Modifier.size(100.0.dp).align(androidx.compose.ui.Alignment.CenterHorizontally))
            // Without fillMaxWidth the Text would only wrap its content, so TextAlign.Center would
            // have no room to centre it across the card.
            Text(text = androidx.compose.ui.res.stringResource(id = R.string.schedule_workouts),
                modifier = Modifier.fillMaxWidth().padding(top = 16.0.dp),
                color = androidx.compose.ui.graphics.Color.Black, fontSize = 24.0.sp, fontWeight =
                    androidx.compose.ui.text.font.FontWeight.W700, textAlign =
                    androidx.compose.ui.text.style.TextAlign.Center)
            // The colour's alpha byte 0xA3 (163 of 255, about 64%) dims this body text relative to
            // the black title.
            Text(text = androidx.compose.ui.res.stringResource(id =
                    R.string.set_reminders_to_be_more_likely_to_workout),
                modifier = Modifier.padding(top = 16.0.dp).fillMaxWidth(), color =
                    androidx.compose.ui.graphics.Color(0xA31C1B1F), fontSize = 16.0.sp, fontWeight =
                    androidx.compose.ui.text.font.FontWeight.W400, lineHeight = 24.0.sp, textAlign =
                    androidx.compose.ui.text.style.TextAlign.Center)
            // Arrangement.End pushes both buttons to the right. The first calls onCardClick, the
            // same as tapping the card, and the second calls onActionClick.
            androidx.compose.foundation.layout.Row(
              modifier = Modifier.fillMaxWidth().padding(top = 24.0.dp),
              horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End,
              verticalAlignment = androidx.compose.ui.Alignment.Top) {
              androidx.compose.material3.TextButton(
                onClick = onCardClick,
                modifier = Modifier,
                interactionSource = remember { MutableInteractionSource() },
                content = {
                })
              androidx.compose.material3.TextButton(
                onClick = onActionClick,
                modifier = Modifier,
                interactionSource = remember { MutableInteractionSource() },
                content = {
                })
            }
          }
        }
      }
      // animateItem is an extension on LazyItemScope, so the modifier is built inside
      // with(receiver) to animate this item's placement when the list changes. It gets
      // SevenSpacing.standard padding on both sides and none above or below.
      2.toByte() -> {
        val receiver = scope as LazyItemScope
        // Each adapter is remembered with its callback as the key, so the lambda keeps its
        // identity across recompositions until that callback changes. Both adapters ignore the
        // PromotionCardType argument.
        PromotionCard(modifier =
                with(receiver) { Modifier.fillMaxWidth().padding(start = SevenSpacing.standard,
                top = 0.0.dp, end = SevenSpacing.standard, bottom = 0.0.dp).animateItem() },
                titleText = androidx.compose.ui.res.stringResource(id = R.string.invite_your_friends),
                subtitleText = androidx.compose.ui.res.stringResource(id =
                R.string.invite_your_friends_desc), promptType =
                PromotionCardType.INVITE_YOUR_FRIEND, onCardClicked = remember(onCardClick) { { _: PromotionCardType -> onCardClick() } },
                onDismissClicked = remember(onActionClick) { { _: PromotionCardType -> onActionClick() } })
      }
    }
  }
}
