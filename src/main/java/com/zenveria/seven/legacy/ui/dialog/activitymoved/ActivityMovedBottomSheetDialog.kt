/*
 * Shows a bottom sheet whose whole view is a ComposeView hosting the ActivityMovedScreen
 * composable, built from Compose UI rather than an inflated layout. The screen stacks a tinted
 * header with a drag handle and map artwork, then a title, a description and a full-width button.
 * The button's callback comes from MainContent, which passes a lambda calling dismiss(), so
 * tapping it closes the sheet. The header is clipped twice: to rounded top corners and to the
 * curve from getHeaderShape in the companion Kotlin file.
 */
package com.zenveria.seven.legacy.ui.dialog.activitymoved

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenveria.seven.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityMovedBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {

        val ACTIVITY_HAS_MOVED_KEY = "ActivityHasMovedBottomSheetResultKey"

        @JvmStatic
        fun newInstance() = ActivityMovedBottomSheetDialog().apply {
            arguments = Bundle()
        }
    }

    /**
     * Koin's viewModel delegate resolves this lazily on first access, scoped to this fragment.
     */
    private val viewModel: ActivityMovedViewModel by viewModel()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext() throws if the fragment is not attached, so this relies on onCreateView
        // running only while attached.
        return ComposeView(requireContext()).apply {
            setContent {
                MainContent()
            }
        }
    }

    @Composable
    fun MainContent() {
        ActivityMovedScreen(
            modifier = Modifier.fillMaxWidth()
        ) {
           // Runs DialogFragment's dismiss through the override above, which only delegates to
           // super.
           dismiss()
        }
    }

    @Composable
    fun ActivityMovedScreen( modifier: Modifier, onClick: () -> Unit) {
        // clip comes before background so the white fill follows the rounded top corners instead
        // of filling the full rectangle.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The two clips intersect: the header keeps only the area inside both the rounded
            // corners and the curve shape. 40.dp is converted to pixels with the current density,
            // so at density 2.0 curveHeight is 80px. The background is painted after both clips.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .clip(
                        getHeaderShape(
                            LocalDensity.current.run { 40.dp.toPx() }
                        )
                    )
                    .background(Color(0xFFEAF5FF)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Drag handle: a 4dp-tall, 40dp-wide rounded bar, pushed down 16dp from the header
                // top.
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.5.dp))
                        .background(Color(0x6479747E))
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Fixed 162dp area. Box draws later children on top, so the card column overlays
                // the map image, and both are centered.
                Box(
                    modifier = Modifier
                        .height(162.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(R.drawable.activity_global_map),
                        "",
                        modifier = Modifier.fillMaxHeight(),
                        colorFilter = ColorFilter.tint(Color(0x66007FFF))
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(vertical = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // weight(1f) shares the column's height equally among the three cards.
                        // 162dp minus 40dp of vertical padding leaves 122dp, about 40.7dp per
                        // card.
                        repeat(3) {
                            Image(
                                painterResource(R.drawable.activity_map_card),
                                "",
                                modifier = Modifier
                                    .height(IntrinsicSize.Min)
                                    .weight(1f)
                            )
                        }
                    }
                }
            }
            Text(
                text = stringResource(R.string.activity_has_moved),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )

            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.activity_has_moved_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
                color = Color(0x993C3C43),
            )

            Spacer(modifier = Modifier.height(14.dp))
            // padding is applied before fillMaxWidth and height. The 50dp height is therefore the
            // visible button inside the 20dp side insets, and the slot it takes up is 50 + 10 + 24
            // = 84dp tall.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(24.dp),
            ) {
                Text(
                    stringResource(R.string.next),
                    modifier = Modifier,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}
