/*
 * Draws a row of equal-width, uppercase tab labels driven by an accompanist PagerState, each with
 * a thin underline that marks the selected page. PagerTabBar builds one PagerTab per title index
 * and marks it selected when the pager's targetPage equals that index, so the highlight moves as
 * soon as a scroll toward a page begins instead of when it settles. Tapping a tab plays the shared
 * tap sound, then passes the index to onTabClick. The bar never scrolls the pager itself, so the
 * caller must do that in onTabClick.
 */
package com.zenveria.seven.ui.customview.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.zenveria.seven.SoundManager

@Composable
fun PagerTabBar(
    pageTitles: List<String>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    onTabClick: (Int) -> Unit = { }
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        pageTitles.forEachIndexed { index, pageTitle ->
            PagerTab(
                modifier = Modifier
                    .weight(1f)
                    .composed {
                        clickable(
                            // This is just to remove ripple effect
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                SoundManager.getInstance().playTapSound()
                                onTabClick(index)
                            }
                        )
                    },
                title = pageTitle,
                selected = pagerState.targetPage == index,
            )
        }
    }
}

@Composable
fun PagerTab(
   modifier: Modifier = Modifier,
   title: String,
   selected: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title.toUpperCase(Locale.current),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall
        )
        // Selected tabs reuse the label color for the underline, while unselected tabs get a fixed
        // dimmed color that ignores the theme.
        val indicatorColor = if (selected) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            Color(0x44000000)
        }

        // The underline is 1dp tall, spans the full tab width from the weight, and sits 8dp below
        // the label.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(indicatorColor)
        )
    }
}
