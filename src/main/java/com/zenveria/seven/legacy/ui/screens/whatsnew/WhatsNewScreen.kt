/*
 * Shows a full-screen pager of feature pages, each with an image above a centred title and body,
 * plus a bottom bar holding a progress row and one button. The button scrolls to the next page,
 * and on the last page it calls closed instead; system back calls closed directly. pagerState is
 * the shared state: the indicator, the button label and the click handler all read its
 * currentPage. The scroll runs in a coroutine scope tied to this composition. PagerIndicator draws
 * one animated bar per page, and draws nothing for a single page.
 */
package com.zenveria.seven.legacy.ui.screens.whatsnew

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
import androidx.compose.material3.Button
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.surfaceSecondary
import kotlinx.coroutines.launch

@Composable
fun WhatsNewScreen(closed: () -> Unit) {
    val context = LocalContext.current
    // remember has no keys, so the list and its resolved strings are built once and kept across
    // recompositions.
    val pages = remember { listOf(
        BasicWhatsNewItem(
            context.getString(R.string.whats_new_9_25_1_title),
            context.getString(R.string.whats_new_9_25_1_body),
            R.drawable.whats_new_9_25_1,
        )) }

    // Page count is read through a lambda that returns pages.size. With the single page listed
    // above, the button reads Done at once and the indicator is hidden.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val coroutineScope = rememberCoroutineScope()

    // Back closes the screen from any page instead of stepping back through the pager.
    BackHandler(onBack = closed)

    Scaffold(
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SevenSpacing.large),
            ) {
                PagerIndicator(
                    currentPage = pagerState.currentPage,
                    pageCount = pages.size,
                )
                Button(
                    onClick = {
                        coroutineScope.launch {
                            // currentPage is read when the coroutine runs. For 3 pages, pages 0
                            // and 1 scroll forward by one and page 2 calls closed.
                            if (pagerState.currentPage < pages.size - 1) {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            } else {
                                closed()
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                        .padding(vertical = SevenSpacing.large),
                ) {
                    // The label uses the same test as the click handler, so for 3 pages it reads
                    // Next on pages 0 and 1 and Done on page 2.
                    Text(
                        if (pagerState.currentPage < pages.size - 1) "Next" else "Done",
                    )
                }
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
            ) { page ->
                val pageData = pages[page]
                Column(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The image and the text area split the page height 60/40 through their
                    // weights. ContentScale.Fit keeps the whole image visible within its share.
                    Image(
                        painter = painterResource(pageData.imageRes),
                        contentDescription = pageData.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.6f)
                            .padding(
                                horizontal = 32.dp,
                                vertical = 16.dp
                            ),
                        contentScale = ContentScale.Fit,
                    )

                    // Text Content Area
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.4f)
                            .padding(
                                horizontal = SevenSpacing.large,
                                vertical = SevenSpacing.large,
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The title also serves as the image's contentDescription above.
                        Text(
                            text = pageData.title,
                            style = MaterialTheme.typography.titleLarge,
                            textAlign = TextAlign.Center,
                        )

                        Spacer(modifier = Modifier.height(SevenSpacing.large))

                        // The body is cut off at four lines with an ellipsis, because its 40% area
                        // has a fixed share of the height.
                        Text(
                            text = pageData.subtitle,
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Center,
                            maxLines = 4,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.padding(horizontal = SevenSpacing.large),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun PagerIndicator(
    currentPage: Int,
    pageCount: Int,
    modifier: Modifier = Modifier,
) {
    // With zero or one page no row is emitted at all.
    if(pageCount <= 1) return

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SevenSpacing.large),
        verticalAlignment = Alignment.Top,
    ) {
        // Each bar has weight 1, so the bars split what is left after the fixed gaps: 3 pages give
        // 3 equal bars and 2 gaps.
        repeat(pageCount) { index ->
            val isSelected = index == currentPage
            // Each bar animates its own colour. On a page change the old bar fades to
            // surfaceSecondary while the new one fades to primary.
            val color by animateColorAsState(
                targetValue = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.surfaceSecondary
                },
            )
            // A 3 dp corner radius on a 6 dp tall bar fully rounds both ends.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(color),
            )
        }
    }
}

// ----- Previews -----

@Preview(showBackground = true)
@Composable
fun ProgressStepper_Preview() {
    // Three bars with the first one selected.
    SevenTheme {
        PagerIndicator(
            currentPage = 0,
            pageCount = 3,
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun WhatsNewScreen_Preview() {
    SevenTheme {
        // The empty closed lambda means Done and back do nothing in the preview.
        WhatsNewScreen {

        }
    }
}
