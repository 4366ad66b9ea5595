/*
 * Groups five four-argument callbacks behind one Function4, picking a branch by the byte id and
 * casting the captured object to the type that branch expects. The branches resolve typefaces for
 * paragraph measurement, bind a SQLite query while its cursor is created, start a text selection
 * at a pointer position, forward transform gestures to a callback held in State, and compose one
 * page of the what's new pager. Arguments arrive untyped, so a wrong id or argument order shows up
 * as a ClassCastException.
 */
package unnamed

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.containsInclusive
import androidx.compose.foundation.text.input.internal.coerceIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AndroidParagraphIntrinsics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.dp
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.whatsnew.BasicWhatsNewItem
import com.zenveria.seven.ui.theme.SevenSpacing

import java.util.Locale
import java.util.Objects

import kotlin.Unit

public class WhatsNewFunction(public val `$capture`: Any, public val `$id`: Byte) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (`$id`.toInt()) {
        0 -> {
            val intrinsics = `$capture` as AndroidParagraphIntrinsics
            val family = p1 as FontFamily?
            val weight = p2 as FontWeight
            val style = p3 as FontStyle
            val synthesis = p4 as FontSynthesis
            // Immutable results are read once and not recorded. Any other state replaces k with a
            // new node built from that state and the old k.
            val state: State<Any> = intrinsics.e.resolve(family, weight, style, synthesis)
            val typeface: Typeface
            if (state !is TypefaceResult.Immutable) {
                // Results that may still change are chained in front of the tracked ones
                val tracker = TypefaceTrackerNode(state, intrinsics.k)
                intrinsics.k = tracker
                typeface = tracker.typeface as Typeface
            } else {
                typeface = state.value as Typeface
            }
            typeface
        }
        1 -> {
            // p1 is not used. The query's arguments are bound onto the SQLiteQuery before the
            // cursor is built, so the cursor runs the bound statement. A null sqliteQuery makes
            // requireNonNull throw NullPointerException before any cursor exists.
            val query = `$capture` as SupportSQLiteQuery
            val driver = p2 as SQLiteCursorDriver?
            val editTable = p3 as String?
            val sqliteQuery = p4 as SQLiteQuery?
            query.bindTo(FrameworkSQLiteProgram(Objects.requireNonNull(sqliteQuery)))
            SQLiteCursor(driver, editTable, sqliteQuery)
        }
        2 -> {
            val manager = `$capture` as SelectionManager
            val isInTouchMode = p1 as Boolean
            val coordinates = p2 as LayoutCoordinates
            val offset = p3 as Offset
            val adjustment = p4 as SelectionAdjustment
            // Example: for a 100 by 50 layout, a touch at (120, -5) becomes (100, 0) before it is
            // passed to a. If a returns Offset.Unspecified, the selection state is left untouched.
            val size = coordinates.size
            val rect = Rect(0f, 0f, size.width.toFloat(), size.height.toFloat())
            // Positions outside the layout are pulled back onto its bounds
            val position: Offset = manager.a(coordinates,
                if (rect.containsInclusive(offset)) offset else offset.coerceIn(rect))
            if (position.isSpecified) {
                // Touch mode is set and z is cleared before updateSelection runs. That call gets
                // Offset.Unspecified as its second position and false as its flag, and then focus
                // is requested and the toolbar hidden.
                manager.isInTouchMode = isInTouchMode
                manager.z = null
                manager.updateSelection(position, Offset.Unspecified, false, adjustment)
                manager.o.requestFocus()
                manager.showToolbar = false
                manager.A = true
            }
            Unit
        }
        3 -> {
            val state = `$capture` as State<*>
            val centroid = p1 as Offset
            val zoom = p2 as Float
            val pan = p3 as Offset
            val rotation = p4 as Float
            (state.value as (Offset, Float, Offset, Float) -> Unit).invoke(centroid, zoom, pan, rotation)
            Unit
        }
        else -> {
            val items = `$capture` as List<BasicWhatsNewItem>
            // page indexes items directly, so the pager's page count must not exceed items.size,
            // or items[page] throws IndexOutOfBoundsException.
            val pageContent: @Composable PagerScope.(Int) -> Unit = { page ->
                val item: BasicWhatsNewItem = items[page]
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The two equal weights split the leftover height evenly above and below the
                    // image, centering it between the top edge and the text block.
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(item.imageRes),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.weight(1f))
                    Column(
                        modifier = Modifier.padding(horizontal = SevenSpacing.standard),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Locale.ROOT keeps the uppercased label the same whatever the device
                        // locale is.
                        Text(
                            text = stringResource(R.string.whats_new).uppercase(Locale.ROOT),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Text(
                            text = item.title,
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // minLines of 3 reserves three lines of height even for short subtitles,
                        // so the text block keeps the same height across pages unless a subtitle
                        // runs longer.
                        Text(
                            text = item.subtitle,
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            minLines = 3,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
            // A composable lambda is invoked with the composer and its change flags
            @Suppress("UNCHECKED_CAST")
            (pageContent as Function4<PagerScope, Int, Composer, Int, Unit>)
                .invoke(p1 as PagerScope, p2 as Int, p3 as Composer, p4 as Int)
            Unit
        }
    }
}
