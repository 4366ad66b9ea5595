package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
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
	 * Draws the gift card.
	 */
	@Suppress("UNCHECKED_CAST")
	@Composable
	operator fun invoke() {
		// Both branches build the same rounded full-width card with the same content.
		when (variant.toInt()) {
			0 -> {
				Box(
					modifier = modifier,
					contentAlignment = Alignment.TopStart
				) {
					Card(
						modifier = Modifier
							.fillMaxWidth(),
						shape = RoundedCornerShape(16.dp),
						content = { GiftCardContent(onThisLocationTapped, availableInMemoryNumber) }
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
						content = { GiftCardContent(onThisLocationTapped, availableInMemoryNumber) }
					)
				}
			}
		}
	}
}
