/*
 * Keeps four composable lambdas as single object-level values, so every caller shares the same
 * instance instead of building a new one. Three of them draw the ready arena-lost screen with
 * fixed sample arguments, from small to large numbers. The fourth draws the personal-best label
 * and works only inside a Column, since it extends ColumnScope.
 */
package com.zenveria.seven.ui.screens.arenalost

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostScreenReady

object ComposableSingletonsArenaLostFragmentKt {
  internal val smallReadyScreenLambda: @Composable () -> Unit = { smallReadyScreen() }
  internal val mediumReadyScreenLambda: @Composable () -> Unit = { mediumReadyScreen() }
  internal val largeReadyScreenLambda: @Composable () -> Unit = { largeReadyScreen() }
  internal val personalBestTextLambda: @Composable ColumnScope.() -> Unit = { personalBestText() }

  @Composable
  private fun mediumReadyScreen() {
    ArenaLostScreenReady(15, 34, true)
  }

  @Composable
  private fun largeReadyScreen() {
    ArenaLostScreenReady(27, 759, true)
  }

  @Composable
  private fun smallReadyScreen() {
    ArenaLostScreenReady(2, 7, true)
  }

  @Composable
  private fun ColumnScope.personalBestText() {
    // The label gets 16 dp padding on the sides and 8 dp above and below, in a fixed opaque colour
    // rather than a theme colour.
    Text(
      text = stringResource(R.string.personal_best),
      color = Color(0xFFFCB814),
      modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
    )
  }
}
