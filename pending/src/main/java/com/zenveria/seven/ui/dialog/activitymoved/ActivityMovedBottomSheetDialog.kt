/*
 * Shows a bottom sheet, built with Compose, that tells the user an activity has moved, and reports
 * back when they press its button. onCreateView hosts a ComposeView themed with SevenTheme, which
 * renders MainContent and then ActivityMovedScreen. The screen's button callback goes to
 * sendResultAndDismiss, which posts an empty fragment result under ACTIVITY_HAS_MOVED_KEY and then
 * closes the sheet. Only that button path posts a result; cancelling the sheet goes through
 * onCancel, which posts nothing. The Koin-provided viewModel is created lazily on first access.
 */
package com.zenveria.seven.ui.dialog.activitymoved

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
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.dialog.activitymoved.getHeaderShape
import com.zenveria.seven.ui.compose.theme.SevenTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityMovedBottomSheetDialog : BottomSheetDialogFragment() {

    private val viewModel: ActivityMovedViewModel by viewModel()

    companion object {

        // Key that a listener registers with to hear that the button was pressed; the result
        // Bundle sent under it is always empty, so only its arrival carries meaning.
        val ACTIVITY_HAS_MOVED_KEY = "ActivityHasMovedBottomSheetResultKey"

        @JvmStatic
        fun newInstance(): ActivityMovedBottomSheetDialog {
            val fragment = ActivityMovedBottomSheetDialog()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext() throws if the fragment is not attached, which cannot happen here
        // because onCreateView runs only while attached.
        return ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    MainContent()
                }
            }
        }
    }

    @Composable
    fun MainContent() {
        ActivityMovedScreen(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                sendResultAndDismiss()
            }
        )
    }

    /**
     * onClick defaults to a no-op, so without an explicit callback the button does nothing.
     */
    @Composable
    fun ActivityMovedScreen(
        modifier: Modifier,
        onClick: () -> Unit = {},
    ) {
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header is clipped twice: first to the rounded top corners, then to
            // getHeaderShape. That shape receives 40dp already converted to pixels using the
            // current screen density, so the curve keeps the same physical size on every display.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .clip(getHeaderShape(with(LocalDensity.current) { 40.dp.toPx() }))
                    .background(Color(0xFFEAF5FF)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Drag-handle bar, 40 by 4 dp, drawn as a translucent grey pill 16dp below the top
                // edge.
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.5.dp))
                        .background(Color(0x6479747E))
                )
                Spacer(modifier = Modifier.height(12.dp))
                // A fixed 162dp box stacks the blue-tinted world map with the card column on top,
                // both centred.
                Box(
                    modifier = Modifier
                        .height(162.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.activity_global_map),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxHeight(),
                        colorFilter = ColorFilter.tint(Color(0x66007FFF)),
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(vertical = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each of the three card images has weight(1f), so they split the column's
                        // height evenly after padding. For example, (162 − 2 × 20) / 3 is about
                        // 40.7dp each.
                        repeat(3) {
                            Image(
                                painter = painterResource(id = R.drawable.activity_map_card),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(IntrinsicSize.Min)
                                    .weight(1f),
                            )
                        }
                    }
                }
            }
            Text(
                text = stringResource(id = R.string.activity_has_moved),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.activity_has_moved_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0x993C3C43),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(14.dp))
            // The 24dp bottom padding keeps the button clear of the sheet's bottom edge. The
            // button's only action is the onClick passed in.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(24.dp),
            ) {
                Text(text = stringResource(id = R.string.next), style = MaterialTheme.typography.labelLarge)
            }
        }
    }

    /**
     * Only delegates to super, so dismissing by swipe or back press ends here without any fragment
     * result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    /**
     * Only delegates to super. sendResultAndDismiss calls the Dialog's own dismiss(), not this
     * override.
     */
    override fun dismiss() {
        super.dismiss()
    }

    /**
     * The result is set on the parent fragment manager before the sheet closes, so a listener
     * registered there under the key gets it. If the dialog is null, the result is still posted
     * but nothing is dismissed.
     */
    private fun sendResultAndDismiss() {
        setFragmentResult(ACTIVITY_HAS_MOVED_KEY, bundleOf())
        dialog?.dismiss()
    }
}
