/*
 * Shows a short series of feature highlights as swipeable pages, with a row of progress bars above
 * them and a continue button below. WhatsNewScreen builds a fixed list of items from resources and
 * sizes a pager state from it. The HorizontalPager and PagerIndicator both read that one pager
 * state, so the highlighted bar follows the visible page. Each tap on the button moves forward one
 * page, and on the last page it calls onBack. The system back gesture calls onBack directly.
 */
package com.zenveria.seven.ui.screens.whatsnew

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.ui.compose.components.SevenButtonRegular
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.surfaceSecondary

import kotlinx.coroutines.launch

/**
 * Draws count bars of equal width. The bar at selectedIndex is primary and the others are
 * surfaceSecondary. A count of 0 draws nothing, and an index outside 0 until count leaves every
 * bar unselected.
 */
@Composable
fun PagerIndicator(
    selectedIndex: Int,
    count: Int,
    modifier: Modifier = Modifier.Companion
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.large),
        verticalAlignment = Alignment.Companion.Top
    ) {
        // Each bar has its own animateColorAsState, so on a page change the old bar fades out
        // while the new bar fades in.
        repeat(count) { index ->
            val backgroundColor by animateColorAsState(
                targetValue = if (selectedIndex == index) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.surfaceSecondary
                }
            )

            // weight(1f) splits the row width evenly once the gaps are taken out, so five bars
            // share the width left after four gaps. A 3dp corner radius on a 6dp height gives
            // fully rounded ends.
            Box(
                modifier = Modifier.Companion
                    .weight(1f)
                    .height(6.dp)
                    .clip(shape = RoundedCornerShape(3.dp))
                    .background(color = backgroundColor)
            )
        }
    }
}

/**
 * Renders five bars with the first one selected, in light and dark themes.
 */
@Composable
@PreviewLightDark
fun ProgressStepper_Preview() {
    SevenTheme {
        PagerIndicator(
            0,
            5
        )
    }
}

@Composable
fun WhatsNewScreen(
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Built only once while the screen stays in composition. The strings are resolved through
    // context.getString, not stringResource, because this block is not composable.
    val items = remember {
        listOf(
            BasicWhatsNewItem(
                context.getString(R.string.whats_new_9_24_1_title),
                context.getString(R.string.whats_new_9_24_1_body),
                R.drawable.whats_new_9_24_1,
                false
            ),
            BasicWhatsNewItem(
                context.getString(R.string.whats_new_9_24_2_title),
                context.getString(R.string.whats_new_9_24_2_body),
                R.drawable.whats_new_9_24_2,
                false
            )
        )
    }
    // The lambda gives the page count, which is 2 here. The same count sizes the indicator through
    // pagerState.pageCount.
    val pagerState =
        rememberPagerState(pageCount = {
            items.size
        })
    // animateScrollToPage suspends, so the click handler needs this scope. The scope is cancelled
    // when the screen leaves composition, which stops any scroll still running.
    val scope = rememberCoroutineScope()

    // Back always leaves the screen, whatever the current page, rather than stepping back a page.
    BackHandler(onBack = onBack)

    Scaffold(
        bottomBar = {
            val modifier = Modifier.Companion
                .padding(SevenSpacing.standard)
                .fillMaxWidth()
            SevenButtonRegular(
                text = stringResource(R.string.continue_title),
                onClick = {
                    if (pagerState.currentPage < pagerState.pageCount - 1) {
                        // With two pages, a tap on page 0 checks 0 < 1 and scrolls to page 1. A
                        // tap on page 1 checks 1 < 1, which fails, so onBack is called.
                        scope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    } else {
                        onBack()
                    }
                },
                modifier = modifier
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start
            ) {
                // The indicator reads currentPage, so the highlight moves as the pager settles on
                // a page.
                PagerIndicator(
                    pagerState.currentPage,
                    pagerState.pageCount,
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(top = 64.dp)
                        .padding(horizontal = SevenSpacing.standard)
                )
                // Each page index lies in 0 until items.size, so items[page] is within range.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.Companion.fillMaxSize()
                ) { page ->
                    val item = items[page]
                    Column(
                        modifier = Modifier.Companion.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Companion.CenterHorizontally
                    ) {
                        // This spacer and the one after the image share the leftover height
                        // equally, which centres the image between the indicator and the text.
                        Spacer(modifier = Modifier.Companion.weight(1f))
                        Image(
                            painter = painterResource(item.imageRes),
                            contentDescription = null,
                            modifier = Modifier.Companion.fillMaxWidth()
                        )
                        Spacer(modifier = Modifier.Companion.weight(1f))
                        Column(
                            modifier = Modifier.Companion.padding(horizontal = SevenSpacing.standard),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Companion.Start
                        ) {
                            // The label is uppercased with the default locale.
                            Text(
                                text = stringResource(R.string.whats_new).uppercase(),
                                modifier = Modifier.Companion.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelLarge
                            )
                            Text(
                                text = item.title,
                                modifier = Modifier.Companion.fillMaxWidth(),
                                style = MaterialTheme.typography.titleLarge
                            )
                            // minLines = 3 keeps room for three lines, so a short body does not
                            // shrink the text block and move the image between pages.
                            Text(
                                text = item.subtitle,
                                modifier = Modifier.Companion.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                minLines = 3,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }

                    }
                }
            }
        }
    )
}

/**
 * onBack does nothing in the preview, so continue on the last page has no effect.
 */
@Composable
@PreviewLightDark
fun WhatsNewScreen_Preview() {
    SevenTheme {
        WhatsNewScreen {

        }
    }
}
