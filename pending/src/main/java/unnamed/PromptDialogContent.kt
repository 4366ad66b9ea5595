/*
 * Draws one of two clickable prompt panels inside a column, chosen by PromptDialogType, with
 * remainingDays formatted into the localized text. In both panels a tap on the panel body calls
 * onUpgradeClicked. CLAMP draws a gradient banner with two lines of text on the left and an image
 * and a close icon at the right edge; the close icon calls onDismissClicked. BASIC draws a flat
 * panel with a title, a message and a row of buttons aligned to the end edge.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

/**
 * As a ColumnScope extension, it can be called only from inside a Column's content lambda.
 */
@Composable
fun ColumnScope.PromptDialogContent(
    type: PromptDialogType,
    remainingDays: Int,
    onUpgradeClicked: () -> Unit,
    onDismissClicked: () -> Unit
) {
    when(type) {
        // The gradient runs top to bottom between the two listed colors; because clickable follows
        // fillMaxSize, the whole filled area is the tap target for onUpgradeClicked.
        PromptDialogType.CLAMP -> Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color(0xFFFFB801), Color(0xFFFF8F10))
                    )
                )
                .fillMaxSize()
                .clickable(interactionSource = remember {
                    // Remembered so the same source, and any press in progress, survives
                    // recomposition instead of being recreated.
                    MutableInteractionSource()
                }, indication = ripple(
                    color = Color.Black
                ), onClick = onUpgradeClicked)
        ) {
            // The inner box insets the text 16dp from the start edge and centers it vertically.
            Box(modifier = Modifier.padding(start = 16.dp).fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                // The 72dp end padding keeps the text out of the right-hand strip where the image
                // and the close icon are aligned.
                Column(
                    modifier = Modifier.padding(top = 14.dp, end = 72.dp, bottom = 18.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                Text(
                    text = stringResource(id = R.string.retention_just_for_you),
                    fontWeight = FontWeight.W500,
                    fontSize = 16.sp,
                    color = Color.White
                )
                // Supplies remainingDays as the format argument of upgrade_to_save.
                Text(text = stringResource(id = R.string.upgrade_to_save, remainingDays), fontSize = 14.sp, fontWeight = FontWeight.W400, color = Color.White)
                }    
            }

            // Box draws its children in order, so the image is drawn after the text and under the
            // close icon; FillHeight scales it to the banner's full height while keeping its
            // aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.icon_seven_club_fill),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                contentScale = ContentScale.FillHeight
            )
            
            // Close button
            Icon(
                Icons.Default.Close,
                contentDescription = "",
                tint = Color.White,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 14.dp)
                    .clickable(interactionSource = remember {
                        // Modifier order matters here: the end padding lies outside clickable, so
                        // only the 24dp icon square responds to taps and shows the ripple, not the
                        // 14dp gap beside it.
                        MutableInteractionSource()
                    }, indication = ripple(
                        color = Color.Black
                    ), onClick = onDismissClicked)
                    .size(24.dp)
                .padding(0.dp))
        }
        // Here padding comes after clickable, so the 24dp inset still belongs to the tap target
        // while the content is drawn inside it.
        PromptDialogType.BASIC -> Box(
            modifier = Modifier
                .background(Color(0xFFEBF5FF))
                .fillMaxSize()
                .clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = ripple(
                    color = Color.Black
                ), onClick = onUpgradeClicked)
                .padding(24.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                
                // The title and the message each fill the width, so their text wraps at the
                // panel's padded edge.
                Text(
                    text = stringResource(id = R.string.billing_issue),
                    fontSize = 24.sp,
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.W700,
                    color = Color.Black
                )
                // remainingDays is the format argument of the grace-period string, and the top
                // padding sets the message 16dp below the title.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.billing_issue_grace_period_info_remaining_days, remainingDays),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W400,
                    color = Color(0xA31C1B1F)
                )
                // Arrangement.End packs the buttons against the end edge, 24dp below the message.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each button remembers its own interaction source, so pressing one does not
                    // show a pressed state on the other.
                    TextButton(
                        
                        interactionSource = remember {
                            MutableInteractionSource()
                        }, onClick = onDismissClicked) {
                    }
                    TextButton(interactionSource = remember {
                        MutableInteractionSource()
                    }, onClick = onDismissClicked) {
                    }
                }
            }
        }
    }
}
