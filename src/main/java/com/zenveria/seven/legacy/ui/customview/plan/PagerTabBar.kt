/*
 * Draws a horizontal row of equal-width text tabs tied to an accompanist PagerState, and
 * underlines the tab whose index equals the pager's targetPage. PagerTabBar builds one PagerTab
 * per label. A click plays a tap sound through SoundManager and then passes the tab index to
 * onTabClick. The bar only reads the pager state, so the caller must move the pager for the
 * underline to change.
 */
package com.zenveria.seven.legacy.ui.customview.plan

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
    list: List<String>,
    state: PagerState,
    modifier: Modifier = Modifier,
    onTabClick: (Int) -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The list position is also the page index, so labels must follow the pager's page order;
        // an empty list gives an empty row.
        list.forEachIndexed { index, s ->
            PagerTab(
                modifier = Modifier
                    .weight(1f)
                    .composed {
                        // Remembered inside composed, so each tab keeps its own interaction source
                        // across recompositions.
                        val interactionSource = remember {
                            MutableInteractionSource()
                        }

                        // Clickable without a ripple indication
                        clickable(interactionSource = interactionSource, indication = null) {
                            // The sound plays before the callback on every click, including a
                            // click on the tab that is already selected.
                            SoundManager.getInstance().playTapSound()
                            onTabClick(index)
                        }
                    },
                s,
                state.targetPage == index
            )
        }
    }
}

@Composable
fun PagerTab(
    modifier: Modifier,
    s: String,
    selected: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Upper-cased with the current Compose locale, so "plan" shows as "PLAN".
        Text(
            text = s.toUpperCase(Locale.current),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onPrimary,
        )

        // A 1 dp line across the tab width, onPrimary when selected and a faint translucent colour
        // otherwise, so unselected tabs still show a line.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(if (selected) MaterialTheme.colorScheme.onPrimary else Color(
                    0x44000000
                )
                )
        )
    }
}
