/*
 * Supplies reusable composable lambdas for the instructors screen: a header image, lazy-list
 * spacers and section titles, a blank slot and a preview. The item lambdas take a LazyItemScope
 * receiver, so they fit only where a lazy list expects item content. The header needs BoxScope for
 * its alignment. The preview renders InstructorsScreen with fixed sample data and callbacks that
 * do nothing.
 */
package com.zenveria.seven.ui.screens.instructors

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Spacer

import com.zenveria.seven.R
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.screens.instructordetails.instructor

import kotlin.collections.emptyList
import kotlin.collections.listOf

/** Shared composable content used by the instructors screen and its preview. */
object ComposableSingletonsInstructorsScreen {
  /**
   * A null content description marks the image as decorative; align, available through the
   * BoxScope receiver, pins it to the bottom centre of its box.
   */
  val headerImage: @Composable BoxScope.() -> Unit = @Composable {
    Image(painterResource(R.drawable.instructors_header), null, Modifier.align(Alignment.Companion.BottomCenter))
  }

  /**
   * Draws nothing, for slots that need composable content but should stay blank.
   */
  val emptyContent: @Composable () -> Unit = @Composable {
  }

  val largeSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(SevenSpacing.large))
  }

  val titleSection: @Composable LazyItemScope.() -> Unit = @Composable {
    // Both texts fill the width so that TextAlign.Center centres them across the screen.
    Column(Modifier.padding(horizontal = SevenSpacing.standard), Arrangement.Absolute.spacedBy(SevenSpacing.XXSmall), Alignment.Start) {
      Text(stringResource(R.string.instructors), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall);
      Text(stringResource(R.string.complete_challenges_to_earn_instructors), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
    }
  }

  val standardSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(SevenSpacing.standard))
  }

  val earnedTitle: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(stringResource(R.string.earned), modifier = Modifier.padding(horizontal = SevenSpacing.standard), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleLarge)
  }

  val availableTitle: @Composable LazyItemScope.() -> Unit = @Composable {
    // Chained padding keeps the same horizontal inset as the earned title and adds a medium gap
    // above it.
    Text(stringResource(R.string.available), modifier = Modifier.padding(horizontal = SevenSpacing.standard).padding(top = SevenSpacing.medium), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleLarge)
  }

  val preview: @Composable () -> Unit = @Composable {
    // The data is built in a lambda that is invoked at once, so its sample values exist only for
    // this call.
    InstructorsScreen({
      val availableInstructors = listOf<Instructor>(instructor);
      val selectedInstructor = instructor;
      val earnedInstructors = listOf<Instructor>(instructor);
      // One sample instructor serves as the selected, earned and available entry, and the fourth
      // argument is an empty list.
      InstructorsViewModel.InstructorsData(selectedInstructor, earnedInstructors, availableInstructors, kotlin.collections.emptyList())
    }(), {
      // These callbacks ignore their input, so interactions in the preview change nothing.
      it -> Unit
    }, {
      it -> Unit
    }, {
      Unit
    })
  }
}
