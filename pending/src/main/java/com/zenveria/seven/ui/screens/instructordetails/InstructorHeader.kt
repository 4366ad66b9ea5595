/*
 * Embeds the View-based InstructorHeaderView in Compose through AndroidView, giving it a fixed
 * 218dp height. The factory builds the view once; the update block then installs a click listener
 * that forwards demo and instructor-action taps to the caller's lambdas. It also sets the header
 * image from the instructor's selector icon, start and end colors and translationX. A preview
 * renders the header with a sample Drill Sergeant instructor.
 */
package com.zenveria.seven.ui.screens.instructordetails

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenveria.seven.R
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorAssetProperties
import com.zenveria.seven.model.instructor.InstructorGender
import com.zenveria.seven.service.download.AssetType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.instructor.InstructorHeaderView
import kotlinx.collections.immutable.persistentListOf

@Composable
fun InstructorHeader(
    instructor: Instructor,
    onDemoClick: () -> Unit,
    onInstructorActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // AndroidView calls factory only once, while update runs after creation and again on
    // recomposition when the instructor or lambdas change, so the header follows the latest values
    // without being rebuilt.
    AndroidView(
        factory = { context ->
            InstructorHeaderView(context).apply {
                // Match-parent params make the view fill the bounds AndroidView gives it, whose
                // height is set by the modifier below.
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier.height(218.dp),
        update = { headerView ->
            headerView.listener = object : InstructorHeaderView.OnInstructorHeaderClickListener {
                // The listener is replaced on each update, so taps always reach the lambdas from
                // the latest composition rather than ones captured earlier.
                override fun onDemoClicked() {
                    onDemoClick()
                }

                override fun onInstructorActionClicked() {
                    onInstructorActionClick()
                }
            }
            headerView.setMainImageDrawable(
                instructor.selectorIconResId,
                instructor.startColor,
                instructor.endColor,
                instructor.translationX
            )
        }
    )
}

/**
 * PreviewLightDark renders this preview twice, once in light mode and once in dark mode.
 */
@PreviewLightDark
@Composable
fun InstructorHeader_Preview() {
    SevenTheme {
        val clientSources = persistentListOf(1, 2, 3, 4, 5, 10)
        val programDrill = persistentListOf("start4", "start6")
        val endoLabel = persistentListOf("finish2")
        // Both click handlers are no-ops, so the preview shows only the layout and the colors.
        InstructorHeader(
            Instructor(
                id=8,
                isFreeTrial=false,
            "Drill Sergeant",
            "Time to get disciplined. This Drill Sergeant won’t be satisfied with anything less than everything you have. Follow his rules, stay in line and prepare to feel the burn. Are you ready to toughen up? Sir, yes sir!",
            "Breaks you down to build up.",
            R.drawable.instructor_drill,
                assetsData = InstructorAssetProperties("drill",
                    6,
                    7,
                    22,
                    25,
                    clientSources,
                    programDrill,
                    endoLabel,
                    "start6",
                    false,
                    0),
                assetType = AssetType.AUDIO_INSTRUCTOR_DRILLSEARGANT,
                iconInstructorHeaderResId = 10,
                gender = InstructorGender.MALE,
                startColor = R.color.instructor_drill_start,
                endColor = R.color.instructor_drill_end,
                translationX = 0f
        ),
        {},
        {},
        modifier = Modifier
    )
    }
}
