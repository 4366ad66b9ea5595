/*
 * Returns a fixed value per kind code: Unit, null or true for several codes, a new main-looper
 * Handler, a random UUID, a SolidColor of the autofill highlight color, an empty Bundle, a float
 * state at zero, a light color scheme, or the results of BillingHelper, BlackholeDecoder and other
 * factory calls. Codes outside 0 to 18 give Unit.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.text.autofillHighlightColor
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.graphics.SolidColor
import androidx.core.os.bundleOf
import coil3.decode.BlackholeDecoder
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.`ComposableSingletons$AchievementCardItemKt`
import java.util.UUID
import kotlin.text.CharDirectionality

// Supplies the value of the lambda selected by kind.
class ValueProvider(val kind: Byte) : () -> Any? {

    /**
     * The constructing codes build a new Handler, UUID, Bundle, color scheme or state holder on
     * every call, so callers never share one between invocations.
     */
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> Unit
            1 -> Unit
            2 -> Handler(Looper.getMainLooper())
            3 -> SolidColor(autofillHighlightColor())
            4 -> UUID.randomUUID()
            5 -> null
            6 -> null
            7 -> null
            8 -> BillingHelper.onPurchasesUpdatedDefault()
            9 -> BillingHelper.onPurchasesCompletedDefault()
            10 -> BlackholeDecoder.Factory.EMPTY_IMAGE
            11 -> true
            12 -> {
                // Builds a Bundle from an empty initial state
                val initialState = emptyMap<String, Any?>()
                // With an empty initialState, this yields an empty pairs array and therefore an
                // empty Bundle.
                val pairs = if (initialState.isEmpty()) {
                    emptyArray<Pair<String, Any?>>()
                } else {
                    val list = ArrayList<Pair<String, Any?>>(initialState.size)
                    for (entry in initialState.entries) {
                        list.add(entry.key to entry.value)
                    }
                    list.toTypedArray()
                }
                bundleOf(*pairs)
            }
            13 -> mutableFloatStateOf(0.0f)
            14 -> CharDirectionality.a()
            15 -> lightColorScheme()
            16 -> true
            17 -> `ComposableSingletons$AchievementCardItemKt`.b()
            18 -> `ComposableSingletons$AchievementCardItemKt`.a()
            else -> Unit
        }
    }
}
