/*
 * Draws a row of equal-width pager tabs, each a title over a thin underline that takes the theme's
 * onPrimary color when its index equals the pager's target page and a translucent dark color
 * otherwise. A tap plays the tap sound and passes the tab's index to onTabSelected. The bar never
 * scrolls the pager itself, so the caller must do that in the callback. Because selection reads
 * targetPage, the underline moves to the page being scrolled toward before the scroll settles.
 */
package com.zenveria.seven.ui.screens.plantab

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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.dialog.themeColors

@Composable
fun PagerTabBar(
    pageTitles: List<String>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // One tab per title, and weight(1f) splits the width equally: two titles get half each. An
        // empty list leaves an empty row.
        pageTitles.forEachIndexed { index, title ->
            PagerTab(
                modifier = Modifier
                    .weight(1f)
                    // Click without ripple indication, playing the tap sound first
                    .composed {
                        // Remembered inside composed, so each tab keeps its own interaction source
                        // across recompositions.
                        val interactionSource = remember { MutableInteractionSource() }
                        clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The sound plays before the callback runs, so it still plays if
                            // onTabSelected throws.
                            SoundManager.getInstance().playTapSound()
                            onTabSelected(index)
                        }
                    },
                title = title,
                selected = pagerState.targetPage == index
            )
        }
    }
}

@Composable
fun PagerTab(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uppercased with the current locale, so "Active" shows as "ACTIVE".
        Text(
            text = title.toUpperCase(Locale.current),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.subtitle2
        )
        // A 1dp line, 8dp below the title, spanning the tab's full weighted width.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    if (selected) MaterialTheme.colors.onPrimary
                    else Color(0x44000000)
                )
        )
    }
}

@Preview
@Composable
fun PagerTabBarPreview() {
    MaterialTheme(colors = themeColors) {
        // No onTabSelected is passed, so the default empty lambda receives the tapped index.
        PagerTabBar(
            pageTitles = listOf("Active", "Archive"),
            pagerState = rememberPagerState()
        )
    }
}
