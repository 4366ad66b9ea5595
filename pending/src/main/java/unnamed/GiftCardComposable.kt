package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.screens.giftcard.GiftCardContent

/**
 * Card frame shared by the gift card screens; [variant] 0 is the plain gift card,
 * any other value the variant with expiry.
 */
class GiftCardComposable(
	@JvmField val modifier: Modifier,
	@JvmField val onThisLocationTapped: () -> Unit,
	@JvmField val availableInMemoryNumber: Int?,
	@JvmField val variant: Byte) {
	/**
	 * The cast of the remembered lambda to the Card content type is unchecked.
	 */
	@Suppress("UNCHECKED_CAST")
	@Composable
	operator fun invoke() {
		// Both branches build the same rounded full-width card. Only the content variant passed to
		// GiftCardContent (0 or 1) and the lambda key differ.
		when (variant.toInt()) {
			0 -> {
				Box(
					modifier = modifier,
					contentAlignment = Alignment.TopStart
				) {
					// The integer key identifies the remembered lambda. Each branch has its own
					// key, so switching variant never reuses the other branch's content.
					Card(
						modifier = Modifier
							.fillMaxWidth(),
						shape = RoundedCornerShape(16.dp),
						content = rememberComposableLambda(
							-1851304839,
							true,
							GiftCardContent(onThisLocationTapped, availableInMemoryNumber, 0)
						) as @Composable ColumnScope.() -> Unit
					)
				}
			}
			else -> {
				Box(
					modifier = modifier,
					contentAlignment = Alignment.TopStart
				) {
					Card(
						modifier = Modifier
							.fillMaxWidth(),
						shape = RoundedCornerShape(16.dp),
						content = rememberComposableLambda(
							-497783999,
							true,
							GiftCardContent(onThisLocationTapped, availableInMemoryNumber, 1)
						) as @Composable ColumnScope.() -> Unit
					)
				}
			}
		}
	}
}
