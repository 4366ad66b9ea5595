/*
 * Maps a byte kind to one of a fixed set of small Compose pieces: labels, titles, spacers, an
 * image, an icon and a profile header. invoke casts its three untyped arguments to a receiver, a
 * Composer and an Int of change flags, and picks a private composable by kind. It then hands all
 * three to renderContent, which runs that composable with the same composer and flags. The
 * instance holds no state besides kind, and callers must pass the receiver type the chosen kind
 * expects, or the cast in invoke throws ClassCastException.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.customview.profile.ProfileTabActivitiesHeader
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * kind is fixed at construction and read on every invoke. Values 0 to 28 have their own branch,
 * and every other byte, negative ones included, reaches the else branch.
 */
class ComposableContentLambda2(val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {

    // Each kind selects one piece of composable content; p1 is its receiver, p2 the composer, p3 the change flags.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // These casts are non-nullable, so a null or differently typed composer or flag argument
        // throws ClassCastException before any content is drawn.
        val composer = p2 as Composer
        val changed = p3 as Int
        // Several kinds share one composable: 17, 18 and 19 all draw the 48 dp spacer, and 22 and
        // 24 both draw the plain cancel label. customMadeImage is the only composable that reads
        // its receiver; the other receiver casts only check the argument's type.
        when (kind.toInt()) {
            0 -> renderContent(p1 as RowScope, composer, changed) { deleteLabel() }
            1 -> renderContent(p1 as RowScope, composer, changed) { uppercaseCancelLabel() }
            2 -> renderContent(p1 as RowScope, composer, changed) { replaceLabel() }
            3 -> renderContent(p1 as BoxScope, composer, changed) { customMadeImage() }
            4 -> renderContent(p1 as LazyItemScope, composer, changed) { customWorkoutsSpacer() }
            5 -> renderContent(p1 as LazyItemScope, composer, changed) { customMadeTitle() }
            6 -> renderContent(p1 as LazyItemScope, composer, changed) { availableExercisesTitle() }
            7 -> renderContent(p1 as LazyItemScope, composer, changed) { friendsTitle() }
            8 -> renderContent(p1 as LazyItemScope, composer, changed) { friendsRequestsTopSpacer() }
            9 -> renderContent(p1 as AnimatedVisibilityScope, composer, changed) { friendsRequestsBottomSpacer() }
            10 -> renderContent(p1 as RowScope, composer, changed) { redeemLaterLabel() }
            11 -> renderContent(p1 as RowScope, composer, changed) { okLabel() }
            12 -> renderContent(p1 as LazyItemScope, composer, changed) { earnInstructorsHint() }
            13 -> renderContent(p1 as LazyItemScope, composer, changed) { notificationsTopSpacer() }
            14 -> renderContent(p1 as LazyItemScope, composer, changed) { notificationsBottomSpacer() }
            15 -> renderContent(p1 as LazyItemScope, composer, changed) { othersProfileSmallSpacer() }
            16 -> renderContent(p1 as LazyItemScope, composer, changed) { othersProfileMediumSpacer() }
            17 -> renderContent(p1 as LazyItemScope, composer, changed) { othersProfileLargeSpacer() }
            18 -> renderContent(p1 as LazyItemScope, composer, changed) { othersProfileLargeSpacer() }
            19 -> renderContent(p1 as LazyItemScope, composer, changed) { othersProfileLargeSpacer() }
            20 -> renderContent(p1 as LazyItemScope, composer, changed) { othersProfileActivitiesHeader() }
            21 -> renderContent(p1 as RowScope, composer, changed) { resetPlanLabel() }
            22 -> renderContent(p1 as RowScope, composer, changed) { cancelLabel() }
            23 -> renderContent(p1 as RowScope, composer, changed) { removeLabel() }
            24 -> renderContent(p1 as RowScope, composer, changed) { cancelLabel() }
            25 -> renderContent(p1 as RowScope, composer, changed) { addOwnLabel() }
            // Only this branch casts to a nullable RowScope, so a null p1 is accepted here and
            // reaches nextLabel, which never touches its receiver.
            26 -> renderContent(p1 as RowScope?, composer, changed) { nextLabel() }
            // The receiver here is a String rather than a layout scope; locationIcon ignores it,
            // so the string's value has no effect on the icon.
            27 -> renderContent(p1 as String, composer, changed) { locationIcon() }
            28 -> renderContent(p1 as RowScope, composer, changed) { notNowLabel() }
            else -> renderContent(p1 as RowScope, composer, changed) { updateLabel() }
        }
        // Unit is returned for every kind, matching the Unit result of composable content.
        return Unit
    }

    // A @Composable lambda with a receiver is compiled to a function that also takes the composer and change flags.
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun <T> renderContent(receiver: T, composer: Composer, changed: Int, content: @Composable T.() -> Unit) {
        (content as Function3<T, Composer, Int, Unit>).invoke(receiver, composer, changed)
    }

    @Composable
    private fun deleteLabel() {
        // Uppercasing uses Locale.current, so casing follows the device's language rules; the
        // cancel, replace and add-own labels use the same pattern.
        Text(
            text = stringResource(R.string.delete).toUpperCase(Locale.current),
            color = colorResource(R.color.red)
        )
    }

    @Composable
    private fun uppercaseCancelLabel() {
        Text(text = stringResource(R.string.cancel).toUpperCase(Locale.current))
    }

    @Composable
    private fun replaceLabel() {
        Text(text = stringResource(R.string.replace).toUpperCase(Locale.current))
    }

    @Composable
    private fun BoxScope.customMadeImage() {
        // Aligning to BottomCenter needs the BoxScope receiver, which is why kind 3 casts p1 to
        // BoxScope. A null contentDescription marks the image as decorative for accessibility
        // services.
        Image(
            painter = painterResource(R.drawable.custom_made_detail),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }

    @Composable
    private fun customWorkoutsSpacer() {
        // This height comes from the shared SevenSpacing scale, unlike the fixed dp spacers
        // further down.
        Spacer(Modifier.height(SevenSpacing.large))
    }

    @Composable
    private fun customMadeTitle() {
        Text(
            text = stringResource(R.string.custom_made),
            modifier = Modifier.padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.xSmall),
            style = MaterialTheme.typography.titleLarge
        )
    }

    @Composable
    private fun availableExercisesTitle() {
        // The three padding calls stack, giving xLarge above, medium on both sides and medium
        // below the text.
        Text(
            text = stringResource(R.string.available_exercises),
            modifier = Modifier
                .padding(top = SevenSpacing.xLarge)
                .padding(horizontal = SevenSpacing.medium)
                .padding(bottom = SevenSpacing.medium),
            style = MaterialTheme.typography.titleLarge
        )
    }

    @Composable
    private fun friendsTitle() {
        Text(
            text = stringResource(R.string.friends),
            modifier = Modifier.padding(start = 20.dp),
            style = MaterialTheme.typography.titleLarge
        )
    }

    @Composable
    private fun friendsRequestsTopSpacer() {
        Spacer(Modifier.height(24.dp))
    }

    @Composable
    private fun friendsRequestsBottomSpacer() {
        // At 90 dp this is the tallest fixed spacer here, and kind 9 expects an
        // AnimatedVisibilityScope receiver for it.
        Spacer(Modifier.height(90.dp))
    }

    @Composable
    private fun redeemLaterLabel() {
        Text(
            text = stringResource(R.string.redeem_later),
            modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun okLabel() {
        // okLabel, notNowLabel and updateLabel share the blue color and weight W500; okLabel uses
        // 16 sp while the other two use 14 sp.
        Text(
            text = stringResource(R.string.ok),
            color = colorResource(R.color.blue),
            fontSize = 16.sp,
            fontWeight = FontWeight.W500
        )
    }

    @Composable
    private fun earnInstructorsHint() {
        Text(
            text = stringResource(R.string.complete_challenges_to_earn_instructors),
            modifier = Modifier.padding(top = SevenSpacing.xSmall),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    @Composable
    private fun notificationsTopSpacer() {
        Spacer(Modifier.height(10.dp))
    }

    @Composable
    private fun notificationsBottomSpacer() {
        Spacer(Modifier.height(32.dp))
    }

    @Composable
    private fun othersProfileSmallSpacer() {
        // The three others-profile spacers step through 12, 24 and 48 dp, each twice the one
        // before.
        Spacer(Modifier.height(12.dp))
    }

    @Composable
    private fun othersProfileMediumSpacer() {
        Spacer(Modifier.height(24.dp))
    }

    @Composable
    private fun othersProfileLargeSpacer() {
        Spacer(Modifier.height(48.dp))
    }

    @Composable
    private fun othersProfileActivitiesHeader() {
        ProfileTabActivitiesHeader(
            Modifier.fillMaxWidth().defaultHorizontalPadding(),
            false
        )
    }

    @Composable
    private fun resetPlanLabel() {
        Text(text = stringResource(R.string.reset_plan))
    }

    @Composable
    private fun cancelLabel() {
        Text(text = stringResource(R.string.cancel))
    }

    @Composable
    private fun removeLabel() {
        Text(text = stringResource(R.string.remove))
    }

    @Composable
    private fun addOwnLabel() {
        // size(30.dp) comes first, so the 6 dp end padding is taken from inside the 30 dp box,
        // leaving the drawn icon 24 dp wide and 30 dp tall.
        Image(
            painter = painterResource(R.drawable.icon_add_circle_outlined),
            contentDescription = "add",
            modifier = Modifier.size(30.dp).padding(end = 6.dp)
        )
        // The image and text are emitted one after the other with no container of their own, so
        // they sit side by side in the Row that kind 25 supplies.
        Text(text = stringResource(R.string.add_own).toUpperCase(Locale.current))
    }

    @Composable
    private fun nextLabel() {
        // This text is a literal rather than a string resource, so it does not change with the
        // app's string resources.
        Text(text = "Next")
    }

    @Composable
    private fun locationIcon() {
        // Material3 Icon tints the painter with the current content color, and the null
        // description marks it as decorative.
        Icon(
            painter = painterResource(R.drawable.icon_location_on),
            contentDescription = null
        )
    }

    @Composable
    private fun notNowLabel() {
        Text(
            text = stringResource(R.string.not_now),
            color = colorResource(R.color.blue),
            fontSize = 14.sp,
            fontWeight = FontWeight.W500
        )
    }

    @Composable
    private fun updateLabel() {
        Text(
            text = stringResource(R.string.update),
            color = colorResource(R.color.blue),
            fontSize = 14.sp,
            fontWeight = FontWeight.W500
        )
    }
}
