package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect

@Composable
fun CustomMadeView(
    details: WorkoutTabViewModel.CustomMadeDetails,
    onClick: () -> Unit,
) {
    val followingText = stringResource(R.string.following)
    val createdText = stringResource(R.string.created)
    val descriptionText = stringResource(R.string.custom_made_card_description)
    // Summarises created and followed custom workouts, falling back to the generic description
    val cardBodyText = when {
        // With 2 created and 3 followed this reads "2 <created>, 3 <following>". Zero or negative
        // counts fall through to the description.
        details.numCreated > 0 && details.numFollowing > 0 ->
            "${details.numCreated} $createdText, " +
            "${details.numFollowing} $followingText"
        details.numCreated > 0 -> "${details.numCreated} $createdText"
        details.numFollowing > 0 -> "${details.numFollowing} $followingText"
        else -> descriptionText
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val title = stringResource(R.string.workout_category_custom_title)
        SubTitle(title)
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.soft_blue),
            ),
            onClick = onClick,
            shape = RoundedCornerShape(12.dp)
        ) {
            Text(text = cardBodyText)
        }

    }


}

@Composable
fun LevelIndicator(level: Int) {
    val scale = LocalDensity.current.fontScale
    // Modifier order draws the border: white fills the full 32dp circle, then the 2dp padding
    // insets the blue circle, leaving a white ring.
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(color = Color.White, shape = CircleShape)
            .padding(2.dp)
            .background(color = colorResource(R.color.soft_blue), shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {

        // Large levels and large font scales show only the number to fit the badge
        val text = if (level >= 10 || scale > 1.3) {
            level.toString()
        } else {
            stringResource(R.string.challenge_level_small, level)
        }
        Text(
            text = text,
            modifier = Modifier
                .wrapContentHeight(),
            color = colorResource(R.color.accent_color),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun WorkoutTabScreen(model: WorkoutTabViewModel) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The cast yields null when the host is not a BaseActivity; every callback below that needs it
    // then silently does nothing.
    val activity = (LocalActivity.current as? BaseActivity)

    // Runs model.onResume on every resume, including returning from another screen. There is
    // nothing to undo on pause, so the cleanup block is empty.
    LifecycleResumeEffect(Unit) {
        model.onResume()
        onPauseOrDispose { }
    }

    model.uiEffect.SingleEventEffect { effect ->
        handleUiEffect(effect, context, activity)
    }

    // Arguments are positional, so their order must match the parameter order of
    // workoutTabScreenContent.
    workoutTabScreenContent(
        uiState,
        model::onWorkoutImageLoaded,
        { connectionType ->
            if (activity != null)
                model.onSelectAppConnectionType(connectionType, activity, context)
        },
        { _, _ ->
            if (activity != null)
                model.probeAppConnection(activity)
        },
        model::onCategorImageLoaded,
        { challenge ->
            if (activity != null)
                model.onChallengeSelected(challenge, activity)
        },
        { workout ->
            if (activity != null)
                model.startWorkoutAction(workout, activity)
        },
        model::onTrySubscription,
        {
            if (activity != null)
                model.openHistory(activity)
        },
        { workout, completed ->
            model.onWorkoutStartCompleted(workout, completed, context)
        },
    )
}
