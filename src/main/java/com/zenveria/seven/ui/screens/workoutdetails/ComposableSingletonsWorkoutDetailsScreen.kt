/*
 * Keeps the workout details list's fixed content as composable lambdas stored once in an object,
 * so each use passes the same instance instead of building a new lambda. Most are LazyItemScope
 * item bodies: spacers of SevenSpacing.xLarge height, and title or footer texts read from string
 * resources and styled from MaterialTheme. None takes parameters, so their output depends only on
 * resources and the current theme.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenveria.seven.R
import com.zenveria.seven.ui.theme.SevenSpacing

object ComposableSingletonsWorkoutDetailsScreen {
  /**
   * Draws nothing; it has no LazyItemScope receiver, so it fits slots typed as a plain composable
   * rather than as a lazy item body.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }

  /**
   * Same xLarge body as footerBottomSpacer, sectionSpacer and similarWorkoutsTopSpacer; they are
   * separate values, so changing one height leaves the others alone.
   */
  internal val footerTopSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(SevenSpacing.xLarge))
  }

  /**
   * Centred within the text's own bounds and coloured onSurfaceVariant, so it reads as secondary
   * to the titleLarge headings.
   */
  internal val freestyleFooter: @Composable LazyItemScope.() -> Unit = {
    Text(
      modifier = Modifier.padding(horizontal = SevenSpacing.standard),
      text = stringResource(R.string.workout_freestyle_footer),
      style = MaterialTheme.typography.bodyMedium,
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      textAlign = TextAlign.Center
    )
  }

  /**
   * The two padding calls add up: a standard horizontal inset, then xLarge above and medium below,
   * so this title carries its own top gap.
   */
  internal val exercisesTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
      modifier = Modifier
        .padding(horizontal = SevenSpacing.standard)
        .padding(top = SevenSpacing.xLarge,
          bottom = SevenSpacing.medium),
      text = stringResource(R.string.exercises_title),
      style = MaterialTheme.typography.titleLarge,
    )
  }

  internal val footerBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(SevenSpacing.xLarge))
  }

  internal val sectionSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(SevenSpacing.xLarge))
  }

  internal val similarWorkoutsTopSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(SevenSpacing.xLarge))
  }

  /**
   * Unlike exercisesTitle it has no top padding, only a small gap below.
   */
  internal val similarWorkoutsTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
      modifier = Modifier
        .padding(horizontal = SevenSpacing.standard)
        .padding(bottom = SevenSpacing.small),
      text = stringResource(R.string.similar_workouts_title),
      style = MaterialTheme.typography.titleLarge,
    )
  }
}
